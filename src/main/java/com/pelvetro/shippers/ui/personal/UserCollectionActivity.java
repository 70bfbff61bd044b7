/*
 * Collection list screen that registers itself with ActivityDownUtil, sets the title and fills the
 * XListView through UserCollectionAdapter with 60 empty strings. The list therefore always shows
 * 60 placeholder rows rather than stored data.
 */
package com.pelvetro.shippers.ui.personal;

import android.widget.TextView;

import com.pelvetro.shippers.R;
import com.pelvetro.shippers.global.ActivityBack;
import com.pelvetro.shippers.global.BaseActivity;
import com.pelvetro.shippers.tools.ActivityDownUtil;
import com.pelvetro.shippers.widget.xlist.XListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人收藏
 */
public class UserCollectionActivity extends BaseActivity {
	private XListView listCollection;
	private TextView txtTitle;
	private UserCollectionAdapter adapter;
	
	@Override
	protected void initView() {
		ActivityDownUtil.getInstance().collectionActivity.add(this);
		
		setContentView(R.layout.activity_user_collection);
		ActivityBack.getInstance(this);

		//标题
		txtTitle = (TextView) findViewById(R.id.layout_title_user_collection).findViewById(R.id.txt_title_state);
		txtTitle.setText("我的收藏");
		
		listCollection = (XListView) findViewById(R.id.list_collection);
		
		// Each of the 60 entries is an empty string; the adapter receives only the count and no
		// content.
		List<String> list = new ArrayList<String>();
		for (int i = 0; i < 60; i++) {
			list.add("");
		}
		adapter = new UserCollectionAdapter(context, list);
		listCollection.setAdapter(adapter);
	}

}
