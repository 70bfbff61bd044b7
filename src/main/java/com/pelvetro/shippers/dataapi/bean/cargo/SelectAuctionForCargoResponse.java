/*
 * Adds a body to ResponseDto whose only content is a return message string.
 */
package com.pelvetro.shippers.dataapi.bean.cargo;

import com.pelvetro.shippers.bean.response.ResponseDto;

import java.io.Serializable;

/**
 * @Expln: 选择车队对车单竞价
 */
public class SelectAuctionForCargoResponse extends ResponseDto {

	private static final long serialVersionUID = 1409188721648336116L;
	
	private CommomRetBodyDto retBodyDto;

	public CommomRetBodyDto getRetBodyDto() {
		return retBodyDto;
	}

	public void setRetBodyDto(CommomRetBodyDto retBodyDto) {
		this.retBodyDto = retBodyDto;
	}

	/**
	 * This is a non-static inner class tied to an enclosing response. retMsg is null until set,
	 * and nothing here checks or formats it.
	 */
	public class CommomRetBodyDto implements Serializable{

		private static final long serialVersionUID = 1460151129195114830L;

		private String retMsg;

		public String getRetMsg() {
			return retMsg;
		}

		public void setRetMsg(String retMsg) {
			this.retMsg = retMsg;
		}
		
	}
	
}
