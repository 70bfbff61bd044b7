/*
 * Request DTO that wraps a user code, a page size and a page number in a nested body object. Its
 * toString calls the body's toString, so one log line shows both levels.
 */
package com.pelvetro.shippers.dataapi.bean.recommendvehicle;

import com.pelvetro.shippers.bean.request.RequestDto;

import java.io.Serializable;

/**
 * Request for the shipper's cargo to get vehicle recommendations for (recommendDocking/execGetCargoList).
 */
public class RecommendVehicleCargoListRequest extends RequestDto {

	private static final long serialVersionUID = 3998841484231667412L;

	/**
	 * Stays null until it is set, and toString then prints bodyDto=null.
	 */
	private CommonParamBodyDto bodyDto;

	public CommonParamBodyDto getBodyDto() {
		return bodyDto;
	}

	public void setBodyDto(CommonParamBodyDto bodyDto) {
		this.bodyDto = bodyDto;
	}

	@Override
	public String toString() {
		return "RecommendVehicleCargoListRequest [bodyDto=" + bodyDto + "]";
	}

	/**
	 * Inner, non-static class: built as request.new CommonParamBodyDto().
	 */
	public class CommonParamBodyDto implements Serializable {
		private static final long serialVersionUID = 765000757134503975L;

		private String userCode;

		/**
		 * A primitive int, so an unset page size reads 0 rather than null.
		 */
		private int pageSize;

		private int pageNumber;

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

		@Override
		public String toString() {
			return "CommonParamBodyDto [userCode=" + userCode + ", pageSize=" + pageSize + ", pageNumber=" + pageNumber + "]";
		}
	}
}
