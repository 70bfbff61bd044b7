/*
 * Response counterpart of the message-list request: the inherited ResponseDto part travels with a
 * body holding a list of InstationMessage objects, and that body is an inner class tied to its
 * enclosing response.
 */
package com.pelvetro.shippers.bean;

import com.pelvetro.shippers.bean.response.ResponseDto;
import com.pelvetro.shippers.ui.personal.InstationMessage;

import java.io.Serializable;
import java.util.List;

public class MessageListResponseDto extends ResponseDto{
	

	/**
	 * @see java.io.Serializable
	 */
	private static final long serialVersionUID = -7762099871784603773L;
	
	
	private MessageListResponseBodyDto retBodyDto;


	public MessageListResponseBodyDto getRetBodyDto() {
		return retBodyDto;
	}

	public void setRetBodyDto(MessageListResponseBodyDto retBodyDto) {
		this.retBodyDto = retBodyDto;
	}

	
	/**
	 * Must be built through an enclosing instance, as response.new MessageListResponseBodyDto(),
	 * and serializing it also writes that enclosing response.
	 */
	public class MessageListResponseBodyDto implements Serializable{

		private static final long serialVersionUID = -4528270943975728670L;
		
		private List<InstationMessage> instationMessageList;

		public List<InstationMessage> getInstationMessageList() {
			return instationMessageList;
		}

		public void setInstationMessageList(
				List<InstationMessage> instationMessageList) {
			this.instationMessageList = instationMessageList;
		}

		/**
		 * The output starts with "Message [" rather than the class name, so search logs for that
		 * prefix.
		 */
		@Override
		public String toString() {
			return "Message [instationMessageList=" + instationMessageList
					+ "]";
		}
		
		
	}
}
