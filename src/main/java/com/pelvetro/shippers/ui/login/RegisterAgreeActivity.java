/*
 * Shows the registration agreement: it sets the title and loads StaticFileURLHelper.USER_PROTOCOL
 * into a WebView that keeps link navigation inside itself.
 */
package com.pelvetro.shippers.ui.login;

import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.pelvetro.shippers.R;
import com.pelvetro.shippers.global.ActivityBack;
import com.pelvetro.shippers.global.BaseActivity;
import com.pelvetro.shippers.model.service.StaticFileURLHelper;

/**
 * 注册协议
 */
public class RegisterAgreeActivity extends BaseActivity {

    private TextView txtTitle;
    private WebView webView;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_register_agree);

        ActivityBack.getInstance(this);

        // The title view is looked up inside the included title layout.
        txtTitle = (TextView) findViewById(R.id.layout_title_register_agree).findViewById(R.id.txt_title_state);
        webView = (WebView) findViewById(R.id.web_register_agree);

        txtTitle.setText("注册协议");
        webView.loadUrl(StaticFileURLHelper.USER_PROTOCOL);
        webView.setWebViewClient(new WebViewClient() {//设置跳转时还在本界面
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
    }
}
