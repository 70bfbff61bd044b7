/*
 * Carries the result of an order confirmation as a ResponseDto with one ConfirmOrderInfo in
 * retBodyDto, which is null until setRetBodyDto is called.
 */
package com.pelvetro.shippers.dataapi.bean.cargo;

import com.pelvetro.shippers.bean.response.ResponseDto;

public class ShipperConfirmOrderResponse extends ResponseDto {
	private static final long serialVersionUID = 820578123892052739L;

	private ConfirmOrderInfo retBodyDto;

	public ConfirmOrderInfo getRetBodyDto() {
		return retBodyDto;
	}

	public void setRetBodyDto(ConfirmOrderInfo retBodyDto) {
		this.retBodyDto = retBodyDto;
	}

}
