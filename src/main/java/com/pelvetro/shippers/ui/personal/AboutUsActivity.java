/*
 * Shows the About screen: it sets the title and loads a fixed web address into a WebView.
 */
package com.pelvetro.shippers.ui.personal;

import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.pelvetro.shippers.R;
import com.pelvetro.shippers.global.ActivityBack;
import com.pelvetro.shippers.global.BaseActivity;
import com.pelvetro.shippers.model.service.StaticFileURLHelper;

public class AboutUsActivity extends BaseActivity {

	WebView webView;
	private TextView txtTitle;

	@Override
	protected void initView() {
		
		setContentView(R.layout.activity_about_us);
		ActivityBack.getInstance(this);
		txtTitle = (TextView) findViewById(R.id.txt_title_state);
		txtTitle.setText("关于");
		webView = (WebView)findViewById(R.id.web_about);
		webView.loadUrl(StaticFileURLHelper.WEB_ABOUT_US);
		// Returning true after loadUrl keeps tapped links inside this WebView instead of handing
		// them to another app.
		webView.setWebViewClient(new WebViewClient(){
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				return true;
			}
		});
	}

}
