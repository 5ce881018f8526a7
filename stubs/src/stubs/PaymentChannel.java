package stubs;

import android.app.Activity;
import android.util.Log;

/**
 * Stand-in for the in-game SDK's payment channel (a billing service, not rebuilt here): every
 * payment answers unpaid, unless a test's own call to setPaid(true) says otherwise.
 */
public final class PaymentChannel {

    public interface Callback {
        void onResult(boolean paid, String message);
    }

    private static boolean paid = false;

    public static void setPaid(boolean value) {
        paid = value;
    }

    public static void pay(Activity activity, String orderId, String amount, String couponId, Callback callback) {
        Log.i("PaymentChannel", "pay order=" + orderId + " amount=" + amount + " coupon=" + couponId);
        callback.onResult(paid, paid ? "paid" : "unpaid");
    }

}
