/*
 * Response to an order-creation call: ResponseDto plus a RetCreateOrderBodyDto whose only field,
 * orderTime, is kept as an unparsed String.
 */
package com.pelvetro.shippers.dataapi.bean.vehicle;

import com.pelvetro.shippers.bean.response.ResponseDto;

import java.io.Serializable;

public class CreateOrderResponse extends ResponseDto {

	private static final long serialVersionUID = 7414296511449563798L;
	
	private RetCreateOrderBodyDto retBodyDto;

	/**
	 * @return the retBodyDto
	 */
	public RetCreateOrderBodyDto getRetBodyDto() {
		return retBodyDto;
	}

	/**
	 * @param retBodyDto the retBodyDto to set
	 */
	public void setRetBodyDto(RetCreateOrderBodyDto retBodyDto) {
		this.retBodyDto = retBodyDto;
	}



	/**
	 * Non-static inner class, so an instance exists only within an enclosing response and is made
	 * with response.new RetCreateOrderBodyDto().
	 */
	public class RetCreateOrderBodyDto implements Serializable {
		private static final long serialVersionUID = 2643689818730347608L;
		
		private String orderTime;

		public String getOrderTime() {
			return orderTime;
		}

		public void setOrderTime(String orderTime) {
			this.orderTime = orderTime;
		}

	}
}
