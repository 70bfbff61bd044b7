/*
 * Shows the user guide page from StaticFileURLHelper.USER_GUIDE in a WebView under a title bar set
 * to the guide's name.
 */
package com.pelvetro.shippers.ui.guide;

import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.pelvetro.shippers.R;
import com.pelvetro.shippers.global.ActivityBack;
import com.pelvetro.shippers.global.BaseActivity;
import com.pelvetro.shippers.model.service.StaticFileURLHelper;

/**
 * 用户指南
 * 
 */
public class UserGuideActivity extends BaseActivity {

	// 标题
	private TextView txtTitle;

	private WebView webView;

	@Override
	protected void initView() {
		setContentView(R.layout.activity_guide);
		ActivityBack.getInstance(this);

		// The title text view is found inside the included title layout, not at the top level of
		// the screen.
		txtTitle = (TextView) findViewById(R.id.layout_title_guide)
				.findViewById(R.id.txt_title_state);
		webView = (WebView) findViewById(R.id.web_guide);

		txtTitle.setText("用户指南");

		webView.loadUrl(StaticFileURLHelper.USER_GUIDE);
		// Returning true after loading the URL keeps followed links inside this WebView.
		webView.setWebViewClient(new WebViewClient() {

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// 当加载网址时拦截新网址的加载，而是在本WebView中加载新网址
				view.loadUrl(url);
				return true;
			}
		});
	}
}
