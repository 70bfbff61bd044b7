/*
 * Vehicle-search request that reuses the shared RequestBodyDto as its body instead of defining its
 * own; setBodyDto stores it as given.
 */
package com.pelvetro.shippers.dataapi.bean.vehicle;

import com.pelvetro.shippers.bean.request.RequestBodyDto;
import com.pelvetro.shippers.bean.request.RequestDto;

public class SeekVehicleListRequest extends RequestDto {
	private static final long serialVersionUID = 8181176923279645487L;

	private RequestBodyDto bodyDto;

	public RequestBodyDto getBodyDto() {
		return bodyDto;
	}

	public void setBodyDto(RequestBodyDto bodyDto) {
		this.bodyDto = bodyDto;
	}

}
