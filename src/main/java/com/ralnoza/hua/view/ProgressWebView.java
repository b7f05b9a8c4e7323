/*
 * A WebView that lays a thin coloured progress bar over its content, shows it while a page loads
 * and hides it at 100 percent. It turns on JavaScript and cache-first loading, keeps http and
 * https navigation inside the same view, and cancels any page that raises a certificate error.
 * onBack lets a host consume a back press by stepping back through the view's history.
 */
package com.ralnoza.hua.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.net.http.SslError;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.core.content.ContextCompat;

import com.ralnoza.hua.R;

public class ProgressWebView extends WebView {
    private final Context context;
    /**
     * Created in init and updated by the inner chrome client, which is non-static so it can reach
     * this field.
     */
    private ProgressView progressView;

    public ProgressWebView(Context context) {
        this(context, null);
    }

    public ProgressWebView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgressWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    private void init() {
        // The height turns 2dp into pixels with rounding, so at density 3 it is (int)(6 + 0.5) = 6
        // px.
        progressView = new ProgressView(context);
        // 进度条高度 2dp
        progressView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (2f * context.getResources().getDisplayMetrics().density + 0.5f)));
        progressView.setColor(ContextCompat.getColor(context, R.color.blue));
        // Starting at 10 shows some bar before the first progress callback arrives.
        progressView.setProgress(10);
        addView(progressView);

        initWebSettings();

        setWebChromeClient(new MyWebChromeClient());
        setWebViewClient(new MyWebViewClient());
    }

    // 初始化WebSetting
    @SuppressLint("SetJavaScriptEnabled")
    private void initWebSettings() {
        // LOAD_CACHE_ELSE_NETWORK serves a cached copy even if it is stale, and goes to the
        // network only when nothing is cached.
        WebSettings settings = getSettings();
        //开启JavaScript支持
        settings.setJavaScriptEnabled(true);
        //设置缓存模式
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
    }

    /**
     * 返回处理
     *
     * @return 返回true表示已处理返回事件
     */
    public boolean onBack() {
        // Returns false when there is no history, so the caller can fall back to its own back
        // handling.
        if (this.canGoBack()) {
            this.goBack();
            return true;
        }
        return false;
    }

    public class MyWebChromeClient extends WebChromeClient {
        private MyWebChromeClient() {}

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            System.out.println("onProgressChanged: " + newProgress);
            // 网页加载完后 隐藏进度条
            if (newProgress == 100) {
                // Any value below 100 makes the bar visible again, so a new navigation shows it
                // once more.
                progressView.setVisibility(GONE);
            } else {
                progressView.setVisibility(VISIBLE);
                progressView.setProgress(newProgress);
            }
            super.onProgressChanged(view, newProgress);
        }
    }

    public static class MyWebViewClient extends WebViewClient {
        private MyWebViewClient() {}

        //证书错误时取消加载
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Cancelling stops the load, and the page with the bad certificate is never shown.
            handler.cancel();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            System.out.println(url);
            // Both branches return true, so the WebView never navigates on its own: http and https
            // URLs are loaded again into this same view, and other schemes are not loaded.
            String scheme = Uri.parse(url).getScheme();
            //自定义url跳转
            if (scheme.equals("http") || scheme.equals("https")) {
                view.loadUrl(url);
                return true;
            }
            return true;
        }
    }
}
