/*
 * Names one order by its id together with the user's phone number; the body is made from a request
 * instance and attached with setBodyDto. Neither class overrides toString, so printing one shows
 * only its class name and hash code.
 */
package com.pelvetro.shippers.dataapi.bean.order;

import com.pelvetro.shippers.bean.request.RequestDto;

import java.io.Serializable;

/**
 * 当前/历史订单详情请求 (orderlist/sod)
 */
public class CommonOrderDetailRequest extends RequestDto {
	private static final long serialVersionUID = 2546781097753431604L;
	private DetailParamBodyDto bodyDto;

	public DetailParamBodyDto getBodyDto() {
		return bodyDto;
	}

	public void setBodyDto(DetailParamBodyDto bodyDto) {
		this.bodyDto = bodyDto;
	}

	/**
	 * Non-static inner class, so each body keeps a reference to its request.
	 */
	public class DetailParamBodyDto implements Serializable {
		private static final long serialVersionUID = -3065189364725083317L;
		// 订单编号
		private String orderId;
		// 用户手机号码
		private String userCode;

		public String getOrderId() {
			return orderId;
		}

		public void setOrderId(String orderId) {
			this.orderId = orderId;
		}

		public String getUserCode() {
			return userCode;
		}

		public void setUserCode(String userCode) {
			this.userCode = userCode;
		}
	}
}
