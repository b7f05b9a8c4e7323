/*
 * A full-screen dialog that shows an encyclopedia item page for a given name and reloads it each
 * time the dialog is shown. Back presses and outside taps are turned off, so only the close button
 * dismisses it.
 */
package com.ralnoza.hua.view;

import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.ralnoza.hua.R;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;

public class WebDialog extends Dialog {
    private final String name;
    private QMUIAlphaImageButton btnClose;
    private ProgressWebView webview;

    public WebDialog(Context context, String name) {
        super(context, R.style.full_screen_dialog);
        this.name = name;
    }

    public static void showWebDialog(Context context, String name) {
        new WebDialog(context, name).show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hua_web);
        // Together with setCancelable(false), neither outside taps nor the back key can close the
        // dialog.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        initView();
        initEvent();
    }

    private void onCloseClicked(View v) {
        dismiss();
    }

    private void initEvent() {
        btnClose.setOnClickListener(this::onCloseClicked);
    }

    private void initView() {
        btnClose = findViewById(R.id.btn_close);
        webview = findViewById(R.id.webview);
    }

    @Override
    public void show() {
        // super.show runs onCreate on the first show, which finds the web view, so refreshView
        // must come after it or webview would still be null.
        super.show();
        refreshView();
    }

    private void refreshView() {
        // Uri.encode escapes the name so spaces and non-ASCII text form a valid path segment, for
        // example "a b" becomes "a%20b".
        webview.loadUrl("https://baike.baidu.com/item/" + Uri.encode(name));
    }
}
