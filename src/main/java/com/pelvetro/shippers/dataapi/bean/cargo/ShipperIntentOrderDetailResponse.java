/*
 * Carries the answer to an intent-order detail request, wrapping one IntentOrderDetail as
 * retBodyDto on top of ResponseDto.
 */
package com.pelvetro.shippers.dataapi.bean.cargo;

import com.pelvetro.shippers.bean.response.ResponseDto;

public class ShipperIntentOrderDetailResponse extends ResponseDto {
	private static final long serialVersionUID = -5075101308212351924L;
	private IntentOrderDetail retBodyDto;

	public IntentOrderDetail getRetBodyDto() {
		return retBodyDto;
	}

	public void setRetBodyDto(IntentOrderDetail retBodyDto) {
		this.retBodyDto = retBodyDto;
	}
}
