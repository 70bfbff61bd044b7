/*
 * Lists the user's cargo that has no order, filtered by a type in cargoType (1 common, 2 bidding)
 * and a status in cargoStatus (1 publishing, 2 off shelf). Tab clicks and results from the cargo
 * detail screen restyle the tabs, set those two fields and call queryListOfCargoWithoutOrder. That
 * method sends a first-page request of 10 rows with the current cookie. Its callback refills the
 * shared list in place, then either refreshes the current adapter or, for off-shelf cargo,
 * installs a GoodsWithoutOffOrderAdapter over the same list. The query runs during setup and again
 * in every onResume.
 */
package com.pelvetro.shippers.ui.goods;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvetro.shippers.R;
import com.pelvetro.shippers.bean.request.RequestHeaderDto;
import com.pelvetro.shippers.dataapi.bean.cargo.CargoItemInfo;
import com.pelvetro.shippers.dataapi.bean.cargo.CargoWithoutOrderListRequest;
import com.pelvetro.shippers.dataapi.bean.cargo.CargoWithoutOrderResponse;
import com.pelvetro.shippers.global.ActivityBack;
import com.pelvetro.shippers.global.BaseActivity;
import com.pelvetro.shippers.global.BaseApplication;
import com.pelvetro.shippers.global.UserInfor;
import com.pelvetro.shippers.model.callback.BaseCallback;
import com.pelvetro.shippers.model.service.ApiProvider;
import com.pelvetro.shippers.tools.ActivityDownUtil;
import com.pelvetro.shippers.tools.DateUtil;
import com.pelvetro.shippers.tools.MyToast;
import com.pelvetro.shippers.tools.cookie.DBUtils;
import com.pelvetro.shippers.tools.cookie.WriteCookie;
import com.pelvetro.shippers.ui.common.CargoDetailActivity;
import com.pelvetro.shippers.widget.dialog.LoadingDialog;
import com.pelvetro.shippers.widget.xlist.XListView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

/**
 * @description 无订单货源
 */
public class GoodsWithoutOrderActivity extends BaseActivity implements XListView.IXListViewListener,
       View.OnClickListener{
	private LinearLayout linearOrdersState;// 货源类型
	private XListView listGoods;// 货源列表
	
	private LinearLayout linearLayout;
	private LinearLayout linearLine1;
	private LinearLayout linearLine2;

	private TextView txtTitle ;// 标题
	private LinearLayout linearTitleState;// 标题层
	private  TextView txtCommonGoods;//普通货源
	private  TextView txtAuctionGoods;//竞价货源
	private  TextView txtPublishing;//发布中
	private  TextView txtOffStatck;//已下架

	private  View lineView_commonGoods;//普通货源下的一条线
	private  View lineView_auctionGoods;//竞价货源下的一条线

	private RelativeLayout relativeGoodsState;//货源状态背景布局
	private ImageView imgGoodsState;//货源行程
	
	private GoodsWithoutOrderAdapter adapter;
	private GoodsWithoutOffOrderAdapter adapterOff;
	private List<CargoItemInfo> list; //货源集合
	
	private Intent intent;
	
	private LinearLayout linearLayoutoff;
	private int repeat = 1; // 防止重复操作：1普通货源 2竞价货源 3发布中 4已下架，默认1
	private int id;// 视图ID
	
	private String phoneCode;
	private AlertDialog alertDialog;//菊花等待框
	
	private int cargoStatus = 1;//货源状态（1发布中 2已下架）
	private int cargoType = 1;// 1公开货源，2竞价货源
	/**
	 * The empty-result toast is shown at most four times (emptyPromptCount goes 0 to 3) for the life
	 * of this activity; later empty results stay silent.
	 */
	private int emptyPromptCount = 0;// 结果为空时已提示的次数
	
	private int colorTitle; 
	private int colorLightBlack;
	private int colorWhite;
	
	@Override
	protected void initView() {
		ActivityDownUtil.getInstance().biddingActivity.add(this);// 添加活动到工具类
		ActivityDownUtil.getInstance().activity.add(this);
		
		setContentView(R.layout.activity_goods_without_order);// 加载到界面

		// 标题设置
		ActivityBack.getInstance(this);// 设置!前去返回的view
		txtTitle = (TextView) findViewById(R.id.layout_title_goods_without_order).findViewById(R.id.txt_title_state);
		linearTitleState = (LinearLayout) findViewById(R.id.layout_title_goods_without_order).findViewById(R.id.linear_title_state);
		listGoods = (XListView) findViewById(R.id.listview_goods_without_order);

		txtTitle.setText("无订单货源"); // 设置标题
	    linearOrdersState = (LinearLayout) findViewById(R.id.linear_goods_type);
	    linearLine1 = (LinearLayout) findViewById(R.id.linear_line1);
		linearLine2 = (LinearLayout) findViewById(R.id.linear_line2);
		linearLayoutoff = (LinearLayout) findViewById(R.id.linearLayoutoff);
		linearLayout = (LinearLayout) findViewById(R.id.linearLayout);
		txtCommonGoods = (TextView) findViewById(R.id.txt_common_goods);
		txtAuctionGoods = (TextView) findViewById(R.id.txt_auction_goods);
		txtPublishing = (TextView) findViewById(R.id.txt_publishing);
		txtOffStatck = (TextView) findViewById(R.id.txt_offStatck);
		lineView_commonGoods = findViewById(R.id.line_view_common_goods);
		lineView_auctionGoods = findViewById(R.id.line_view_auction_goods);
		relativeGoodsState = (RelativeLayout) findViewById(R.id.relative_goods_state);
		imgGoodsState = (ImageView) findViewById(R.id.img_goods_state);

		txtCommonGoods.setOnClickListener(this);
		txtAuctionGoods.setOnClickListener(this);
		txtPublishing.setOnClickListener(this);
		txtOffStatck.setOnClickListener(this);

		listGoods.setXListViewListener(this);// 实现监听
		listGoods.setPullRefreshEnable(true);// 界面可下拉
		listGoods.setPullLoadEnable(true);// 支持上拉加载更多
		listGoods.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// An empty list ignores taps. The XListView header takes position 0, so rows are
				// shifted by one; clamping makes a tap on the header open the first cargo, e.g.
				// position 0 and position 1 both give index 0.
				if (!list.isEmpty()) {
					// for listview header
					int index = position - 1;
					if (index < 0) {
						index = 0;
					}
					
					CargoItemInfo theBean = list.get(index);
					Intent intent = new Intent(context, CargoDetailActivity.class);
					// The common/auction extra comes from each cargo's own type, while the
					// publication/shelf extra follows the filter currently held in cargoStatus.
					if (theBean.getCargoType() == 1) {
						intent.putExtra("cargoType", "common");
					} else {
						intent.putExtra("cargoType", "auction");
					}
					if (cargoStatus == 1) {
						intent.putExtra("cargoStatus", "publication");
					} else {
						intent.putExtra("cargoStatus", "shelf");
					}
					
					intent.putExtra("overflag", false);
					// The id is sent as a string, and the publish time goes with it as timer.
					intent.putExtra("cargoId", ""+theBean.getRciId());
					intent.putExtra("timer", list.get(index).getPublishTime());
					intent.putExtra("actionType", "published");

					// for a result: a delisted cargo comes back with code 200 (onActivityResult)
					startActivityForResult(intent, 0);
				}
				
			}
		});

		intent = getIntent();
		// Creates the list and adapter before the first query, so the callback and item clicks
		// have a list to use.
		setInitDataForActivity();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// A fresh loading dialog is fetched before each query because both callbacks dismiss
		// whatever alertDialog holds when they run; onResume therefore refetches the list every
		// time the screen comes back to the foreground.
		alertDialog = LoadingDialog.getInstance().getAlertDialog(GoodsWithoutOrderActivity.this);// 初始化了对话框
		queryListOfCargoWithoutOrder();

	}

    /**
     * Builds the request from the current cargoStatus and cargoType, always for page 1 with 10
     * rows and the logged-in phone as user code, and posts it with the callback below;
     * pull-to-refresh and load-more do not call it.
     */
    private void queryListOfCargoWithoutOrder() {
    	try {
    		CargoWithoutOrderListRequest dto = new CargoWithoutOrderListRequest();
    		phoneCode = UserInfor.getPhone(this);
    		RequestHeaderDto headDto = UserInfor.setHeader(context, "1111", "无订单货源",phoneCode, 213213l, "无订单货源", "1111111");
    		// ListBodyDto is an inner class of the request, so it is created through the dto
    		// instance.
    		CargoWithoutOrderListRequest.ListBodyDto bodyDto = dto.new ListBodyDto();
    		bodyDto.setCargoStatus(cargoStatus);
    		bodyDto.setCargoType(cargoType);
    		bodyDto.setPageNO(1);
    		bodyDto.setPageSize(10);
    		bodyDto.setUserCode(UserInfor.getPhone(this));
    		dto.setBodyDto(bodyDto);
    		dto.setHeadDto(headDto);
    		
    		BaseCallback<CargoWithoutOrderResponse> callBack = new BaseCallback<CargoWithoutOrderResponse>(
    				CargoWithoutOrderResponse.class) {
    			@Override
    			public void onSuccess(int statusCode, Header[] headers, CargoWithoutOrderResponse retDto) {
    				String stateCode = retDto.getStateCode();
    				// The dialog is dismissed before the state code is checked, so it closes for
    				// success and error codes alike.
    				alertDialog.dismiss();
    				// Comparing from the literal means a null state code falls to the error toast
    				// instead of throwing.
    				if ("200".equals(stateCode)) {
    					// The list is cleared and refilled in place rather than replaced, because
    					// the adapters and the item click listener hold this same list. If the
    					// body or its list is missing, addAll throws, the catch shows the failure
    					// toast and the list stays empty.
    					list.clear();
    					try {
    						list.addAll(retDto.getRetBodyDto().getList());
    						if(list.size()==0&&emptyPromptCount<4){
    							MyToast.longToast(context, "查询无订单货源列表结果为0条数据,请稍后再试!");
    							emptyPromptCount++;
    						}
    						// Publishing results reuse the current adapter; off-shelf results get
    						// a new GoodsWithoutOffOrderAdapter built on the same list, which
    						// replaces whatever adapter the list view had.
    						if (cargoStatus == 1) {
								adapter.notifyDataSetChanged();
							} else {
								adapterOff = new GoodsWithoutOffOrderAdapter(GoodsWithoutOrderActivity.this, list);
								listGoods.setAdapter(adapterOff);
							}

						} catch (Exception e) {
							MyToast.longToast(context, "查询无订单货源列表查询失败！");
							e.printStackTrace();
						}
    				} else {
    					MyToast.longToast(context, "查询无订单货源列表查询失败!");
    				}
    			}
    			
    			@Override
    			public void onFailure(int statusCode, Header[] headers, String msg) {
    				// The list is left as it was.
    				alertDialog.dismiss();
    				MyToast.longToast(context, "查询无订单货源列表查询失败, 建议重新登录再次操作.");
    			}
    		};
    		// 优先使用内存中的cookie，没有时从数据库读取
    		String cookies;
    		// An empty in-memory cookie counts as absent, so DBUtils is read in that case too.
    		if (WriteCookie.getHttpCookie() != null && !"".equals(WriteCookie.getHttpCookie())) {
    			cookies = WriteCookie.getHttpCookie();
    		} else {
    			cookies = DBUtils.getCookie(this);
    		}
    		// Any exception while building or sending is only printed; no toast is shown and the
    		// list is unchanged.
    		ApiProvider.queryListOfCargoWithoutCargo(cookies, dto, callBack);
    	} catch (Exception e) {
    		e.printStackTrace();
    	}
    	
    }

    /**
	 * 加载数据
	 */
	private void setInitDataForActivity() {
		// Resets both preference flags to their no-order values each time the data is
		// reinitialised, including from the common and auction tabs.
		BaseApplication.editor.putString("vehicleordersmode", "vehiclenosingle").commit();
		BaseApplication.editor.putString("vehiclerelmode", "vehiclenorel").commit();
		
		// Colours are read once per call and reused by every tab restyle below.
		colorTitle = getResources().getColor(R.color.color_title);
		colorLightBlack = getResources().getColor(R.color.color_light_black);
		colorWhite = getResources().getColor(R.color.color_white);
		
		// Each call replaces the list and the main adapter, so a tab switch shows an empty list
		// until the new response arrives.
		list = new ArrayList<CargoItemInfo>(); // 货源集合
		adapter = new GoodsWithoutOrderAdapter(context, list);

		listGoods.setAdapter(adapter);
		
		queryListOfCargoWithoutOrder();
		

	}

	@Override
	// 当上一界面返回数据时
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// Only a result code of 200 with data switches the tab; other results rely on onResume to
		// refresh.
		if (data != null && resultCode == 200) {
			String action = data.getAction();
			cargoOrCommon(action);
		}
	}
	
	private void cargoOrCommon(String action) {
		// "cargo" selects the bidding tab and "common" the common tab, and both force the
		// publishing status. Any other action leaves the filters as they are, but the list is
		// still queried.
		if(action != null && action.equals("cargo")) {
			repeat = 2;
			
			txtCommonGoods.setTextColor(colorLightBlack);
			txtAuctionGoods.setTextColor(colorTitle);
			lineView_auctionGoods.setBackgroundColor(colorTitle);
			lineView_commonGoods.setBackgroundColor(colorWhite);
			
			txtPublishing.setTextColor(colorWhite);
			txtOffStatck.setTextColor(colorTitle);
			
			imgGoodsState.setBackgroundResource(R.drawable.abc_ab_vehicle_not_rel);
			linearLayout.setVisibility(View.VISIBLE);
			linearLayoutoff.setVisibility(View.GONE);
			cargoType = 2;
			cargoStatus = 1;
		} else if (action != null && action.equals("common")) {
			txtCommonGoods.setTextColor(colorTitle);
			txtAuctionGoods.setTextColor(colorLightBlack);
			lineView_auctionGoods.setBackgroundColor(colorWhite);
			lineView_commonGoods.setBackgroundColor(colorTitle);
			
			txtPublishing.setTextColor(colorWhite);
			txtOffStatck.setTextColor(colorTitle);
			
			imgGoodsState.setBackgroundResource(R.drawable.abc_ab_vehicle_not_rel);
			linearLayout.setVisibility(View.VISIBLE);
			linearLayoutoff.setVisibility(View.GONE);
			cargoType = 1;
			cargoStatus = 1;
		}
		queryListOfCargoWithoutOrder();
	}

	@Override
	public void onClick(View v) {
		id = v.getId();

		if (R.id.txt_common_goods == id) {
			// repeat holds the last tab tapped across both tab rows, so tapping the tab already
			// selected does nothing; after the off-shelf tab (4), tapping common (1) runs in full.
			if (repeat != 1) {
				BaseApplication.editor.putString("vehicleordersmode", "vehiclenosingle").commit();
				repeat = 1;
				txtCommonGoods.setTextColor(colorTitle);
				txtAuctionGoods.setTextColor(colorLightBlack);
				lineView_auctionGoods.setBackgroundColor(colorWhite);
				lineView_commonGoods.setBackgroundColor(colorTitle);
				
				txtPublishing.setTextColor(colorWhite);
				txtOffStatck.setTextColor(colorTitle);
				
				imgGoodsState.setBackgroundResource(R.drawable.abc_ab_vehicle_not_rel);
				linearLayout.setVisibility(View.VISIBLE);
				linearLayoutoff.setVisibility(View.GONE);
				
				cargoType = 1;
				cargoStatus = 1;
				
				// 加载dialog
				alertDialog = LoadingDialog.getInstance().getAlertDialog(GoodsWithoutOrderActivity.this);// 初始化了对话框
				
				// Reinitialises the list and adapter, then queries with type 1 and status 1.
				setInitDataForActivity();

			}
		} else if (R.id.txt_auction_goods == id) {
			if (repeat != 2) {
				//竞价
				BaseApplication.editor.putString("vehicleordersmode", "vehiclesingle").commit();
				repeat = 2;
				txtCommonGoods.setTextColor(colorLightBlack);
				txtAuctionGoods.setTextColor(colorTitle);
				lineView_auctionGoods.setBackgroundColor(colorTitle);
				lineView_commonGoods.setBackgroundColor(colorWhite);
				
				txtPublishing.setTextColor(colorWhite);
				txtOffStatck.setTextColor(colorTitle);
				
				imgGoodsState.setBackgroundResource(R.drawable.abc_ab_vehicle_not_rel);
				linearLayout.setVisibility(View.VISIBLE);
				linearLayoutoff.setVisibility(View.GONE);
				
				cargoType = 2;
				cargoStatus = 1;
				
				// 加载dialog
				alertDialog = LoadingDialog.getInstance().getAlertDialog(GoodsWithoutOrderActivity.this);// 初始化了对话框
				
				setInitDataForActivity();
			}
		} else if (R.id.txt_publishing == id) {
			// The publishing tab keeps the chosen type and only sets the status to 1; e.g. after
			// the auction tab it queries type 2, status 1.
			if (repeat != 3) {
				//我发布
				BaseApplication.editor.putString("vehicleordersmode", "vehiclesingle").commit();
				repeat = 3;
				
				txtPublishing.setTextColor(colorWhite);
				txtOffStatck.setTextColor(colorTitle);
				
				imgGoodsState.setBackgroundResource(R.drawable.abc_ab_vehicle_not_rel);
				linearLayout.setVisibility(View.VISIBLE);
				linearLayoutoff.setVisibility(View.GONE);
				
				if (cargoType == 1) {
					cargoStatus = 1;
				} else {
					cargoType = 2;
					cargoStatus  = 1;
				}
				
				// A new main adapter is set because an off-shelf response may have left
				// GoodsWithoutOffOrderAdapter on the list view; it wraps the existing list, so the
				// old rows stay until the response arrives.
				adapter = new GoodsWithoutOrderAdapter(context, list);
				listGoods.setAdapter(adapter);
				
				// 加载dialog
				alertDialog = LoadingDialog.getInstance().getAlertDialog(GoodsWithoutOrderActivity.this);// 初始化了对话框
				queryListOfCargoWithoutOrder();
			}
		} else if (R.id.txt_offStatck == id) {
			// The off-shelf tab keeps the chosen type and sets status 2, so the callback installs
			// the off-shelf adapter for the result.
			if (repeat != 4) {
				//已下架
				BaseApplication.editor.putString("vehicleordersmode", "vehiclesingle").commit();
				repeat = 4;
				txtOffStatck.setTextColor(colorWhite);
				txtPublishing.setTextColor(colorTitle);
				imgGoodsState.setBackgroundResource(R.drawable.abc_ab_vehicle_rel);
				linearLayout.setVisibility(View.GONE);
				linearLayoutoff.setVisibility(View.VISIBLE);
				
				if (cargoType == 1) {
					cargoStatus = 2;
				} else {
					// 竞价已下架
					cargoStatus = 2;
					cargoType = 2;
				}
				
				// 加载dialog
				alertDialog = LoadingDialog.getInstance().getAlertDialog(GoodsWithoutOrderActivity.this);// 初始化了对话框
				queryListOfCargoWithoutOrder();
			}
		}
		
	}

	@Override // 下拉刷新
	public void onRefresh() {
		// Refresh only stamps the time and stops the animation; it sends no request.
		listGoods.setRefreshTime(DateUtil.dateFormat());// 设置最近更新时间
		listGoods.stopRefresh();// 停止刷新控件动画

	}

	@Override // 上拉加载更多
	public void onLoadMore() {
		// No further page is fetched, since queries always ask for page 1.
		listGoods.stopLoadMore(); // 停止加载更多控件动画
	}
}
