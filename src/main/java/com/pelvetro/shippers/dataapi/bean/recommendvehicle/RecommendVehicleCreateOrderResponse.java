/*
 * Response type that adds a RetBodyDto slot to ResponseDto; that body class declares no data
 * fields, so the reply carries nothing beyond what ResponseDto itself holds.
 */
package com.pelvetro.shippers.dataapi.bean.recommendvehicle;

import com.pelvetro.shippers.bean.response.ResponseDto;

import java.io.Serializable;

public class RecommendVehicleCreateOrderResponse extends ResponseDto {

	private static final long serialVersionUID = -515485608687981915L;
	
	private RetBodyDto retBodyDto;

	
	public RetBodyDto getRetBodyDto() {
		return retBodyDto;
	}

	public void setRetBodyDto(RetBodyDto retBodyDto) {
		this.retBodyDto = retBodyDto;
	}

	public class RetBodyDto implements Serializable {
		private static final long serialVersionUID = 5653649391264765226L;

	}
}
