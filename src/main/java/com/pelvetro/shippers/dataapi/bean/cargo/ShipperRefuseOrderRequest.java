/*
 * Carries a refusal of an order as a RequestDto whose body names the pin text and the rpoId being
 * refused, attached with setBodyDto before sending.
 */
package com.pelvetro.shippers.dataapi.bean.cargo;

import com.pelvetro.shippers.bean.request.RequestDto;

import java.io.Serializable;

public class ShipperRefuseOrderRequest extends RequestDto {
	private static final long serialVersionUID = -7292615719400344479L;

	private RefuseOrderRequestBody bodyDto;

	public RefuseOrderRequestBody getBodyDto() {
		return bodyDto;
	}

	public void setBodyDto(RefuseOrderRequestBody bodyDto) {
		this.bodyDto = bodyDto;
	}

	/**
	 * A non-static inner class, so it is created as request.new RefuseOrderRequestBody().
	 */
	public class RefuseOrderRequestBody implements Serializable {
		private static final long serialVersionUID = -7036875108971979517L;
		private String pinText;
		/**
		 * A primitive long, so an unset id is sent as 0.
		 */
		private long rpoId;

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
	}

}
