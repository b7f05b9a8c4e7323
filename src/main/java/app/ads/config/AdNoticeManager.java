/*
 * Controls the personalized-ads switch and the ad SDK startup. The switch is stored in the
 * "ADNotice" preferences under "isOpen", defaulting to true, and is sent to the loader as a
 * one-element JSON array. buildRequest reads that stored value into the init request.
 * initAndRequest initializes AdLoader until an attempt succeeds, keeping the result in the static
 * initialized flag. It then calls requestAd, which reports success right away when the loader is
 * ready, or fetches config first and relays that result to the caller's callback.
 */
package app.ads.config;

import app.sdk.ad.core.AdCache;
import app.sdk.ad.core.AdFilter;
import app.sdk.ad.core.AdLoader;
import app.sdk.ad.core.AdRequest;

import com.ralnoza.hua.App;
import com.ralnoza.hua.R;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdNoticeManager {
    public static boolean initialized;

    public static void setPersonalAdsEnabled(boolean enabled) {
        // Persists the choice before submitting, so isNoticeOpen and later init requests reflect
        // it. The submitted request carries only the ad-type JSON.
        App.getInstance().getSharedPreferences("ADNotice", 0).edit().putBoolean("isOpen", enabled).apply();
        AdRequest.Builder builder = new AdRequest.Builder();
        builder.setAdTypeJson(buildAdTypeJson(enabled));
        AdLoader.submitRequest(builder.build());
    }

    public static boolean canShowNotice() {
        // Both conditions must hold: an init call returned true and the loader reports itself
        // ready.
        return initialized && AdLoader.isReady();
    }

    public static boolean isNoticeOpen() {
        // Defaults to true, so personalized ads count as on until the user switches them off.
        return App.getInstance().getSharedPreferences("ADNotice", 0).getBoolean("isOpen", true);
    }

    public static AdRequest buildRequest() {
        AdRequest.Builder builder = new AdRequest.Builder();
        builder.setAppId(AdConfig.getAppId());
        builder.withDefaults();
        builder.setAdTypeJson(buildAdTypeJson(isNoticeOpen()));
        builder.setAutoDownload(true);
        builder.setTestMode(false);
        builder.setReportEnabled(false);
        // Every allow method returns false, so this filter rejects splash, banner, video and
        // interstitial ads alike.
        builder.setFilter(new AdFilter() {
            @Override
            public boolean allowSplash() {
                return false;
            }

            @Override
            public boolean allowBanner() {
                return false;
            }

            @Override
            public boolean allowVideo() {
                return false;
            }

            @Override
            public boolean allowInterstitial() {
                return false;
            }
        });
        return builder.build();
    }

    public static void loadAd(AdLoader.AdCallback callback) {
        initAndRequest(callback);
    }

    public static void initAndRequest(AdLoader.AdCallback callback) {
        // A failed init leaves the flag false, so the next call retries. Once init succeeds, it is
        // never called again.
        if (!initialized) {
            initialized = AdLoader.init(App.getInstance(), buildRequest());
        }
        // Runs whether or not the init attempt succeeded.
        requestAd(callback);
    }

    public static AdCache getAdCache() {
        return AdLoader.getCache();
    }

    public static Boolean isSpecialChannel() {
        String channel = App.getInstance().getString(R.string.channel);
        // True for exactly three channel names. The return type is a boxed Boolean, but the value
        // is never null.
        return "vivo".equals(channel) || "xiaomi".equals(channel) || "baidu".equals(channel);
    }

    // Builds the JSON payload that switches personalized ads on ("1") or off ("0").
    public static String buildAdTypeJson(boolean enabled) {
        try {
            JSONArray array = new JSONArray();
            JSONObject object = new JSONObject();
            object.put("name", "personal_ads_type");
            // For example, true yields [{"name":"personal_ads_type","value":"1"}] and false yields
            // the same with "0".
            object.put("value", enabled ? "1" : "0");
            array.put(object);
            return array.toString();
        } catch (Exception exception) {
            exception.printStackTrace();
            // On a JSON error the payload becomes the empty string, which both callers pass on to
            // the builder unchanged.
            return "";
        }
    }

    public static void requestAd(AdLoader.AdCallback callback) {
        // A null callback is allowed on both the ready path and the fetch path; it is simply not
        // notified.
        if (AdLoader.isReady()) {
            if (callback != null) {
                callback.onSuccess();
            }
        } else {
            AdLoader.fetchConfig(new AdLoader.AdCallback() {
                @Override
                public void onSuccess() {
                    if (callback != null) {
                        callback.onSuccess();
                    }
                }

                @Override
                public void onError(int errorCode, String errorMessage) {
                    if (callback != null) {
                        callback.onError(errorCode, errorMessage);
                    }
                }
            });
        }
    }
}
