package app.vip.common.util;

import net.http.request.ApiClient;

import okhttp3.HttpUrl;

/**
 * Tells which URLs the interceptors act on: the login URL of the app's server (ApiClient.baseUrl).
 */
public class UrlMatcher {
    public static final String LOGIN_PATH = "api/user/login";

    public static boolean isTargetUrl(String url) {
        HttpUrl httpUrl = HttpUrl.parse(url);
        // The query is ignored, so only the server and path decide.
        return httpUrl != null && httpUrl.newBuilder().query(null).build().equals(ApiClient.url(LOGIN_PATH));
    }
}
