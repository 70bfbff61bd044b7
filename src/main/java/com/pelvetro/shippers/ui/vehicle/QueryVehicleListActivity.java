/*
 * Shows the recommended vehicles for one cargo in a paged list that supports pull-to-refresh and
 * load-more. initView reads the cargo and route extras, wires the adapter and the map button in
 * the title bar, and then fetches page 1. onRefresh and onLoadMore reset or advance the shared
 * pageNumber before calling queryRecommendVehicleList. The callback of that request clears or
 * appends to the shared list that backs the adapter. Tapping a row opens VehicleDetailActivity
 * with that VehicleInfo, and the title button opens MapRecommendVehicleActivity with the same
 * cargo extras.
 */
package com.pelvetro.shippers.ui.vehicle;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvetro.shippers.R;
import com.pelvetro.shippers.bean.request.RequestHeaderDto;
import com.pelvetro.shippers.dataapi.bean.recommendvehicle.RecommendVehicleListRequest;
import com.pelvetro.shippers.dataapi.bean.recommendvehicle.RecommendVehicleListResponse;
import com.pelvetro.shippers.dataapi.bean.vehicle.VehicleInfo;
import com.pelvetro.shippers.global.ActivityBack;
import com.pelvetro.shippers.global.AppConstants;
import com.pelvetro.shippers.global.BaseActivity;
import com.pelvetro.shippers.global.UserInfor;
import com.pelvetro.shippers.model.callback.BaseCallback;
import com.pelvetro.shippers.model.service.ApiProvider;
import com.pelvetro.shippers.tools.ActivityDownUtil;
import com.pelvetro.shippers.tools.MyToast;
import com.pelvetro.shippers.tools.cookie.DBUtils;
import com.pelvetro.shippers.tools.cookie.WriteCookie;
import com.pelvetro.shippers.widget.xlist.XListView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

/**
 * 推荐车源列表
 */
public class QueryVehicleListActivity extends BaseActivity implements XListView.IXListViewListener, View.OnClickListener {
    private TextView txtTitle;
    private LinearLayout linearTitleState;
    private LinearLayout linear;
    private XListView listview_vehicle;
    /**
     * Rows shared with the adapter. Only the request callback fills it, and row clicks read from
     * it by position.
     */
    private List<VehicleInfo> list;
    private VehicleListViewAdapter adapter;
    private String cargoId, cargoType;
    private String shipAddress;// 货源始发区域
    private String shipCity;//城市
    private String businessLine;
    private String actionType;
    private int pageNumber = 1;// 请求的页码：刷新为1，加载更多时加1

    @Override
    protected void initView() {
        ActivityDownUtil.getInstance();
        // Registers this screen in ActivityDownUtil's shared activity list, the same list that
        // ResultCreateOrderActivity closes and clears from its home button.
        ActivityDownUtil.activity.add(this);
        setContentView(R.layout.activity_query_vehicle_list);
        ActivityBack.getInstance(this);
        // 初始化标题
        txtTitle = (TextView) findViewById(R.id.layout_title_query_vehicle_list).findViewById(R.id.txt_title_state);
        linear = (LinearLayout) findViewById(R.id.layout_title_query_vehicle_list).findViewById(R.id.linear_title_state);
        txtTitle.setText("推荐车源");
        // 获取信息
        Intent intent = getIntent();
        cargoType = intent.getStringExtra("cargoType");
        actionType = intent.getStringExtra("actionType");
        cargoId = intent.getStringExtra("cargoId");
        shipCity = intent.getStringExtra("shipCity");
        shipAddress = intent.getStringExtra("shipAddress");
        businessLine = intent.getStringExtra("businessLine");
        listview_vehicle = (XListView) findViewById(R.id.listview_queryVehicleList);
        listview_vehicle.setPullRefreshEnable(true);
        listview_vehicle.setPullLoadEnable(true);
        listview_vehicle.setXListViewListener(this);
        list = new ArrayList<VehicleInfo>();
        // Long.parseLong throws NumberFormatException when the cargoId extra is null or not
        // numeric, so this screen must be started with a numeric cargoId.
        adapter = new VehicleListViewAdapter(context, list, businessLine,Long.parseLong(cargoId), UserInfor.getPhone(this),AppConstants.two);
        listview_vehicle.setAdapter(adapter);
        listview_vehicle.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                Intent intent = new Intent(QueryVehicleListActivity.this, VehicleDetailActivity.class);
                // Clicked positions run one ahead of list indexes, with 0 clamped. Position 3
                // reads list index 2, and positions 0 and 1 both read index 0.
                VehicleInfo entity = list.get(position == 0 ? 0 : position -1);
                intent.putExtra("businessLine", businessLine);
                intent.putExtra("cargoId", cargoId);
                intent.putExtra("cargoType", cargoType);
                intent.putExtra("actionType", actionType);
                Bundle bundle = new Bundle();
                // The row travels as a Serializable under the key vehicleInfo, together with the
                // cargo extras above.
                bundle.putSerializable("vehicleInfo", entity);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        linearTitleState = (LinearLayout) findViewById(R.id.linear_title_state);
        ImageView imgHome = new ImageView(context);
        imgHome.setImageResource(R.drawable.drawable_btn_map);
        // The title area is emptied first so that the map icon is its only child. The listener on
        // the whole area then opens the map.
        linearTitleState.removeAllViews();
        linearTitleState.addView(imgHome);
        linearTitleState.setOnClickListener(this);
        // The first fetch runs with pageNumber still at its initial value of 1.
        queryRecommendVehicleList();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.linear_title_state:
                Intent intent = new Intent(context, MapRecommendVehicleActivity.class);
                intent.putExtra("businessLine", "recommendVehicle");
                intent.putExtra("shipCity", shipCity);
                intent.putExtra("shipAddress", shipAddress);
                // Intent.putExtra replaces an earlier value under the same key, so the map screen
                // receives the caller's businessLine and not "recommendVehicle".
                intent.putExtra("businessLine", businessLine);
                intent.putExtra("cargoId", cargoId);
                intent.putExtra("cargoType", cargoType);
                intent.putExtra("actionType", actionType);
                startActivity(intent);
                break;
        }
    }


    private void queryRecommendVehicleList() {
        String httpCookie = "";// 请求的Cookie
        // The in-memory cookie is used when it is non-null and non-empty. Otherwise the cookie
        // saved through DBUtils is read.
        if (WriteCookie.getHttpCookie() != null && !"".equals(WriteCookie.getHttpCookie())) {
            httpCookie = WriteCookie.getHttpCookie();
        } else {
            httpCookie = DBUtils.getCookie(this);
        }
        RecommendVehicleListRequest requestDto = new RecommendVehicleListRequest();// 请求Dto
        // The header carries the user's phone plus fixed literal codes and labels.
        RequestHeaderDto headDto = UserInfor.setHeader(context, "1111",
                "查询车源列表", UserInfor.getPhone(this),
                213213L, "查询车源列表", "1111111");
        // 请求Body部分
        RecommendVehicleListRequest.CommonParamBodyDto bodyDto = requestDto.new CommonParamBodyDto();
        bodyDto.setUserCode(UserInfor.getPhone(this));
        // Pages of 10 rows: pull-to-refresh asks for page 1, each load-more for the next page.
        bodyDto.setPageSize(10);
        bodyDto.setPageNumber(pageNumber);
        // Integer.parseInt requires cargoId to fit in an int. A value above 2147483647 passes the
        // Long.parseLong in initView but throws here.
        bodyDto.setRciId(Integer.parseInt(cargoId));
        // 设置请求dto的请求体
        requestDto.setHeadDto(headDto);
        requestDto.setBodyDto(bodyDto);
        BaseCallback<RecommendVehicleListResponse> callBack = new BaseCallback<RecommendVehicleListResponse>(RecommendVehicleListResponse.class) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, RecommendVehicleListResponse dto) {
                String stateCode = dto.getStateCode();
                // Only stateCode "200" counts as success. Any other code, including null, shows
                // the failure toast and leaves the list as it was.
                if ("200".equals(stateCode)) {
                    // The list is cleared for page 1 before the new rows are added, so a refresh
                    // replaces the rows and a later page appends to them.
                    if (pageNumber == 1) {
                        list.clear();// 每次刷新先清除一次
                    }
                    list.addAll(dto.getRetBodyDto().getRecommendVehicleList());
                    adapter.notifyDataSetChanged();
                    // The empty notice appears only when no rows exist at all after the merge. An
                    // empty later page on top of existing rows shows nothing.
                    if (list.size() == 0){
                        MyToast.longToast(context, "推暂无荐车源,请稍后再试!");
                    } 
                } else {
                    MyToast.longToast(context, "推荐车源列表查询失败!");
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers,String msg) {
                MyToast.longToast(context, "查询失败, 建议重新登录再次操作.");
            }
        };
        // The request is asynchronous, so this method returns before onSuccess or onFailure runs.
        ApiProvider.recommendVehicleList(httpCookie, requestDto, callBack);
    }



    @Override
    public void onRefresh() {
        // Resetting to 1 makes the next successful response replace the rows instead of appending
        // them.
        pageNumber = 1;
        queryRecommendVehicleList();
        // This redraws the rows that are already loaded. The new page arrives later in onSuccess,
        // which notifies the adapter again, and onLoad stops the indicators without waiting for
        // that response.
        adapter.notifyDataSetChanged();
        onLoad();
    }

    @Override
    public void onLoadMore() {
        // The counter moves before the request, so the first load-more asks for page 2.
        pageNumber++;
        queryRecommendVehicleList();
        adapter.notifyDataSetChanged();
        onLoad();
    }

    /**
     * Both the refresh and load-more indicators are stopped whichever gesture fired, and the
     * refresh-time label is set to a fixed text.
     */
    private void onLoad() {
        listview_vehicle.stopRefresh();
        listview_vehicle.stopLoadMore();
        listview_vehicle.setRefreshTime("刚刚");
    }
}
