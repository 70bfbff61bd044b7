package com.pelvetro.shippers.ui.vehicle;

import android.app.Activity;

import com.pelvetro.shippers.CargoCalls;
import com.pelvetro.shippers.dataapi.bean.cargo.CargoInfo;
import com.pelvetro.shippers.global.UserInfor;

import java.time.LocalDate;

/**
 * The logged-in shipper's common cargo, published with the app's own request (CargoCalls; the publish
 * screens belong to another job). Returns the cargo id the server gives.
 */
public final class MyCargo {

	private MyCargo() {
	}

	/**
	 * consCity goes into both the consignee province and city, with an empty area.
	 */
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
		// Dates count from today, so the cargo is always ahead of the run. LocalDate prints
		// yyyy-MM-dd, giving "<tomorrow> 08:00:00" and, below, three days on at 18:00:00.
		info.setDgsDateTime(LocalDate.now().plusDays(1) + " 08:00:00");
		info.setRecvDate(LocalDate.now().plusDays(3) + " 18:00:00");
		// The id is returned as a string because intents carry it and the tests compare it with
		// getStringExtra.
		return String.valueOf(CargoCalls.publish(UserInfor.getPhone(activity), info));
	}
}
