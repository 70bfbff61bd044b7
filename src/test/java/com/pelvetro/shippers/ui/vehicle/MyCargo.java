package com.pelvetro.shippers.ui.vehicle;

import android.app.Activity;

import com.pelvetro.shippers.TestSupport;
import com.pelvetro.shippers.dataapi.bean.cargo.CargoInfo;
import com.pelvetro.shippers.dataapi.bean.cargo.PublishCargoRequestDto;
import com.pelvetro.shippers.dataapi.bean.cargo.PublishCargoResponseDto;
import com.pelvetro.shippers.global.UserInfor;
import com.pelvetro.shippers.model.callback.BaseCallback;
import com.pelvetro.shippers.model.service.ApiProvider;
import com.pelvetro.shippers.tools.cookie.WriteCookie;

import org.apache.http.Header;

import java.time.LocalDate;

/**
 * The logged-in shipper's common cargo, published with the app's own request (the publish screens
 * belong to another job). Returns the cargo id the server gives.
 */
public final class MyCargo {

	private MyCargo() {
	}

	public static String publish(Activity activity, String goodsName, String province, String city, String area, String consCity) throws Exception {
		CargoInfo info = new CargoInfo();
		info.setBusinessType(1);
		info.setGoodsName(goodsName);
		info.setTotalWeight(5.0);
		info.setTransferPrice(2000.0);
		info.setShipperName("张三");
		info.setShipTelPhone("13800000000");
		info.setShipProvince(province);
		info.setShipCity(city);
		info.setShipArea(area);
		info.setDetailAddr("一号仓库");
		info.setConsignee("李四");
		info.setConsTelPhone("13900000000");
		info.setConsProvince(consCity);
		info.setConsCity(consCity);
		info.setConsArea("");
		info.setConsAddress("二号仓库");
		info.setDgsDateTime(LocalDate.now().plusDays(1) + " 08:00:00");
		info.setRecvDate(LocalDate.now().plusDays(3) + " 18:00:00");
		PublishCargoRequestDto dto = new PublishCargoRequestDto();
		dto.setHeadDto(UserInfor.setHeader(activity, "1111", "发布货源",
				UserInfor.getPhone(activity), 1L, "发布货源", "1111111"));
		dto.setBodyDto(info);
		final String[] id = new String[1];
		ApiProvider.publishCargo(WriteCookie.getHttpCookie(), dto, new BaseCallback<PublishCargoResponseDto>(PublishCargoResponseDto.class) {
			@Override
			public void onSuccess(int statusCode, Header[] headers, PublishCargoResponseDto t) {
				id[0] = "200".equals(t.getStateCode()) ? String.valueOf(t.getRetBodyDto().getRciId()) : "failed: " + t.getStateMessage();
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, String msg) {
				id[0] = "failed: " + msg;
			}
		});
		TestSupport.waitFor(() -> id[0] != null);
		if (id[0].startsWith("failed")) {
			throw new AssertionError(id[0]);
		}
		return id[0];
	}
}
