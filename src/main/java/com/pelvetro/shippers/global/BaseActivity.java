package com.pelvetro.shippers.global;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

/**
 * 所有界面的基类: 保存当前界面为 context, 并在 onCreate 中调用 initView
 */
public abstract class BaseActivity extends FragmentActivity {

	/**
	 * 最近一次创建的界面
	 */
	protected static Context context;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set before initView so subclasses can already use context there.
		context = this;
		initView();
	}

	/**
	 * 子类在这里 setContentView 并初始化控件
	 */
	protected abstract void initView();
}
