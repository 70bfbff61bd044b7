/*
 * Holds the fields of one cargo listing as exchanged with the server: goods size and type, pickup
 * and delivery addresses and contacts, truck options, prices, ids and status. Each field has a
 * plain getter and setter and there is no other logic, so nothing here checks or links values.
 * Object-typed fields stay null until set, while the int fields start at 0, so null or 0 each mean
 * a value was never filled.
 */
package com.pelvetro.shippers.dataapi.bean.cargo;

import java.io.Serializable;

public class CargoInfo implements Serializable {

    private static final long serialVersionUID = 8070148355622443796L;
    /**
     * Boxed, so null means not chosen; unboxing getInsurance() into a boolean throws
     * NullPointerException when it is unset.
     */
    private Boolean insurance;
    /**
     * Boxed like the other measurements, so a missing weight stays null rather than becoming 0.
     */
    private Double totalWeight; //货物重量
    private Double totalCubic; //货物体积
    /**
     * A primitive, so an unset value reads as 0, which is none of the listed codes.
     */
    private int businessType;  //1:小额零担，2：大宗货物，3：整车_常规车，4:搬家,5:整车_高栏车，6:整车_平板车
    /**
     * Null until a caller attaches the optional-service details.
     */
    private PublistCargoOptionalService publistCargoOptionalService;    ///货物其他服务信息参数封装类
    /**
     * Stored only as a path string; this class never opens the file.
     */
    private String cargoImageFilePath;
    private Double transferPrice;   ///零担货运定价
    private String shipperName;

    /**
     * Defaults to 0, so an unset value reads the same as no elevator.
     */
    private int liftOption;         ///是否选择电梯，0：无电梯，1：有电梯

    ///车辆定价选项
    private Double truckLen;        //车长
    /**
     * The truck sizes are boxed Doubles, so each stays null until set.
     */
    private Double truckHigh;       //车高
    private String truckType;       //车型
    private Double truckWidth;      //车宽

    /**
     * Primitive int defaulting to 0, outside the listed codes 1, 2, 3 and 9; the separate
     * publishStatus string is not kept in step with it by this class.
     */
    private int status;//状态，1：待发布,  2：待审核  3：待对接   9：撤销

    /**
     * An Integer, unlike the Long ids below, so it holds values only up to 2147483647.
     */
    private Integer resId;//区域id
    private String typeName;//类型，公有私有
    private String noteArea;//起点订货城市

    /**
     * Nullable Long; null means no order id is set.
     */
    private Long rosId;//订单Id
    private Long rcimId;//货物id

    private String userCode;
    private String consignee;//收货人
    private String consProvince, consCity, consArea, consAddress;//收货人信息
    /**
     * Kept as raw text; this class applies no date format or check.
     */
    private String recvDate; //最晚到货日期
    private String consTelPhone; //收货人Tel
    private String goodsName; //货物名称
    private String shipProvince;//起点信息
    private String shipCity;//起点信息
    private String shipArea;//起点信息
    /**
     * A String here, while CargoItemInfo and the detail request body hold the same-named id as a
     * long, so moving between them needs Long.parseLong or String.valueOf.
     */
    private String rciId;   ///货源Id
    private String detailAddr;//起点信息
    /**
     * Raw text like the other dates.
     */
    private String dgsDateTime;//装货日期
    private String shipTelPhone;//发货人电话
    private String publishStatus;//状态
    private String publishDate;//发布时间
    /**
     * Boxed, so a listing without this id carries null rather than 0.
     */
    private Long scheduleId;//配载单
    /**
     * An Integer flag rather than a Boolean; the values used are not defined in this class, and
     * null means unset.
     */
    private Integer saveShipper;//是否保存发货人信息
    private Integer saveConsignee;//是否保存收货人信息

    /**
     * Kept as a String, so any count in it must be parsed by the caller.
     */
    private String personSum;
    /**
     * Boxed Doubles, so a location never captured stays null instead of reading as 0, 0.
     */
    private Double rciShipperLatitude;//发送地的纬度
    private Double rciShipperLongitude;//发送地的经度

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

    public String getPersonSum() {
        return personSum;
    }

    public void setPersonSum(String personSum) {
        this.personSum = personSum;
    }

    public String getRciId() {
        return rciId;
    }

    public void setRciId(String rciId) {
        this.rciId = rciId;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getPublishStatus() {
        return publishStatus;
    }

    public void setPublishStatus(String publishStatus) {
        this.publishStatus = publishStatus;
    }

    /**
     * Returns 0 when the status was never set.
     */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getPublishDate() {
        return publishDate;
    }

    public void setPublishDate(String publishDate) {
        this.publishDate = publishDate;
    }

    public Long getScheduleId() {
        return scheduleId;
    }

    public void setScheduleId(Long scheduleId) {
        this.scheduleId = scheduleId;
    }

    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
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

    /**
     * Returns null when unset; auto-unboxing the result into an int throws NullPointerException.
     */
    public Integer getSaveShipper() {
        return saveShipper;
    }

    public void setSaveShipper(Integer saveShipper) {
        this.saveShipper = saveShipper;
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

    public Integer getResId() {
        return resId;
    }

    public void setResId(Integer resId) {
        this.resId = resId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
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

    /**
     * Same null rule as getSaveShipper.
     */
    public Integer getSaveConsignee() {
        return saveConsignee;
    }

    public void setSaveConsignee(Integer saveConsignee) {
        this.saveConsignee = saveConsignee;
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

    public Boolean getInsurance() {
        return insurance;
    }

    public void setInsurance(Boolean insurance) {
        this.insurance = insurance;
    }

    public String getNoteArea() {
        return noteArea;
    }

    public void setNoteArea(String noteArea) {
        this.noteArea = noteArea;
    }

    /**
     * Returns 0 if never set, which matches no business-type code.
     */
    public int getBusinessType() {
        return businessType;
    }

    public void setBusinessType(int businessType) {
        this.businessType = businessType;
    }

    /**
     * Returns the stored object itself, so changes made to it show through this listing.
     */
    public PublistCargoOptionalService getPublistCargoOptionalService() {
        return publistCargoOptionalService;
    }

    public void setPublistCargoOptionalService(PublistCargoOptionalService publistCargoOptionalService) {
        this.publistCargoOptionalService = publistCargoOptionalService;
    }

    public String getCargoImageFilePath() {
        return cargoImageFilePath;
    }

    public void setCargoImageFilePath(String cargoImageFilePath) {
        this.cargoImageFilePath = cargoImageFilePath;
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

    /**
     * Returns 0 both when unset and for no elevator.
     */
    public int getLiftOption() {
        return liftOption;
    }

    public void setLiftOption(int liftOption) {
        this.liftOption = liftOption;
    }

    public Double getTruckWidth() {
        return truckWidth;
    }

    public void setTruckWidth(Double truckWidth) {
        this.truckWidth = truckWidth;
    }

    /**
     * Null when no order id was set; unboxing it into a long would throw NullPointerException.
     */
    public Long getRosId() {
        return rosId;
    }

    public void setRosId(Long rosId) {
        this.rosId = rosId;
    }

    public Long getRcimId() {
        return rcimId;
    }

    public void setRcimId(Long rcimId) {
        this.rcimId = rcimId;
    }
}
