/*
 * Starts the app through main and checks that the starter's creation has run, then measures the
 * laid-out pcontent panel against the pbanner2 view.
 */
package br.com.as2.recadosamor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppTestBase {
    @Test
    public void mainStartsTheStarterThenLaysOutMain1() {
        main activity = startApp().get();
        // Service_Create ran: the device id is logged, and the hidden database name opens no database
        assertTrue(ShadowLog.getLogsForTag("B4A").stream().anyMatch(l -> l.msg.equals(starter._deviceid)));
        assertEquals("Falha ao inicializar banco de dados", ShadowToast.getTextOfLatestToast());
        idle();
        View pcontent = activity._pcontent.getObject();
        View pbanner2 = activity.findViewById(android.R.id.content).findViewWithTag("pbanner2");
        assertEquals(320, pcontent.getWidth());
        assertEquals(pcontent.getWidth(), pcontent.getHeight());
        // pcontent's vertical centre must be at half of pbanner2's top, within one pixel. For
        // example, with pbanner2's top at 800 and pcontent 320 high, pcontent's top must be 239 to
        // 241.
        assertEquals(pbanner2.getTop() / 2, pcontent.getTop() + pcontent.getHeight() / 2, 1);
    }
}
