/*
 * Runs a recurring broadcast alarm. Each time it is received, it reads the preferred notification
 * hour, may post a randomly worded picture notification, and then schedules itself again for the
 * next occurrence of that hour. onReceive builds the shared processBA on first use and raises
 * receiver_receive, which drives the ResumableSub_Receiver_Receive state machine. That machine
 * computes the next time through _getnextalarmtime and _hourtoticks, then waits on
 * _getscheduleexactalarmpermission, which may open the system exact-alarm settings screen and
 * resume on its result. The static helpers read processBA and mostCurrent, so onReceive must have
 * run in the process before any of them is called.
 */
package br.com.as2.recadosamor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.CSBuilder;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.ReceiverHelper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4j.object.JavaObject;

import b4a.example.dateutils;

public class alarme extends BroadcastReceiver {

    /**
     * Holds the activity-result event proxy created in _startintentforresult; it is reset to a
     * plain Object by _process_globals.
     */
    public static Object _ion;
    /**
     * Static, so it is true only for the first broadcast handled in this process and is cleared
     * after receiver_receive has been raised.
     */
    private static boolean firstTime = true;
    /**
     * Set on every onReceive; _hourtoticks and both notification builders read its _dateutils and
     * _main fields, so they need a receive to have happened first.
     */
    static alarme mostCurrent;
    public static BA processBA;
    private ReceiverHelper receiver;
    public Common __c = null;
    public ReceiverHelper _receiverhelper = null;
    public dateutils _dateutils = null;
    public main _main = null;
    public historico _historico = null;
    public starter _starter = null;
    public sizetofit _sizetofit = null;
    public scalexy _scalexy = null;
    public funcoes _funcoes = null;
    public msgerro _msgerro = null;
    public firebasemessaging _firebasemessaging = null;
    public receiverjobs _receiverjobs = null;
    public assinatura _assinatura = null;
    public dbutils _dbutils = null;
    public httputils2service _httputils2service = null;
    public xuiviewsutils _xuiviewsutils = null;

    public static Class<?> getObject() {
        return alarme.class;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        mostCurrent = this;
        // The BA context is created once per process; later broadcasts reuse it, so process
        // globals and the sub table are loaded only once.
        if (processBA == null) {
            processBA = new BA(context, null, null, BA.SharedProcessBA.ModuleType.RECEIVER, "br.com.as2.recadosamor.alarme");
            if (BA.isShellModeRuntimeCheck(processBA)) {
                processBA.raiseEvent2(null, true, "SHELL", false);
            }
            try {
                // Process globals are initialised through main's static initializeProcessGlobals,
                // found by reflection; any failure aborts the receive as a RuntimeException.
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            // Registers this class's subs so that raiseEvent can find _receiver_receive by the
            // name receiver_receive.
            processBA.loadHtSubs(alarme.class);
        }
        receiver = new ReceiverHelper(this);
        if (BA.isShellModeRuntimeCheck(processBA)) {
            processBA.raiseEvent2(null, true, "CREATE", true, "br.com.as2.recadosamor.alarme", processBA, receiver, Common.Density);
        }
        processBA.setActivityPaused(false);
        BA.LogInfo("*** Receiver (alarme) Receive " + (firstTime ? "(first time)" : "") + " ***");
        IntentWrapper iw = new IntentWrapper();
        iw.setObject(intent);
        // The raw Intent is wrapped before being passed, and firstTime is cleared only afterwards
        // so the handler sees the true first-receive value.
        processBA.raiseEvent(null, "receiver_receive", firstTime, iw);
        firstTime = false;
    }

    public static void _receiver_receive(boolean _firstTime, IntentWrapper _startingintent) throws Exception {
        // Starts the resumable sub at once on processBA; it runs synchronously until its first
        // WaitFor in state 21, then continues when the permission sub completes.
        new ResumableSub_Receiver_Receive(null, _firstTime, _startingintent).resume(processBA, null);
    }

    /**
     * Each case sets the next state before doing its work. catchState names the state to jump to
     * if the current step throws; when catchState is 0 the exception propagates out of resume.
     */
    public static class ResumableSub_Receiver_Receive extends BA.ResumableSub {
        public ResumableSub_Receiver_Receive(alarme parent, boolean _firstTime, IntentWrapper _startingintent) {
            this.parent = parent;
            this._firstTime = _firstTime;
            this._startingintent = _startingintent;
        }

        alarme parent;
        boolean _firstTime;
        IntentWrapper _startingintent;
        long _alarmtime = 0L;
        double _notificationhour = 0;
        String _title = "";
        String _text = "";
        String _img = "";
        int _num1 = 0;
        boolean _haspermission = false;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                try {
                    while (true) {
                        switch (state) {
                            case -1:
                                return;

                            case 0:
                                this.state = 1;
                                // Global DateTime formats are set before any parsing or date
                                // arithmetic in this run.
                                Common.DateTime.setDateFormat("dd/MM/yyyy");
                                Common.DateTime.setTimeFormat("HH:mm");
                                _alarmtime = 0L;
                                _notificationhour = 0;
                                break;

                            case 1:
                                this.state = 6;
                                // Only the parse in state 3 is guarded: any exception there sends
                                // control to state 5 instead of ending the receive.
                                this.catchState = 5;
                                this.state = 3;
                                break;

                            case 3:
                                this.state = 6;
                                this.catchState = 5;
                                // the stored notification time starts with the two-digit hour
                                _notificationhour = Double.parseDouble(starter._preferences.GetString("notif_hora").substring(0, 2));
                                break;

                            // Fallback for a missing, short or non-numeric "notif_hora" value: the
                            // error is logged and the hour defaults to 10, so rescheduling still
                            // happens.
                            case 5:
                                this.state = 6;
                                this.catchState = 0;
                                Common.LogImpl("411272203", BA.ObjectToString(Common.LastException(processBA)), 0);
                                _notificationhour = 10;
                                break;

                            case 6:
                                this.state = 21;
                                this.catchState = 0;
                                // A notification is shown only when starter._statusflag is false.
                                // Otherwise the flow goes straight to rescheduling in state 21.
                                if (!starter._statusflag) {
                                    this.state = 8;
                                }
                                break;

                            case 8:
                                // The defaults set here are overwritten by the switch in state 9,
                                // because Rnd(0, 5) yields 0 to 4 and every one of those values
                                // has a case.
                                this.state = 9;
                                _title = "Declare seu amor";
                                _text = "Envie um recado de amor para quem voc\u00ea ama";
                                _img = "";
                                _num1 = Common.Rnd(0, 5);
                                break;

                            case 9:
                                this.state = 20;
                                switch (_num1) {
                                    case 0:
                                        this.state = 11;
                                        break;
                                    case 1:
                                        this.state = 13;
                                        break;
                                    case 2:
                                        this.state = 15;
                                        break;
                                    case 3:
                                        this.state = 17;
                                        break;
                                    case 4:
                                        this.state = 19;
                                        break;
                                }
                                break;

                            case 11:
                                this.state = 20;
                                _title = "N\u00e3o fique sem palavras";
                                _text = "Expresse seu amor em lindos cart\u00f5es";
                                break;

                            case 13:
                                this.state = 20;
                                _title = "Declare seu amor";
                                _text = "Envie um recado de amor para quem voc\u00ea ama";
                                break;

                            case 15:
                                this.state = 20;
                                _title = "Expresse seu amor";
                                _text = "Emocione quem voc\u00ea ama com uma linda mensagem";
                                break;

                            case 17:
                                this.state = 20;
                                _title = "O amor est\u00e1 no ar!";
                                _text = "Hora de enviar aquele recadinho de amor";
                                break;

                            case 19:
                                this.state = 20;
                                _title = "N\u00e3o deixe o amor cair na rotina";
                                _text = "Surpreenda quem voc\u00ea ama com um lindo cart\u00e3o";
                                break;

                            case 20:
                                this.state = 21;
                                // Rnd(1, 11) yields 1 to 10, so the asset loaded is one of
                                // not1.png through not10.png; for example, 7 gives "not7.png".
                                _num1 = Common.Rnd(1, 11);
                                _img = "not" + BA.NumberToString(_num1) + ".png";
                                Common.LogImpl("411272237", "img': " + _img, 0);
                                _simple_notificationnb6img(_title, _text, _img);
                                break;

                            case 21:
                                this.state = -1;
                                // A one-element list is enough here: with [8.0] at 07:00 the
                                // result is today at 08:00, and at 09:00 it is tomorrow at 08:00.
                                _alarmtime = _getnextalarmtime(Common.ArrayToList(new double[]{_notificationhour}));
                                // Suspends this sub until the permission sub calls
                                // ReturnFromResumableSub; that boolean then arrives as result[0]
                                // in state 22.
                                Common.WaitFor("complete", processBA, this, _getscheduleexactalarmpermission());
                                this.state = 22;
                                return;

                            case 22:
                                this.state = -1;
                                _haspermission = (Boolean) result[0];
                                // Reschedules this same receiver at _alarmtime; the true flag asks
                                // for the device to be woken at that moment.
                                Common.StartServiceAtExact(processBA, alarme.getObject(), _alarmtime, true);
                                break;

                            default:
                                break;
                        }
                    }
                } catch (Exception e) {
                    // Rethrown when no catch state is active; otherwise the loop restarts at the
                    // catch state with the exception recorded, so LastException can read it.
                    if (catchState == 0) {
                        throw e;
                    }
                    state = catchState;
                    processBA.setLastException(e);
                }
            }
        }
    }

    /**
     * Sorts the hours ascending and returns the first one that is still ahead of now, so an
     * unsorted input like [20, 8] is tried as 8 first. An empty list makes Get(0) fail.
     */
    public static long _getnextalarmtime(List _l1) throws Exception {
        double _al = 0;
        long _currtime = 0L;
        int _i = 0;
        _l1.Sort(true);
        final int lastIndex = _l1.getSize() - 1;
        for (_i = 0; _i <= lastIndex; _i++) {
            _al = BA.ObjectToNumber(_l1.Get(_i));
            _currtime = _hourtoticks(_al);
            if (_currtime > Common.DateTime.getNow()) {
                return _hourtoticks(_al);
            }
        }
        // every alarm time today has passed, so use the first one tomorrow
        return Common.DateTime.Add(_hourtoticks(BA.ObjectToNumber(_l1.Get(0))), 0, 0, 1);
    }

    public static long _hourtoticks(double _hour) throws Exception {
        int _h = 0;
        int _m = 0;
        _h = (int) Common.Floor(_hour);
        // The fractional part becomes minutes: 9.5 gives h 9 and m round(0.5 * 60) = 30, which is
        // 09:30 today with seconds 0.
        _m = (int) Common.Round((_hour - _h) * 60.0);
        // The date is always today's year, month and day, so the caller must add a day itself when
        // the time has already passed.
        return mostCurrent._dateutils._setdateandtime(processBA, Common.DateTime.GetYear(Common.DateTime.getNow()), Common.DateTime.GetMonth(Common.DateTime.getNow()), Common.DateTime.GetDayOfMonth(Common.DateTime.getNow()), _h, _m, 0);
    }

    public static String _simple_notificationnb6img(String _stitle, String _stext, String _simg) throws Exception {
        nb6 _n = new nb6();
        // A 24 dip smiley.png from assets is the small status-bar icon; resizing does not keep the
        // aspect ratio because the flag is false.
        CanvasWrapper.BitmapWrapper _b0 = Common.LoadBitmapResize(Common.File.getDirAssets(), "smiley.png", Common.DipToCurrent(24), Common.DipToCurrent(24), false);
        // The builder is set up with channel "default", the application label and "HIGH"
        // importance, and is auto-cancelled when tapped.
        _n._initialize(processBA, "default", Common.Application.getLabelName(), "HIGH")._autocancel(true)._smallicon(_b0);
        _n._color(Common.Colors.RGB(220, 0, 0));
        _n._textsize("SMALL")._number(1);
        // The chosen picture is scaled to 400 by 200 dip and passed twice to the big-picture style
        // together with the same title and text.
        CanvasWrapper.BitmapWrapper _img = Common.LoadBitmapResize(Common.File.getDirAssets(), _simg, Common.DipToCurrent(400), Common.DipToCurrent(200), false);
        _n._bigpicturestyle(_img, _img, _stitle, _stext);
        // Built with main's class and "alNotifica", then posted under id 5, so each new
        // notification replaces the previous one with that id.
        _n._build(_stitle, _stext, "alNotifica", mostCurrent._main.getObject()).Notify(5);
        return "";
    }

    /**
     * Variant that wraps title and text in CSBuilder CharSequences, uses "DEFAULT" importance, a
     * 128 dip large icon that keeps its aspect ratio, and shows the current time. It posts under
     * the same id 5.
     */
    public static String _simple_notificationwithcsbuilderandafewextrafields(String _stitle, String _stext, String _simg) throws Exception {
        nb6 _n = new nb6();
        CanvasWrapper.BitmapWrapper _b0 = Common.LoadBitmapResize(Common.File.getDirAssets(), "smiley.png", Common.DipToCurrent(24), Common.DipToCurrent(24), false);
        _n._initialize(processBA, "default", Common.Application.getLabelName(), "DEFAULT")._autocancel(true)._smallicon(_b0);
        CSBuilder _cs = new CSBuilder();
        Object _title = _cs.Initialize().Append(BA.ObjectToCharSequence(_stitle)).PopAll().getObject();
        Object _content = _cs.Initialize().Append(BA.ObjectToCharSequence(_stext)).PopAll().getObject();
        _n._largeicon(Common.LoadBitmapResize(Common.File.getDirAssets(), _simg, Common.DipToCurrent(128), Common.DipToCurrent(128), true));
        _n._color(Common.Colors.RGB(210, 10, 80));
        _n._textsize("SMALL")._number(1);
        _n._showwhen(Common.DateTime.getNow());
        _n._build(_title, _content, "alNotifica ", mostCurrent._main.getObject()).Notify(5);
        return "";
    }

    /**
     * Resolves to true below Android 12 or when exact alarms are already allowed; otherwise it
     * opens the system settings screen and resolves from the activity result.
     */
    public static class ResumableSub_GetScheduleExactAlarmPermission extends BA.ResumableSub {
        public ResumableSub_GetScheduleExactAlarmPermission(alarme parent) {
            this.parent = parent;
        }

        alarme parent;
        Phone _p = null;
        IntentWrapper _in = null;
        JavaObject _alarmmanager = null;
        String _eventname = "";
        Object[] _args = null;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        Common.ReturnFromResumableSub(this, null);
                        return;

                    case 0:
                        this.state = 1;
                        _p = new Phone();
                        break;

                    case 1:
                        this.state = 8;
                        // android 12 and above
                        if (_p.getSdkVersion() >= 31) {
                            this.state = 3;
                        }
                        break;

                    case 3:
                        this.state = 4;
                        // The AlarmManager is fetched only on SDK 31 and above, the levels where
                        // canScheduleExactAlarms is called.
                        _alarmmanager = _getalarmmanager();
                        break;

                    case 4:
                        this.state = 7;
                        if (!BA.ObjectToBoolean(_alarmmanager.RunMethod("canScheduleExactAlarms", (Object[]) Common.Null))) {
                            this.state = 6;
                        }
                        break;

                    case 6:
                        this.state = 7;
                        _in = new IntentWrapper();
                        // Opens the exact-alarm settings screen for this app's own package,
                        // addressed as "package:<name>".
                        _in.Initialize("android.settings.REQUEST_SCHEDULE_EXACT_ALARM", "package:" + Common.Application.getPackageName());
                        _startintentforresult(_in);
                        // Waits for the "ion_event" raised by the proxy that _startintentforresult
                        // created with the event prefix "ion"; result[1] holds that event's
                        // arguments.
                        Common.WaitFor("ion_event", processBA, this, null);
                        this.state = 9;
                        return;

                    case 9:
                        this.state = 7;
                        _eventname = (String) result[0];
                        _args = (Object[]) result[1];
                        // -1 is Activity.RESULT_OK
                        Common.ReturnFromResumableSub(this, BA.ObjectToNumber(_args[0]) == -1.0);
                        return;

                    case 7:
                        this.state = 8;
                        break;

                    case 8:
                        this.state = -1;
                        Common.ReturnFromResumableSub(this, true);
                        return;

                    default:
                        break;
                }
            }
        }
    }

    public static String _process_globals() throws Exception {
        // Resets the event holder when process globals are initialised.
        _ion = new Object();
        return "";
    }

    /**
     * Name of the event that state 21 of the receive sub waits for.
     */
    public static void _complete(boolean _ok) throws Exception {
    }

    /**
     * Name that the "ion" event proxy raises when the settings activity returns.
     */
    public static void _ion_event(String _msg, Object[] _params) throws Exception {
    }

    public static Object _initializestatic() throws Exception {
        // the class string reads "class <name>", so the prefix is cut off
        return new JavaObject().InitializeStatic(BA.ObjectToString(alarme.getObject()).substring(6)).GetField("processBA");
    }

    public static JavaObject _getalarmmanager() throws Exception {
        JavaObject _jo = new JavaObject();
        _jo.InitializeContext(processBA);
        // Asks the BA context for the "alarm" system service and wraps the result so callers can
        // use RunMethod on it.
        return (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _jo.RunMethod("getSystemService", new Object[]{"alarm"}));
    }

    public static Common.ResumableSubWrapper _getscheduleexactalarmpermission() throws Exception {
        // Starts the sub right away and returns a wrapper that WaitFor can suspend on; below SDK
        // 31 it has already completed before the wrapper is returned.
        ResumableSub_GetScheduleExactAlarmPermission rsub = new ResumableSub_GetScheduleExactAlarmPermission(null);
        rsub.resume(processBA, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
    }

    public static String _startintentforresult(IntentWrapper _in) throws Exception {
        JavaObject _jo = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _initializestatic());
        // The proxy implements IOnActivityResult and raises events prefixed "ion"; it is kept in
        // _ion while the settings activity is open.
        _ion = _jo.CreateEvent(processBA, "anywheresoftware.b4a.IOnActivityResult", "ion", Common.Null);
        _jo.RunMethod("startActivityForResult", new Object[]{_ion, _in.getObject()});
        return "";
    }
}
