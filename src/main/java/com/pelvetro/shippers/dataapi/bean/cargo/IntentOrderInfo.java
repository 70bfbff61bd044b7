/*
 * Each row fills only the fields its endpoint sends and leaves the rest null. Code that shows a
 * row must read the id, plate and state from the set that matches the list the row came from,
 * because no getter falls back from one set to the other.
 */
package com.pelvetro.shippers.dataapi.bean.cargo;

import java.io.Serializable;

/**
 * One intent order row; holds the fields of both list endpoints (cbr/sqbrl and seekvehicle/willorderlistcargo).
 */
public class IntentOrderInfo implements Serializable {

	private static final long serialVersionUID = -1478857633528130553L;

	/**
	 * 待我确认的意向单id (cbr/sqbrl)
	 */
	private Long rpoId;

	/**
	 * 待车主确认的意向单id (seekvehicle/willorderlistcargo)
	 */
	private Long orderId;

	/**
	 * 下单时间
	 */
	private String orderTime;

	/**
	 * 车牌号 (cbr/sqbrl)
	 */
	private String dtiCode;

	/**
	 * 货源id (seekvehicle/willorderlistcargo)
	 */
	private String cargoId;

	/**
	 * 货物名称
	 */
	private String cargoName;

	/**
	 * 订单状态 (cbr/sqbrl)
	 */
	private String orderState;

	/**
	 * 订单状态 (seekvehicle/willorderlistcargo)
	 */
	private String orderStatus;

	/**
	 * Both ids are boxed Long, so a missing id reads as null, and unboxing it into a long throws
	 * NullPointerException.
	 */
	public Long getRpoId() {
		return rpoId;
	}

	public Long getOrderId() {
		return orderId;
	}

	public String getOrderTime() {
		return orderTime;
	}

	public String getDtiCode() {
		return dtiCode;
	}

	public String getCargoId() {
		return cargoId;
	}

	public String getCargoName() {
		return cargoName;
	}

	public String getOrderState() {
		return orderState;
	}

	public String getOrderStatus() {
		return orderStatus;
	}

	@Override
	public String toString() {
		// Prints both field sets, so the half that the row's endpoint does not send shows as null.
		return "IntentOrderInfo [rpoId=" + rpoId + ", orderId=" + orderId + ", orderTime=" + orderTime + ", dtiCode=" + dtiCode + ", cargoId=" + cargoId + ", cargoName=" + cargoName + ", orderState=" + orderState + ", orderStatus=" + orderStatus + "]";
	}
}
