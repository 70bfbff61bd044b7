/*
 * Holds the full detail of one published vehicle listing as a flat, serializable bean:
 * identifiers, vehicle type and dimensions, route and departure time, price and service flags,
 * listing state codes, and the origin and destination split into province, city and area. Every
 * field is a boxed number or a String, so any of them can be null until a setter runs. Getters
 * return values as stored, and setters store them without checks or conversion. An instance
 * travels as the body of VehiclePublishDetailResponse.
 */
package com.pelvetro.shippers.dataapi.bean.vehicle;

import java.io.Serializable;

public class VehiclePublishDetailInfo implements Serializable {
	/**
	 * Java serialization compares this fixed value when reading an instance back, so changing it
	 * makes earlier serialized instances fail to load.
	 */
	private static final long serialVersionUID = -2955667638518084646L;

	private String userCode;
	
	/**
	 * messageId, messageCode and dtiId are independent fields, and nothing in this class keeps
	 * them in agreement with each other.
	 */
	private Integer messageId; 
	
	private String messageCode;
	
	private Long dtiId;
	
	
	private String plateNum; 
	
	private String vehicleType; 
	
	private Integer vehicleTypeId;
	
	/**
	 * Boxed Double, so a caller that unboxes an unset payload into a primitive double gets a
	 * NullPointerException.
	 */
	private Double payload;// 载重
	
	private String rdiDepartPlace; //出发地
	
	private String rdiDestination; //目的地
	
	/**
	 * Kept as text with no parsing here, so its format is whatever the producer sent, and
	 * comparing times needs explicit conversion.
	 */
	private String rdiBeginDatetime; //发车时间
	
	
	private Double carLength; //车长
	
	private Double carHeight; //车高
	
	private Double carWidth;//车宽
	
	/**
	 * An integer code whose meanings are not defined in this class, and null means it was never
	 * set.
	 */
	private Integer deliveryType;//交货方式
	
	/**
	 * One number that can be either a weight or a volume, and the bean itself records no unit for
	 * it.
	 */
	private Double weightOrVolume; //容量(体积或者重量)
	
	private Integer rdsType;
	
	private Double rdiWholePrice; //整车指导价
	
	/**
	 * Receive and delivery service are separate integer flags; null, 0 and any other value stay
	 * distinct because the type is boxed.
	 */
	private Integer rdsReceiveService; //送车服务
	
	private Integer rdsDeliveryService; //提车服务
	
	private String remarks; //备注
	
	/**
	 * Like rdiBeginDatetime, stored as an unparsed string.
	 */
	private String createDatetime; //发布时间

	/**
	 * carType, messageType, published, ordered and auditStatus are integer codes with no constants
	 * or checks here, so any value, including null, is accepted as is.
	 */
	private Integer carType;

	private Integer messageType;

	private Integer published;

	private Integer ordered;

	private Integer auditStatus;
	
	/**
	 * The split origin fields sit beside rdiDepartPlace, and no code here derives one from the
	 * other or keeps them consistent.
	 */
	private String rdiShipperProvince; //始发省
	
	private String rdiShipperCity; //始发市

	private String rdiShipperArea;//始发县
	
	/**
	 * The destination parts relate to rdiDestination the same way the origin parts relate to
	 * rdiDepartPlace.
	 */
	private String rdiConsigneeProvince; //目的地省
	
	private String rdiConsigneeCity; //目的地市

	private String rdiConsigneeArea; //目的地县
	
	
	
	public String getUserCode() {
		return userCode;
	}

	public void setUserCode(String userCode) {
		this.userCode = userCode;
	}

	public Integer getMessageId() {
		return messageId;
	}

	public void setMessageId(Integer messageId) {
		this.messageId = messageId;
	}

	public String getMessageCode() {
		return messageCode;
	}

	public void setMessageCode(String messageCode) {
		this.messageCode = messageCode;
	}

	public Long getDtiId() {
		return dtiId;
	}

	public void setDtiId(Long dtiId) {
		this.dtiId = dtiId;
	}

	public String getPlateNum() {
		return plateNum;
	}

	public void setPlateNum(String plateNum) {
		this.plateNum = plateNum;
	}

	public String getVehicleType() {
		return vehicleType;
	}

	public void setVehicleType(String vehicleType) {
		this.vehicleType = vehicleType;
	}

	public Integer getVehicleTypeId() {
		return vehicleTypeId;
	}

	public void setVehicleTypeId(Integer vehicleTypeId) {
		this.vehicleTypeId = vehicleTypeId;
	}

	/**
	 * Returns null when no payload was set, so callers must check before doing arithmetic.
	 */
	public Double getPayload() {
		return payload;
	}

	public void setPayload(Double payload) {
		this.payload = payload;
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

	public String getRdiBeginDatetime() {
		return rdiBeginDatetime;
	}

	public void setRdiBeginDatetime(String rdiBeginDatetime) {
		this.rdiBeginDatetime = rdiBeginDatetime;
	}

	public Double getCarLength() {
		return carLength;
	}

	public void setCarLength(Double carLength) {
		this.carLength = carLength;
	}

	public Double getCarHeight() {
		return carHeight;
	}

	public void setCarHeight(Double carHeight) {
		this.carHeight = carHeight;
	}

	public Double getCarWidth() {
		return carWidth;
	}

	public void setCarWidth(Double carWidth) {
		this.carWidth = carWidth;
	}

	public Integer getDeliveryType() {
		return deliveryType;
	}

	public void setDeliveryType(Integer deliveryType) {
		this.deliveryType = deliveryType;
	}

	public Double getWeightOrVolume() {
		return weightOrVolume;
	}

	public void setWeightOrVolume(Double weightOrVolume) {
		this.weightOrVolume = weightOrVolume;
	}

	public Integer getRdsType() {
		return rdsType;
	}

	public void setRdsType(Integer rdsType) {
		this.rdsType = rdsType;
	}

	/**
	 * Returns the Double as stored, with no rounding or currency handling.
	 */
	public Double getRdiWholePrice() {
		return rdiWholePrice;
	}

	public void setRdiWholePrice(Double rdiWholePrice) {
		this.rdiWholePrice = rdiWholePrice;
	}

	public Integer getRdsReceiveService() {
		return rdsReceiveService;
	}

	public void setRdsReceiveService(Integer rdsReceiveService) {
		this.rdsReceiveService = rdsReceiveService;
	}

	public Integer getRdsDeliveryService() {
		return rdsDeliveryService;
	}

	public void setRdsDeliveryService(Integer rdsDeliveryService) {
		this.rdsDeliveryService = rdsDeliveryService;
	}

	public String getRemarks() {
		return remarks;
	}

	public void setRemarks(String remarks) {
		this.remarks = remarks;
	}

	public String getCreateDatetime() {
		return createDatetime;
	}

	public void setCreateDatetime(String createDatetime) {
		this.createDatetime = createDatetime;
	}

	public Integer getCarType() {
		return carType;
	}

	public void setCarType(Integer carType) {
		this.carType = carType;
	}

	public Integer getMessageType() {
		return messageType;
	}

	public void setMessageType(Integer messageType) {
		this.messageType = messageType;
	}

	public Integer getPublished() {
		return published;
	}

	public void setPublished(Integer published) {
		this.published = published;
	}

	public Integer getOrdered() {
		return ordered;
	}

	public void setOrdered(Integer ordered) {
		this.ordered = ordered;
	}

	public Integer getAuditStatus() {
		return auditStatus;
	}

	public void setAuditStatus(Integer auditStatus) {
		this.auditStatus = auditStatus;
	}

	public String getRdiShipperProvince() {
		return rdiShipperProvince;
	}

	public void setRdiShipperProvince(String rdiShipperProvince) {
		this.rdiShipperProvince = rdiShipperProvince;
	}

	public String getRdiShipperCity() {
		return rdiShipperCity;
	}

	public void setRdiShipperCity(String rdiShipperCity) {
		this.rdiShipperCity = rdiShipperCity;
	}

	public String getRdiShipperArea() {
		return rdiShipperArea;
	}

	public void setRdiShipperArea(String rdiShipperArea) {
		this.rdiShipperArea = rdiShipperArea;
	}

	public String getRdiConsigneeProvince() {
		return rdiConsigneeProvince;
	}

	public void setRdiConsigneeProvince(String rdiConsigneeProvince) {
		this.rdiConsigneeProvince = rdiConsigneeProvince;
	}

	public String getRdiConsigneeCity() {
		return rdiConsigneeCity;
	}

	public void setRdiConsigneeCity(String rdiConsigneeCity) {
		this.rdiConsigneeCity = rdiConsigneeCity;
	}

	public String getRdiConsigneeArea() {
		return rdiConsigneeArea;
	}

	public void setRdiConsigneeArea(String rdiConsigneeArea) {
		this.rdiConsigneeArea = rdiConsigneeArea;
	}

	
	
}
