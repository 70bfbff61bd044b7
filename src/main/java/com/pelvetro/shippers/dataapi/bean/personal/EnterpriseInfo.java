/*
 * Holds an enterprise's identity, tax, contact, bank and image fields as plain strings, plus an
 * audit description. It is the shared body type for the enterprise auth request, the auth response
 * and the detail response, so a field added here appears in all three. No setter checks or
 * normalises its input, and every field is null until it is set.
 */
package com.pelvetro.shippers.dataapi.bean.personal;

import java.io.Serializable;

public class EnterpriseInfo implements Serializable{
	
	/**
	 * An explicit value keeps serialized instances readable after compatible edits. Changing it
	 * makes previously serialized EnterpriseInfo objects fail to deserialize with
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = -7271052904688815276L;
	
	/**
	 * 审核失败描述
	 */
	private String aduitDesc;
	
	/**
	 * 用户code	
	 */
	private String userCode;

	/**
	 * 法人姓名
	 */
	private String userName;

	/**
	 * 法人身份证号
	 */
	private String companyBodyCodeNumber;

	/**
	 * 公司的税号
	 */
	private String companyTaxNumber;

	/**
	 * 法人电话
	 */
	private String companyCellPhone;

	/**
	 * 公司的开户行
	 */
	private String companyBankAccount;

	/**
	 * 公司的卡号
	 */
	private String companyBankCardNumber;

	/**
	 * 	营业执照
	 */
	private String businessLicense;

	/**
	 * 法人身份证正面
	 */
	private String cardIDImgOne;

	/**
	 * 法人身份证反面
	 */
	private String cardIDImgTwo;

	/**
	 * @return the aduitDesc
	 */
	public String getAduitDesc() {
		return aduitDesc;
	}

	/**
	 * @param aduitDesc the aduitDesc to set
	 */
	public void setAduitDesc(String aduitDesc) {
		this.aduitDesc = aduitDesc;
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

	public String getCompanyBodyCodeNumber() {
		return companyBodyCodeNumber;
	}

	public void setCompanyBodyCodeNumber(String companyBodyCodeNumber) {
		this.companyBodyCodeNumber = companyBodyCodeNumber;
	}

	public String getCompanyTaxNumber() {
		return companyTaxNumber;
	}

	public void setCompanyTaxNumber(String companyTaxNumber) {
		this.companyTaxNumber = companyTaxNumber;
	}

	public String getCompanyCellPhone() {
		return companyCellPhone;
	}

	public void setCompanyCellPhone(String companyCellPhone) {
		this.companyCellPhone = companyCellPhone;
	}

	public String getCompanyBankAccount() {
		return companyBankAccount;
	}

	public void setCompanyBankAccount(String companyBankAccount) {
		this.companyBankAccount = companyBankAccount;
	}

	public String getCompanyBankCardNumber() {
		return companyBankCardNumber;
	}

	public void setCompanyBankCardNumber(String companyBankCardNumber) {
		this.companyBankCardNumber = companyBankCardNumber;
	}

	public String getBusinessLicense() {
		return businessLicense;
	}

	public void setBusinessLicense(String businessLicense) {
		this.businessLicense = businessLicense;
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
		// Lists every field except aduitDesc, in declaration order, and null fields print as null.
		// The ID number and bank card number appear in full. A new field must be added here by
		// hand if it should show in this text.
		return "EnterpriseAuthRequestBodyDto [userCode=" + userCode
				+ ", userName=" + userName + ", companyBodyCodeNumber="
				+ companyBodyCodeNumber + ", companyTaxNumber="
				+ companyTaxNumber + ", companyCellPhone=" + companyCellPhone
				+ ", companyBankAccount=" + companyBankAccount
				+ ", companyBankCardNumber=" + companyBankCardNumber
				+ ", businessLicense=" + businessLicense + ", cardIDImgOne="
				+ cardIDImgOne + ", cardIDImgTwo=" + cardIDImgTwo + "]";
	}

	
}
