/*
 * Base for activities that swap fragments into a container: both switchFragment overloads replace
 * whatever fragment occupies the given view id and commit the transaction right away, and the
 * second also tags the fragment for later lookup.
 */
package com.pelvetro.shippers.global;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

/**
 * 需要切换fragment的activity基类
 */
public abstract class BaseFragmentActivity extends BaseActivity {
	


	protected FragmentManager manager = getSupportFragmentManager();

	/**
	 * 根据传入的id进行fragment切换
	 */
	protected void switchFragment(int id, Fragment fragment) {
		FragmentTransaction transaction = manager.beginTransaction();
		transaction.replace(id, fragment);
		transaction.commit();
	}

	protected void switchFragment(int id, Fragment fragment, String tag) {
		FragmentTransaction transaction = manager.beginTransaction();
		transaction.replace(id, fragment, tag);
		transaction.commit();
	}
}
