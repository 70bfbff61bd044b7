/*
 * Carries a request for one intent order's detail as a RequestDto with a single
 * DetailRequestBodyDto body, which is null until setBodyDto is called.
 */
package com.pelvetro.shippers.dataapi.bean.cargo;

import com.pelvetro.shippers.bean.request.RequestDto;

public class ShipperIntentOrderDetailRequest extends RequestDto {
	private static final long serialVersionUID = -1078590524217220859L;
	private  DetailRequestBodyDto bodyDto;

	public DetailRequestBodyDto getBodyDto() {
		return bodyDto;
	}

	public void setBodyDto(DetailRequestBodyDto bodyDto) {
		this.bodyDto = bodyDto;
	}

	

}
