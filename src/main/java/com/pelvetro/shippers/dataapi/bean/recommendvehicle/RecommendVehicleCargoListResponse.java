/*
 * Carries a recommended-cargo result: ResponseDto plus a RetBodyDto holding a CargoInfo list and
 * an OwnerPage. Every value is stored as given, with no checks, and unset parts stay null.
 */
package com.pelvetro.shippers.dataapi.bean.recommendvehicle;

import com.pelvetro.shippers.bean.response.ResponseDto;
import com.pelvetro.shippers.dataapi.bean.cargo.CargoInfo;

import java.io.Serializable;
import java.util.List;

public class RecommendVehicleCargoListResponse extends ResponseDto {

	private static final long serialVersionUID = -515485608687981915L;
	
	private RetBodyDto retBodyDto;

	
	public RetBodyDto getRetBodyDto() {
		return retBodyDto;
	}

	public void setRetBodyDto(RetBodyDto retBodyDto) {
		this.retBodyDto = retBodyDto;
	}

	/**
	 * Being a non-static inner class, an instance needs an enclosing response and is built with
	 * response.new RetBodyDto().
	 */
	public class RetBodyDto implements Serializable {
		private static final long serialVersionUID = 5653649391264765226L;
		private List<CargoInfo> recommendCargoList;
		private OwnerPage page;
		public List<CargoInfo> getRecommendCargoList() {
			return recommendCargoList;
		}
		public void setRecommendCargoList(List<CargoInfo> recommendCargoList) {
			this.recommendCargoList = recommendCargoList;
		}
		public OwnerPage getPage() {
			return page;
		}
		public void setPage(OwnerPage page) {
			this.page = page;
		}
		
		

	}
}
