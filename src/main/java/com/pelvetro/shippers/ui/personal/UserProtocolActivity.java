/*
 * User-agreement screen that sets its title and loads the page at
 * StaticFileURLHelper.USER_PROTOCOL into a WebView.
 */
package com.pelvetro.shippers.ui.personal;

import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.pelvetro.shippers.R;
import com.pelvetro.shippers.global.ActivityBack;
import com.pelvetro.shippers.global.BaseActivity;
import com.pelvetro.shippers.model.service.StaticFileURLHelper;

/**
 * 用户协议
 */
public class UserProtocolActivity extends BaseActivity{
	
	private TextView txtTitle;
	WebView webView;
	
	@Override
	protected void initView() {
		setContentView(R.layout.activity_user_protocol);
		ActivityBack.getInstance(this);
		
		txtTitle = (TextView) findViewById(R.id.txt_title_state);
		txtTitle.setText("用户协议");
		webView = (WebView) findViewById(R.id.web_user_protocol);
		
		webView.loadUrl(StaticFileURLHelper.USER_PROTOCOL);
		// Every link is loaded in the same WebView, and returning true marks the URL as handled,
		// so navigation stays inside this screen.
		webView.setWebViewClient(new WebViewClient(){
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				return true;
			}
		});
	}

}
