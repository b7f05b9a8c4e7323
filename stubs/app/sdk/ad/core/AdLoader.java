// Stand-in for the ad SDK's app.sdk.ad.core.AdLoader (SDK not served): keeps the requests it is
// handed so that the app's calls can be seen, fetches no ads and shows none; fetchConfig reports
// success at once.
package app.sdk.ad.core;

import android.content.Context;

public class AdLoader {
    public interface AdCallback {
        void onSuccess();

        void onError(int code, String message);
    }

    private static AdRequest initRequest;
    private static AdRequest submittedRequest;
    private static int initCount;
    private static boolean ready;

    public static boolean init(Context context, AdRequest request) {
        initCount++;
        initRequest = request;
        return true;
    }

    public static boolean isReady() {
        return ready;
    }

    public static void submitRequest(AdRequest request) {
        submittedRequest = request;
    }

    public static void fetchConfig(AdCallback callback) {
        ready = initRequest != null;
        callback.onSuccess();
    }

    public static AdCache getCache() {
        return new AdCache();
    }

    public static AdRequest getInitRequest() {
        return initRequest;
    }

    public static AdRequest getSubmittedRequest() {
        return submittedRequest;
    }

    public static int getInitCount() {
        return initCount;
    }
}
