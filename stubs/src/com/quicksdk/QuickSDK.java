package com.quicksdk;

/**
 * Stand-in for the host framework that loads the channel adapter (a host program, not rebuilt
 * here): it hands payment results to the game's pay notifier.
 */
public final class QuickSDK {

    public interface PayNotifier {
        void onSuccess(String sdkOrderId, String cpOrderId, String extrasParams);

        void onCancel(String cpOrderId);

        void onFailed(String cpOrderId, String message, String trace);
    }

    private static final QuickSDK INSTANCE = new QuickSDK();
    private PayNotifier payNotifier;

    public static QuickSDK getInstance() {
        return INSTANCE;
    }

    public QuickSDK setPayNotifier(PayNotifier notifier) {
        this.payNotifier = notifier;
        return this;
    }

    public PayNotifier getPayNotifier() {
        return payNotifier;
    }

}
