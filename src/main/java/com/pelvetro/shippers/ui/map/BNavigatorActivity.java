/*
 * Activity whose whole content is a single empty FrameLayout created in initView.
 */
package com.pelvetro.shippers.ui.map;

import android.widget.FrameLayout;

import com.pelvetro.shippers.global.BaseActivity;

/**
 * 导航页：承载导航SDK的导航视图（由RoadInformationActivity在导航启动后打开）
 */
public class BNavigatorActivity extends BaseActivity {

	@Override
	protected void initView() {
		setContentView(new FrameLayout(this));
	}
}
