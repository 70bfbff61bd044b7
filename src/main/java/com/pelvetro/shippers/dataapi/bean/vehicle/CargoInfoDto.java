/*
 * Flat serializable record of one cargo listing: ids, times, route, weight and volume, price,
 * shipper and consignee details, truck requirements, service flags, remark and photo. Every field
 * is a String, so numbers, dates and flags travel as text and any parsing or range check is left
 * to the caller. Each getter returns exactly what its setter last stored, and unset fields are
 * null.
 */
package com.pelvetro.shippers.dataapi.bean.vehicle;

import java.io.Serializable;

public class CargoInfoDto implements Serializable {

	/**
	 * Fixed serialVersionUID; changing it makes previously serialized CargoInfoDto streams fail to
	 * load with InvalidClassException.
	 */
	private static final long serialVersionUID = 4945585441932207355L;

	/*
	 * 货盘iD
	 */
	private String rucId;
	
	/*
	 * 发布时间
	 */
	private String rucIssueDatetime;
	
	 /*
	  * 货盘名称
	  */
	private String rucName;
	
	 /*
	  * 出发地
	  */
	 private String rucDepartPlace;
	
	 /*
	  * 目的地
	  */
	 private String rucDestination;
	 
	
	 /*
	  * 类型
	  */
	 private String ruciType;
	
	 /*
	  * 总重量
	  */
	 private String rucTotalWeight;
	 
	 /*
	  * 总体积
	  */
	 private String rucTotalCubage;
	 
	 /*
	  * 预估价
	  */
	 private String rucForecastPrice;
	
	 /*
	  * 发货人
	  */
	 private String rucShipperConsigner;

	 /*
	  * 发货人电话
	  */
	 private String rucShipperPhone ;
	
	 /**
	  * Stored as an unparsed String like the other time fields, rucIssueDatetime and
	  * rucTdDatetime; whatever format the sender uses passes through unchanged.
	  */
	 private String rucDgsDatetime;
	
	 /*
	  * 发货人省市区
	  */
	 private String rucShipperArea;
	
	 /*
	  * 发货人地址
	  */
	 private String rucShipperAddress;
	 
	 /*
	  * 收货人
	  */
	 private String rucConsignee;
	 
	 /*
	  * 收货人省市区
	  */
	 private String rucConsigneeArea;
	 
	 /*
	  * 地址
	  */
	 private String rucConsigneeAddress;
	
	 /*
	  * 要求车型
	  */
	 private String rucNeedTruckType;

	 /*
	  * 车长
	  */
	 private String rucNeedVehicleLength;
	 
	 /*
	  * 车高
	  */
	 private String rucNeedVehicleHeight;
	 
	 /*
	  * 是否包车
	  */
	 private String ruosService;
	 
	 /*
	  * 是否加急发车
	  */
	 private String ruosNotice;
	 
	 /*
	  * 备注
	  */
	 private String rucRemark;
	 
	/**
	 * Photo value kept as an opaque String; this class does not load, resolve or validate it, and
	 * null means none was supplied.
	 */
	private String photo;
	
	// 收货人电话
	private String rucConsigneePhone;
	
	// 投递时间
	private String rucTdDatetime;
	

	/**
	 * Identifier held as a String; two ids match only under equals, and a null id is accepted
	 * since nothing here checks it.
	 */
	public String getRucId() {
		return rucId;
	}

	public void setRucId(String rucId) {
		this.rucId = rucId;
	}

	/**
	 * Returned as raw text; sorting listings by this value as Strings matches time order only if
	 * every value shares one fixed-width format, such as yyyy-MM-dd HH:mm:ss.
	 */
	public String getRucIssueDatetime() {
		return rucIssueDatetime;
	}

	public void setRucIssueDatetime(String rucIssueDatetime) {
		this.rucIssueDatetime = rucIssueDatetime;
	}

	public String getRucName() {
		return rucName;
	}

	public void setRucName(String rucName) {
		this.rucName = rucName;
	}

	public String getRucDepartPlace() {
		return rucDepartPlace;
	}

	public void setRucDepartPlace(String rucDepartPlace) {
		this.rucDepartPlace = rucDepartPlace;
	}

	public String getRucDestination() {
		return rucDestination;
	}

	public void setRucDestination(String rucDestination) {
		this.rucDestination = rucDestination;
	}

	public String getRuciType() {
		return ruciType;
	}

	public void setRuciType(String ruciType) {
		this.ruciType = ruciType;
	}

	/**
	 * Weight comes back as text, so a null or non-numeric value will throw once a caller runs it
	 * through Double.parseDouble or new BigDecimal.
	 */
	public String getRucTotalWeight() {
		return rucTotalWeight;
	}

	public void setRucTotalWeight(String rucTotalWeight) {
		this.rucTotalWeight = rucTotalWeight;
	}

	public String getRucTotalCubage() {
		return rucTotalCubage;
	}

	public void setRucTotalCubage(String rucTotalCubage) {
		this.rucTotalCubage = rucTotalCubage;
	}

	/**
	 * Price is held as text; comparing two prices as Strings orders them lexicographically, so "9"
	 * sorts after "10".
	 */
	public String getRucForecastPrice() {
		return rucForecastPrice;
	}

	public void setRucForecastPrice(String rucForecastPrice) {
		this.rucForecastPrice = rucForecastPrice;
	}

	public String getRucShipperConsigner() {
		return rucShipperConsigner;
	}

	public void setRucShipperConsigner(String rucShipperConsigner) {
		this.rucShipperConsigner = rucShipperConsigner;
	}

	public String getRucShipperPhone() {
		return rucShipperPhone;
	}

	public void setRucShipperPhone(String rucShipperPhone) {
		this.rucShipperPhone = rucShipperPhone;
	}

	public String getRucDgsDatetime() {
		return rucDgsDatetime;
	}

	public void setRucDgsDatetime(String rucDgsDatetime) {
		this.rucDgsDatetime = rucDgsDatetime;
	}

	/**
	 * Area and address are kept apart; this class never joins them, so a caller wanting one full
	 * location must combine rucShipperArea and rucShipperAddress itself.
	 */
	public String getRucShipperArea() {
		return rucShipperArea;
	}

	public void setRucShipperArea(String rucShipperArea) {
		this.rucShipperArea = rucShipperArea;
	}

	public String getRucShipperAddress() {
		return rucShipperAddress;
	}

	public void setRucShipperAddress(String rucShipperAddress) {
		this.rucShipperAddress = rucShipperAddress;
	}

	public String getRucConsignee() {
		return rucConsignee;
	}

	public void setRucConsignee(String rucConsignee) {
		this.rucConsignee = rucConsignee;
	}

	public String getRucConsigneeArea() {
		return rucConsigneeArea;
	}

	public void setRucConsigneeArea(String rucConsigneeArea) {
		this.rucConsigneeArea = rucConsigneeArea;
	}

	public String getRucConsigneeAddress() {
		return rucConsigneeAddress;
	}

	public void setRucConsigneeAddress(String rucConsigneeAddress) {
		this.rucConsigneeAddress = rucConsigneeAddress;
	}

	public String getRucNeedTruckType() {
		return rucNeedTruckType;
	}

	public void setRucNeedTruckType(String rucNeedTruckType) {
		this.rucNeedTruckType = rucNeedTruckType;
	}

	public String getRucNeedVehicleLength() {
		return rucNeedVehicleLength;
	}

	public void setRucNeedVehicleLength(String rucNeedVehicleLength) {
		this.rucNeedVehicleLength = rucNeedVehicleLength;
	}

	public String getRucNeedVehicleHeight() {
		return rucNeedVehicleHeight;
	}

	public void setRucNeedVehicleHeight(String rucNeedVehicleHeight) {
		this.rucNeedVehicleHeight = rucNeedVehicleHeight;
	}

	/**
	 * Both yes/no flags, ruosNotice and ruosService, are Strings, so compare them with equals
	 * rather than ==, since two equal strings need not be the same object.
	 */
	public String getRuosNotice() {
		return ruosNotice;
	}

	public void setRuosNotice(String ruosNotice) {
		this.ruosNotice = ruosNotice;
	}

	public String getRuosService() {
		return ruosService;
	}

	public void setRuosService(String ruosService) {
		this.ruosService = ruosService;
	}

	public String getRucRemark() {
		return rucRemark;
	}

	public void setRucRemark(String rucRemark) {
		this.rucRemark = rucRemark;
	}

	public String getPhoto() {
		return photo;
	}

	public void setPhoto(String photo) {
		this.photo = photo;
	}

	public String getRucConsigneePhone() {
		return rucConsigneePhone;
	}

	public void setRucConsigneePhone(String rucConsigneePhone) {
		this.rucConsigneePhone = rucConsigneePhone;
	}

	public String getRucTdDatetime() {
		return rucTdDatetime;
	}

	public void setRucTdDatetime(String rucTdDatetime) {
		this.rucTdDatetime = rucTdDatetime;
	}
	
}
