/*
 * Returns a ResponseDto whose body holds a user code, name, phone, area and two ID-card image
 * strings. Unlike the request side, it uses its own nested body type rather than PersonalInfo, so
 * the two shapes are separate classes and must be copied between field by field. The body is a
 * non-static inner class, so building one needs an existing response, as in response.new
 * PersobalAuthResponseBodyDto().
 */
package com.pelvetro.shippers.dataapi.bean.personal;

import com.pelvetro.shippers.bean.response.ResponseDto;

import java.io.Serializable;

/**
 * 个人认证返回信息
 */
public class PersonalAuthResponseDto extends ResponseDto {
	/**
	 * PersonalDetailResponseDto and EnterpriseDetailResponseDto use the same value. That causes no
	 * clash, because serialization compares this number only against the same class name.
	 */
	private static final long serialVersionUID = -1509493396751711370L;
	
	private PersobalAuthResponseBodyDto retBodyDto;
	
	
	
	public PersobalAuthResponseBodyDto getRetBodyDto() {
		return retBodyDto;
	}
	public void setRetBodyDto(PersobalAuthResponseBodyDto retBodyDto) {
		this.retBodyDto = retBodyDto;
	}
	@Override
	public String toString() {
		return "PersobalAuthResponseDto [bodyDto=" + retBodyDto + "]";
	}
	
	public class PersobalAuthResponseBodyDto implements Serializable {
		
		private static final long serialVersionUID = -3977140190795384590L;

		/**
		 * 用户code
		 */
		private String userCode;
		
		/**
		 * 用户名称
		 */
		private String userName;
		
		/**
		 * 	电话
		 */
		private String cellPhone;

		/**
		 * 地区
		 */
		private String area;
		
		/**
		 * 	身份证正面
		 */
		private String cardIDImgOne;
		
		/**
		 * 	身份证反面
		 */
		private String cardIDImgTwo;

		
		public String getUserCode() {
			return userCode;
		}

		public void setUserCode(String userCode) {
			this.userCode = userCode;
		}

		public String getUserName() {
			return userName;
		}

		public void setUserName(String userName) {
			this.userName = userName;
		}

		public String getCellPhone() {
			return cellPhone;
		}

		public void setCellPhone(String cellPhone) {
			this.cellPhone = cellPhone;
		}

		public String getArea() {
			return area;
		}

		public void setArea(String area) {
			this.area = area;
		}

		public String getCardIDImgOne() {
			return cardIDImgOne;
		}

		public void setCardIDImgOne(String cardIDImgOne) {
			this.cardIDImgOne = cardIDImgOne;
		}

		public String getCardIDImgTwo() {
			return cardIDImgTwo;
		}

		public void setCardIDImgTwo(String cardIDImgTwo) {
			this.cardIDImgTwo = cardIDImgTwo;
		}

		@Override
		public String toString() {
			// Prints every field, including both image strings in full. Null fields appear as
			// null.
			return "PersobalAuthResponseBodyDto [userCode=" + userCode
					+ ", userName=" + userName + ", cellPhone=" + cellPhone
					+ ", area=" + area + ", cardIDImgOne=" + cardIDImgOne
					+ ", cardIDImgTwo=" + cardIDImgTwo + "]";
		}

		
		
		
		
	}
	
}
