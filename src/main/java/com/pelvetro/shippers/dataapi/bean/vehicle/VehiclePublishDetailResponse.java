/*
 * Response wrapper that carries one VehiclePublishDetailInfo as retBodyDto beside the inherited
 * ResponseDto fields; a null body means none was set.
 */
package com.pelvetro.shippers.dataapi.bean.vehicle;

import com.pelvetro.shippers.bean.response.ResponseDto;

public class VehiclePublishDetailResponse extends ResponseDto{
	private static final long serialVersionUID = -5769083434634624897L;
	
	private VehiclePublishDetailInfo retBodyDto;

	public VehiclePublishDetailInfo getRetBodyDto() {
		return retBodyDto;
	}

	public void setRetBodyDto(VehiclePublishDetailInfo retBodyDto) {
		this.retBodyDto = retBodyDto;
	}
	
	
}
