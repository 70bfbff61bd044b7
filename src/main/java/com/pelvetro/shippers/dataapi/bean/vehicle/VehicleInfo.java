/*
 * Serializable record of one vehicle offer: vehicle and owner ids, plate, owner and company
 * details, route, price, cargo-box size, capacity, optional services, shipper coordinates, and
 * shipper and consignee regions. Every field except longitude and latitude, which are primitive
 * doubles, and optionalService, a PublistCargoOptionalService, is a String, so codes, numbers and
 * dates travel as text. Getters return exactly what setters stored, and toString prints every
 * field.
 */
package com.pelvetro.shippers.dataapi.bean.vehicle;

import com.pelvetro.shippers.dataapi.bean.cargo.PublistCargoOptionalService;

import java.io.Serializable;

public class VehicleInfo implements Serializable {

	/**
	 * Fixed stream version, so adding a field keeps compatibility: older serialized VehicleInfo
	 * objects still load, with the new field left at its default.
	 */
	private static final long serialVersionUID = 6079270753466588922L;

	/*
	 * 车辆iD（车主名下车辆iD）
	 */
	private String rdiId;
	
	/*
	 * 车主ID
	 */
	private String dtiId;

	/*
	 * 车牌照
	 */
	private String rdiToolCard;

	/*
	 * 公司名称
	 */
	private String mpiName;

	/*
	 * 车主姓名
	 */
	private String driverName;

	/*
	 * 车主认证状态：1：认证已通过
	 */
	private String dtiAuditStatus;

	/*
	 * 账户性质：1: 公司账户， 0：个人账户
	 */
	private String dtiNatureAccount;

	/*
	 * 车主照片
	 */
	private String photo;

	/*
	 * 始发地代码
	 */
	private String rdiDepartPlace;

	/*
	 * 目的地代码
	 */
	private String rdiDestination;

	/*
	 * 车辆类型：ruae001	1.6米厢货,       ruae002	2.4米厢货
	 */
	private String rdiToolType;

	/*
	 * 整车价格（接单金额）
	 */
	private String rdiWholePrice;

	/*
	 * 车箱长度
	 */
	private String dtiEntityLength;

	/*
	 * 车箱宽度
	 */
	private String dtiEntityWidth;

	/*
	 * 车箱高度
	 */
	private String dtiEntityHeight;

	/*
	 * 备注
	 */
	private String rdiComment;

	/**
	 * Time value stored as raw text next to rdiBeginDatetime; no format, and no ordering between
	 * the two, is enforced here.
	 */
	private String rdiDgsDatetime;

	/*
	 * 开始时间
	 */
	private String rdiBeginDatetime;

	/*
	 * 空间总容量
	 */
	private String rdsTotalCubage;

	/*
	 * 重量总容量
	 */
	private String rdsTotalWeight;

	/*
	 * 空间容量单位：
	 */
	private String rdsType;

	/*
	 * 是否保险
	 */
	private String rdsService;

	// 车箱载重
	private String dtiEntityTonnage;

	// 可选服务
	private PublistCargoOptionalService optionalService;

	// 发货人经度
	private double longitude;

	// 发货人纬度
	private double latitude;
	
	//收货人区域
	private String rdiConsigneeArea;
	
	//收货人城市
	private String rdiConsigneeCity;
	
	//收货人省份
	private String rdiConsigneeProvince;
	
	//发货人区域
	private String rdiShipperArea;
	
	//发货人城市
	private String rdiShipperCity;
	
	//发货人省份
	private String rdiShipperProvince;
	
	/**
	 * The accessors below do not follow field order; each is a plain pass-through, so a null stays
	 * null.
	 */
	public String getDriverName() {
		return driverName;
	}

	public void setDriverName(String driverName) {
		this.driverName = driverName;
	}

	public String getRdiId() {
		return rdiId;
	}

	public void setRdiId(String rdiId) {
		this.rdiId = rdiId;
	}

	public String getRdiToolCard() {
		return rdiToolCard;
	}

	public void setRdiToolCard(String rdiToolCard) {
		this.rdiToolCard = rdiToolCard;
	}

	public String getMpiName() {
		return mpiName;
	}

	public void setMpiName(String mpiName) {
		this.mpiName = mpiName;
	}

	/**
	 * Status is a String code, so test it with "1".equals(status), which also handles null; status
	 * == "1" compares references and can be false for an equal value.
	 */
	public String getDtiAuditStatus() {
		return dtiAuditStatus;
	}

	public void setDtiAuditStatus(String dtiAuditStatus) {
		this.dtiAuditStatus = dtiAuditStatus;
	}

	public String getDtiNatureAccount() {
		return dtiNatureAccount;
	}

	public void setDtiNatureAccount(String dtiNatureAccount) {
		this.dtiNatureAccount = dtiNatureAccount;
	}

	public String getPhoto() {
		return photo;
	}

	public void setPhoto(String photo) {
		this.photo = photo;
	}

	public String getRdiDepartPlace() {
		return rdiDepartPlace;
	}

	public void setRdiDepartPlace(String rdiDepartPlace) {
		this.rdiDepartPlace = rdiDepartPlace;
	}

	public String getRdiDestination() {
		return rdiDestination;
	}

	public void setRdiDestination(String rdiDestination) {
		this.rdiDestination = rdiDestination;
	}

	/**
	 * Returns the raw type code as stored; this class holds no table from codes to readable names.
	 */
	public String getRdiToolType() {
		return rdiToolType;
	}

	public void setRdiToolType(String rdiToolType) {
		this.rdiToolType = rdiToolType;
	}

	/**
	 * Price as text: String comparison is lexicographic, so "900" sorts after "1000"; parse before
	 * comparing amounts.
	 */
	public String getRdiWholePrice() {
		return rdiWholePrice;
	}

	public void setRdiWholePrice(String rdiWholePrice) {
		this.rdiWholePrice = rdiWholePrice;
	}

	/**
	 * Length, width and height are separate Strings; a box volume needs all three parsed, e.g.
	 * "4.2" x "2" x "2" gives 16.8, and one null or non-numeric value makes that fail.
	 */
	public String getDtiEntityLength() {
		return dtiEntityLength;
	}

	public void setDtiEntityLength(String dtiEntityLength) {
		this.dtiEntityLength = dtiEntityLength;
	}

	public String getDtiEntityWidth() {
		return dtiEntityWidth;
	}

	public void setDtiEntityWidth(String dtiEntityWidth) {
		this.dtiEntityWidth = dtiEntityWidth;
	}

	public String getDtiEntityHeight() {
		return dtiEntityHeight;
	}

	public void setDtiEntityHeight(String dtiEntityHeight) {
		this.dtiEntityHeight = dtiEntityHeight;
	}

	public String getRdiComment() {
		return rdiComment;
	}

	public void setRdiComment(String rdiComment) {
		this.rdiComment = rdiComment;
	}

	public String getRdiDgsDatetime() {
		return rdiDgsDatetime;
	}

	public void setRdiDgsDatetime(String rdiDgsDatetime) {
		this.rdiDgsDatetime = rdiDgsDatetime;
	}

	public String getRdiBeginDatetime() {
		return rdiBeginDatetime;
	}

	public void setRdiBeginDatetime(String rdiBeginDatetime) {
		this.rdiBeginDatetime = rdiBeginDatetime;
	}

	/**
	 * Capacity values are text and rdsType is kept apart from them, so the unit has to be read
	 * from rdsType, not from the number.
	 */
	public String getRdsTotalCubage() {
		return rdsTotalCubage;
	}

	public void setRdsTotalCubage(String rdsTotalCubage) {
		this.rdsTotalCubage = rdsTotalCubage;
	}

	public String getRdsTotalWeight() {
		return rdsTotalWeight;
	}

	public void setRdsTotalWeight(String rdsTotalWeight) {
		this.rdsTotalWeight = rdsTotalWeight;
	}

	public String getRdsType() {
		return rdsType;
	}

	public void setRdsType(String rdsType) {
		this.rdsType = rdsType;
	}

	public String getRdsService() {
		return rdsService;
	}

	public void setRdsService(String rdsService) {
		this.rdsService = rdsService;
	}

	public String getDtiId() {
		return dtiId;
	}

	public void setDtiId(String dtiId) {
		this.dtiId = dtiId;
	}

	public String getDtiEntityTonnage() {
		return dtiEntityTonnage;
	}

	public void setDtiEntityTonnage(String dtiEntityTonnage) {
		this.dtiEntityTonnage = dtiEntityTonnage;
	}

	/**
	 * Returns the stored object itself, not a copy, so changes made through the returned reference
	 * show up in this VehicleInfo.
	 */
	public PublistCargoOptionalService getOptionalService() {
		return optionalService;
	}

	public void setOptionalService(PublistCargoOptionalService optionalService) {
		this.optionalService = optionalService;
	}

	/**
	 * Primitive double: an unset coordinate reads as 0.0, not null, so a missing position cannot
	 * be told apart from one at exactly 0.0.
	 */
	public double getLongitude() {
		return longitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public double getLatitude() {
		return latitude;
	}

	/**
	 * No range check: values outside -90 to 90 degrees are stored as given.
	 */
	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	/**
	 * Consignee area, city and province are three independent fields; nothing keeps them
	 * consistent with each other or with rdiDestination.
	 */
	public String getRdiConsigneeArea() {
		return rdiConsigneeArea;
	}

	public void setRdiConsigneeArea(String rdiConsigneeArea) {
		this.rdiConsigneeArea = rdiConsigneeArea;
	}

	public String getRdiConsigneeCity() {
		return rdiConsigneeCity;
	}

	public void setRdiConsigneeCity(String rdiConsigneeCity) {
		this.rdiConsigneeCity = rdiConsigneeCity;
	}

	public String getRdiConsigneeProvince() {
		return rdiConsigneeProvince;
	}

	public void setRdiConsigneeProvince(String rdiConsigneeProvince) {
		this.rdiConsigneeProvince = rdiConsigneeProvince;
	}

	public String getRdiShipperArea() {
		return rdiShipperArea;
	}

	public void setRdiShipperArea(String rdiShipperArea) {
		this.rdiShipperArea = rdiShipperArea;
	}

	public String getRdiShipperCity() {
		return rdiShipperCity;
	}

	public void setRdiShipperCity(String rdiShipperCity) {
		this.rdiShipperCity = rdiShipperCity;
	}

	public String getRdiShipperProvince() {
		return rdiShipperProvince;
	}

	public void setRdiShipperProvince(String rdiShipperProvince) {
		this.rdiShipperProvince = rdiShipperProvince;
	}

	/**
	 * Builds one line listing every field by string concatenation; null fields print as "null",
	 * the doubles print as 0.0 when unset, and optionalService prints through its own toString. A
	 * new field must be added here by hand to appear.
	 */
	@Override
	public String toString() {
		return "VehicleInfo [rdiId=" + rdiId + ", dtiId=" + dtiId + ", rdiToolCard=" + rdiToolCard + ", mpiName="
				+ mpiName + ", driverName=" + driverName + ", dtiAuditStatus=" + dtiAuditStatus + ", dtiNatureAccount="
				+ dtiNatureAccount + ", photo=" + photo + ", rdiDepartPlace=" + rdiDepartPlace + ", rdiDestination="
				+ rdiDestination + ", rdiToolType=" + rdiToolType + ", rdiWholePrice=" + rdiWholePrice
				+ ", dtiEntityLength=" + dtiEntityLength + ", dtiEntityWidth=" + dtiEntityWidth + ", dtiEntityHeight="
				+ dtiEntityHeight + ", rdiComment=" + rdiComment + ", rdiDgsDatetime=" + rdiDgsDatetime
				+ ", rdiBeginDatetime=" + rdiBeginDatetime + ", rdsTotalCubage=" + rdsTotalCubage + ", rdsTotalWeight="
				+ rdsTotalWeight + ", rdsType=" + rdsType + ", rdsService=" + rdsService + ", dtiEntityTonnage="
				+ dtiEntityTonnage + ", longitude=" + longitude + ", latitude=" + latitude + ", rdiConsigneeArea="
				+ rdiConsigneeArea + ", rdiConsigneeCity=" + rdiConsigneeCity + ", rdiConsigneeProvince="
				+ rdiConsigneeProvince + ", rdiShipperArea=" + rdiShipperArea + ", rdiShipperCity=" + rdiShipperCity
				+ ", rdiShipperProvince=" + rdiShipperProvince + ", optionalService=" + optionalService + "]";
	}


}
