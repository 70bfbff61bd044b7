/*
 * Request wrapper that adds a single RequestBodyDto payload to whatever RequestDto already
 * carries; the body stays null until it is set.
 */
package com.pelvetro.shippers.dataapi.bean.vehicle;

import com.pelvetro.shippers.bean.request.RequestBodyDto;
import com.pelvetro.shippers.bean.request.RequestDto;

public class VehiclePublishDetailRequest extends RequestDto{
	private static final long serialVersionUID = 8181176923279645487L;
	
	private RequestBodyDto bodyDto;

	public RequestBodyDto getBodyDto() {
		return bodyDto;
	}

	public void setBodyDto(RequestBodyDto bodyDto) {
		this.bodyDto = bodyDto;
	}
	
	
}
