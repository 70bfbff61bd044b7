/*
 * Requests the current user's cargo list from the server when the activity initializes and keeps
 * the returned items in list. queryMyCargoList builds a request from a UserInfor header and an
 * empty body. It takes a cookie from memory or from DBUtils and hands everything to
 * ApiProvider.queryCargoList, whose success callback replaces the list contents.
 */
package com.pelvetro.shippers.ui.goods;

import com.pelvetro.shippers.bean.request.RequestBodyDto;
import com.pelvetro.shippers.bean.request.RequestHeaderDto;
import com.pelvetro.shippers.dataapi.bean.vehicle.CargoInfoDto;
import com.pelvetro.shippers.dataapi.bean.vehicle.CargoInfoRequestDto;
import com.pelvetro.shippers.dataapi.bean.vehicle.CargoInfoResponseDto;
import com.pelvetro.shippers.global.BaseActivity;
import com.pelvetro.shippers.global.UserInfor;
import com.pelvetro.shippers.model.callback.BaseCallback;
import com.pelvetro.shippers.model.service.ApiProvider;
import com.pelvetro.shippers.tools.cookie.DBUtils;
import com.pelvetro.shippers.tools.cookie.WriteCookie;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

/**
 * @ClassName: MyCargoListActivity
 * @Description: 我的货源列表
 */
public class MyCargoListActivity extends BaseActivity {

	/**
	 * Filled only by the success callback; each response replaces the previous contents.
	 */
	private List<CargoInfoDto> list;

	@Override
	protected void initView() {
		// The list is created before the query starts, so the callback always has a target.
		list = new ArrayList<CargoInfoDto>();
		queryMyCargoList();
	}

	/**
	 * @Description: 查询我的货源列表
	 * @return: void
	 */
	private void queryMyCargoList() {
		CargoInfoRequestDto requestDto = new CargoInfoRequestDto();
		// The header carries the user's phone from UserInfor; its other arguments are fixed
		// values.
		RequestHeaderDto head = UserInfor.setHeader(context, "1111", "我的货源列表", UserInfor.getPhone(MyCargoListActivity.this), 213213L, "我的货源列表", "1111111");
		RequestBodyDto body = new RequestBodyDto();
		requestDto.setBodyDto(body);
		requestDto.setHeadDto(head);
		BaseCallback<CargoInfoResponseDto> callBack = new BaseCallback<CargoInfoResponseDto>(CargoInfoResponseDto.class){

			@Override
			public void onSuccess(int statusCode, Header[] headers,
					CargoInfoResponseDto baseDto) {
				// Clearing before addAll makes each response replace the list rather than add to
				// it.
				list.clear();
				list.addAll(baseDto.getRetBodyDto());
				
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					String responseString) {
				
			}};
			
		String cooike;
		// The in-memory cookie is used when it is non-null and non-empty; otherwise the one stored
		// through DBUtils is used.
		if(WriteCookie.getHttpCookie() != null && !"".equals(WriteCookie.getHttpCookie())) {
			cooike = WriteCookie.getHttpCookie();
		}else {
			cooike = DBUtils.getCookie(this);	
		}
		ApiProvider.queryCargoList(cooike, requestDto, callBack);
	}
}
