/*
 * Plain serializable holder whose accessors store and return four String fields and one long, with
 * no checks or conversion.
 */
package com.pelvetro.shippers.dataapi.bean.cargo;

import java.io.Serializable;

/**
 * @Expln: 查询订单详情公共请求bodyDto
 */
public class DetailRequestBodyDto implements Serializable{
	private static final long serialVersionUID = -3259687553911659086L;
	private String orderId;
	private String rpdtId;
	/**
	 * This is a primitive, so it reads 0 until set and can't be null, while the String ids read
	 * null until set. orderId is a String here but a long in ConfirmOrderInfo.
	 */
	private long rpoId;
	private String userCode;

	private String pinText;

	public long getRpoId() {
		return rpoId;
	}

	public void setRpoId(long rpoId) {
		this.rpoId = rpoId;
	}

	public String getPinText() {
		return pinText;
	}

	public void setPinText(String pinText) {
		this.pinText = pinText;
	}

	public String getUserCode() {
		return userCode;
	}

	public void setUserCode(String userCode) {
		this.userCode = userCode;
	}

	public String getOrderId() {
		return orderId;
	}
	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}
	public String getRpdtId() {
		return rpdtId;
	}
	public void setRpdtId(String rpdtId) {
		this.rpdtId = rpdtId;
	}
	
}
