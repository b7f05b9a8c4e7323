/*
 * Keeps ad settings in mutable static fields shared by the whole process. The id and secret key
 * fields are each picked once, when the class is first initialized, between two sets of values
 * depending on whether the app reports itself as the main package. Because of this,
 * App.getInstance() must already be available the first time anything here is touched. The setters
 * overwrite the picked values for all later readers.
 */
package app.ads.config;

import com.ralnoza.hua.App;
import com.ralnoza.hua.R;

public class AdConfig {
    public static int configVersion = 1;

    /**
     * 广告 appId。
     */
    public static String appId = App.getInstance().isMainPackage() ? "YOUR_AD_APP_ID" : "YOUR_ALT_AD_APP_ID";

    /**
     * Same main-package choice as appId. It is evaluated once at class load, not on each read.
     */
    public static String secretKey = App.getInstance().isMainPackage() ? "YOUR_AD_SECRET_KEY" : "YOUR_ALT_AD_SECRET_KEY";

    public static String adUnitId = App.getInstance().isMainPackage() ? "YOUR_AD_UNIT_ID" : "YOUR_ALT_AD_UNIT_ID";

    public static boolean enabled = true;
    public static boolean hardMode = false;
    public static boolean initialized = true;

    public static String getAppId() {
        return appId;
    }

    public static String getAdUnitId() {
        return adUnitId;
    }

    public static void setEnabledUnused(String id) {
    }

    /**
     * 设置广告 appId。
     */
    public static void setAppId(String id) {
        appId = id;
    }

    public static String getSecretKey() {
        return secretKey;
    }

    public static void setSecretKey(String key) {
        secretKey = key;
    }

    public static void setAdUnitId(String id) {
        adUnitId = id;
    }

    public static void setReserved(String code) {

    }
    /**
     * 是否为华为渠道。
     */
    public static boolean isHuaweiChannel() {
        // Reads the channel string resource again on every call instead of caching it.
        return "huawei".equals(App.getInstance().getString(R.string.channel));
    }
}
