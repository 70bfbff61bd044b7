/*
 * Response carrying a list of CargoInfoDto records in retBodyDto; the list is stored and returned
 * by reference, so changes made through either side are shared.
 */
package com.pelvetro.shippers.dataapi.bean.vehicle;

import com.pelvetro.shippers.bean.response.ResponseDto;

import java.util.List;

public class CargoInfoResponseDto extends ResponseDto {

	private static final long serialVersionUID = -6650442012393142256L;
	
	private List<CargoInfoDto>retBodyDto;

	public List<CargoInfoDto> getRetBodyDto() {
		return retBodyDto;
	}

	public void setRetBodyDto(List<CargoInfoDto> retBodyDto) {
		this.retBodyDto = retBodyDto;
	}

}
