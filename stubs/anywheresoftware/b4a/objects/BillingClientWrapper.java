/*
 * Stand-in for Google Play Billing (B4A's BillingClient wrapper), a service that is not rebuilt
 * here. It answers unpaid: it holds a purchase only when a test's own call adds one. Each call
 * raises its event on a later looper turn, with the returned object as the sender.
 */
package anywheresoftware.b4a.objects;

import com.android.billingclient.api.Purchase;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.Base64;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

public class BillingClientWrapper {
    private final ArrayList<Purchase> purchases = new ArrayList<>();
    private String eventName;
    private BA ba;

    public void Initialize(BA ba, String eventName) {
        this.ba = ba;
        this.eventName = eventName;
    }

    public Object ConnectIfNeeded(BA ba) {
        return raiseLater(ba, "_connected", new BillingResultWrapper(true));
    }

    public Object QueryPurchases(BA ba, String type) {
        return raiseLater(ba, "_purchasesquerycompleted", new BillingResultWrapper(true), purchaseList());
    }

    /** Consuming removes the purchase from the store. */
    public Object Consume(BA ba, String token, String developerPayload) {
        boolean held = purchases.removeIf(p -> p.getPurchaseToken().equals(token));
        return raiseLater(ba, "_consumecompleted", new BillingResultWrapper(held));
    }

    public Object AcknowledgePurchase(BA ba, String token, String developerPayload) {
        boolean held = purchases.stream().anyMatch(p -> p.getPurchaseToken().equals(token));
        return raiseLater(ba, "_acknowledgecompleted", new BillingResultWrapper(held));
    }

    /** True when the purchase's signature over its original JSON verifies with the base64 RSA public key. */
    public boolean VerifyPurchase(PurchaseWrapper purchase, String base64PublicKey) {
        try {
            Signature s = Signature.getInstance("SHA1withRSA");
            s.initVerify(KeyFactory.getInstance("RSA").generatePublic(
                    new X509EncodedKeySpec(Base64.getDecoder().decode(base64PublicKey))));
            s.update(purchase.getOriginalJson().getBytes(StandardCharsets.UTF_8));
            return s.verify(Base64.getDecoder().decode(purchase.getObject().getSignature()));
        } catch (Exception e) {
            return false;
        }
    }

    /** For tests only: a purchase made in the store, reported as billing_purchasesupdated. */
    public void AddPurchase(Purchase purchase) {
        purchases.add(purchase);
        raiseLater(ba, "_purchasesupdated", new BillingResultWrapper(true), purchaseList());
    }

    private List purchaseList() {
        List list = new List();
        list.Initialize();
        for (Purchase p : purchases) {
            list.Add(p);
        }
        return list;
    }

    private Object raiseLater(BA ba, String event, Object... params) {
        Object sender = new Object();
        BA.post(() -> ba.raiseEvent(sender, eventName + event, params), 0);
        return sender;
    }

    public static class BillingResultWrapper {
        private final boolean success;

        BillingResultWrapper(boolean success) {
            this.success = success;
        }

        public boolean getIsSuccess() {
            return success;
        }
    }

    public static class PurchaseWrapper extends AbsObjectWrapper<Purchase> {
        public String getSku() {
            return getObject().getProducts().get(0);
        }

        public String getPurchaseToken() {
            return getObject().getPurchaseToken();
        }

        public int getPurchaseState() {
            return getObject().getPurchaseState();
        }

        public String getOrderId() {
            return getObject().getOrderId();
        }

        public boolean getIsAcknowledged() {
            return getObject().isAcknowledged();
        }

        public String getOriginalJson() {
            return getObject().getOriginalJson();
        }
    }
}
