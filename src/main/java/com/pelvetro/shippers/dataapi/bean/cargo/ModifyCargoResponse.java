/*
 * Adds one result body to ResponseDto. The nested body type holds an id, an int result code with
 * its message, an int message type and an image file path.
 */
package com.pelvetro.shippers.dataapi.bean.cargo;

import com.pelvetro.shippers.bean.response.ResponseDto;

import java.io.Serializable;

public class ModifyCargoResponse extends ResponseDto {
	
	private static final long serialVersionUID = -515485608687981915L;
	private ResultPublishCargoBodyDto retBodyDto;

	public ResultPublishCargoBodyDto getRetBodyDto() {
		return retBodyDto;
	}

	public void setRetBodyDto(ResultPublishCargoBodyDto retBodyDto) {
		this.retBodyDto = retBodyDto;
	}



	/**
	 * This is a non-static inner class, so an instance is made through an enclosing response, as
	 * in response.new ResultPublishCargoBodyDto(), and default Java serialization writes that
	 * response along with it.
	 */
	public class ResultPublishCargoBodyDto implements Serializable{	
		private static final long serialVersionUID = 5653649391264765226L;
		private Long rciId;
		/**
		 * The int codes read 0 until set, so an unset result looks like a result of 0.
		 */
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
