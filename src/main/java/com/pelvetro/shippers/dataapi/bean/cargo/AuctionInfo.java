/*
 * Holds one bid exactly as the server sends it. Every field is a string and there are no setters,
 * so fields are filled only by code that writes them directly, such as through reflection, and
 * they stay null otherwise. Size, price and time arrive as text, so callers parse them and must
 * handle blanks and bad numbers themselves.
 */
package com.pelvetro.shippers.dataapi.bean.cargo;

import java.io.Serializable;

/**
 * One bid on an auction cargo (biddingcargo/listvehicle retBodyDto.list).
 */
public class AuctionInfo implements Serializable {

	/**
	 * A fixed serial version keeps serialized bids readable while the class changes in compatible
	 * ways; changing it makes earlier serialized copies fail to load.
	 */
	private static final long serialVersionUID = 7721494824479711206L;

	/**
	 * 车主
	 */
	private String carrierName;

	/**
	 * 车牌号
	 */
	private String vehiclePlate;

	/**
	 * 认证状态
	 */
	private String authStatus;

	/**
	 * 司机
	 */
	private String driverName;

	/**
	 * 联系电话
	 */
	private String mobilePhone;

	/**
	 * 车型
	 */
	private String vehicleType;

	/**
	 * 车长(米)
	 */
	private String vehicleSize;

	/**
	 * 报价
	 */
	private String transferPrice;

	/**
	 * 竞价时间
	 */
	private String auctionTime;

	/**
	 * 竞价编号
	 */
	private String auctionCode;

	/**
	 * 竞价记录id, 选中标时作为 rpdtId 发送
	 */
	private String auctionId;

	public String getCarrierName() {
		return carrierName;
	}

	public String getVehiclePlate() {
		return vehiclePlate;
	}

	public String getAuthStatus() {
		return authStatus;
	}

	public String getDriverName() {
		return driverName;
	}

	public String getMobilePhone() {
		return mobilePhone;
	}

	public String getVehicleType() {
		return vehicleType;
	}

	public String getVehicleSize() {
		return vehicleSize;
	}

	public String getTransferPrice() {
		return transferPrice;
	}

	public String getAuctionTime() {
		return auctionTime;
	}

	public String getAuctionCode() {
		return auctionCode;
	}

	public String getAuctionId() {
		return auctionId;
	}

	@Override
	public String toString() {
		// Prints all eleven fields in declaration order, including the phone number.
		return "AuctionInfo [carrierName=" + carrierName + ", vehiclePlate=" + vehiclePlate + ", authStatus=" + authStatus + ", driverName=" + driverName + ", mobilePhone=" + mobilePhone + ", vehicleType=" + vehicleType + ", vehicleSize=" + vehicleSize + ", transferPrice=" + transferPrice + ", auctionTime=" + auctionTime + ", auctionCode=" + auctionCode + ", auctionId=" + auctionId + "]";
	}
}
