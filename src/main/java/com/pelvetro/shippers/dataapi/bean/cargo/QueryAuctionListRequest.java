/*
 * Adds one body to RequestDto that carries a user code and a cargo id, both stored as strings.
 */
package com.pelvetro.shippers.dataapi.bean.cargo;

import com.pelvetro.shippers.bean.request.RequestDto;

import java.io.Serializable;

/**
 * @Expln: 查询车单竞价列表请求入参Bean
 */
public class QueryAuctionListRequest extends RequestDto {

	private static final long serialVersionUID = -7292615719400344479L;
	
	private ListCommonBodyDto bodyDto;

	public ListCommonBodyDto getBodyDto() {
		return bodyDto;
	}

	public void setBodyDto(ListCommonBodyDto bodyDto) {
		this.bodyDto = bodyDto;
	}

	/**
	 * This is a non-static inner class, so each body is created through a request instance.
	 * cargoId is text here, unlike the Long cargoId in ConfirmOrderInfo.
	 */
	public class ListCommonBodyDto implements Serializable{
		private static final long serialVersionUID = -7036875108971979517L;
		private String userCode;
		private String cargoId;
		public String getCargoId() {
			return cargoId;
		}
		public void setCargoId(String cargoId) {
			this.cargoId = cargoId;
		}
		public String getUserCode() {
			return userCode;
		}
		public void setUserCode(String userCode) {
			this.userCode = userCode;
		}
		
	}
}
