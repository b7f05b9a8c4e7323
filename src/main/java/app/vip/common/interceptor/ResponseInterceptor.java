/*
 * Checks responses from URLs that UrlMatcher accepts. For a successful response whose JSON has
 * code 200, it signs the "data" string with RequestSigner and compares the result to "objKey". On
 * a match it returns a rewritten body that also contains the parsed data under "obj". On a
 * mismatch it returns a body with code -1 and a login-failure message. Every other case returns
 * the original response unchanged: non-200 codes, JSON errors and read errors.
 */
package app.vip.common.interceptor;

import app.vip.common.RequestSigner;
import app.vip.common.util.UrlMatcher;

import android.text.TextUtils;
import android.util.Log;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

import org.json.JSONException;
import org.json.JSONObject;

public class ResponseInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl httpUrl = request.url();
        String url = httpUrl.toString();
        Response response = chain.proceed(request);
        if (UrlMatcher.isTargetUrl(url) && response.isSuccessful()) {
            ResponseBody body = response.body();
            if (body != null) {
                try {
                    BufferedSource source = body.source();
                    source.request(Long.MAX_VALUE); // Buffer the entire body.
                    Buffer bodyBuffer = source.getBuffer();
                    Charset utf8 = StandardCharsets.UTF_8;
                    MediaType contentType = body.contentType();
                    // Falls back to UTF-8 when there is no content type or the content type names
                    // no charset.
                    Charset charset = contentType == null ? utf8 : contentType.charset(utf8);
                    // Reading from a clone leaves the source buffer intact, so the original
                    // response returned on the fall-through paths can still be read downstream.
                    String bodyStr = bodyBuffer.clone().readString(charset);
                    try {
                        JSONObject jsonObject = new JSONObject(bodyStr);
                        // optInt yields 0 when "code" is missing or not numeric, so such bodies
                        // pass through untouched.
                        if (jsonObject.optInt("code") == 200) {
                            String dataStr = jsonObject.optString("data");
                            String key = RequestSigner.sign(dataStr);
                            if (TextUtils.equals(jsonObject.optString("objKey"), key)) {
                                // "data" must itself hold a JSON object string. Otherwise the
                                // JSONException is caught below and the original response is
                                // returned.
                                JSONObject dataObject = new JSONObject(dataStr);
                                // "data" and "objKey" stay in the body; "obj" is added next to
                                // them.
                                jsonObject.put("obj", dataObject);
                                // The rewritten body reuses the original content type and keeps
                                // the original status and headers.
                                ResponseBody newBody = ResponseBody.create(contentType, jsonObject.toString());
                                return response.newBuilder().body(newBody).build();
                            } else {
                                Log.d("testXX", "=================登录失败，请检查您的账号信息！==================");
                                JSONObject failure = new JSONObject();
                                // The failure body has the same code/msg shape whatever the
                                // original held, while the HTTP status stays successful.
                                failure.put("code", -1);
                                failure.put("msg", "登录失败，请检查您的账号信息！");
                                ResponseBody newBody = ResponseBody.create(contentType, failure.toString());
                                return response.newBuilder().body(newBody).build();
                            }
                        }
                    } catch (JSONException jsonException) {
                        jsonException.printStackTrace();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                // Reached only for a matched, successful response that has no body; that response
                // is returned as is.
                Log.i("ResponseInterceptor", "onHttpResultResponse: 响应体为空");
            }
        }
        return response;
    }
}
