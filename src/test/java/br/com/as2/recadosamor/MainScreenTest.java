/*
 * Starts main through startApp, or with a prepared msgamor database, then checks what
 * activity_create put on screen. It covers the announcement label and image, the heart label's
 * text-size animation driven frame by frame, and the message card's choice among enabled rows.
 */
package br.com.as2.recadosamor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest extends AppTestBase {
    @Test
    public void announcementShowsItsTextAndImage() {
        main activity = startApp().get();
        idle();
        TextView label = (TextView) activity._lbcomunicado.getObject();
        assertTrue(label.getText().toString().startsWith("Surpreenda a pessoa amada"));
        // The label's tag holds a package name, and starter keeps the image file and button text
        // of the announcement.
        assertEquals("br.com.as2.videoeditor.love", label.getTag());
        assertEquals(View.VISIBLE, label.getVisibility());
        assertEquals("app10.png", starter._img_url);
        assertEquals("Instalar App", starter._labelvalue);
        BitmapDrawable image = (BitmapDrawable) ((ImageView) activity._ivcomunicado.getObject()).getDrawable();
        assertEquals(96, image.getBitmap().getWidth());
    }

    @Test
    public void heartGrowsShrinksAndGrowsAgain() {
        // With the choreographer paused, animation frames advance only when sizeAfter moves looper
        // time forward.
        ShadowChoreographer.setPaused(true);
        TextView heart = (TextView) startApp().get()._lbheart.getObject();
        assertEquals(20, heart.getTextSize(), 0.01);
        // Time adds up across calls: 500 ms grows the text past 20, 1100 ms leaves it smaller than
        // that, and 2600 ms ends at 120.
        float grown = sizeAfter(heart, 500);
        assertTrue(grown > 20);
        assertTrue(sizeAfter(heart, 600) < grown);
        assertEquals(120, sizeAfter(heart, 1500), 0.01);
    }

    /** Lets the looper's time pass in frame-sized steps, so the paused choreographer draws each frame. */
    private static float sizeAfter(TextView view, long ms) {
        // 20 ms steps: 500 ms runs 25 frames.
        for (long t = 0; t < ms; t += 20) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        return view.getTextSize();
    }

    @Test
    public void cardShowsAnEligibleMessageFittedToTheLabel() {
        // The disabled row ('0') and the row at day 600 are excluded, leaving two candidates; the
        // fitted size ends up above 14.
        TextView label = startWithMessages("('Te amo', '1', 10), ('Desativada', '0', 10), ('Antiga', '1', 600), ('Sempre juntos', '1', 20)");
        assertTrue(Arrays.asList("Te amo", "Sempre juntos").contains(label.getText().toString()));
        assertTrue(label.getTextSize() > 14);
    }

    @Test
    public void cardIsEmptyWithoutAnEligibleMessage() {
        assertEquals("", startWithMessages("('Desativada', '0', 10)").getText().toString());
    }

    /** Starts the app with starter's database opened on a file with these msgamor rows. */
    private static TextView startWithMessages(String rows) {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "msgs.db");
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(file, null);
        db.execSQL("CREATE TABLE msgamor (id INTEGER PRIMARY KEY, mensagem TEXT, autor TEXT, isenable TEXT, dia INTEGER)");
        db.execSQL("INSERT INTO msgamor (mensagem, isenable, dia) VALUES " + rows);
        db.close();
        // The activity is built first, so activity_create waits for the service. The database is
        // opened in between, so it is already initialised when the service's creation releases
        // activity_create and the IsInitialized check passes.
        ActivityController<main> controller = Robolectric.buildActivity(main.class).setup();
        starter._database.Initialize(file.getParent(), file.getName(), false);
        Robolectric.buildService(starter.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()).create();
        return (TextView) controller.get()._lbmsg.getObject();
    }
}
