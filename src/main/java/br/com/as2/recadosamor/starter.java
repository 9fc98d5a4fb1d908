/*
 * Sets up process-wide state when the app process starts, as a background service. It captures
 * logcat into a bounded text buffer, resolves storage folders, and initializes analytics, a
 * key-value store, the billing client and a SQLite database copied from assets, then restores
 * earlier in-app purchases. Android lifecycle callbacks go through one shared BA instance, which
 * raises named events such as service_create and service_start to the static underscore-prefixed
 * handlers. Billing work runs as resumable state machines that suspend on WaitFor and resume when
 * the matching billing_* event arrives; the restore flow ends in the same purchase handler, which
 * sets _fl_v and _purchasestate and calls main. Uncaught errors reach _application_error, which
 * appends the stack trace to the buffer and opens msgerro.
 */
package br.com.as2.recadosamor;

import android.app.Service;
import android.content.Context;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.StringBuilderWrapper;
import anywheresoftware.b4a.objects.B4AException;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.BillingClientWrapper;
import anywheresoftware.b4a.objects.FirebaseAnalyticsWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.RuntimePermissions;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.preferenceactivity;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4a.sql.SQL;
import anywheresoftware.b4j.object.JavaObject;

import b4a.example.dateutils;

import com.android.billingclient.api.Purchase;

public class starter extends Service {
    /**
     * Receiver that turns any broadcast into a start of this service, so broadcast handling goes
     * through the same service_start path as a normal start.
     */
    public static class starter_BR extends android.content.BroadcastReceiver {

        @Override
        public void onReceive(Context context, android.content.Intent intent) {
            BA.LogInfo("** Receiver (starter) OnReceive **");
            android.content.Intent in = new android.content.Intent(context, starter.class);
            // A null broadcast intent still starts the service, just without the
            // b4a_internal_intent extra that carries the original intent.
            if (intent != null)
                in.putExtra("b4a_internal_intent", intent);
            ServiceHelper.StarterHelper.startServiceFromReceiver(context, in, true, BA.class);
        }

    }

    /**
     * Key passed to VerifyPurchase in HandleAdsPurchase to check each purchase before it is
     * accepted.
     */
    public static String _billing_key = "";
    /**
     * Set to true only in HandleAdsPurchase, after a purchase of the matching product has passed
     * verification and acknowledgement.
     */
    public static boolean _fl_v;
    public static CanvasWrapper.BitmapWrapper _img_bmp;
    public static String _img_url = "";
    public static String _intent_extras = "";
    /**
     * Product id that every purchase path compares against with equals; purchases of any other
     * product are logged or skipped.
     */
    public static String _sku_id1 = "";
    public static String _externaldir = "";
    // Rolling buffer of the captured logcat output
    public static StringBuilderWrapper _logs;
    public static String _appconstant = "";
    public static RuntimePermissions _permissions;
    public static SQL _database;
    public static String _shareddir = "";
    public static preferenceactivity.PreferenceManager _preferences;
    public static boolean _statusflag;
    public static FirebaseAnalyticsWrapper _analytics;
    public static keyvaluestore _kvs;
    /**
     * Set to 1 together with _fl_v when a purchase completes; reset to 0 by _process_globals.
     */
    public static int _purchasestate;
    public static int _settingvalue;
    public static String _labelvalue = "";
    /**
     * Folder returned by the asset copy and used to open the database; it keeps its previous
     * value, "" after _process_globals, when the copy fails.
     */
    public static String _dbdir = "";
    /**
     * Name of a file in the internal folder that _initdatabase deletes whenever it runs.
     */
    public static String _oldfilename = "";
    public static String _dbfile = "";
    public static String _configkey = "";
    public static BillingClientWrapper _billing;
    /**
     * Filled from funcoes in _service_create; also used as a file name in the internal folder, and
     * that file is deleted when a purchase is consumed or is not in the purchased state.
     */
    public static String _deviceid = "";
    public static String _textvalue = "";
    public static B4XViewWrapper.XUI _xui;
    public static Phone.LogCat _logcat;

    /**
     * Latest service instance; _service_start reaches the ServiceHelper through it, so it must be
     * set in onCreate before any start event.
     */
    static starter mostCurrent;
    /**
     * Created once per process and reused when the service is recreated, so process globals and
     * the handler table are not rebuilt.
     */
    public static BA processBA;
    private ServiceHelper _service;
    public Common __c = null;
    public dateutils _dateutils = null;
    public main _main = null;
    public historico _historico = null;
    public sizetofit _sizetofit = null;
    public scalexy _scalexy = null;
    public funcoes _funcoes = null;
    public msgerro _msgerro = null;
    public firebasemessaging _firebasemessaging = null;
    public alarme _alarme = null;
    public receiverjobs _receiverjobs = null;
    public assinatura _assinatura = null;
    public dbutils _dbutils = null;
    public httputils2service _httputils2service = null;
    public xuiviewsutils _xuiviewsutils = null;

    public static Class<?> getObject() {
        return starter.class;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mostCurrent = this;
        // The null check limits global initialization, handler loading and ServiceHelper.init to
        // the first creation in a process.
        if (processBA == null) {
            processBA = new BA(this, null, null, "br.com.as2.recadosamor", "br.com.as2.recadosamor.starter");
            if (BA.isShellModeRuntimeCheck(processBA)) {
                processBA.raiseEvent2(null, true, "SHELL", false);
            }
            try {
                // Calls main.initializeProcessGlobals by reflection; any failure is rethrown as a
                // RuntimeException, which aborts service creation.
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            // Records this class's handler methods by name; handleStart later looks up
            // service_start in this table.
            processBA.loadHtSubs(this.getClass());
            ServiceHelper.init();
        }
        _service = new ServiceHelper(this);
        // Points the shared BA at this instance so events raised through processBA target the
        // running service.
        processBA.service = this;

        if (BA.isShellModeRuntimeCheck(processBA)) {
            processBA.raiseEvent2(null, true, "CREATE", true, "br.com.as2.recadosamor.starter", processBA, _service, Common.Density);
        }
        // Marks the BA as not paused before the first event is raised.
        processBA.setActivityPaused(false);
        BA.LogInfo("*** Service (starter) Create ***");
        processBA.raiseEvent(null, "service_create");
        processBA.runHook("oncreate", this, null);
        // When runWaitForLayouts returns false the service stops itself right after
        // service_create; statics and processBA remain for later starts.
        if (!ServiceHelper.StarterHelper.runWaitForLayouts()) {
            BA.LogInfo("stopping spontaneous created service");
            stopSelf();
        }
    }

    @Override
    public void onStart(android.content.Intent intent, int startId) {
        // The legacy start callback delegates with zero flags and start id, so both entry points
        // share one path.
        onStartCommand(intent, 0, 0);
    }
    @Override
    public int onStartCommand(final android.content.Intent intent, int flags, int startId) {
        // If StarterHelper cannot run handleStart now, the queued runnable raises service_create
        // again and then handles the start, in that order, before removing the wait.
        if (!ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
            public void run() {
                handleStart(intent);
            }
        })) {
            ServiceHelper.StarterHelper.addWaitForLayout(new Runnable() {
                public void run() {
                    processBA.setActivityPaused(false);
                    BA.LogInfo("** Service (starter) Create **");
                    processBA.raiseEvent(null, "service_create");
                    handleStart(intent);
                    ServiceHelper.StarterHelper.removeWaitForLayout();
                }
            });
        }
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
        // START_NOT_STICKY: after the system kills the process, the service is not recreated until
        // something starts it again.
        return Service.START_NOT_STICKY;
    }
    public void onTaskRemoved(android.content.Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        processBA.raiseEvent(null, "service_taskremoved");

    }
    /**
     * Passes an IntentWrapper only when the service_start handler declares a parameter; with no
     * handler registered the start is only logged.
     */
    private void handleStart(android.content.Intent intent) {
        BA.LogInfo("** Service (starter) Start **");
        java.lang.reflect.Method startEvent = processBA.htSubs.get("service_start");
        if (startEvent != null) {
            if (startEvent.getParameterTypes().length > 0) {
                IntentWrapper iw = ServiceHelper.StarterHelper.handleStartIntent(intent, _service, processBA);
                processBA.raiseEvent(null, "service_start", iw);
            }
            else {
                processBA.raiseEvent(null, "service_start");
            }
        }
    }

    @Override
    public void onTimeout(int startId) {
        BA.LogInfo("** Service (starter) Timeout **");
        // The timeout start id reaches the handler as a Map under the key StartId.
        anywheresoftware.b4a.objects.collections.Map m = new anywheresoftware.b4a.objects.collections.Map();
        m.Initialize();
        m.Put("StartId", startId);
        processBA.raiseEvent(null, "service_timeout", m);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Destruction is only logged; processBA, mostCurrent and all static state stay as they
        // were.
        BA.LogInfo("** Service (starter) Destroy (ignored)**");
    }

    @Override
    public android.os.IBinder onBind(android.content.Intent intent) {
        // Binding is not supported; callers get a null binder.
        return null;
    }

    // Collects the captured log and opens the error screen instead of crashing
    public static boolean _application_error(B4AException error, String stackTrace) throws Exception {
        // Order matters here: the current time is logged, funcoes handles the crash, the thread
        // sleeps 500 ms, logcat capture stops, and only then is the stack trace appended, so it
        // lands after the last captured log lines.
        Common.LogImpl("", "Current time: " + Common.SmartStringFormatter("datetime", DateTime.getNow()), 0);
        funcoes._handlecrash(processBA);
        new JavaObject().InitializeStatic("java.lang.Thread").RunMethod("sleep", new Object[]{500L});
        Phone.LogCat.LogCatStop();
        _logs.Append(stackTrace);
        Common.StartActivity(processBA, msgerro.getObject());
        return true;
    }

    /**
     * Runs only when the billing result reports success; an empty list does nothing, and each
     * entry is wrapped as a PurchaseWrapper before its sku is compared with _sku_id1.
     */
    public static String _billing_purchasesupdated(BillingClientWrapper.BillingResultWrapper result, List purchases)
            throws Exception {
        if (result.getIsSuccess()) {
            new BillingClientWrapper.PurchaseWrapper();
            int size = purchases.getSize();
            for (int i = 0; i < size; i++) {
                BillingClientWrapper.PurchaseWrapper purchase = (BillingClientWrapper.PurchaseWrapper) AbsObjectWrapper.ConvertToWrapper(
                        new BillingClientWrapper.PurchaseWrapper(), (Purchase) purchases.Get(i));
                if (purchase.getSku().equals(_sku_id1)) {
                    // Starts HandleAdsPurchase, which runs on this call until its first WaitFor
                    // and then returns here, so the loop can move on before acknowledgement
                    // finishes.
                    _handleadspurchase(purchase);
                } else {
                    Common.LogImpl("", "Unexpected product...", 0);
                }
            }
        }
        return "";
    }

    /**
     * Starts the ConsumeAdsProduct state machine at state 0; it runs on the calling thread until
     * its first WaitFor.
     */
    public static void _consumeadsproduct(List purchases) throws Exception {
        new ResumableSub_ConsumeAdsProduct(null, purchases).resume(processBA, null);
    }

    /**
     * Starts HandleAdsPurchase for one purchase; see the state machine below for the checks it
     * applies.
     */
    public static void _handleadspurchase(BillingClientWrapper.PurchaseWrapper purchase) throws Exception {
        new ResumableSub_HandleAdsPurchase(null, purchase).resume(processBA, null);
    }

    public static String _logcat_logcatdata(byte[] buffer, int length) throws Exception {
        try {
            // Only the first length bytes of the buffer are decoded, as UTF-8.
            _logs.Append(Common.BytesToString(buffer, 0, length, "utf8"));
            // Keep only the most recent 3000 characters once the buffer exceeds 4000
            if (_logs.getLength() > 4000) {
                // Example: after an append the buffer holds 4200 characters, so Remove(0, 1200)
                // drops the oldest 1200 and keeps the newest 3000.
                _logs.Remove(0, _logs.getLength() - 3000);
            }
        } catch (Exception e) {
            processBA.setLastException(e);
            Common.LogImpl("", BA.ObjectToString(Common.LastException(processBA)), 0);
            Common.ToastMessageShow(BA.ObjectToCharSequence("Falha ao capturar logs de erros!"), false);
        }
        return "";
    }

    /**
     * Resets every static field to its starting value; several constants come from
     * main.decryptString, and this must run before _service_create, which uses the objects created
     * here.
     */
    public static String _process_globals() throws Exception {
        _logs = new StringBuilderWrapper();
        _logcat = new Phone.LogCat();
        _appconstant = main.decryptString(new byte[]{}, 713698);
        _permissions = new RuntimePermissions();
        _externaldir = "";
        _shareddir = "";
        _preferences = new preferenceactivity.PreferenceManager();
        _statusflag = false;
        _analytics = new FirebaseAnalyticsWrapper();
        _kvs = new keyvaluestore();
        _xui = new B4XViewWrapper.XUI();
        _fl_v = false;
        _purchasestate = 0;
        _settingvalue = 0;
        _database = new SQL();
        _dbdir = "";
        _oldfilename = main.decryptString(new byte[]{}, 357499);
        _dbfile = main.decryptString(new byte[]{}, 973689);
        _configkey = main.decryptString(new byte[]{}, 204368);
        _billing = new BillingClientWrapper();
        _sku_id1 = main.decryptString(new byte[]{}, 191505);
        _billing_key = main.decryptString(new byte[]{}, 910078);
        _deviceid = "";
        _intent_extras = "";
        _textvalue = "";
        _labelvalue = "";
        _img_url = "";
        _img_bmp = new CanvasWrapper.BitmapWrapper();
        return "";
    }

    public static void _resetads() throws Exception {
        new ResumableSub_ResetAds(null).resume(processBA, null);
    }

    public static void _restorepurchases() throws Exception {
        new ResumableSub_RestorePurchases(null).resume(processBA, null);
    }

    public static String _service_create() throws Exception {
        _logs.Initialize();
        // Starts logcat capture with the event prefix logcat, so captured chunks arrive at
        // _logcat_logcatdata.
        Phone.LogCat.LogCatStart(processBA, new String[]{"", "", "", ""}, "logcat");
        _externaldir = _permissions.GetSafeDirDefaultExternal("");
        _shareddir = _permissions.GetSafeDirDefaultExternal("shared");
        _analytics.Initialize();
        B4XViewWrapper.XUI.SetDataFolder("");
        // The key-value store is opened in the default folder only after SetDataFolder has set it.
        _kvs._initialize(processBA, B4XViewWrapper.XUI.getDefaultFolder(), "");
        // The billing prefix routes client events to the _billing_* handlers and to WaitFor calls
        // that name them.
        _billing.Initialize(processBA, "billing");
        // Returns as soon as RestorePurchases reaches its first WaitFor, so the rest of
        // service_create runs while the billing connection is still pending.
        _restorepurchases();
        _deviceid = funcoes._get_device_id(processBA);
        Common.LogImpl("", "" + _deviceid, 0);
        try {
            // A database failure is logged and shown as a toast but does not stop the rest of
            // service creation.
            _initdatabase(true);
        } catch (Exception e) {
            processBA.setLastException(e);
            Common.LogImpl("", BA.ObjectToString(Common.LastException(processBA)), 0);
            Common.ToastMessageShow(BA.ObjectToCharSequence("Falha ao inicializar banco de dados"), false);
        }
        // Queued with CallSubDelayed, so topic subscription in firebasemessaging runs after this
        // event returns.
        Common.CallSubDelayed(processBA, firebasemessaging.getObject(), "SubscribeToTopics");
        return "";
    }

    public static String _service_destroy() throws Exception {
        return "";
    }

    public static String _service_start(IntentWrapper startingIntent) throws Exception {
        // Ends the automatic foreground mode on every start.
        mostCurrent._service.StopAutomaticForeground();
        return "";
    }

    public static String _service_taskremoved() throws Exception {
        return "";
    }

    /**
     * Deletes the file named by _oldfilename, copies the database from assets when copyDatabase is
     * true, then opens it only if it is not already open; later calls never reopen or swap the
     * connection. A copy failure is caught, so the open that follows uses whatever _dbdir already
     * holds.
     */
    public static String _initdatabase(boolean copyDatabase) throws Exception {
        if (File.Exists(File.getDirInternal(), _oldfilename)) {
            File.Delete(File.getDirInternal(), _oldfilename);
        }
        if (copyDatabase) {
            try {
                _dbdir = dbutils._copydbfromassets(processBA, _dbfile);
            } catch (Exception e) {
                processBA.setLastException(e);
                Common.LogImpl("", BA.ObjectToString(Common.LastException(processBA)), 0);
                Common.ToastMessageShow(BA.ObjectToCharSequence("Falha ao copiar banco de dados"), false);
            }
        }
        if (!_database.IsInitialized()) {
            // The third argument lets SQL create the file when it is missing from _dbdir.
            _database.Initialize(_dbdir, _dbfile, true);
        }
        return "";
    }

    /**
     * Empty bodies: the results of these billing events are taken by the WaitFor calls in the
     * resumable subs.
     */
    public static void _billing_acknowledgecompleted(BillingClientWrapper.BillingResultWrapper result) throws Exception {}

    public static void _billing_connected(BillingClientWrapper.BillingResultWrapper result) throws Exception {}

    public static void _billing_consumecompleted(BillingClientWrapper.BillingResultWrapper result) throws Exception {}

    public static void _billing_purchasesquerycompleted(BillingClientWrapper.BillingResultWrapper result, List purchases)
            throws Exception {}

    /**
     * For each purchase whose sku equals _sku_id1, consumes it, waits for billing_consumecompleted
     * and, on success, deletes the internal file named by _deviceid. Example with two purchases,
     * only the first matching: 1, 17, 3, 4, 6 (wait), 19, 7, 9, 10, 12 or 13, 14, 15, 18, 17, 3,
     * 4, 15, 18, 17, 16, then -1 ends.
     */
    public static class ResumableSub_ConsumeAdsProduct extends BA.ResumableSub {
        BA.IterableList group1;
        int groupLen1;
        int index1;
        BillingClientWrapper.PurchaseWrapper _p = null;
        BillingClientWrapper.BillingResultWrapper _result = null;
        starter parent;
        List _purchases;

        public ResumableSub_ConsumeAdsProduct(starter parent, List purchases) {
            this.parent = parent;
            _purchases = purchases;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        state = 1;
                        continue;
                    case 1:
                        state = 16;
                        // The wrapper made here is replaced for each element in state 17 before
                        // use; an empty list goes straight to 16 and ends.
                        _p = new BillingClientWrapper.PurchaseWrapper();
                        group1 = _purchases;
                        index1 = 0;
                        groupLen1 = group1.getSize();
                        state = 17;
                        continue;
                    case 3:
                        state = 4;
                        continue;
                    case 4:
                        state = 15;
                        if (_p.getSku().equals(starter._sku_id1)) {
                            state = 6;
                        }
                        continue;
                    case 6:
                        state = 7;
                        // WaitFor registers this object for the consume result and the method
                        // returns; the next resume enters state 19, which stores result[0] in
                        // _result before state 7 reads it.
                        Common.WaitFor("billing_consumecompleted", starter.processBA, this,
                                starter._billing.Consume(starter.processBA, _p.getPurchaseToken(), ""));
                        state = 19;
                        return;
                    case 7:
                        state = 14;
                        if (_result.getIsSuccess()) {
                            state = 9;
                        }
                        continue;
                    case 9:
                        state = 10;
                        continue;
                    case 10:
                        state = 13;
                        // The file is checked before deletion, so a consume with no such file just
                        // moves on to the next purchase.
                        if (File.Exists(File.getDirInternal(), starter._deviceid)) {
                            state = 12;
                        }
                        continue;
                    case 12:
                        state = 13;
                        File.Delete(File.getDirInternal(), starter._deviceid);
                        continue;
                    case 13:
                        state = 14;
                        continue;
                    case 14:
                        state = 15;
                        continue;
                    case 15:
                        state = 18;
                        continue;
                    case 16:
                        state = -1;
                        continue;
                    case 17:
                        state = 16;
                        if (index1 < groupLen1) {
                            state = 3;
                            _p = (BillingClientWrapper.PurchaseWrapper) AbsObjectWrapper.ConvertToWrapper(
                                    new BillingClientWrapper.PurchaseWrapper(), (Purchase) group1.Get(index1));
                        }
                        continue;
                    case 18:
                        state = 17;
                        index1++;
                        continue;
                    case 19:
                        state = 7;
                        _result = (BillingClientWrapper.BillingResultWrapper) result[0];
                        continue;
                    default:
                        continue;
                }
            }
        }
    }

    /**
     * Logs the purchase state, where 1 is purchased, 2 pending and 0 unspecified. Any state other
     * than 1 deletes the internal file named by _deviceid and stops without verifying. A purchased
     * item must pass VerifyPurchase with _billing_key, and unacknowledged ones are acknowledged
     * and awaited. Only then are _fl_v and _purchasestate set and main.ConfirmaCompra called.
     */
    public static class ResumableSub_HandleAdsPurchase extends BA.ResumableSub {
        BillingClientWrapper.BillingResultWrapper _result = null;
        starter parent;
        BillingClientWrapper.PurchaseWrapper _p;

        public ResumableSub_HandleAdsPurchase(starter parent, BillingClientWrapper.PurchaseWrapper purchase) {
            this.parent = parent;
            _p = purchase;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        state = 1;
                        Common.LogImpl("", "PurchaseState: " + BA.NumberToString(_p.getPurchaseState()), 0);
                        Common.LogImpl("", "STATE_PURCHASED: " + BA.NumberToString(1), 0);
                        Common.LogImpl("", "STATE_PENDING: " + BA.NumberToString(2), 0);
                        Common.LogImpl("", "STATE_UNSPECIFIED: " + BA.NumberToString(0), 0);
                        continue;
                    case 1:
                        state = 6;
                        // The three state checks in states 1, 7 and 13 are independent, and each
                        // only logs; the real branch comes in state 19.
                        if (_p.getPurchaseState() == 1) {
                            state = 3;
                        }
                        continue;
                    case 3:
                        state = 6;
                        Common.LogImpl("", "STATE_PURCHASED ", 0);
                        continue;
                    case 6:
                        state = 7;
                        continue;
                    case 7:
                        state = 12;
                        if (_p.getPurchaseState() == 2) {
                            state = 9;
                        }
                        continue;
                    case 9:
                        state = 12;
                        Common.LogImpl("", "STATE_PENDING", 0);
                        continue;
                    case 12:
                        state = 13;
                        continue;
                    case 13:
                        state = 18;
                        if (_p.getPurchaseState() == 0) {
                            state = 15;
                        }
                        continue;
                    case 15:
                        state = 18;
                        Common.LogImpl("", "STATE_UNSPECIFIED", 0);
                        continue;
                    case 18:
                        state = 19;
                        Common.LogImpl("", "OrderId: " + _p.getOrderId(), 0);
                        continue;
                    case 19:
                        state = 26;
                        if (_p.getPurchaseState() != 1) {
                            state = 21;
                        }
                        continue;
                    case 21:
                        state = 22;
                        continue;
                    case 22:
                        state = 25;
                        if (File.Exists(File.getDirInternal(), starter._deviceid)) {
                            state = 24;
                        }
                        continue;
                    case 24:
                        state = 25;
                        File.Delete(File.getDirInternal(), starter._deviceid);
                        continue;
                    case 25:
                        state = 26;
                        // Returning here ends processing for non-purchased items; no WaitFor is
                        // pending, so these statics are left untouched.
                        return;
                    case 26:
                        state = 29;
                        if (!starter._billing.VerifyPurchase(_p, starter._billing_key)) {
                            state = 28;
                        }
                        continue;
                    case 28:
                        state = 29;
                        Common.LogImpl("", "Invalid purchase", 0);
                        // A purchase that fails verification is logged and dropped; the flags stay
                        // unchanged.
                        return;
                    case 29:
                        state = 32;
                        if (!_p.getIsAcknowledged()) {
                            state = 31;
                        }
                        continue;
                    case 31:
                        state = 32;
                        // After this WaitFor the next resume enters state 33, which logs whether
                        // acknowledgement succeeded and then moves to 32 whatever the result was.
                        Common.WaitFor("billing_acknowledgecompleted", starter.processBA, this,
                                starter._billing.AcknowledgePurchase(starter.processBA, _p.getPurchaseToken(), ""));
                        state = 33;
                        return;
                    case 32:
                        state = -1;
                        // Reached directly when the purchase was already acknowledged, or after
                        // the acknowledgement wait.
                        starter._fl_v = true;
                        starter._purchasestate = 1;
                        Common.CallSubNew(starter.processBA, main.getObject(), "ConfirmaCompra");
                        continue;
                    case 33:
                        state = 32;
                        _result = (BillingClientWrapper.BillingResultWrapper) result[0];
                        Common.LogImpl("", "Acknowledged: " + BA.ObjectToString(_result.getIsSuccess()), 0);
                        continue;
                    default:
                        continue;
                }
            }
        }
    }

    /**
     * Connects if needed and waits for billing_connected; on success, queries in-app purchases and
     * waits for billing_purchasesquerycompleted; on success again, passes the returned list to
     * ConsumeAdsProduct. A failure at either step ends the sub at state 8 and then -1.
     */
    public static class ResumableSub_ResetAds extends BA.ResumableSub {
        BillingClientWrapper.BillingResultWrapper _result = null;
        List _purchases = null;
        starter parent;

        public ResumableSub_ResetAds(starter parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        // Here, break leaves the switch and hits the return after it, so state -1
                        // and the first WaitFor both end this call.
                        break;
                    case 0:
                        state = 1;
                        Common.WaitFor("billing_connected", starter.processBA, this,
                                starter._billing.ConnectIfNeeded(starter.processBA));
                        state = 9;
                        break;
                    case 1:
                        state = 8;
                        if (_result.getIsSuccess()) {
                            state = 3;
                        }
                        continue;
                    case 3:
                        state = 4;
                        Common.WaitFor("billing_purchasesquerycompleted", starter.processBA, this,
                                starter._billing.QueryPurchases(starter.processBA, "inapp"));
                        state = 10;
                        return;
                    case 4:
                        state = 7;
                        if (_result.getIsSuccess()) {
                            state = 6;
                        }
                        continue;
                    case 6:
                        state = 7;
                        starter._consumeadsproduct(_purchases);
                        continue;
                    case 7:
                        state = 8;
                        continue;
                    case 8:
                        state = -1;
                        continue;
                    case 9:
                        state = 1;
                        _result = (BillingClientWrapper.BillingResultWrapper) result[0];
                        continue;
                    case 10:
                        state = 4;
                        _result = (BillingClientWrapper.BillingResultWrapper) result[0];
                        // The query event delivers the result in result[0] and the purchase list
                        // in result[1]; both are kept for state 4.
                        _purchases = (List) result[1];
                        continue;
                    default:
                        continue;
                }
                return;
            }
        }
    }

    /**
     * Connects and queries in-app purchases like ResetAds, then walks the returned list, logging
     * each purchase's JSON and starting HandleAdsPurchase for those whose sku equals _sku_id1. A
     * failed connection or query ends it with no change to purchase state.
     */
    public static class ResumableSub_RestorePurchases extends BA.ResumableSub {
        BA.IterableList group7;
        int groupLen7;
        int index7;
        BillingClientWrapper.BillingResultWrapper _result = null;
        List _purchases = null;
        BillingClientWrapper.PurchaseWrapper _p = null;
        starter parent;

        public ResumableSub_RestorePurchases(starter parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        break;
                    case 0:
                        state = 1;
                        Common.LogImpl("", "", 0);
                        Common.WaitFor("billing_connected", starter.processBA, this,
                                starter._billing.ConnectIfNeeded(starter.processBA));
                        state = 19;
                        break;
                    case 1:
                        state = 18;
                        if (_result.getIsSuccess()) {
                            state = 3;
                        }
                        continue;
                    case 3:
                        state = 4;
                        Common.WaitFor("billing_purchasesquerycompleted", starter.processBA, this,
                                starter._billing.QueryPurchases(starter.processBA, "inapp"));
                        state = 20;
                        return;
                    case 4:
                        state = 17;
                        if (_result.getIsSuccess()) {
                            state = 6;
                        }
                        continue;
                    case 6:
                        state = 7;
                        continue;
                    case 7:
                        state = 16;
                        _p = new BillingClientWrapper.PurchaseWrapper();
                        group7 = _purchases;
                        index7 = 0;
                        groupLen7 = group7.getSize();
                        state = 21;
                        continue;
                    case 9:
                        state = 10;
                        Common.LogImpl("", "OriginalJson: " + _p.getOriginalJson(), 0);
                        continue;
                    case 10:
                        state = 15;
                        if (_p.getSku().equals(starter._sku_id1)) {
                            state = 12;
                        }
                        continue;
                    case 12:
                        state = 15;
                        // Each matching purchase gets its own HandleAdsPurchase, which may suspend
                        // on acknowledgement while this loop carries on with the next element.
                        starter._handleadspurchase(_p);
                        continue;
                    case 15:
                        state = 22;
                        continue;
                    case 16:
                        state = 17;
                        continue;
                    case 17:
                        state = 18;
                        continue;
                    case 18:
                        state = -1;
                        continue;
                    case 19:
                        state = 1;
                        _result = (BillingClientWrapper.BillingResultWrapper) result[0];
                        continue;
                    case 20:
                        state = 4;
                        _result = (BillingClientWrapper.BillingResultWrapper) result[0];
                        _purchases = (List) result[1];
                        // The query result is logged before the success check, so failed queries
                        // show up in the log too.
                        Common.LogImpl("", "P.Query completed: " + BA.ObjectToString(_result.getIsSuccess()), 0);
                        continue;
                    case 21:
                        state = 16;
                        // Indexes run from 0 to groupLen7 - 1; groupLen7 is read once in state 7,
                        // so the loop covers the list as it was when it started.
                        if (index7 < groupLen7) {
                            state = 9;
                            _p = (BillingClientWrapper.PurchaseWrapper) AbsObjectWrapper.ConvertToWrapper(
                                    new BillingClientWrapper.PurchaseWrapper(), (Purchase) group7.Get(index7));
                        }
                        continue;
                    case 22:
                        state = 21;
                        index7++;
                        continue;
                    default:
                        continue;
                }
                return;
            }
        }
    }
}
