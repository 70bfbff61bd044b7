package com.pelvetro.shippers;

import com.pelvetro.shippers.dataapi.bean.cargo.CargoInfo;
import com.pelvetro.shippers.dataapi.bean.cargo.PublishCargoRequestDto;
import com.pelvetro.shippers.dataapi.bean.cargo.PublishCargoResponseDto;
import com.pelvetro.shippers.global.UserInfor;
import com.pelvetro.shippers.model.callback.BaseCallback;
import com.pelvetro.shippers.model.service.ApiProvider;
import com.pelvetro.shippers.tools.cookie.WriteCookie;

import org.apache.http.Header;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;

/**
 * Cargo the logged-in user published before a test's job starts, sent with the app's own request
 * (ApiProvider.publishCargo, publishCargo/execPublishCargo; the publish screens belong to another job).
 */
public final class CargoCalls {

	private CargoCalls() {
	}

	/** Publishes the cargo as the user (phone); returns the rciId the server gives, or fails the test when it refuses. */
	public static long publish(String phone, CargoInfo cargo) throws Exception {
		PublishCargoRequestDto dto = new PublishCargoRequestDto();
		dto.setHeadDto(UserInfor.setHeader(RuntimeEnvironment.getApplication(), "1111", "货源管理", phone, 213213L, "发布货源", "1111111"));
		dto.setBodyDto(cargo);
		// Single-element arrays let the anonymous callback store results, since captured locals
		// must be effectively final.
		final Long[] id = new Long[1];
		final String[] failed = new String[1];
		ApiProvider.publishCargo(WriteCookie.getHttpCookie(), dto, new BaseCallback<PublishCargoResponseDto>(PublishCargoResponseDto.class) {
			@Override
			public void onSuccess(int statusCode, Header[] headers, PublishCargoResponseDto t) {
				// A delivered reply can still be a refusal. Only state code "200" counts as
				// published, and anything else fails with its code and message.
				if ("200".equals(t.getStateCode())) {
					id[0] = t.getRetBodyDto().getRciId();
				} else {
					failed[0] = t.getStateCode() + " " + t.getStateMessage();
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, String msg) {
				failed[0] = msg;
			}
		});
		// Waits by running the main looper, where the callback is delivered. Gives up after 30
		// seconds.
		TestSupport.waitFor(() -> id[0] != null || failed[0] != null);
		if (failed[0] != null) {
			throw new AssertionError("publish failed: " + failed[0]);
		}
		return id[0];
	}

	/** A common cargo of 5 tons from Beijing (朝阳区建国路88号) to Tianjin (和平区南京路1号), sent tomorrow, 1200 yuan. */
	public static long publishCommon(String phone, String goodsName) throws Exception {
		CargoInfo cargo = new CargoInfo();
		cargo.setBusinessType(1);
		cargo.setGoodsName(goodsName);
		cargo.setShipProvince("北京市");
		cargo.setShipCity("北京市");
		cargo.setShipArea("朝阳区");
		cargo.setDetailAddr("建国路88号");
		cargo.setShipperName("张三");
		cargo.setShipTelPhone(phone);
		cargo.setConsignee("李四");
		cargo.setConsTelPhone("13800001111");
		cargo.setConsProvince("天津市");
		cargo.setConsCity("天津市");
		cargo.setConsArea("和平区");
		cargo.setConsAddress("南京路1号");
		// Dates are relative to today, so the send date always lies ahead. LocalDate prints as
		// yyyy-MM-dd, then the time follows.
		cargo.setDgsDateTime(LocalDate.now().plusDays(1) + " 08:00");
		cargo.setRecvDate(LocalDate.now().plusDays(3) + " 18:00");
		cargo.setTotalWeight(5.0);
		cargo.setTransferPrice(1200.0);
		// The user code is the phone number, the same value passed to the header.
		cargo.setUserCode(phone);
		return publish(phone, cargo);
	}
}
