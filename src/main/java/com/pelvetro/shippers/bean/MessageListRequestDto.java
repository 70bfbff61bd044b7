/*
 * Wraps one InstationMessage as the body of a request whose header comes from RequestDto; the body
 * is a non-static inner class, so each body object is bound to an enclosing MessageListRequestDto.
 */
package com.pelvetro.shippers.bean;

import com.pelvetro.shippers.bean.request.RequestDto;
import com.pelvetro.shippers.ui.personal.InstationMessage;

import java.io.Serializable;

public class MessageListRequestDto extends RequestDto{

	/**
	 * @see java.io.Serializable
	 */
	private static final long serialVersionUID = -2781118424953041195L;
	
	private MessageListRequestBodyDto bodyDto;

	public MessageListRequestBodyDto getBodyDto() {
		return bodyDto;
	}

	public void setBodyDto(MessageListRequestBodyDto bodyDto) {
		this.bodyDto = bodyDto;
	}

	@Override
	public String toString() {
		return "MessageListRequestDto [bodyDto=" + bodyDto + "]";
	}
	/**
	 * Being a non-static inner class, it is created as request.new MessageListRequestBodyDto(),
	 * and serializing it also writes the enclosing request it points to.
	 */
	public class MessageListRequestBodyDto implements Serializable{
		private static final long serialVersionUID = -3045963626878794381L;
		
		private InstationMessage instationMessage;

		public InstationMessage getInstationMessage() {
			return instationMessage;
		}

		public void setInstationMessage(InstationMessage instationMessage) {
			this.instationMessage = instationMessage;
		}

		@Override
		public String toString() {
			return "MessageListRequestBodyDto [instationMessage=" + instationMessage + "]";
		}
		
		
	}
}
