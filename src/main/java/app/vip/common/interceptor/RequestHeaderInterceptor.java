/*
 * OkHttp interceptor that stamps every outgoing request with fixed app identity headers plus the
 * channel from resources. For URLs that UrlMatcher accepts and whose body is a form, it rebuilds
 * the form before proceeding. Each field is URL-decoded and its value passed through
 * ParamCodec.decode. A field is kept, trimmed, only when both its name and value are non-empty.
 */
package app.vip.common.interceptor;

import app.vip.common.util.ParamCodec;
import app.vip.common.util.UrlMatcher;

import android.text.TextUtils;

import com.ralnoza.hua.App;
import com.ralnoza.hua.R;

import java.io.IOException;
import java.net.URLDecoder;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class RequestHeaderInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request oldRequest = chain.request();
        Request.Builder requestBuilder = oldRequest.newBuilder();
        // addHeader appends, so if the request already has one of these headers, it ends up with
        // two values instead of being replaced.
        requestBuilder.addHeader("appId", "YOUR_APP_ID");
        requestBuilder.addHeader("packageName", "com.ralnoza.hua");
        requestBuilder.addHeader("versionCode", String.valueOf(402));
        requestBuilder.addHeader("channel", App.getInstance().getString(R.string.channel));
        String url = oldRequest.url().toString();
        if (UrlMatcher.isTargetUrl(url) && oldRequest.body() instanceof FormBody) {
            FormBody.Builder builder = new FormBody.Builder();
            FormBody body = (FormBody) oldRequest.body();
            for (int i = 0; i < body.size(); i++) {
                // Fields are decoded first so ParamCodec sees plain text. FormBody.Builder.add
                // re-encodes them for the new body.
                String value = URLDecoder.decode(body.encodedValue(i));
                String name = URLDecoder.decode(body.encodedName(i));
                value = ParamCodec.decode(value);
                // Emptiness is checked before trimming. A whitespace-only name or value therefore
                // passes the check and is added as an empty string.
                if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(value)) {
                    name = name.trim();
                    value = value.trim();
                    builder.add(name, value);
                }
            }
            // Keeps the original HTTP method and swaps only the body.
            requestBuilder.method(oldRequest.method(), builder.build());
        }
        return chain.proceed(requestBuilder.build());
    }
}
