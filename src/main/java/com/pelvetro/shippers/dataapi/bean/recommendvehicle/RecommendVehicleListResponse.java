/*
 * Carries a recommended-vehicle result: ResponseDto plus a ResultRecommendDockingListBodyDto
 * holding a VehicleInfo list and an OwnerPage. It has the same shape as the cargo-list response,
 * with vehicles in place of cargo, and every value is stored as given with no checks.
 */
package com.pelvetro.shippers.dataapi.bean.recommendvehicle;

import com.pelvetro.shippers.bean.response.ResponseDto;
import com.pelvetro.shippers.dataapi.bean.vehicle.VehicleInfo;

import java.io.Serializable;
import java.util.List;

public class RecommendVehicleListResponse extends ResponseDto {

	private static final long serialVersionUID = -515485608687981915L;
	
	private ResultRecommendDockingListBodyDto retBodyDto;

	
	public ResultRecommendDockingListBodyDto getRetBodyDto() {
		return retBodyDto;
	}

	public void setRetBodyDto(ResultRecommendDockingListBodyDto retBodyDto) {
		this.retBodyDto = retBodyDto;
	}

	/**
	 * Non-static inner class, so an instance is tied to an enclosing response and is made with
	 * response.new ResultRecommendDockingListBodyDto().
	 */
	public class ResultRecommendDockingListBodyDto implements Serializable {
		private static final long serialVersionUID = 5653649391264765226L;
		private List<VehicleInfo> recommendVehicleList;
		private OwnerPage page;
		
		public List<VehicleInfo> getRecommendVehicleList() {
			return recommendVehicleList;
		}
		public void setRecommendVehicleList(List<VehicleInfo> recommendVehicleList) {
			this.recommendVehicleList = recommendVehicleList;
		}
		public OwnerPage getPage() {
			return page;
		}
		public void setPage(OwnerPage page) {
			this.page = page;
		}

	}
}
