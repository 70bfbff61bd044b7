/*
 * Shows the bids placed on one cargo, whose id comes in the "cargoId" extra, together with a
 * bidding countdown. initView adds the activity to both ActivityDownUtil lists so other screens
 * can close it, then calls queryAuctionList. The request picks a cookie from memory or the
 * database. Its success callback refills dataList, attaches a new adapter and starts the countdown
 * from the response body.
 */
package com.pelvetro.shippers.ui.goods;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.pelvetro.shippers.R;
import com.pelvetro.shippers.bean.request.RequestHeaderDto;
import com.pelvetro.shippers.dataapi.bean.cargo.AuctionInfo;
import com.pelvetro.shippers.dataapi.bean.cargo.QueryAuctionListRequest;
import com.pelvetro.shippers.dataapi.bean.cargo.QueryAuctionListResponse;
import com.pelvetro.shippers.global.ActivityBack;
import com.pelvetro.shippers.global.AppConstants;
import com.pelvetro.shippers.global.BaseActivity;
import com.pelvetro.shippers.global.UserInfor;
import com.pelvetro.shippers.model.callback.BaseCallback;
import com.pelvetro.shippers.model.service.ApiProvider;
import com.pelvetro.shippers.tools.ActivityDownUtil;
import com.pelvetro.shippers.tools.AdvancedCountdownTimer;
import com.pelvetro.shippers.tools.MyAdvancedCountdownTimer;
import com.pelvetro.shippers.tools.MyToast;
import com.pelvetro.shippers.tools.cookie.DBUtils;
import com.pelvetro.shippers.tools.cookie.WriteCookie;
import com.pelvetro.shippers.ui.goods.adapter.CargoAuctionAdapter;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

public class CargoAuctionListActivity extends BaseActivity implements View.OnClickListener {

	private TextView txtTitle;
    private ListView cargo_auction_listview;//刷新listView
	private TextView tv_auction_timer;
    private CargoAuctionAdapter adapter;
    private LinearLayout  linear;
    /**
     * Last successful response body; its countdown value feeds autionTimer.
     */
    private QueryAuctionListResponse.ResponseBodyDto autionDetail;
    private List<AuctionInfo> dataList;
    private String cargoId;
    /**
     * No view in this activity registers this listener, so the body is empty.
     */
    @Override
    public void onClick(View arg0) {
    	
    	
    }

	@Override
	protected void initView() {
        ActivityDownUtil.getInstance();
        // Registered in both the general and the bidding lists. CargoAutionResultActivity's back
        // button calls closebiddingActivity, and its home icon calls closeAllActivity.
        ActivityDownUtil.activity.add(this);
        setContentView(R.layout.activity_cargo_auction_list);
        ActivityBack.getInstance(this);
        ActivityDownUtil.getInstance();
        ActivityDownUtil.biddingActivity.add(this);
		txtTitle = (TextView) findViewById(R.id.layout_title_cargo_auction_list).findViewById(R.id.txt_title_state);
		tv_auction_timer = (TextView) findViewById(R.id.tv_cargo_auction_timer);
		linear = (LinearLayout) findViewById(R.id.layout_title_cargo_auction_list).findViewById(R.id.linear_title_state);
		txtTitle.setText("竞价详情");
        dataList = new ArrayList<AuctionInfo>();
        cargo_auction_listview= (ListView) findViewById(R.id.cargo_auction_listview);
        // Must be read before queryAuctionList, since the request body carries it.
        cargoId=getIntent().getStringExtra("cargoId");
        queryAuctionList();

	}


	/**
	 * @Method_Description:  竞价倒计时
	 * @param autionDetail
	 */
	private void autionTimer(QueryAuctionListResponse.ResponseBodyDto autionDetail) {
        // The countdown is given in seconds and converted to milliseconds, for example "90" gives
        // 90000 ms ticking every 1000 ms. A non-numeric value makes Long.valueOf throw.
        long time =Long.valueOf(autionDetail.getCountdown())*1000L;
        // A new timer starts on each successful query and writes into tv_auction_timer.
        AdvancedCountdownTimer mc = new MyAdvancedCountdownTimer(time, 1000L, tv_auction_timer, AppConstants.one);
        mc.start();
	}


    /**
     * @Method_Description:  竞价列表信息
     */
	private void queryAuctionList() {
		String cookies;
		// The in-memory cookie is preferred; the stored one is used only when it is null or empty.
		if (WriteCookie.getHttpCookie() != null && !"".equals(WriteCookie.getHttpCookie())) {
			cookies = WriteCookie.getHttpCookie();
		} else {
			cookies = DBUtils.getCookie(this);
		}

		QueryAuctionListRequest requestDto = new QueryAuctionListRequest();
		RequestHeaderDto headDto = UserInfor.setHeader(context, "1111",
				"竞价列表", UserInfor.getPhone(this), 213213L,
				"竞价列表", "1111111");
		requestDto.setHeadDto(headDto);
		// The body is an inner class, so it is created through the request instance.
		QueryAuctionListRequest.ListCommonBodyDto bodyDto = requestDto.new ListCommonBodyDto();
        bodyDto.setCargoId(cargoId);
        bodyDto.setUserCode(UserInfor.getPhone(this));
		requestDto.setBodyDto(bodyDto);
		BaseCallback<QueryAuctionListResponse> callBack = new BaseCallback<QueryAuctionListResponse>(
				QueryAuctionListResponse.class) {
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					QueryAuctionListResponse dto) {
				String stateCode = dto.getStateCode();
				
				// Only state code "200" counts as success; any other code shows the server's state
				// message.
				if ("200".equals(stateCode)) {
					dataList.clear();
                    autionDetail = dto.getRetBodyDto();
                    dataList.addAll(dto.getRetBodyDto().getList());
					// A fresh adapter is attached on every success, wrapping the same dataList.
					adapter = new CargoAuctionAdapter(CargoAuctionListActivity.this,dataList);
					cargo_auction_listview.setAdapter(adapter);
					adapter.notifyDataSetChanged();
					// The timer starts even when the list is empty; the toast below is the only
					// sign of an empty result.
					autionTimer(autionDetail);
					if (dataList.size()==0){
                        MyToast.longToast(context, "查询竞价详情列表为0条记录,请稍后再试.");
					}
				} else {
					MyToast.longToast(context, "查询竞价详情列表失败," + "失败原因是 "
							+ dto.getStateMessage());
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					String msg) {
				// Called for transport or HTTP failures rather than a non-200 state code.
				MyToast.longToast(context, "查询竞价详情列表失败"
						+ ", 建议重新登录再次操作.");
			}
		};
		
		ApiProvider.queryAuctionList(cookies, requestDto, callBack);
	}


}
