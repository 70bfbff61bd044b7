/*
 * Carries a request to list intent orders; unlike the other cargo requests, its body uses the
 * shared RequestBodyDto type instead of a nested or order-specific class.
 */
package com.pelvetro.shippers.dataapi.bean.cargo;

import com.pelvetro.shippers.bean.request.RequestBodyDto;
import com.pelvetro.shippers.bean.request.RequestDto;

public class ShipperIntentOrderListRequest extends RequestDto {

	private static final long serialVersionUID = -1078590524217220859L;

	private RequestBodyDto bodyDto;

	public RequestBodyDto getBodyDto() {
		return bodyDto;
	}

	public void setBodyDto(RequestBodyDto bodyDto) {
		this.bodyDto = bodyDto;
	}

}
