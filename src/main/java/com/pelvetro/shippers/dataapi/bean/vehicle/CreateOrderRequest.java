package com.pelvetro.shippers.dataapi.bean.vehicle;

import com.pelvetro.shippers.bean.request.RequestDto;

import java.io.Serializable;

/**
 * Request for creating an order; the ids are carried in bodyDto as text.
 */
public class CreateOrderRequest extends RequestDto {
	private static final long serialVersionUID = 7414296511449563798L;

	private CreateOrderBodyDto bodyDto;
	
	public CreateOrderBodyDto getBodyDto() {
		return bodyDto;
	}
	
	public void setBodyDto(CreateOrderBodyDto bodyDto) {
		this.bodyDto = bodyDto;
	}
	
	/**
	 * Non-static inner class, so it needs an enclosing request, e.g. request.new
	 * CreateOrderBodyDto().
	 */
	public class CreateOrderBodyDto implements Serializable {

		private static final long serialVersionUID = -1465207646013505175L;
		
		/*
		 * 选择的车辆
		 */
		private String rciId;
		
		/*
		 * 车辆ID
		 */
		private String rdiId;
		
		/*
		 * 下单人ID
		 */
		private String pin;
		
		/*
		 * 车主ID
		 */
		private String dtiId;

		/**
		 * @return the rciId
		 */
		public String getRciId() {
			return rciId;
		}

		/**
		 * @param rciId the rciId to set
		 */
		public void setRciId(String rciId) {
			this.rciId = rciId;
		}

		/**
		 * @return the rdiId
		 */
		public String getRdiId() {
			return rdiId;
		}

		/**
		 * @param rdiId the rdiId to set
		 */
		public void setRdiId(String rdiId) {
			this.rdiId = rdiId;
		}

		/**
		 * @return the pin
		 */
		public String getPin() {
			return pin;
		}

		/**
		 * @param pin the pin to set
		 */
		public void setPin(String pin) {
			this.pin = pin;
		}

		/**
		 * @return the dtiId
		 */
		public String getDtiId() {
			return dtiId;
		}

		/**
		 * @param dtiId the dtiId to set
		 */
		public void setDtiId(String dtiId) {
			this.dtiId = dtiId;
		}
		
	}
	
}
