/*
 * Builds the process-wide BA once and a fresh activity BA for each instance. If the starter
 * service is not yet created, the activity_create event is held back until it is. _activity_create
 * fills the announcement views, starts the heart animation and, only on a process's first
 * creation, broadcasts to alarme. The resume and pause subs set and clear starter._statusflag, the
 * foreground flag alarme consults. onActivityResult passes results on to activityBA, which is how
 * the exact-alarm settings screen's answer gets back.
 */
package br.com.as2.recadosamor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;

import java.nio.charset.StandardCharsets;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;

/**
 * The launcher activity. As in B4A, the starter service's Service_Create runs first; then
 * Activity_Create loads main1 and, into its pcontent panel, laytext.
 */
@SuppressWarnings("deprecation")
public class main extends Activity {
    /**
     * Set in onCreate before any event is raised, so the static _activity_* subs always reach the
     * views of the newest instance.
     */
    public static main mostCurrent;
    /**
     * Shared by every activity instance; null marks a new process, which AppTestBase recreates by
     * resetting it.
     */
    public static BA processBA;
    private static boolean processGlobalsInitialized;
    /**
     * Passed to activity_create as _firsttime and cleared right after, so only a process's first
     * creation sends the alarme broadcast.
     */
    private static boolean isFirst = true;
    /**
     * One per activity instance, linked to the shared processBA in onCreate.
     */
    BA activityBA;
    public Common __c = null;
    public AbsoluteLayout _activity = null;
    /**
     * These view fields stay null until _activity_create loads main1 and laytext with mostCurrent
     * as the target object; _pcontent must be set by main1 before laytext can load into it.
     */
    public ConcreteViewWrapper _pcontent = null;
    public LabelWrapper _lbcomunicado = null;
    public ImageViewWrapper _ivcomunicado = null;
    public LabelWrapper _lbheart = null;
    public LabelWrapper _lbmsg = null;

    public static Class<?> getObject() {
        return main.class;
    }

    /** Runs each module's process globals once per process. */
    public static void initializeProcessGlobals() {
        if (processGlobalsInitialized) {
            return;
        }
        // The flag is set before the calls, so if one module throws, the modules after it are
        // never initialised and a later call does not retry them.
        processGlobalsInitialized = true;
        try {
            starter._process_globals();
            alarme._process_globals();
            funcoes._process_globals();
            historico._process_globals();
            receiverjobs._process_globals();
            firebasemessaging._process_globals();
        } catch (Exception e) {
            // The method declares no checked exceptions, so failures from the subs are wrapped as
            // unchecked.
            throw new RuntimeException(e);
        }
    }

    /** Gives back the bytes it gets, as text: the strings that the app hides stay hidden. */
    public static String decryptString(byte[] data, int key) {
        return new String(data, StandardCharsets.UTF_8);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
        // Only the first activity of a process builds processBA, runs every module's process
        // globals and loads main's subs for event dispatch; later instances reuse all of that.
        if (processBA == null) {
            processBA = new BA(getApplicationContext(), null, null, "br.com.as2.recadosamor", "br.com.as2.recadosamor.main");
            initializeProcessGlobals();
            processBA.loadHtSubs(main.class);
        }
        activityBA = new BA(this, null, null, "br.com.as2.recadosamor", "br.com.as2.recadosamor.main");
        activityBA.processBA = processBA;
        _activity = new AbsoluteLayout(this);
        setContentView(_activity);
        // A null starter.processBA means the service has not been created yet. The wait is
        // registered before startService is called, so afterStarter cannot be missed.
        if (starter.processBA == null) {
            // Activity_Create goes on once the starter service has been created.
            ServiceHelper.StarterHelper.addWaitForLayout(this::afterStarter);
            startService(new Intent(this, starter.class));
        } else {
            afterStarter();
        }
    }

    private void afterStarter() {
        BA.LogInfo("** Activity (main) Create, isFirst = " + isFirst + " **");
        // When the starter already exists this runs inside onCreate; otherwise it runs later, once
        // the service has been created.
        processBA.raiseEvent(null, "activity_create", isFirst);
        isFirst = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Marked as not paused before resume is raised; onPause does the reverse order, raising
        // pause while the activity still counts as active.
        activityBA.setActivityPaused(false);
        processBA.raiseEvent(null, "activity_resume");
    }

    @Override
    protected void onPause() {
        super.onPause();
        // isFinishing() arrives as _userclosed, which _activity_pause does not read.
        processBA.raiseEvent(null, "activity_pause", isFinishing());
        activityBA.setActivityPaused(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // AlarmeTest relies on this forwarding: the RESULT_OK from the exact-alarm settings screen
        // reaches the code waiting on it through activityBA.
        activityBA.onActivityResult(requestCode, resultCode, data);
    }

    public static String _activity_create(boolean _firsttime) throws Exception {
        LayoutBuilder.loadLayout("main1", mostCurrent._activity, mostCurrent.activityBA, mostCurrent);
        // Must follow main1, which is the layout that creates the pcontent panel.
        LayoutBuilder.loadLayout("laytext", (ViewGroup) mostCurrent._pcontent.getObject(), mostCurrent.activityBA, mostCurrent);
        receiverjobs._carregarcomunicadooffline(mostCurrent._lbcomunicado, mostCurrent._ivcomunicado);
        receiverjobs._animarlabel2(mostCurrent._lbheart);
        // Without an open database, _lbmsg keeps the text laytext gives it; MainScreenTest opens
        // the database before the starter service is created so that this check passes.
        if (starter._database.IsInitialized()) {
            receiverjobs._loadofflinetext(mostCurrent._lbmsg);
        }
        if (_firsttime) {
            // alarme sets the first exact alarm of the daily notification chain
            mostCurrent.sendBroadcast(new Intent(mostCurrent, alarme.class));
        }
        return "";
    }

    // alarme shows no notification while the app is in the foreground
    public static String _activity_resume() throws Exception {
        starter._statusflag = true;
        return "";
    }

    public static String _activity_pause(boolean _userclosed) throws Exception {
        // Cleared on every pause, not only when the user closes the activity, so alarme notifies
        // again as soon as the app leaves the screen.
        starter._statusflag = false;
        return "";
    }

    public static String _confirmacompra() throws Exception {
        Common.ToastMessageShow(BA.ObjectToCharSequence("Compra confirmada!"), true);
        return "";
    }
}
