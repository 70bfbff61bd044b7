/*
 * Request whose body carries three Long ids, dtiId, rdiId and rciId, plus a userCode string.
 * Callers build a CommonParamBodyDto, fill it through its setters and attach it with setBodyDto;
 * nothing here checks the values.
 */
package com.pelvetro.shippers.dataapi.bean.recommendvehicle;

import com.pelvetro.shippers.bean.request.RequestDto;

import java.io.Serializable;

public class RecommendVehicleCreateOrderRequest extends RequestDto {

	private static final long serialVersionUID = 11483058649083572L;

	private CommonParamBodyDto bodyDto;
	
	/**
	 * Non-static inner class, so it is created as request.new CommonParamBodyDto(); the ids are
	 * boxed Longs, so an id that was never set stays null rather than reading as 0.
	 */
	public class CommonParamBodyDto implements Serializable{
		
		private static final long serialVersionUID = 8070148355622443796L;

		private Long dtiId;
		
		private Long rdiId;
		
		private Long rciId;
		
		private String userCode;

		public String getUserCode() {
			return userCode;
		}

		public void setUserCode(String userCode) {
			this.userCode = userCode;
		}

		public Long getDtiId() {
			return dtiId;
		}

		public void setDtiId(Long dtiId) {
			this.dtiId = dtiId;
		}

		public Long getRdiId() {
			return rdiId;
		}

		public void setRdiId(Long rdiId) {
			this.rdiId = rdiId;
		}
		
		public Long getRciId() {
			return rciId;
		}

		public void setRciId(Long rciId) {
			this.rciId = rciId;
		}
	}

	public CommonParamBodyDto getBodyDto() {
		return bodyDto;
	}

	public void setBodyDto(CommonParamBodyDto bodyDto) {
		this.bodyDto = bodyDto;
	}
}
