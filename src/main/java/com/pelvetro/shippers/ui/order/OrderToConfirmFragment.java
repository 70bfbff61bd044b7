/*
 * Shows a paged order list in an XListView with pull-to-refresh and load-more. initView builds one
 * request (dto with bodyDto and headDto) and sends the first query. onRefresh and onLoadMore
 * change the page number in that same request and resend it through queryOrderList. The string
 * queryType tells the callback how to merge a result: firstQuery and Refresh replace the list and
 * adapter, and LoadMore appends a page. pageNO holds the last requested page, and a failure undoes
 * a load-more step.
 */
package com.pelvetro.shippers.ui.order;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelvetro.shippers.R;
import com.pelvetro.shippers.bean.request.RequestHeaderDto;
import com.pelvetro.shippers.dataapi.bean.order.OrderListRequestDto;
import com.pelvetro.shippers.dataapi.bean.order.OrderListResponseDto;
import com.pelvetro.shippers.model.callback.BaseCallback;
import com.pelvetro.shippers.model.service.ApiProvider;
import com.pelvetro.shippers.tools.MyToast;
import com.pelvetro.shippers.tools.cookie.DBUtils;
import com.pelvetro.shippers.tools.cookie.WriteCookie;
import com.pelvetro.shippers.widget.xlist.XListView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

public class OrderToConfirmFragment extends Fragment implements View.OnClickListener ,XListView.IXListViewListener{

    private Context context;
    private int id;
    private XListView listview;
    private List<OrderListResponseDto.OrderVo> list;
    private int pageNO;
    private int pageSize;
    /**
     * Set just before each request and read when a response arrives, so the latest request's type
     * decides how any arriving result is merged.
     */
    String queryType;
    private OrderToConfirmAdapter adapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_to_confirm_order, null, false);
		initView(view);
		return view;
	}

	private void initView(View view) {
		context = view.getContext();
        listview = (XListView) view.findViewById(R.id.listview_order_to_confirm);
        listview.setPullRefreshEnable(true);
        listview.setPullLoadEnable(true);
        //为列表设置 监听器
        listview.setXListViewListener(this);
        
        // The first query replaces this empty list and adapter, so Refresh and LoadMore find them
        // even when it fails.
        list = new ArrayList<OrderListResponseDto.OrderVo>();
        adapter = new OrderToConfirmAdapter(context, list,"current");
        listview.setAdapter(adapter);
        queryType="firstQuery";
        pageNO=1;
        pageSize=10;
          
        // The request objects are fields created once here. onRefresh and onLoadMore modify and
        // resend them, so they depend on initView having run first.
        dto = new OrderListRequestDto();
        headDto = new RequestHeaderDto();
        bodyDto = dto.new OrderListParamBodyDto();
        bodyDto.setPin("13000000000");
        bodyDto.setPageNum(pageNO);
        bodyDto.setPageSize(pageSize);
        bodyDto.setVehicleNum("京A1233");
        dto.setBodyDto(bodyDto);
        dto.setHeadDto(headDto);
        queryOrderList(dto);
	}
    OrderListRequestDto dto;
    OrderListRequestDto.OrderListParamBodyDto bodyDto;
    RequestHeaderDto  headDto;
    private void queryOrderList(OrderListRequestDto dto) {
        BaseCallback baseCallback = new BaseCallback<OrderListResponseDto>(OrderListResponseDto.class) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, OrderListResponseDto t) {
                // Only state code "200" touches the list. Any other code is handled as a failure.
                if("200".equals(t.getStateCode())){
                	
                	if ("firstQuery".equalsIgnoreCase(queryType)) {
                		 // Replaces the list field, so later LoadMore pages are appended to the
                		 // list object that this adapter shows.
                		 list = t.getRetBodyDto().getOrderList();
                         adapter = new OrderToConfirmAdapter(context, list,"current");
                         listview.setAdapter(adapter);
                	}else if ("LoadMore".equalsIgnoreCase(queryType)) {
                		// Pages are appended in arrival order. pageNO is incremented before the
                		// request, and a failure takes it back, so a failed page is asked again.
                		list.addAll(t.getRetBodyDto().getOrderList());
                		adapter.notifyDataSetChanged();//宣告适配器刷新了
                		listview.stopLoadMore();//刷新完，清除提示
					}else if ("Refresh".equalsIgnoreCase(queryType)) {
						// Empties the old list before the field moves to the new one. pageNO is
						// already 1, so the next LoadMore asks for page 2.
						list.clear();
                		list = t.getRetBodyDto().getOrderList();
                         adapter = new OrderToConfirmAdapter(context, list,"current");
                         listview.setAdapter(adapter);
                         adapter.notifyDataSetChanged();//宣告适配器刷新了
                 		listview.stopRefresh();
					}
                    
                } else {
                	onFailure(statusCode, headers, t.getStateMessage());
                }
            }

			@Override
			public void onFailure(int statusCode, Header[] headers, String msg) {
				if ("LoadMore".equalsIgnoreCase(queryType)) {
					pageNO--;
				}
				// Both indicators are stopped whichever request failed, so neither spinner stays
				// on.
				listview.stopRefresh();
				listview.stopLoadMore();
				MyToast.longToast(context, "订单列表查询失败, " + msg);
			}           
        };
        
        String cookies;
		// A non-null, non-empty in-memory cookie from WriteCookie is used first; otherwise the
		// cookie stored through DBUtils is sent.
		if(WriteCookie.getHttpCookie()!=null
				&&!"".equals(WriteCookie.getHttpCookie())){
		cookies=WriteCookie.getHttpCookie();			
		}else{
			cookies=DBUtils.getCookie(getActivity());
		}
		
        ApiProvider.orderList(cookies, dto, baseCallback);
    }
	

	@Override
	public void onClick(View view) {
		
	}

	@Override
	public void onRefresh() {
		queryType="Refresh";
		bodyDto.setPin("13000000000");
        // Restarts paging at page 1; the page size stays at 10 from initView.
        pageNO=1;
        bodyDto.setPageNum(pageNO);
        bodyDto.setPageSize(pageSize);
        bodyDto.setVehicleNum("京A1233");
        dto.setBodyDto(bodyDto);
        dto.setHeadDto(headDto);
        queryOrderList(dto);
		
	}

	@Override
	public void onLoadMore() {
		queryType="LoadMore";
		bodyDto.setPin("13000000000");
        // Pre-increment: from page 1 this requests page 2 and leaves pageNO at 2. headDto stays as
        // set in initView.
        bodyDto.setPageNum(++pageNO);
        bodyDto.setPageSize(pageSize);
        bodyDto.setVehicleNum("京A1233");
        dto.setBodyDto(bodyDto);
        queryOrderList(dto);
		
	}


}
