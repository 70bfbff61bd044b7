/*
 * Request DTO whose nested body carries a user code, a page size and number, and a nullable rciId.
 * It follows the cargo-list request, but each class declares its own inner CommonParamBodyDto. The
 * two body types are therefore distinct and cannot be swapped between the requests.
 */
package com.pelvetro.shippers.dataapi.bean.recommendvehicle;

import com.pelvetro.shippers.bean.request.RequestDto;

import java.io.Serializable;

/**
 * Request for the vehicles recommended for one cargo (recommendDocking/execGetRecommendDocking).
 */
public class RecommendVehicleListRequest extends RequestDto {

	private static final long serialVersionUID = 3079162195082115362L;

	private CommonParamBodyDto bodyDto;

	public CommonParamBodyDto getBodyDto() {
		return bodyDto;
	}

	public void setBodyDto(CommonParamBodyDto bodyDto) {
		this.bodyDto = bodyDto;
	}

	@Override
	public String toString() {
		return "RecommendVehicleListRequest [bodyDto=" + bodyDto + "]";
	}

	/**
	 * Inner, non-static class: built as request.new CommonParamBodyDto().
	 */
	public class CommonParamBodyDto implements Serializable {
		private static final long serialVersionUID = -6820304491513677196L;

		private String userCode;

		/**
		 * A primitive int, so an unset page size reads 0, while rciId, an Integer, stays null when
		 * unset.
		 */
		private int pageSize;

		private int pageNumber;

		/**
		 * 货源id
		 */
		private Integer rciId;

		public String getUserCode() {
			return userCode;
		}

		public void setUserCode(String userCode) {
			this.userCode = userCode;
		}

		public int getPageSize() {
			return pageSize;
		}

		public void setPageSize(int pageSize) {
			this.pageSize = pageSize;
		}

		public int getPageNumber() {
			return pageNumber;
		}

		public void setPageNumber(int pageNumber) {
			this.pageNumber = pageNumber;
		}

		/**
		 * Returns null when no rciId was set, so auto-unboxing the result to int would throw
		 * NullPointerException.
		 */
		public Integer getRciId() {
			return rciId;
		}

		public void setRciId(Integer rciId) {
			this.rciId = rciId;
		}

		@Override
		public String toString() {
			return "CommonParamBodyDto [userCode=" + userCode + ", pageSize=" + pageSize + ", pageNumber=" + pageNumber + ", rciId=" + rciId + "]";
		}
	}
}
