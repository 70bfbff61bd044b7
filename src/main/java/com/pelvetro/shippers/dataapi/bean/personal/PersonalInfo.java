/*
 * One bean serves both directions of personal certification, and the request side fills it through
 * setters. aduitDesc has only a getter, so it is filled only by code that writes fields directly,
 * such as when a response is parsed. area has only a setter, so it is read back only through
 * toString.
 */
package com.pelvetro.shippers.dataapi.bean.personal;

import java.io.Serializable;

/**
 * Personal certification data: body of the personal auth request and of the personal detail response.
 */
public class PersonalInfo implements Serializable {

	private static final long serialVersionUID = 4435908412641299012L;

	/**
	 * 审核失败描述 (服务器的拼写)
	 */
	private String aduitDesc;

	/**
	 * 用户code
	 */
	private String userCode;

	/**
	 * 姓名
	 */
	private String userName;

	/**
	 * 联系电话
	 */
	private String cellPhone;

	/**
	 * 省
	 */
	private String province;

	/**
	 * 市
	 */
	private String city;

	/**
	 * 地区, "省  市"
	 */
	private String area;

	/**
	 * 身份证正面图片 key
	 */
	private String cardIDImgOne;

	/**
	 * 身份证反面图片 key
	 */
	private String cardIDImgTwo;

	/**
	 * Stays null when the server sends no description.
	 */
	public String getAduitDesc() {
		return aduitDesc;
	}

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

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	/**
	 * Stored as given; nothing here builds it from province and city, so the caller keeps the
	 * three consistent.
	 */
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
		// Prints all nine fields, including aduitDesc and area, which lack a setter and a getter
		// respectively.
		return "PersonalInfo [aduitDesc=" + aduitDesc + ", userCode=" + userCode + ", userName=" + userName + ", cellPhone=" + cellPhone + ", province=" + province + ", city=" + city + ", area=" + area + ", cardIDImgOne=" + cardIDImgOne + ", cardIDImgTwo=" + cardIDImgTwo + "]";
	}
}
