/*
 * Holds one flat record that gathers cargo, carrier, driver, shipper, vehicle and order fields,
 * each reached through a getter and setter that only store and return the value. No method
 * validates, converts or links one field to another, so an instance holds exactly what callers set
 * and nothing more. Dates, times, sizes and weights are kept as strings and never parsed here.
 * Every instance field except orderId is a reference type and reads null until its setter is
 * called.
 */
package com.pelvetro.shippers.dataapi.bean.cargo;

import java.io.Serializable;
import java.math.BigDecimal;

public class ConfirmOrderInfo implements Serializable {

	/**
	 * Java serialization checks this value on read, so changing it makes instances serialized
	 * before the change fail to deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = 4588478386314318816L; 
	
	/**
	 * Fields are protected, so subclasses and classes in this package can read and write them
	 * directly. The setters add no checks, so either route has the same effect.
	 */
	protected String cargoAdditionalService;
	/**
	 * BigDecimal keeps exact decimal digits and scale, so a price such as 0.10 is not rounded to a
	 * binary fraction the way a double would be.
	 */
	protected BigDecimal cargoBidPrice;
	protected String cargoClass;
	protected String cargoConsignee;
	protected String cargoConsigneeTel;
	protected String cargoConsignor;
	protected String cargoConsignorTel;
	/**
	 * Date and time fields are free text with no format enforced. String order matches time order
	 * only when every value uses the same fixed-width, year-first layout, so comparing or sorting
	 * them otherwise needs parsing first.
	 */
	protected String cargoDeliveryDate;
	protected String cargoDepartureAddress;
	protected String cargoDepartureCity;
	protected String cargoDestinationAddress;
	protected String cargoDestinationCity;
	/**
	 * Ids use Long, so an unset id is null. Unboxing it into a long, for example in arithmetic or
	 * when passing it as a long parameter, throws NullPointerException.
	 */
	protected Long cargoId;
	protected String cargoName;
	protected String cargoNotice;
	protected String cargoPicture;
	protected String cargoReceivedDate;
	protected String cargoRemark;
	/**
	 * Size, volume and weight fields are strings, so their units and number format are whatever
	 * the caller stored. Arithmetic on them needs parsing, which fails on empty or non-numeric
	 * text.
	 */
	protected String cargoVehicleHeight;
	/**
	 * JavaBeans introspection takes the property name from the accessors getCargoVehicleLenth and
	 * setCargoVehicleLenth, so renaming those changes the property name that bean-based mapping
	 * sees.
	 */
	protected String cargoVehicleLenth;
	protected String cargoVehicleType;
	protected String cargoVehicleWidth;
	protected String cargoVolume;
	protected String cargoWeight;
	protected String carrierName;
	protected String carrierPin;
	protected String carrierTel;
	/**
	 * Type and status codes are boxed Integers that may be null. The class gives no number a
	 * meaning and accepts any value.
	 */
	protected Integer carrierType;
	protected String createDatetime;
	protected String driverName;
	protected String driverPin;
	protected String driverTel;
	protected String generateOrderTime;
	protected String modifyDatetime;
	protected String operator;
	/**
	 * The or-prefixed audit fields are set one by one with no link between them, so updating the
	 * status leaves the auditor, time and description as they were.
	 */
	protected String orAuditDatetime;
	protected String orAuditDesc;
	protected Integer orAuditStatus;
	protected String orAuditor;
	protected Long orId;
	protected Integer orStatus;
	protected Integer orType;
	protected Integer orYn;
	/**
	 * Unlike every other field, this one is a private primitive. It reads 0 until set, can never
	 * be null, and subclasses reach it only through getOrderId and setOrderId. As a result, an
	 * unset id and an id set to 0 look the same.
	 */
	private long orderId;
	protected String publishCargoTime;
	protected String publishVehicleTime;
	protected String shipperName;
	protected String shipperPin;
	protected String shipperTel;
	protected Integer shipperType;
	protected String vehicleHeight;
	protected Long vehicleId;
	protected String vehicleLength;
	protected String vehicleNum;
	protected String vehiclePicture;
	protected String vehicleStatus;
	protected String vehicleType;
	protected String vehicleWeight;
	protected String vehicleWidth;



	/**
	 * Returns 0 when setOrderId was never called.
	 */
	public long getOrderId() {
		return orderId;
	}
	/**
	 * Takes a primitive, so a caller passing a null Long fails with NullPointerException during
	 * unboxing, before this method runs.
	 */
	public void setOrderId(long orderId) {
		this.orderId = orderId;
	}
	public String getCargoAdditionalService() {
		return cargoAdditionalService;
	}
	public void setCargoAdditionalService(String cargoAdditionalService) {
		this.cargoAdditionalService = cargoAdditionalService;
	}
	/**
	 * Returns the stored object itself. BigDecimal is immutable, so a caller holding it can't
	 * change the price kept here.
	 */
	public BigDecimal getCargoBidPrice() {
		return cargoBidPrice;
	}
	/**
	 * Stores the given reference, null included. Scale is kept, so 10 and 10.00 stored here are
	 * unequal under equals even though compareTo gives 0.
	 */
	public void setCargoBidPrice(BigDecimal cargoBidPrice) {
		this.cargoBidPrice = cargoBidPrice;
	}
	public String getCargoClass() {
		return cargoClass;
	}
	public void setCargoClass(String cargoClass) {
		this.cargoClass = cargoClass;
	}
	public String getCargoConsignee() {
		return cargoConsignee;
	}
	public void setCargoConsignee(String cargoConsignee) {
		this.cargoConsignee = cargoConsignee;
	}
	public String getCargoConsigneeTel() {
		return cargoConsigneeTel;
	}
	public void setCargoConsigneeTel(String cargoConsigneeTel) {
		this.cargoConsigneeTel = cargoConsigneeTel;
	}
	public String getCargoConsignor() {
		return cargoConsignor;
	}
	public void setCargoConsignor(String cargoConsignor) {
		this.cargoConsignor = cargoConsignor;
	}
	public String getCargoConsignorTel() {
		return cargoConsignorTel;
	}
	public void setCargoConsignorTel(String cargoConsignorTel) {
		this.cargoConsignorTel = cargoConsignorTel;
	}
	public String getCargoDeliveryDate() {
		return cargoDeliveryDate;
	}
	public void setCargoDeliveryDate(String cargoDeliveryDate) {
		this.cargoDeliveryDate = cargoDeliveryDate;
	}
	public String getCargoDepartureAddress() {
		return cargoDepartureAddress;
	}
	public void setCargoDepartureAddress(String cargoDepartureAddress) {
		this.cargoDepartureAddress = cargoDepartureAddress;
	}
	public String getCargoDepartureCity() {
		return cargoDepartureCity;
	}
	public void setCargoDepartureCity(String cargoDepartureCity) {
		this.cargoDepartureCity = cargoDepartureCity;
	}
	public String getCargoDestinationAddress() {
		return cargoDestinationAddress;
	}
	public void setCargoDestinationAddress(String cargoDestinationAddress) {
		this.cargoDestinationAddress = cargoDestinationAddress;
	}
	public String getCargoDestinationCity() {
		return cargoDestinationCity;
	}
	public void setCargoDestinationCity(String cargoDestinationCity) {
		this.cargoDestinationCity = cargoDestinationCity;
	}
	/**
	 * Returns null when no cargo id was set or when null was set.
	 */
	public Long getCargoId() {
		return cargoId;
	}
	public void setCargoId(Long cargoId) {
		this.cargoId = cargoId;
	}
	public String getCargoName() {
		return cargoName;
	}
	public void setCargoName(String cargoName) {
		this.cargoName = cargoName;
	}
	public String getCargoNotice() {
		return cargoNotice;
	}
	public void setCargoNotice(String cargoNotice) {
		this.cargoNotice = cargoNotice;
	}
	public String getCargoPicture() {
		return cargoPicture;
	}
	public void setCargoPicture(String cargoPicture) {
		this.cargoPicture = cargoPicture;
	}
	public String getCargoReceivedDate() {
		return cargoReceivedDate;
	}
	public void setCargoReceivedDate(String cargoReceivedDate) {
		this.cargoReceivedDate = cargoReceivedDate;
	}
	public String getCargoRemark() {
		return cargoRemark;
	}
	public void setCargoRemark(String cargoRemark) {
		this.cargoRemark = cargoRemark;
	}
	public String getCargoVehicleHeight() {
		return cargoVehicleHeight;
	}
	public void setCargoVehicleHeight(String cargoVehicleHeight) {
		this.cargoVehicleHeight = cargoVehicleHeight;
	}
	public String getCargoVehicleLenth() {
		return cargoVehicleLenth;
	}
	public void setCargoVehicleLenth(String cargoVehicleLenth) {
		this.cargoVehicleLenth = cargoVehicleLenth;
	}
	public String getCargoVehicleType() {
		return cargoVehicleType;
	}
	public void setCargoVehicleType(String cargoVehicleType) {
		this.cargoVehicleType = cargoVehicleType;
	}
	public String getCargoVehicleWidth() {
		return cargoVehicleWidth;
	}
	public void setCargoVehicleWidth(String cargoVehicleWidth) {
		this.cargoVehicleWidth = cargoVehicleWidth;
	}
	public String getCargoVolume() {
		return cargoVolume;
	}
	public void setCargoVolume(String cargoVolume) {
		this.cargoVolume = cargoVolume;
	}
	public String getCargoWeight() {
		return cargoWeight;
	}
	public void setCargoWeight(String cargoWeight) {
		this.cargoWeight = cargoWeight;
	}
	public String getCarrierName() {
		return carrierName;
	}
	public void setCarrierName(String carrierName) {
		this.carrierName = carrierName;
	}
	public String getCarrierPin() {
		return carrierPin;
	}
	public void setCarrierPin(String carrierPin) {
		this.carrierPin = carrierPin;
	}
	public String getCarrierTel() {
		return carrierTel;
	}
	public void setCarrierTel(String carrierTel) {
		this.carrierTel = carrierTel;
	}
	/**
	 * Two boxed codes compared with == test identity, which matches number equality reliably only
	 * inside the Integer cache range of -128 to 127. Use equals to compare the numbers.
	 */
	public Integer getCarrierType() {
		return carrierType;
	}
	public void setCarrierType(Integer carrierType) {
		this.carrierType = carrierType;
	}
	public String getCreateDatetime() {
		return createDatetime;
	}
	public void setCreateDatetime(String createDatetime) {
		this.createDatetime = createDatetime;
	}
	public String getDriverName() {
		return driverName;
	}
	public void setDriverName(String driverName) {
		this.driverName = driverName;
	}
	public String getDriverPin() {
		return driverPin;
	}
	public void setDriverPin(String driverPin) {
		this.driverPin = driverPin;
	}
	public String getDriverTel() {
		return driverTel;
	}
	public void setDriverTel(String driverTel) {
		this.driverTel = driverTel;
	}
	public String getGenerateOrderTime() {
		return generateOrderTime;
	}
	public void setGenerateOrderTime(String generateOrderTime) {
		this.generateOrderTime = generateOrderTime;
	}
	public String getModifyDatetime() {
		return modifyDatetime;
	}
	public void setModifyDatetime(String modifyDatetime) {
		this.modifyDatetime = modifyDatetime;
	}
	public String getOperator() {
		return operator;
	}
	public void setOperator(String operator) {
		this.operator = operator;
	}
	public String getOrAuditDatetime() {
		return orAuditDatetime;
	}
	public void setOrAuditDatetime(String orAuditDatetime) {
		this.orAuditDatetime = orAuditDatetime;
	}
	public String getOrAuditDesc() {
		return orAuditDesc;
	}
	public void setOrAuditDesc(String orAuditDesc) {
		this.orAuditDesc = orAuditDesc;
	}
	/**
	 * May return null, so unboxing it into an int, such as in a switch or a comparison with an
	 * int, throws NullPointerException.
	 */
	public Integer getOrAuditStatus() {
		return orAuditStatus;
	}
	public void setOrAuditStatus(Integer orAuditStatus) {
		this.orAuditStatus = orAuditStatus;
	}
	public String getOrAuditor() {
		return orAuditor;
	}
	public void setOrAuditor(String orAuditor) {
		this.orAuditor = orAuditor;
	}
	/**
	 * orId is a separate field from orderId, and nothing here keeps the two in step, so either may
	 * be set without the other.
	 */
	public Long getOrId() {
		return orId;
	}
	public void setOrId(Long orId) {
		this.orId = orId;
	}
	public Integer getOrStatus() {
		return orStatus;
	}
	public void setOrStatus(Integer orStatus) {
		this.orStatus = orStatus;
	}
	public Integer getOrType() {
		return orType;
	}
	public void setOrType(Integer orType) {
		this.orType = orType;
	}
	public Integer getOrYn() {
		return orYn;
	}
	public void setOrYn(Integer orYn) {
		this.orYn = orYn;
	}
	public String getPublishCargoTime() {
		return publishCargoTime;
	}
	public void setPublishCargoTime(String publishCargoTime) {
		this.publishCargoTime = publishCargoTime;
	}
	public String getPublishVehicleTime() {
		return publishVehicleTime;
	}
	public void setPublishVehicleTime(String publishVehicleTime) {
		this.publishVehicleTime = publishVehicleTime;
	}
	public String getShipperName() {
		return shipperName;
	}
	public void setShipperName(String shipperName) {
		this.shipperName = shipperName;
	}
	public String getShipperPin() {
		return shipperPin;
	}
	public void setShipperPin(String shipperPin) {
		this.shipperPin = shipperPin;
	}
	public String getShipperTel() {
		return shipperTel;
	}
	public void setShipperTel(String shipperTel) {
		this.shipperTel = shipperTel;
	}
	public Integer getShipperType() {
		return shipperType;
	}
	public void setShipperType(Integer shipperType) {
		this.shipperType = shipperType;
	}
	public String getVehicleHeight() {
		return vehicleHeight;
	}
	public void setVehicleHeight(String vehicleHeight) {
		this.vehicleHeight = vehicleHeight;
	}
	/**
	 * Like the other Long ids, returns null until set.
	 */
	public Long getVehicleId() {
		return vehicleId;
	}
	public void setVehicleId(Long vehicleId) {
		this.vehicleId = vehicleId;
	}
	public String getVehicleLength() {
		return vehicleLength;
	}
	public void setVehicleLength(String vehicleLength) {
		this.vehicleLength = vehicleLength;
	}
	public String getVehicleNum() {
		return vehicleNum;
	}
	public void setVehicleNum(String vehicleNum) {
		this.vehicleNum = vehicleNum;
	}
	public String getVehiclePicture() {
		return vehiclePicture;
	}
	public void setVehiclePicture(String vehiclePicture) {
		this.vehiclePicture = vehiclePicture;
	}
	/**
	 * Vehicle status is kept as a String, unlike orStatus and orAuditStatus, which are Integers,
	 * so values from the two can't be compared without conversion.
	 */
	public String getVehicleStatus() {
		return vehicleStatus;
	}
	public void setVehicleStatus(String vehicleStatus) {
		this.vehicleStatus = vehicleStatus;
	}
	public String getVehicleType() {
		return vehicleType;
	}
	public void setVehicleType(String vehicleType) {
		this.vehicleType = vehicleType;
	}
	public String getVehicleWeight() {
		return vehicleWeight;
	}
	public void setVehicleWeight(String vehicleWeight) {
		this.vehicleWeight = vehicleWeight;
	}
	public String getVehicleWidth() {
		return vehicleWidth;
	}
	public void setVehicleWidth(String vehicleWidth) {
		this.vehicleWidth = vehicleWidth;
	}

}
