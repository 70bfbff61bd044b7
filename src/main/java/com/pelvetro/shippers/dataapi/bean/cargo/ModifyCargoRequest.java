/*
 * Adds a single CargoInfo body to RequestDto. The body is stored by reference and stays null until
 * setBodyDto is called.
 */
package com.pelvetro.shippers.dataapi.bean.cargo;

import com.pelvetro.shippers.bean.request.RequestDto;

public class ModifyCargoRequest extends RequestDto {

	private static final long serialVersionUID = 11483058649083572L;
	
	private CargoInfo bodyDto;

	public CargoInfo getBodyDto() { 
		return bodyDto;
	}

	public void setBodyDto(CargoInfo bodyDto) {
		this.bodyDto = bodyDto;
	}

}
