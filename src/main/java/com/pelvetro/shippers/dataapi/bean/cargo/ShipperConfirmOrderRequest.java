/*
 * Carries an order confirmation as a RequestDto whose body pairs a pin text with an rpoId; the
 * caller fills the body and attaches it with setBodyDto.
 */
package com.pelvetro.shippers.dataapi.bean.cargo;

import com.pelvetro.shippers.bean.request.RequestDto;

public class ShipperConfirmOrderRequest extends RequestDto {
	private static final long serialVersionUID = -58313347083595800L;
	private ConfirmOrderRequestBody bodyDto;

	public ConfirmOrderRequestBody getBodyDto() {
		return bodyDto;
	}

	public void setBodyDto(ConfirmOrderRequestBody bodyDto) {
		this.bodyDto = bodyDto;
	}

	/**
	 * A non-static inner class, so each body is tied to an enclosing request and is created as
	 * request.new ConfirmOrderRequestBody().
	 */
	public class ConfirmOrderRequestBody {
		private String pinText;
		/**
		 * A primitive long, so an unset rpoId reads 0.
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
