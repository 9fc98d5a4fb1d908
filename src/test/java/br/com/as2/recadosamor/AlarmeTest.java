/*
 * Drives the alarme receiver through broadcasts and app starts under Robolectric, then inspects
 * posted notifications and the single scheduled alarm. The hour comes from the notif_hora string
 * in default shared preferences. Only its hour part counts, and when the value is missing the hour
 * falls back to 10.
 */
package br.com.as2.recadosamor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AlarmeTest extends AppTestBase {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Writes to the <package>_preferences file with commit(), so the value is stored before the
     * broadcast that reads it is sent.
     */
    private void setHour(String value) {
        app.getSharedPreferences(app.getPackageName() + "_preferences", Context.MODE_PRIVATE).edit().putString("notif_hora", value).commit();
    }

    /**
     * The receiver runs on the main looper, so idle() is needed before its notification or alarm
     * can be seen.
     */
    private void broadcast() {
        app.sendBroadcast(new Intent(app, alarme.class));
        idle();
    }

    private List<Notification> notifications() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    /** The one alarm scheduled, which must broadcast to alarme at hour:00 today or tomorrow. */
    private void assertAlarmAt(int hour) {
        // Exactly one alarm must exist; each broadcast replaces the earlier one instead of adding
        // another.
        List<ShadowAlarmManager.ScheduledAlarm> alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms();
        assertEquals(1, alarms.size());
        assertEquals(AlarmManager.RTC_WAKEUP, alarms.get(0).getType());
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarms.get(0).getTriggerAtMs());
        assertEquals(hour, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(0, at.get(Calendar.MINUTE));
        // Strictly in the future and at most 86400000 ms (24 h) ahead: with hour 14 at 15:00 the
        // alarm falls tomorrow at 14:00, 23 hours away.
        assertTrue(at.getTimeInMillis() > System.currentTimeMillis());
        assertTrue(at.getTimeInMillis() <= System.currentTimeMillis() + 86400000L);
        // The alarm's PendingIntent targets alarme again, which keeps the daily chain going.
        assertEquals(alarme.class.getName(), shadowOf(alarms.get(0).operation).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void notifiesAndSchedulesTheNextAlarmAtTheStoredHour() {
        // With exact alarms allowed, alarme schedules directly instead of opening the settings
        // request.
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        // "14:30" gives an alarm at 14:00; the minutes are dropped, as the MINUTE == 0 check in
        // assertAlarmAt shows.
        setHour("14:30");
        broadcast();
        List<Notification> posted = notifications();
        assertEquals(1, posted.size());
        String title = posted.get(0).extras.getString(Notification.EXTRA_TITLE);
        // The title is one of five, picked at random on each run.
        assertTrue(Arrays.asList("Não fique sem palavras", "Declare seu amor", "Expresse seu amor", "O amor está no ar!",
                "Não deixe o amor cair na rotina").contains(title));
        assertNotNull(posted.get(0).extras.getParcelable(Notification.EXTRA_PICTURE));
        assertAlarmAt(14);
    }

    @Test
    public void missingHourFallsBackToTenAndIsLogged() {
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        broadcast();
        // Without a stored value, parsing the hour throws StringIndexOutOfBoundsException; it is
        // logged under the B4A tag and 10 is used instead.
        assertTrue(ShadowLog.getLogsForTag("B4A").stream().anyMatch(l -> l.msg.contains("StringIndexOutOfBoundsException")));
        assertAlarmAt(10);
    }

    @Test
    public void noNotificationWhileMainIsInTheForeground() {
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        setHour("09:00");
        // startApp resumes main, which sets starter._statusflag, so main's first-time broadcast
        // schedules the alarm but posts nothing.
        startApp();
        idle();
        assertEquals(0, notifications().size());
        assertAlarmAt(9);
    }

    @Test
    public void asksForExactAlarmsAndSchedulesOnceAllowed() {
        setHour("20:00");
        main activity = startApp().get();
        idle();
        Intent settings = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("android.settings.REQUEST_SCHEDULE_EXACT_ALARM", settings.getAction());
        assertEquals("package:br.com.as2.recadosamor", settings.getDataString());
        assertEquals(0, shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms().size());
        // The OK result goes through main.onActivityResult, and only then is the 20:00 alarm set.
        shadowOf(activity).receiveResult(settings, Activity.RESULT_OK, null);
        idle();
        assertAlarmAt(20);
    }

    @Test
    public void notificationWithCsBuilderHasItsTitleAndLargeIcon() throws Exception {
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        broadcast();
        alarme._simple_notificationwithcsbuilderandafewextrafields("Título", "Texto", "not3.png");
        // The earlier broadcast already posted a notification, so the last one in the list is the
        // one from the direct call.
        Notification n = notifications().get(notifications().size() - 1);
        assertEquals("Título", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertNotNull(n.getLargeIcon());
    }
}
