/*
 * Pager adapter that shows a fixed list of image views, one per page. It attaches each view to the
 * pager when the page is instantiated and detaches it when the page is destroyed.
 */
package com.pelvetro.shippers.ui.home;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

/**
 * 引导页适配器：每页一张图片
 */
public class WelcomePagerAdapter extends PagerAdapter {

	private List<ImageView> views;

	public WelcomePagerAdapter(List<ImageView> views) {
		this.views = views;
	}

	@Override
	public int getCount() {
		return views == null ? 0 : views.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// instantiateItem returns the view itself as the page key, so an identity comparison is
		// enough.
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		ImageView view = views.get(position);
		container.addView(view);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Removing the view frees it from its parent, so the same ImageView can be added again
		// when the page comes back.
		container.removeView((View) object);
	}
}
