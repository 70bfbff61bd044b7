/*
 * Holds one order row as sent by the server. There are no setters, so fields are filled only by
 * code that writes them directly, and they stay null when the server leaves them out.
 */
package com.pelvetro.shippers.dataapi.bean.order;

import java.io.Serializable;

/**
 * One row of the current / history order list (orderlist/sol retBodyDto.orderList).
 */
public class OrderItemInfo implements Serializable {

	private static final long serialVersionUID = 4907868782251481422L;

	/**
	 * 订单id
	 */
	private String orderId;

	/**
	 * 货物名称
	 */
	private String cargoName;

	/**
	 * 下单时间
	 */
	private String orderTime;

	/**
	 * 订单状态文字
	 */
	private String orderStatus;

	/**
	 * 出发城市
	 */
	private String fromCity;

	/**
	 * 到达城市
	 */
	private String endCity;

	/**
	 * 1 = 已超时
	 */
	private Integer isTimeOut;

	public String getOrderId() {
		return orderId;
	}

	public String getCargoName() {
		return cargoName;
	}

	public String getOrderTime() {
		return orderTime;
	}

	public String getOrderStatus() {
		return orderStatus;
	}

	public String getFromCity() {
		return fromCity;
	}

	public String getEndCity() {
		return endCity;
	}

	/**
	 * Boxed Integer, so a missing flag reads as null; compare with Integer.valueOf(1).equals(...)
	 * rather than unboxing, which throws on null.
	 */
	public Integer getIsTimeOut() {
		return isTimeOut;
	}

	@Override
	public String toString() {
		// Prints all seven fields.
		return "OrderItemInfo [orderId=" + orderId + ", cargoName=" + cargoName + ", orderTime=" + orderTime + ", orderStatus=" + orderStatus + ", fromCity=" + fromCity + ", endCity=" + endCity + ", isTimeOut=" + isTimeOut + "]";
	}
}
