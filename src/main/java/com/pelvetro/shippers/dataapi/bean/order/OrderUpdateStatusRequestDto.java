/*
 * Asks the server to move one order to a new status, naming the order by id and the user by phone
 * number. The body is made from a request instance and attached with setBodyDto, and neither class
 * overrides toString.
 */
package com.pelvetro.shippers.dataapi.bean.order;

import com.pelvetro.shippers.bean.request.RequestDto;

import java.io.Serializable;

/**
 * 修改订单状态请求 (orderlist/mos)
 */
public class OrderUpdateStatusRequestDto extends RequestDto {
	private static final long serialVersionUID = -6920373408853946027L;
	/**
	 * Null until setBodyDto is called.
	 */
	private UpdateStatusParamBodyDto bodyDto;

	public UpdateStatusParamBodyDto getBodyDto() {
		return bodyDto;
	}

	public void setBodyDto(UpdateStatusParamBodyDto bodyDto) {
		this.bodyDto = bodyDto;
	}

	public class UpdateStatusParamBodyDto implements Serializable {
		private static final long serialVersionUID = 4217936016538310532L;
		// 订单编号
		private String orderId;
		// 新的订单状态, 取值同 AppConstants.ORDER_STATUS_* (6 货主取消订单)
		private String orderStatus;
		// 用户手机号码
		private String userCode;

		public String getOrderId() {
			return orderId;
		}

		public void setOrderId(String orderId) {
			this.orderId = orderId;
		}

		public String getOrderStatus() {
			return orderStatus;
		}

		/**
		 * Takes any string; the class does not check it against the status values.
		 */
		public void setOrderStatus(String orderStatus) {
			this.orderStatus = orderStatus;
		}

		public String getUserCode() {
			return userCode;
		}

		public void setUserCode(String userCode) {
			this.userCode = userCode;
		}
	}
}
