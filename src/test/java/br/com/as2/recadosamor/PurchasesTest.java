/*
 * Starts the app, then feeds purchase records to starter._billing. Checks the B4A log lines, the
 * starter._fl_v flag, the confirmation toast and the file named after the device id, across the
 * restore, invalid, pending and reset paths.
 */
package br.com.as2.recadosamor;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.android.billingclient.api.Purchase;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PurchasesTest extends AppTestBase {
    /** The app's SKU is a hidden string, so it reads as "". */
    private static Purchase purchase(String sku, String token, int state) throws Exception {
        // Builds a purchase from JSON with the given productId, token and purchaseState; the
        // orderId is made from the token so each record is distinct.
        return new Purchase("{\"productId\":\"" + sku + "\",\"purchaseToken\":\"" + token + "\",\"purchaseState\":" + state
                + ",\"orderId\":\"GPA." + token + "\"}", "c2lnbmF0dXJh");
    }

    private static boolean logged(String text) {
        return ShadowLog.getLogsForTag("B4A").stream().anyMatch(l -> l.msg.equals(text));
    }

    private static File deviceFile() throws Exception {
        // An empty file in the internal directory named by starter._deviceid, created so the tests
        // can see whether it gets deleted.
        File f = new File(anywheresoftware.b4a.objects.streams.File.getDirInternal(), starter._deviceid);
        f.createNewFile();
        return f;
    }

    @Test
    public void restoreAtCreateFindsNothingUnpaid() {
        startApp();
        idle();
        assertTrue(logged("P.Query completed: true"));
        // The restore at start finds no purchases, so no OriginalJson line is logged and _fl_v
        // stays false.
        assertFalse(ShadowLog.getLogsForTag("B4A").stream().anyMatch(l -> l.msg.startsWith("OriginalJson")));
        assertFalse(starter._fl_v);
    }

    @Test
    public void purchasedButUnverifiedPurchaseUnlocksNothing() throws Exception {
        startApp();
        idle();
        starter._billing.AddPurchase(purchase("", "t1", 1));
        idle();
        assertTrue(logged("PurchaseState: 1"));
        // A purchase that fails checking leaves _fl_v false and never reaches main's "Compra
        // confirmada!" toast.
        assertTrue(logged("Invalid purchase"));
        assertFalse(starter._fl_v);
        assertFalse(ShadowToast.showedToast("Compra confirmada!"));
    }

    @Test
    public void pendingPurchaseOnlyDeletesTheDeviceFile() throws Exception {
        startApp();
        idle();
        File device = deviceFile();
        starter._billing.AddPurchase(purchase("", "t2", 2));
        idle();
        assertTrue(logged("STATE_PENDING"));
        // The pending path deletes the device file before any checking, so "Invalid purchase" is
        // never logged.
        assertFalse(device.exists());
        assertFalse(logged("Invalid purchase"));
        assertFalse(starter._fl_v);
    }

    @Test
    public void resetConsumesTheAppsPurchaseOnly() throws Exception {
        startApp();
        idle();
        starter._billing.AddPurchase(purchase("", "own", 0));
        starter._billing.AddPurchase(purchase("outro.sku", "other", 1));
        idle();
        File device = deviceFile();
        // Reset deletes the device file and consumes only the purchase with the app's productId,
        // not the other one.
        starter._resetads();
        idle();
        assertFalse(device.exists());
        // Clearing the log ensures that only lines from this restore are checked.
        ShadowLog.clear();
        starter._restorepurchases();
        idle();
        assertFalse(ShadowLog.getLogsForTag("B4A").stream().anyMatch(l -> l.msg.contains("\"own\"")));
        assertTrue(ShadowLog.getLogsForTag("B4A").stream().anyMatch(l -> l.msg.startsWith("OriginalJson") && l.msg.contains("\"other\"")));
    }
}
