/*
 * Result of an image upload: the inherited ResponseDto part plus a body holding a list of
 * UploadImageDto entries and an operation result code, message and message type. The body is an
 * inner class, so it exists only attached to an enclosing response.
 */
package com.pelvetro.shippers.bean.response;

import java.io.Serializable;
import java.util.List;

public class UploadImageResponseDto extends ResponseDto {

	private static final long serialVersionUID = -515485608687981915L;

	private ResultUploadImageBodyDto retBodyDto;
	
	
	public ResultUploadImageBodyDto getRetBodyDto() {
		return retBodyDto;
	}

	public void setRetBodyDto(ResultUploadImageBodyDto retBodyDto) {
		this.retBodyDto = retBodyDto;
	}


	/**
	 * Create it with response.new ResultUploadImageBodyDto(); serializing it also writes the
	 * enclosing response.
	 */
	public class ResultUploadImageBodyDto implements Serializable{
		private static final long serialVersionUID = 5653649391264765226L;
		
		private List<UploadImageDto> listUploadImageDto;
	    
	    /**
	     * opResult and msgType are int, so when never set they read 0, which cannot be told apart
	     * from an explicit 0.
	     */
	    private int opResult;
	    
	    private String opMsg;
	    
	    private int msgType;

		public int getOpResult() {
			return opResult;
		}

		public void setOpResult(int opResult) {
			this.opResult = opResult;
		}

		public String getOpMsg() {
			return opMsg;
		}

		public void setOpMsg(String opMsg) {
			this.opMsg = opMsg;
		}

		public int getMsgType() {
			return msgType;
		}

		public void setMsgType(int msgType) {
			this.msgType = msgType;
		}

		public List<UploadImageDto> getListUploadImageDto() {
			return listUploadImageDto;
		}

		public void setListUploadImageDto(List<UploadImageDto> listUploadImageDto) {
			this.listUploadImageDto = listUploadImageDto;
		}
		
		
	    
	    
	}
}
