/*
 * Calls funcoes helpers directly with a standalone BA, patching Build and Settings values to steer
 * each branch. Static patches are restored after use so they do not leak into other tests.
 */
package br.com.as2.recadosamor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Build;
import android.provider.Settings;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.TypefaceSpan;
import android.widget.TextView;

import java.io.File;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.sql.SQL;

@RunWith(RobolectricTestRunner.class)
public class FuncoesTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Not tied to any activity; the funcoes helpers only need it as their first argument.
     */
    private final BA ba = new BA(app, null, null, "br.com.as2.recadosamor", "test");

    /**
     * Captured before any test changes it, so restoreSerial can put the real value back after each
     * test.
     */
    private final String buildSerial = Build.SERIAL;

    private static void serial(String value) {
        ReflectionHelpers.setStaticField(Build.class, "SERIAL", value);
    }

    @After
    public void restoreSerial() {
        serial(buildSerial);
    }

    @Test
    public void deviceIdFallsBackFromSerialToAndroidIdToZero() throws Exception {
        // Fallback order: the serial, unless it is "UNKNOWN"; then android_id; then "0" when
        // android_id is null.
        serial("serial42");
        assertEquals("serial42", funcoes._get_device_id(ba));
        serial("UNKNOWN");
        Settings.Secure.putString(app.getContentResolver(), "android_id", "a1b2c3");
        assertEquals("a1b2c3", funcoes._get_device_id(ba));
        Settings.Secure.putString(app.getContentResolver(), "android_id", null);
        assertEquals("0", funcoes._get_device_id(ba));
    }

    @Test
    public void developerDeviceMatchesExactlyAndCaseSensitively() throws Exception {
        // Only an exact, case-sensitive match counts; the upper-case form of the same serial gives
        // false.
        serial("b14200bb");
        assertTrue(funcoes._check_device_developer(ba));
        serial("B14200BB");
        assertFalse(funcoes._check_device_developer(ba));
    }

    @Test
    public void networkStateFollowsTheActiveNetwork() throws Exception {
        // Robolectric starts with an active network; setting the active network info to null makes
        // the check return false.
        assertTrue(funcoes.isNetworkConnected(ba));
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertFalse(funcoes.isNetworkConnected(ba));
    }

    @Test
    public void daysBetweenRoundsDown() throws Exception {
        // 36 h is 1.5 days and gives 1, while a span of −1 ms gives −1: the result is rounded
        // toward negative infinity, not toward zero.
        assertEquals(1, funcoes.daysBetween(ba, 0, 36 * 3600000L));
        assertEquals(-1, funcoes.daysBetween(ba, 1, 0));
    }

    @Test
    public void adMobErrorTextByCode() throws Exception {
        // The text is the code, " - ", then a name; code 7 has no name, so the result ends in the
        // separator.
        assertEquals("3 - NO_FILL", funcoes.getAdMobErrorText(ba, "3"));
        assertEquals("10 - REQUEST_ID_MISMATCH", funcoes.getAdMobErrorText(ba, "10"));
        assertEquals("7 - ", funcoes.getAdMobErrorText(ba, "7"));
    }

    @Test
    public void versionNameBySdk() throws Exception {
        int sdk = Build.VERSION.SDK_INT;
        try {
            // 23 maps to "6.0"; 20 and 36 fall outside the known range and give "?". The finally
            // block restores SDK_INT even when an assertion fails.
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 23);
            assertEquals("6.0", funcoes.getAndroidVersionName(ba));
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 20);
            assertEquals("?", funcoes.getAndroidVersionName(ba));
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 36);
            assertEquals("?", funcoes.getAndroidVersionName(ba));
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }

    @Test
    public void countMessagesCountsBelowDay600AndIsZeroWithoutADatabase() throws Exception {
        // With a fresh uninitialised SQL, the query throws a NullPointerException that is logged,
        // and the count is 0.
        starter._database = new SQL();
        assertEquals(0, funcoes.countMessages(ba));
        assertTrue(ShadowLog.getLogsForTag("B4A").stream().anyMatch(l -> l.msg.contains("NullPointerException")));
        File file = new File(app.getCacheDir(), "count.db");
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(file, null);
        db.execSQL("CREATE TABLE msgamor (id INTEGER PRIMARY KEY, dia INTEGER)");
        // Of days 1, 599, 600 and 700, only 1 and 599 are below 600, so the count is 2.
        db.execSQL("INSERT INTO msgamor (dia) VALUES (1), (599), (600), (700)");
        db.close();
        starter._database.Initialize(file.getParent(), file.getName(), false);
        assertEquals(2, funcoes.countMessages(ba));
    }

    @Test
    public void shadowAndHyphenationChangeTheTextView() throws Exception {
        TextView tv = new TextView(app);
        // The arguments are radius 3, dx 1, dy 2 and red; the checks cover radius, dy and colour.
        funcoes.setShadow(ba, (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), tv), 3, 1, 2, Color.RED);
        assertEquals(3, tv.getShadowRadius(), 0);
        assertEquals(2, tv.getShadowDy(), 0);
        assertEquals(Color.RED, tv.getShadowColor());
        // A non-zero frequency is set first so the reset to 0 can be seen.
        tv.setHyphenationFrequency(2);
        funcoes.disableHyphenation(ba, tv);
        assertEquals(0, tv.getHyphenationFrequency());
    }

    @Test
    public void xorStringsRoundTripsAndAnEmptyKeyKeepsTheText() throws Exception {
        String coded = funcoes.xorStrings(ba, "Te amo", "ab");
        assertNotEquals("Te amo", coded);
        // The first character becomes 'T' XOR 3, not 'T' XOR 'a', so the key is not applied
        // character by character as written.
        assertEquals(String.valueOf((char) ('T' ^ 3)), coded.substring(0, 1));
        assertEquals("Te amo", funcoes.xorStrings(ba, coded, "ab"));
        // XOR with the same key twice gives back the input, and an empty key leaves the text
        // unchanged.
        assertEquals("Te amo", funcoes.xorStrings(ba, "Te amo", ""));
    }

    @Test
    public void iconTextHasOneGlyphPerUnitInSizeColourAndIconFont() throws Exception {
        // 3.7 gives three glyphs, so the fractional part is dropped; for this input the size span
        // is 21.
        Spanned text = (Spanned) funcoes.buildIconText(ba, 3.7f, Color.BLUE).getObject();
        assertEquals("\ue838\ue838\ue838", text.toString());
        AbsoluteSizeSpan size = text.getSpans(0, 3, AbsoluteSizeSpan.class)[0];
        assertEquals(21, size.getSize());
        assertEquals(Color.BLUE, text.getSpans(0, 3, ForegroundColorSpan.class)[0].getForegroundColor());
        TypefaceSpan font = text.getSpans(0, 3, TypefaceSpan.class)[0];
        // The size and font spans cover all three glyphs, positions 0 to 3.
        for (Object span : new Object[]{size, font}) {
            assertEquals(0, text.getSpanStart(span));
            assertEquals(3, text.getSpanEnd(span));
        }
    }
}
