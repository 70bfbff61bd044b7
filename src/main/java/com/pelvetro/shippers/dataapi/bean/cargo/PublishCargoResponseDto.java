/*
 * Adds one result body to ResponseDto, laid out field for field like the body in
 * ModifyCargoResponse, with an id, int result and message type codes, a message and an image path.
 */
package com.pelvetro.shippers.dataapi.bean.cargo;

import com.pelvetro.shippers.bean.response.ResponseDto;

import java.io.Serializable;

public class PublishCargoResponseDto extends ResponseDto {
	

	private static final long serialVersionUID = -515485608687981915L;
	private ResultPublishCargoBodyDto retBodyDto;

	public ResultPublishCargoBodyDto getRetBodyDto() {
		return retBodyDto;
	}

	public void setRetBodyDto(ResultPublishCargoBodyDto retBodyDto) {
		this.retBodyDto = retBodyDto;
	}



	/**
	 * Being a non-static inner class, each body is tied to a PublishCargoResponseDto instance. It
	 * is a separate type from the same-named class in ModifyCargoResponse, so neither can be
	 * assigned to the other.
	 */
	public class ResultPublishCargoBodyDto implements Serializable{
		
		private static final long serialVersionUID = 5653649391264765226L;
		/**
		 * rciId is a Long and reads null until set, while the int fields read 0.
		 */
		private Long rciId;
		private int opResult;
		private String opMsg;
		private int msgType;
		private String cargoImageFilePath;
		public Long getRciId() {
			return rciId;
		}
		public void setRciId(Long rciId) {
			this.rciId = rciId;
		}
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
		public String getCargoImageFilePath() {
			return cargoImageFilePath;
		}
		public void setCargoImageFilePath(String cargoImageFilePath) {
			this.cargoImageFilePath = cargoImageFilePath;
		}
		
	}
	
}
