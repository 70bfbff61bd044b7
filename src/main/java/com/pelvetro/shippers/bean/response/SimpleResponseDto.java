/*
 * Adds a typed body to the base envelope; a reader goes from the response to getRetBodyDto() to
 * getListUploadImageDto(), and must check each step for null, since neither the body nor the list
 * has a default.
 */
package com.pelvetro.shippers.bean.response;

import java.io.Serializable;
import java.util.List;

/**
 * Response of image/upimage read through the xUtils upload: retBodyDto.listUploadImageDto.
 */
public class SimpleResponseDto extends ResponseDto {

	private static final long serialVersionUID = -199761720293445606L;

	private SimpleResponseBodyDto retBodyDto;

	public SimpleResponseBodyDto getRetBodyDto() {
		return retBodyDto;
	}

	public void setRetBodyDto(SimpleResponseBodyDto retBodyDto) {
		this.retBodyDto = retBodyDto;
	}

	/**
	 * Non-static inner class, so each instance holds a reference to the SimpleResponseDto it was
	 * created from.
	 */
	public class SimpleResponseBodyDto implements Serializable {
		private static final long serialVersionUID = 3075436342584389995L;

		/**
		 * Null when the server sends no list.
		 */
		private List<UploadImageDto> listUploadImageDto;

		public List<UploadImageDto> getListUploadImageDto() {
			return listUploadImageDto;
		}

		public void setListUploadImageDto(List<UploadImageDto> listUploadImageDto) {
			this.listUploadImageDto = listUploadImageDto;
		}
	}
}
