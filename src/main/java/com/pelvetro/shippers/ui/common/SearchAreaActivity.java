/*
 * Lets the user type an area name and returns it to the caller under "regional" with result code
 * 200. Each edit of the search box requests Baidu place suggestions, and the results replace the
 * rows of mapList shown through sugAdapter. A Baidu location client started in initView supplies
 * one address, listed as a 我的位置 row that the list falls back to when the box is emptied. Clicking
 * a row copies its text into the box, and index stops that change from starting another search;
 * onDestroy releases the location client and the suggestion search.
 */
package com.pelvetro.shippers.ui.common;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.pelvetro.shippers.R;
import com.pelvetro.shippers.global.BaseActivity;
import com.pelvetro.shippers.tools.MapReleaseUtil;
import com.pelvetro.shippers.ui.goods.SuggestionAdapter;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 搜索页面区域
 */
public class SearchAreaActivity extends BaseActivity implements View.OnClickListener{
	
	private ListView listSearch;
	private EditText editSearch;
	private Button btnComplete; 
	private ImageButton imgClear;
	private ImageButton leftBtn;
	private RelativeLayout relative;
	private int id;
	
	private SuggestionSearch mSuggestionSearch;
	private LocationClient mLocClient;
	private MyLocationListenner myListener;
	private LocationClientOption option;
	private SuggestionAdapter sugAdapter;
	/**
	 * Rows for sugAdapter, each a map with "key" (suggestion text or the 我的位置 marker) and "city";
	 * the list is cleared and refilled in place, so the adapter keeps holding the same list.
	 */
	private List<HashMap<String, String>> mapList;
	/**
	 * Address from the first location fix; null until that fix arrives.
	 */
	private String myLocation;
	/**
	 * Set to 1 by a row click so the setText it causes does not start a new suggestion search;
	 * afterTextChanged resets it to 0.
	 */
	private int index;
	/**
	 * True until the first location fix is handled; every later fix is ignored.
	 */
	boolean isSearchLoc = true;
	
	@Override
	protected void initView() {
		setContentView(R.layout.activity_search_regional);
		listSearch = (ListView) findViewById(R.id.list_search);
		editSearch = (EditText) findViewById(R.id.edit_search);
		btnComplete = (Button) findViewById(R.id.btn_complete);
		imgClear = (ImageButton) findViewById(R.id.clear);
		leftBtn = (ImageButton) findViewById(R.id.left_title_button);
		relative = (RelativeLayout) findViewById(R.id.relative);
		
		leftBtn.setOnClickListener(this);
		imgClear.setOnClickListener(this);
		btnComplete.setOnClickListener(this);
		editSearch.setOnClickListener(this);
		
		
		//实例化建议搜索
		mSuggestionSearch = SuggestionSearch.newInstance();
		mSuggestionSearch.setOnGetSuggestionResultListener(listener);
		
		mLocClient = new LocationClient(getApplicationContext());
		// 设置定位条件
		myListener = new MyLocationListenner();
		mLocClient.registerLocationListener(myListener);
		option = new LocationClientOption();
		// setIsNeedAddress lets the callback read an address string through getAddrStr.
		option.setCoorType("bd09ll"); // 设置坐标类型
		option.setIsNeedAddress(true);
		mLocClient.setLocOption(option);
		// Location runs from here until onDestroy stops the client.
		mLocClient.start(); // 开启定位
		
		mapList = new ArrayList<>();
		sugAdapter = new SuggestionAdapter(context,mapList);
		listSearch.setAdapter(sugAdapter);
		listSearch.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				index = 1;
				// The 我的位置 row puts its stored address into the box, and does nothing if that
				// address is null or empty; any other row puts in its key. In both cases the
				// cursor moves to the end of the text.
				if("我的位置".equals(mapList.get(position).get("key"))){
					if(mapList.get(position).get("city")!= null&&!"".equals(mapList.get(position).get("city"))){
						editSearch.setText(mapList.get(position).get("city"));
						editSearch.setSelection(mapList.get(position).get("city").length());
					}
				}else{
					editSearch.setText(mapList.get(position).get("key"));
					editSearch.setSelection(mapList.get(position).get("key").length());
					
				}
			}
		});
		
		
		editSearch.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
				Log.e("TAG", "CharSequence = "+s);
				// This only shows the controls; empty text does not hide them, which is left to
				// losing focus.
				if(s.length()>0){
					relative.setBackgroundResource(R.drawable.edittext_search);
					imgClear.setVisibility(View.VISIBLE);
					btnComplete.setVisibility(View.VISIBLE);
				}
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				// Blank text replaces the list with the single 我的位置 row once a location is known;
				// before that, the current rows stay.
				if("".equals(editSearch.getText().toString().trim())){
					if(myLocation!=null){
						mapList.clear();
						HashMap<String, String> map = new HashMap<String, String>();
						map.put("key", "我的位置");
						map.put("city", myLocation);
						mapList.add(map);
					}
					sugAdapter.notifyDataSetChanged();
					listSearch.setAdapter(sugAdapter);
				}else{
					// Example: a row click sets index to 1, its setText arrives here with
					// non-empty text, so no request is sent and index drops back to 0; the next
					// keystroke then requests suggestions.
					if(index==0){
						// The keyword is the trimmed text, and the city is always fixed to 北京市.
						mSuggestionSearch.requestSuggestion(new SuggestionSearchOption().keyword(editSearch.getText().toString().trim())
								.city("北京市"));
					}
				}
				index = 0;
			}
		});
		
		
		editSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if(hasFocus){
					relative.setBackgroundResource(R.drawable.edittext_search);
					imgClear.setVisibility(View.VISIBLE);
					btnComplete.setVisibility(View.VISIBLE);
				}else{
					imgClear.setVisibility(View.GONE);
					btnComplete.setVisibility(View.GONE);
				}
				
			}
		});
		
	}
	
	
	OnGetSuggestionResultListener listener = new OnGetSuggestionResultListener() {
		public void onGetSuggestionResult(SuggestionResult res) {
			// A null result or suggestion list leaves the current rows unchanged.
			if (res == null || res.getAllSuggestions() == null) {
				return;
			}
			mapList.clear();
			for(int i=0;i<res.getAllSuggestions().size();i++){
				HashMap<String, String> map = new HashMap<String, String>();
				map.put("key", res.getAllSuggestions().get(i).key);
				// The suggestion's city and district are joined with no separator.
				map.put("city", res.getAllSuggestions().get(i).city+res.getAllSuggestions().get(i).district);
				mapList.add(map);
				
				Log.e("TAG", "district==="+res.getAllSuggestions().get(i).district+
						"city======"+res.getAllSuggestions().get(i).city+"key======="+res.getAllSuggestions().get(i).key);
			}
			sugAdapter.notifyDataSetChanged();
			listSearch.setAdapter(sugAdapter);
		}
	};
	
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Hands the client and its listener to MapReleaseUtil, then destroys the suggestion
		// search.
		MapReleaseUtil.release(mLocClient, myListener);
		mSuggestionSearch.destroy();
	}

	/**
	 * Handles location callbacks; only the first fix is used, and it appends the 我的位置 row with its
	 * address after any rows already listed.
	 */
	public class MyLocationListenner implements BDLocationListener {
		public void onReceiveLocation(BDLocation location) {
			if (location == null)
				return;
			//接收位置
			if(location != null&isSearchLoc){
				myLocation = location.getAddrStr();
				isSearchLoc = false;
				if(myLocation!=null){
					HashMap<String, String> map = new HashMap<String, String>();
					map.put("key", "我的位置");
					map.put("city", myLocation);
					mapList.add(map);
				}
				sugAdapter.notifyDataSetChanged();
				listSearch.setAdapter(sugAdapter);
				
			}
		}

		public void onReceivePoi(BDLocation poiLocation) {
		}
	}
	
	@Override
	public void onClick(View v) {
		id = v.getId();
		if(R.id.btn_complete == id){
			Intent intent = new Intent();
			intent.putExtra("regional", editSearch.getText().toString().trim());
			// Result code 200, not RESULT_OK, so the caller has to check for 200 to read
			// "regional".
			setResult(200,intent);
			finish();
		}else if(R.id.clear == id){
			// Clearing the text goes through afterTextChanged, which brings back the 我的位置 row when
			// a location is known.
			editSearch.setText("");
		}else if(R.id.left_title_button == id){
			// Finishing without setResult gives the caller RESULT_CANCELED.
			finish();
		}else if(R.id.edit_search == id){
			// Repeats the focus styling for a click on a box that already has focus, where no
			// focus change fires.
			relative.setBackgroundResource(R.drawable.edittext_search);
			imgClear.setVisibility(View.VISIBLE);
			btnComplete.setVisibility(View.VISIBLE);
		}
		
	}

}
