/*
 * Serializable value holder for the fields of a cargo posting: the goods, the shipper and
 * consignee addresses and phones, truck type and dimensions, dates, the shipper's coordinates,
 * insurance and price. It has only getters and setters and does no checking. The boxed Double,
 * Integer and Boolean fields stay null until set, while businessType and liftOption are primitive
 * ints that default to 0.
 */
package com.pelvetro.shippers.ui.goods;

import java.io.Serializable;

/**
 * 
 * @ClassName: PublishCargoParam
 * @Description: 发布货源参数
 * 
 */
public class PublishCargoParam implements Serializable {
	/**
	 * A fixed serialVersionUID keeps already-serialized instances readable after compatible
	 * changes to the fields.
	 */
	private static final long serialVersionUID = -2029092841717472512L;
	private int businessType;// 物流业务类型
	private String goodsName;
	private int liftOption;// 是否需要上车协助
	/**
	 * Boxed, so null marks a quantity that was never set, which is different from 0.0.
	 */
	private Double totalCubic;
	private Double totalWeight;
	private String shipperName;
	/**
	 * Shipper location goes from coarse to fine: province, city, area, then detailAddr for the
	 * rest of the address.
	 */
	private String shipProvince;
	private String shipCity;
	private String shipArea;
	private String detailAddr;
	private String consignee;
	/**
	 * The consignee's address uses the same province, city and area fields, with consAddress as
	 * the detail.
	 */
	private String consProvince;
	private String consCity;
	private String consArea;
	private Integer resId;
	private String consAddress;
	private String consTelPhone;
	private String truckType;
	/**
	 * The truck dimensions are boxed Doubles that may be null; no units are enforced here.
	 */
	private Double truckLen;
	private Double truckHigh;
	private Double truckWidth;
	/**
	 * Both dates are plain strings, and this class enforces no format on them.
	 */
	private String dgsDateTime;
	private String recvDate;
	private Double rciShipperLatitude;// 货主地址纬度
	private Double rciShipperLongitude;// 货主地址经度
	/**
	 * Insurance has three states: null (unset), true or false.
	 */
	private Boolean insurance;
	private String shipTelPhone;
	private Double transferPrice;

	public Double getRciShipperLatitude() {
		return rciShipperLatitude;
	}

	public void setRciShipperLatitude(Double rciShipperLatitude) {
		this.rciShipperLatitude = rciShipperLatitude;
	}

	public Double getRciShipperLongitude() {
		return rciShipperLongitude;
	}

	public void setRciShipperLongitude(Double rciShipperLongitude) {
		this.rciShipperLongitude = rciShipperLongitude;
	}

	/**
	 * Returns 0 if setBusinessType was never called.
	 */
	public int getBusinessType() {
		return businessType;
	}

	public void setBusinessType(int businessType) {
		this.businessType = businessType;
	}

	public String getGoodsName() {
		return goodsName;
	}

	public void setGoodsName(String goodsName) {
		this.goodsName = goodsName;
	}

	public int getLiftOption() {
		return liftOption;
	}

	public void setLiftOption(int liftOption) {
		this.liftOption = liftOption;
	}

	public Double getTotalCubic() {
		return totalCubic;
	}

	public void setTotalCubic(Double totalCubic) {
		this.totalCubic = totalCubic;
	}

	public Double getTotalWeight() {
		return totalWeight;
	}

	public void setTotalWeight(Double totalWeight) {
		this.totalWeight = totalWeight;
	}

	public Double getTransferPrice() {
		return transferPrice;
	}

	public void setTransferPrice(Double transferPrice) {
		this.transferPrice = transferPrice;
	}

	public String getShipperName() {
		return shipperName;
	}

	public void setShipperName(String shipperName) {
		this.shipperName = shipperName;
	}

	public String getShipProvince() {
		return shipProvince;
	}

	public void setShipProvince(String shipProvince) {
		this.shipProvince = shipProvince;
	}

	public String getShipCity() {
		return shipCity;
	}

	public void setShipCity(String shipCity) {
		this.shipCity = shipCity;
	}

	public String getShipArea() {
		return shipArea;
	}

	public void setShipArea(String shipArea) {
		this.shipArea = shipArea;
	}

	public String getDetailAddr() {
		return detailAddr;
	}

	public void setDetailAddr(String detailAddr) {
		this.detailAddr = detailAddr;
	}

	public String getDgsDateTime() {
		return dgsDateTime;
	}

	public void setDgsDateTime(String dgsDateTime) {
		this.dgsDateTime = dgsDateTime;
	}

	public String getShipTelPhone() {
		return shipTelPhone;
	}

	public void setShipTelPhone(String shipTelPhone) {
		this.shipTelPhone = shipTelPhone;
	}

	public String getConsignee() {
		return consignee;
	}

	public void setConsignee(String consignee) {
		this.consignee = consignee;
	}

	public String getConsProvince() {
		return consProvince;
	}

	public void setConsProvince(String consProvince) {
		this.consProvince = consProvince;
	}

	public String getConsCity() {
		return consCity;
	}

	public void setConsCity(String consCity) {
		this.consCity = consCity;
	}

	public String getConsArea() {
		return consArea;
	}

	public void setConsArea(String consArea) {
		this.consArea = consArea;
	}

	public String getConsAddress() {
		return consAddress;
	}

	public void setConsAddress(String consAddress) {
		this.consAddress = consAddress;
	}

	public String getRecvDate() {
		return recvDate;
	}

	public void setRecvDate(String recvDate) {
		this.recvDate = recvDate;
	}

	public String getConsTelPhone() {
		return consTelPhone;
	}

	public void setConsTelPhone(String consTelPhone) {
		this.consTelPhone = consTelPhone;
	}

	public String getTruckType() {
		return truckType;
	}

	public void setTruckType(String truckType) {
		this.truckType = truckType;
	}

	public Double getTruckLen() {
		return truckLen;
	}

	public void setTruckLen(Double truckLen) {
		this.truckLen = truckLen;
	}

	public Double getTruckHigh() {
		return truckHigh;
	}

	public void setTruckHigh(Double truckHigh) {
		this.truckHigh = truckHigh;
	}

	public Double getTruckWidth() {
		return truckWidth;
	}

	public void setTruckWidth(Double truckWidth) {
		this.truckWidth = truckWidth;
	}

	public Integer getResId() {
		return resId;
	}

	public void setResId(Integer resId) {
		this.resId = resId;
	}

	/**
	 * May return null, so unboxing it straight into a boolean would throw a NullPointerException.
	 */
	public Boolean getInsurance() {
		return insurance;
	}

	public void setInsurance(Boolean insurance) {
		this.insurance = insurance;
	}

}
