/*
 * Response for a vehicle search: retBodyDto holds the VehicleInfo list directly, with no page
 * object, and is shared by reference through its getter and setter.
 */
package com.pelvetro.shippers.dataapi.bean.vehicle;

import com.pelvetro.shippers.bean.response.ResponseDto;

import java.util.List;

public class SeekVehicleListResponse extends ResponseDto {

	private static final long serialVersionUID = -5769083434634624897L;

	private List<VehicleInfo> retBodyDto;

	public List<VehicleInfo> getRetBodyDto() {
		return retBodyDto;
	}

	public void setRetBodyDto(List<VehicleInfo> retBodyDto) {
		this.retBodyDto = retBodyDto;
	}

}
