/*
 * Returns version information in the body of a ResponseDto: an Integer edition, an edition name,
 * two URL strings, an APK size and an APK name. Every field is null until it is set, and nothing
 * here checks or converts the values.
 */
package com.pelvetro.shippers.dataapi.bean.personal;

import com.pelvetro.shippers.bean.response.ResponseDto;

import java.io.Serializable;

/**
 * 版本升级
 *@ClassName: VersionUpdateResponseDto
 */
public class VersionUpdateResponseDto extends ResponseDto {

	private static final long serialVersionUID = -3711804380586188648L;
	
	/**
	 * 返回消息体
	 */
	private VersionUpdateResponseBodyDto retBodyDto;

	public VersionUpdateResponseBodyDto getRetBodyDto() {
		return retBodyDto;
	}

	public void setRetBodyDto(VersionUpdateResponseBodyDto retBodyDto) {
		this.retBodyDto = retBodyDto;
	}

	@Override
	public String toString() {
		return "VersionUpdateResponseDto [retBodyDto=" + retBodyDto + "]";
	}

	/**
	 * This is a non-static inner class. Build it from an existing response, as in response.new
	 * VersionUpdateResponseBodyDto(). It keeps a reference to that response.
	 */
	public class VersionUpdateResponseBodyDto implements Serializable{

		private static final long serialVersionUID = 8153925289435675583L;
		
		/**
		 * This is a boxed Integer, so it is null when unset. Unboxing it for a comparison such as
		 * edition > 3 would then throw NullPointerException.
		 */
		private  Integer edition;
		
		private  String carUrl;

		private  String goodsUrl;
		
		/**
		 * The size is held as text, so any arithmetic or comparison on it must parse it first.
		 * Parsing fails on non-numeric or null values.
		 */
		private  String apkSize;

		private  String apkName;
		
		private String editionName;
		
		public Integer getEdition() {
			return edition;
		}

		public void setEdition(Integer edition) {
			this.edition = edition;
		}

		public String getCarUrl() {
			return carUrl;
		}

		public void setCarUrl(String carUrl) {
			this.carUrl = carUrl;
		}

		public String getGoodsUrl() {
			return goodsUrl;
		}

		public void setGoodsUrl(String goodsUrl) {
			this.goodsUrl = goodsUrl;
		}

		public String getApkSize() {
			return apkSize;
		}

		public void setApkSize(String apkSize) {
			this.apkSize = apkSize;
		}

		public String getApkName() {
			return apkName;
		}

		public void setApkName(String apkName) {
			this.apkName = apkName;
		}

		public String getEditionName() {
			return editionName;
		}

		public void setEditionName(String editionName) {
			this.editionName = editionName;
		}

		@Override
		public String toString() {
			return "VersionUpdateResponseBodyDto [edition=" + edition
					+ ", carUrl=" + carUrl + ", goodsUrl=" + goodsUrl
					+ ", apkSize=" + apkSize + ", apkName=" + apkName
					+ ", editionName=" + editionName + "]";
		}

	}
	
}
