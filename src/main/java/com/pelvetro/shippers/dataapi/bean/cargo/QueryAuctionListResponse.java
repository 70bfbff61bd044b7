/*
 * Adds a body to ResponseDto holding a list of AuctionInfo entries and a countdown string.
 */
package com.pelvetro.shippers.dataapi.bean.cargo;

import com.pelvetro.shippers.bean.response.ResponseDto;

import java.io.Serializable;
import java.util.List;

public class QueryAuctionListResponse extends ResponseDto {
	private static final long serialVersionUID = -5075101308212351924L;
	
	private ResponseBodyDto retBodyDto;

	public ResponseBodyDto getRetBodyDto() {
		return retBodyDto;
	}

	public void setRetBodyDto(ResponseBodyDto retBodyDto) {
		this.retBodyDto = retBodyDto;
	}


	public class ResponseBodyDto  implements Serializable{
		private static final long serialVersionUID = 1392908678595826251L;
		private List<AuctionInfo> list;
		private String countdown;
		/**
		 * Returns the stored list itself, not a copy, so changes made through it show in this
		 * body. It is null until setList is called.
		 */
		public List<AuctionInfo> getList() {
			return list;
		}
		public void setList(List<AuctionInfo> list) {
			this.list = list;
		}
		/**
		 * The countdown is plain text and is never parsed here.
		 */
		public String getCountdown() {
			return countdown;
		}
		public void setCountdown(String countdown) {
			this.countdown = countdown;
		}
		
	}
	
}
