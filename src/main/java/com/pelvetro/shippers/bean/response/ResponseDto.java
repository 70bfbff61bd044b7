package com.pelvetro.shippers.bean.response;

import java.io.Serializable;

/**
 * Base response envelope: stateCode "200" means handled, success "1" ok / "0" rejected,
 * stateMessage is shown to the user. Subclasses add their own retBodyDto.
 */
public class ResponseDto implements Serializable {

	private static final long serialVersionUID = -2370214329683154474L;

	/**
	 * A String, so test it with equals("200"), not numerically.
	 */
	private String stateCode;

	private String success;

	private String stateMessage;

	/**
	 * Null when the server leaves the header out; check it before use.
	 */
	private ResponseHeaderDto retHeadDto;

	public String getStateCode() {
		return stateCode;
	}

	public void setStateCode(String stateCode) {
		this.stateCode = stateCode;
	}

	public String getSuccess() {
		return success;
	}

	public void setSuccess(String success) {
		this.success = success;
	}

	public String getStateMessage() {
		return stateMessage;
	}

	public void setStateMessage(String stateMessage) {
		this.stateMessage = stateMessage;
	}

	public ResponseHeaderDto getRetHeadDto() {
		return retHeadDto;
	}

	public void setRetHeadDto(ResponseHeaderDto retHeadDto) {
		this.retHeadDto = retHeadDto;
	}

	@Override
	public String toString() {
		return "ResponseDto [stateCode=" + stateCode + ", success=" + success
				+ ", stateMessage=" + stateMessage + ", retHeadDto=" + retHeadDto + "]";
	}

	/**
	 * Response header; the server may leave it out.
	 */
	public class ResponseHeaderDto implements Serializable {
		/**
		 * Non-static inner class: it can only be created through a ResponseDto, and serializing it
		 * also writes that enclosing instance.
		 */
		private static final long serialVersionUID = 5028715403326478306L;
	}
}
