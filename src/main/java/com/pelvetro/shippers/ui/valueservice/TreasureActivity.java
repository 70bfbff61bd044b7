/*
 * Shows a web portal in a WebView with JavaScript, DOM storage, databases and geolocation enabled,
 * keeping geolocation data in a private app directory. A loading dialog is dismissed whenever a
 * page finishes. Link clicks are intercepted: a special back URL closes the activity, tel: links
 * open a phone dialog that can start a call, and any other URL loads in the same WebView.
 * Geolocation is granted only to the portal's own origin, and the back key walks the WebView
 * history before leaving.
 */
package com.pelvetro.shippers.ui.valueservice;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.GridView;
import android.widget.TextView;

import com.pelvetro.shippers.R;
import com.pelvetro.shippers.global.BaseActivity;
import com.pelvetro.shippers.widget.dialog.LoadingDialog;
import com.pelvetro.shippers.widget.dialog.PhoneDialog;

import java.util.List;

/**
 * 物流宝藏
 */
public class TreasureActivity extends BaseActivity
{
	private static final String PORTAL_URL = "http://portal.example/";

	private WebView webView;
	private GridView gridTreasure;
	private List<String> strList;
	private List<Integer> imgList;
	private TextView txtTitle;
	private TreasureAdapter adapter;
	private String strUrl;
	private int id;
	private AlertDialog dialog;
	private AlertDialog alertDialog;

	@Override
	protected void initView()
	{
		setContentView(R.layout.activity_treasure);

		webView = (WebView) findViewById(R.id.web_ceshi);

		// 使用localStorage则必须打开
		WebSettings setting = webView.getSettings();
		setting.setDatabaseEnabled(true);
		// App-private directory later passed as the geolocation database path.
		String dir = getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath();

		// 启用地理定位
		setting.setGeolocationEnabled(true);
		// 设置定位的数据库路径
		setting.setGeolocationDatabasePath(dir);
		// 开启JavaScript支持
		setting.setJavaScriptEnabled(true);
		// 开启DOM storage API 功能
		setting.setDomStorageEnabled(true);
		// Pages that declare no charset are decoded as GBK.
		setting.setDefaultTextEncodingName("GBK");
		webView.loadUrl(PORTAL_URL);

		alertDialog = LoadingDialog.getInstance().getAlertDialog(TreasureActivity.this);
		webView.setWebViewClient(new WebViewClient()
		{
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url)
			{
				// Returning true for every URL keeps all navigation inside this WebView rather
				// than handing it to a browser.
				if ("ios://returnBack".equals(url))
				{
					finish();
				} else if (url.startsWith("tel:"))
				{
					// Only the part before the first comma is shown and dialled; e.g.
					// "tel:123,456" shows "电话:  123" and stores "tel:123" in strUrl for the dial
					// button.
					dialog = PhoneDialog.getInstance().getAlertDialog(TreasureActivity.this, itemsOnClick, "电话:  " + url.substring(4).split(",")[0]);
					strUrl = url.split(",")[0];
				} else
				{
					view.loadUrl(url);
				}
				return true;
			}

			@Override
			public void onPageFinished(WebView view, String url)
			{
				super.onPageFinished(view, url);
				alertDialog.dismiss();
			}
		});

		webView.setWebChromeClient(new WebChromeClient()
		{
			@Override
			public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback)
			{
				// 定位权限请求
				callback.invoke(origin, isPortalOrigin(origin), false);
				super.onGeolocationPermissionsShowPrompt(origin, callback);
			}
		});

	}

	private static boolean isPortalOrigin(String origin)
	{
		if (origin == null)
		{
			return false;
		}
		Uri portal = Uri.parse(PORTAL_URL);
		Uri requested = Uri.parse(origin);
		// String.valueOf turns a missing scheme or host into "null", so the comparison fails
		// instead of throwing. getPort is -1 when no port is given, so two origins without
		// explicit ports still match.
		return portal.getScheme().equalsIgnoreCase(String.valueOf(requested.getScheme()))
				&& portal.getHost().equalsIgnoreCase(String.valueOf(requested.getHost()))
				&& portal.getPort() == requested.getPort();
	}

	// 点击事件监听
	private View.OnClickListener itemsOnClick = new View.OnClickListener()
	{
		@Override
		public void onClick(View v)
		{
			id = v.getId();
			if (R.id.btn_cancel == id)
			{
				dialog.dismiss();
			} else if (R.id.btn_dial == id)
			{
				if (strUrl != null)
				{
					// ACTION_CALL places the call directly without showing the dialler, which
					// requires the CALL_PHONE permission.
					Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse(strUrl));
					startActivity(intent);
				}
			}
		}
	};

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Back returns to the previous page while WebView history exists; otherwise the default
		// handling applies.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView != null && webView.canGoBack())
		{
			webView.goBack();
			return true;
		} else
			return super.onKeyDown(keyCode, event);
	}
}
