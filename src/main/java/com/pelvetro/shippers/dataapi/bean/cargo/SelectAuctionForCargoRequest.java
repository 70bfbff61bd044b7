/*
 * Adds one body to RequestDto holding a single rpdtId string.
 */
package com.pelvetro.shippers.dataapi.bean.cargo;

import com.pelvetro.shippers.bean.request.RequestDto;

import java.io.Serializable;

public class SelectAuctionForCargoRequest extends RequestDto {

	private static final long serialVersionUID = -7292615719400344479L;
	
	private CommonBodyDto bodyDto;

	public CommonBodyDto getBodyDto() {
		return bodyDto;
	}

	public void setBodyDto(CommonBodyDto bodyDto) {
		this.bodyDto = bodyDto;
	}

	/**
	 * This is a non-static inner class, so a body is built through a request instance. The rpdtId
	 * reads null until set and is stored without checks.
	 */
	public class CommonBodyDto implements Serializable{
		private static final long serialVersionUID = -7036875108971979517L;
		private String rpdtId;

		public String getRpdtId() {
			return rpdtId;
		}

		public void setRpdtId(String rpdtId) {
			this.rpdtId = rpdtId;
		}
		
	}
}
