/*
 * Request with an Object-typed body: any payload fits, and readers must cast it back to the type
 * they expect.
 */
package com.pelvetro.shippers.dataapi.bean.vehicle;

import com.pelvetro.shippers.bean.request.RequestDto;

public class CargoInfoRequestDto extends RequestDto {

	private static final long serialVersionUID = -9120283117382683575L;
	private Object bodyDto;
	
	public Object getBodyDto() {
		return bodyDto;
	}

	public void setBodyDto(Object bodyDto) {
		this.bodyDto = bodyDto;
	}

}
