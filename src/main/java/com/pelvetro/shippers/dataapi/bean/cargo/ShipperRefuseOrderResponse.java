/*
 * Carries the result of an order refusal as a ResponseDto whose body holds only the id of the
 * affected order.
 */
package com.pelvetro.shippers.dataapi.bean.cargo;

import com.pelvetro.shippers.bean.response.ResponseDto;

import java.io.Serializable;

public class ShipperRefuseOrderResponse extends ResponseDto {
	private static final long serialVersionUID = 1409188721648336116L;

	private RefuseOrderResponse retBodyDto;

	public RefuseOrderResponse getRetBodyDto() {
		return retBodyDto;
	}

	public void setRetBodyDto(RefuseOrderResponse retBodyDto) {
		this.retBodyDto = retBodyDto;
	}

	public class RefuseOrderResponse implements Serializable {
		private static final long serialVersionUID = 1460151129195114830L;
		/**
		 * A primitive long, so a body that was created but never filled reports orderId 0, not
		 * null.
		 */
		private long orderId;

		public long getOrderId() {
			return orderId;
		}

		public void setOrderId(long orderId) {
			this.orderId = orderId;
		}

	}

}
