/*
 * Lets the user choose a region from a cascade popup and type a detailed address in a search
 * panel, then sends both back to the calling screen. The search panel offers map suggestions and
 * the device's current address. initView wires every view and starts the location client and the
 * suggestion search. Their callbacks refill mapList, which the list adapter shares, and typing in
 * editSearch drives new suggestion requests. The index flag stops the text watcher from sending a
 * request when the text came from a tapped row. Tapping the title-bar area checks both fields and
 * finishes with a result code picked from the "title" extra.
 */
package com.pelvetro.shippers.ui.goods;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvetro.shippers.R;
import com.pelvetro.shippers.global.ActivityBack;
import com.pelvetro.shippers.global.AppConstants;
import com.pelvetro.shippers.global.BaseActivity;
import com.pelvetro.shippers.tools.MapReleaseUtil;
import com.pelvetro.shippers.widget.popup.AreaCascadePopupWindow;
import com.pelvetro.shippers.widget.popup.PopupWindowError;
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

public class AddressActivity extends BaseActivity implements View.OnClickListener {

	private TextView txtBack;
	private TextView txtTitle;
	private LinearLayout linearTitleState;
	private RelativeLayout relativeSearch;
	private TextView txtSelectionRegion; // 选择地区
	private TextView txtDeliveryAddress; // 发货地址
	private ListView listSearch;// 搜索条目显示
	private EditText editSearch;
	private Button btnComplete;
	private ImageButton imgClear;
	private ImageButton leftBtn;

	/**
	 * Id of the view last passed to onClick; it is set and read only there.
	 */
	private int id;
	/**
	 * Reset to 0 at the end of every afterTextChanged, so a row click suppresses the suggestion
	 * request for just the one text change its setText causes.
	 */
	private int index;// 0:文字变化时请求搜索建议； 1：点击条目填入文字，不请求搜索建议
	private int colorTitle;
	/**
	 * Raw comma-separated string from the area popup; it goes back unchanged as the "area" extra,
	 * while the region view shows the parts joined.
	 */
	private String area;

	/**
	 * Rows with "key" and "city" entries. sugAdapter holds this same list, so it is changed in
	 * place and followed by notifyDataSetChanged rather than replaced.
	 */
	private List<HashMap<String, String>> mapList;
	private SuggestionAdapter sugAdapter;
	private AreaCascadePopupWindow areaWindow;
	private PopupWindowError errorWindow;
	private RelativeLayout relative;
	private SuggestionSearch mSuggestionSearch;

	// 定位相关
	private LocationClient mLocClient;
	private MyLocationListenner myListener;
	private LocationClientOption option;
	/**
	 * Address from the first location fix; stays null until one arrives, and is used to rebuild
	 * the "我的位置" row whenever the search text becomes empty.
	 */
	private String myLocation;
	private LinearLayout layout_search_no_result;

	/**
	 * True until the first non-null location arrives; the client keeps running, but later fixes
	 * are ignored once this is false.
	 */
	boolean isSearchLoc = true;

	@Override
	protected void initView() {
		setContentView(R.layout.activity_address);
		txtTitle = (TextView) findViewById(R.id.txt_title_state);
		txtBack = (TextView) findViewById(R.id.relative_address).findViewById(
				R.id.txt_back);
		txtBack = (TextView) findViewById(R.id.relative_address).findViewById(
				R.id.txt_back);
		linearTitleState = (LinearLayout) findViewById(R.id.linear_title_state);
		relativeSearch = (RelativeLayout) findViewById(R.id.relative_search);
		txtSelectionRegion = (TextView) findViewById(R.id.txt_selection_region);
		txtDeliveryAddress = (TextView) findViewById(R.id.txt_delivery_address);
		listSearch = (ListView) findViewById(R.id.list_search);
		editSearch = (EditText) findViewById(R.id.edit_search);
		btnComplete = (Button) findViewById(R.id.btn_complete);
		imgClear = (ImageButton) findViewById(R.id.clear);
		leftBtn = (ImageButton) findViewById(R.id.left_title_button);
		relative = (RelativeLayout) findViewById(R.id.relative);
		layout_search_no_result = (LinearLayout) findViewById(R.id.layout_search_no_result);

		leftBtn.setOnClickListener(this);
		imgClear.setOnClickListener(this);
		txtSelectionRegion.setOnClickListener(this);
		txtDeliveryAddress.setOnClickListener(this);
		btnComplete.setOnClickListener(this);

		ActivityBack.getInstance(this);

		// The appended "完成" label has no listener of its own; the whole linear_title_state
		// container is the submit target handled in onClick.
		colorTitle = this.getResources().getColor(R.color.color_title);
		TextView txtComplete = new TextView(context);
		txtComplete.setText("完成");
		txtComplete.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		txtComplete.setTextColor(colorTitle);
		linearTitleState.addView(txtComplete);
		linearTitleState.setOnClickListener(this);

		txtTitle.setText(getIntent().getStringExtra("title"));

		// The popup reports its cancel and confirm buttons back through areaOnClick.
		areaWindow = new AreaCascadePopupWindow(this, areaOnClick,
				AppConstants.two);
		errorWindow = new PopupWindowError(context);

		// poi搜索
		mSuggestionSearch = SuggestionSearch.newInstance();
		// Suggestions arrive asynchronously in listener, which rewrites mapList.
		mSuggestionSearch.setOnGetSuggestionResultListener(listener);

		// 定位
		mLocClient = new LocationClient(getApplicationContext());
		myListener = new MyLocationListenner();
		mLocClient.registerLocationListener(myListener);
		option = new LocationClientOption();
		option.setCoorType("bd09ll"); // 设置坐标类型
		// Address lookup is needed so getAddrStr in MyLocationListenner can return the text stored
		// in myLocation.
		option.setIsNeedAddress(true);
		mLocClient.setLocOption(option);
		// After start, fixes are delivered to myListener.
		mLocClient.start();

		mapList = new ArrayList<HashMap<String, String>>();
		sugAdapter = new SuggestionAdapter(AddressActivity.this, mapList);

		listSearch.setAdapter(sugAdapter);

		listSearch.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Set before setText so the afterTextChanged fired by setText skips the suggestion
				// request.
				index = 1;
				// The "我的位置" row puts its stored address (the "city" entry) into the field, not
				// its label; a null or empty address leaves the field as it was. Other rows put in
				// their key.
				if ("我的位置".equals(mapList.get(position).get("key"))) {
					if (mapList.get(position).get("city") != null
							&& !"".equals(mapList.get(position).get("city"))) {
						editSearch.setText(mapList.get(position).get("city"));
						// Moves the cursor to the end of the inserted text.
						editSearch.setSelection(mapList.get(position)
								.get("city").length());
					}
				} else {
					editSearch.setText(mapList.get(position).get("key"));
					editSearch.setSelection(mapList.get(position).get("key")
							.length());
				}
			}

		});

		editSearch.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Only reveals the clear and complete buttons; hiding them happens on focus loss.
				if (s.length() > 0) {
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
				// 输入为空时显示当前位置
				if ("".equals(editSearch.getText().toString().trim())) {

					// With no fix yet the list is not cleared, so the old suggestions stay on
					// screen.
					if (myLocation != null) {
						mapList.clear();
						HashMap<String, String> map = new HashMap<String, String>();
						map.put("key", "我的位置");
						map.put("city", myLocation);
						mapList.add(map);
					}

					sugAdapter.notifyDataSetChanged();
					listSearch.setAdapter(sugAdapter);
				} else {
					// The keyword is trimmed, and every request is limited to the one fixed city
					// given here.
					if (index == 0) {
						mSuggestionSearch
								.requestSuggestion((new SuggestionSearchOption())
										.keyword(
												editSearch.getText().toString()
														.trim()).city("北京市"));
					}
				}

				index = 0;
			}
		});

		// 当点击editText，显示清除按钮；失去焦点隐藏
		editSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					relative.setBackgroundResource(R.drawable.edittext_search);
					imgClear.setVisibility(View.VISIBLE);
					btnComplete.setVisibility(View.VISIBLE);
				} else {
					imgClear.setVisibility(View.GONE);
					btnComplete.setVisibility(View.GONE);
				}
			}
		});
	}

	OnGetSuggestionResultListener listener = new OnGetSuggestionResultListener() {

		@Override
		public void onGetSuggestionResult(final SuggestionResult res) {
			// A null result or null list hides the list and shows the no-result panel, leaving
			// mapList as it was.
			if (res == null || res.getAllSuggestions() == null) {

				listSearch.setVisibility(View.GONE);
				layout_search_no_result.setVisibility(View.VISIBLE);
				return;
			}
			mapList.clear();

			for (int i = 0; i < res.getAllSuggestions().size(); i++) {

				HashMap<String, String> map = new HashMap<String, String>();
				map.put("key", res.getAllSuggestions().get(i).key);
				// The shown line joins city and district with no separator, for example city "A"
				// and district "B" become "AB".
				map.put("city", res.getAllSuggestions().get(i).city
						+ res.getAllSuggestions().get(i).district);

				mapList.add(map);

				Log.e("TAG",
						"district==="
								+ res.getAllSuggestions().get(i).district
								+ "city======"
								+ res.getAllSuggestions().get(i).city
								+ "key======="
								+ res.getAllSuggestions().get(i).key);
			}

			// Undoes the no-result state that an earlier empty response may have set.
			listSearch.setVisibility(View.VISIBLE);
			layout_search_no_result.setVisibility(View.GONE);

			sugAdapter.notifyDataSetChanged();
			listSearch.setAdapter(sugAdapter); // 动态条目选择地址在本地址列表显示
		}

	};

	@Override
	public void onClick(View v) {
		id = v.getId();
		if (R.id.txt_selection_region == id) { // 选择地区
			areaWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
		} else if (R.id.txt_delivery_address == id) { // 选择发货地址
			// The region picker stays disabled while the search panel is open. Closing the panel
			// (complete, its back button or the back key) turns it back on.
			txtSelectionRegion.setEnabled(false);
			relativeSearch.setVisibility(View.VISIBLE);

		} else if (R.id.linear_title_state == id) {
			// Region is checked before address, so only the first missing field is reported; the
			// error text is set after the popup is shown.
			if ("".equals(txtSelectionRegion.getText().toString().trim())) {
				errorWindow.showAtLocation(v, 0, 0);
				errorWindow.txtError.setText("请选择地区");

			} else if ("".equals(txtDeliveryAddress.getText().toString().trim())) {
				errorWindow.showAtLocation(v, 0, 0);
				errorWindow.txtError.setText("请填写详细地址");
			} else {
				Intent intent = new Intent();
				intent.putExtra("area", area);
				// Region and detail are joined with no separator, for example region "XY" and
				// detail "Z" give "XYZ"; deliveryAddress also carries the detail alone.
				intent.putExtra("address", txtSelectionRegion.getText()
						.toString().trim()
						+ txtDeliveryAddress.getText().toString().trim());
				intent.putExtra("deliveryAddress", txtDeliveryAddress.getText()
						.toString().trim());
				// The result code depends on the launch extras: 200 for one title, 300 for the
				// other title or a matching "Maptitle". If none match, finish runs without
				// setResult.
				if ("发货地址".equals(getIntent().getStringExtra("title"))) {
					setResult(200, intent);
				} else if ("收货地址".equals(getIntent().getStringExtra("title"))) {
					setResult(300, intent);
				} else if ("您的位置".equals(getIntent().getStringExtra("Maptitle"))) {
					setResult(300, intent);
				}
				finish();
			}

		} else if (R.id.btn_complete == id) {
			// Copies the trimmed search text into the delivery address. Clearing the editor then
			// runs the empty-text branch of the watcher, which rebuilds the "我的位置" row.
			txtSelectionRegion.setEnabled(true);
			relativeSearch.setVisibility(View.GONE);
			txtDeliveryAddress.setText(editSearch.getText().toString().trim());
			editSearch.setText("");
		} else if (R.id.clear == id) {
			// Clearing runs the same empty-text path as the complete button.
			editSearch.setText("");
		} else if (R.id.left_title_button == id) {
			// Closes the panel without copying the typed text into the delivery address.
			txtBack.setClickable(false);
			txtSelectionRegion.setEnabled(true);
			relativeSearch.setVisibility(View.GONE);
		} else if (id == R.id.txt_back) {
			txtBack.setClickable(true);
			ActivityBack.getInstance(this);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only result code 200 with data updates the address; the request code is not checked.
		if (resultCode == 200 && data != null) {
			txtDeliveryAddress
					.setText(data.getStringExtra("deliveryAddress"));
		}
	}

	// 地区选择弹窗的按钮回调
	private View.OnClickListener areaOnClick = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			switch (view.getId()) {
			case R.id.areaCascade_btn_cancel:
				areaWindow.dismiss();
				break;
			case R.id.areaCascade_btn_confirm:
				// Expects at least three comma-separated parts, for example "a,b,c" shows "abc";
				// fewer parts make the indexing below throw.
				area = areaWindow.getSelectedLocation();
				String[] item = areaWindow
						.getSelectedLocation().split(",");

				txtSelectionRegion.setText(item[0] + item[1] + item[2]);
				areaWindow.dismiss();
				break;
			}
		}
	};

	/**
	 * The body is empty, so a back press does not finish the activity through this path. onKeyDown
	 * handles closing the search panel.
	 */
	@Override
	public void onBackPressed() {
	}

	/**
	 * 返回键：搜索面板显示时先关闭搜索面板。
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) { // 返回键
			if (relativeSearch.getVisibility() == View.VISIBLE) {
				txtSelectionRegion.setEnabled(true);
				relativeSearch.setVisibility(View.GONE);
				// When the panel is already hidden, the key falls through to super below.
				return false;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the location client and its listener, then destroys the suggestion search so no
		// further callbacks reach this activity.
		MapReleaseUtil.release(mLocClient, myListener);
		mSuggestionSearch.destroy();
	}

	public class MyLocationListenner implements BDLocationListener {

		@Override
		public void onReceiveLocation(BDLocation location) {
			if (location == null) {
				return;
			}

			// Acts on the first fix only; see isSearchLoc.
			if (isSearchLoc) {
				myLocation = location.getAddrStr();
				isSearchLoc = false;
				if (myLocation != null) {
					// Appends instead of clearing, so the row lands after any suggestions already
					// in mapList.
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
}
