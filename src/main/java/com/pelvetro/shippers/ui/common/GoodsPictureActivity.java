/*
 * Full-screen view of one goods picture: the image address arrives in the imageUrl intent extra
 * and ServiceManager loads it into the ImageView, while the back layout closes the screen.
 */
package com.pelvetro.shippers.ui.common;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.pelvetro.shippers.R;
import com.pelvetro.shippers.global.BaseActivity;
import com.pelvetro.shippers.model.manager.ServiceManager;

/**
 * 货物图片
 *
 */
public class GoodsPictureActivity extends BaseActivity implements View.OnClickListener {
	private ImageView imgGoodsPicture;
	private RelativeLayout relative_goback;

	@Override
	protected void initView() {
		setContentView(R.layout.activity_goods_picture);
		imgGoodsPicture = (ImageView) findViewById(R.id.img_goods_picture);
		relative_goback = (RelativeLayout) findViewById(R.id.relative_goback);

		String imageUrl = getIntent().getStringExtra("imageUrl");
		// A null or empty extra skips the download and leaves the ImageView as the layout sets it.
		if (null != imageUrl && !"".equals(imageUrl)) {
			ServiceManager.getInstance().downloadPicture(imageUrl, imgGoodsPicture, "");
		}
		relative_goback.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		finish();
	}

	

}
