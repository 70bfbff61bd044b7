/*
 * Same shape as ModifyCargoRequest: one CargoInfo body on top of RequestDto, held by reference and
 * null until set.
 */
package com.pelvetro.shippers.dataapi.bean.cargo;

import com.pelvetro.shippers.bean.request.RequestDto;

public class PublishCargoRequestDto extends RequestDto {

	private static final long serialVersionUID = 11483058649083572L;
	
	private CargoInfo bodyDto;

	public CargoInfo getBodyDto() {
		return bodyDto;
	}

	public void setBodyDto(CargoInfo bodyDto) {
		this.bodyDto = bodyDto;
	}

}
