/*
 * Holds one order's details as a flat serializable record, wrapped by CommonOrderDetailResponse:
 * cargo, route, times, truck dimensions, contacts, ids and status codes. Every value is a String
 * except vehicleResourceId and rdiId, which are Long and may be null. So weights, volumes, prices
 * and state codes are text that callers parse or compare as strings. Fields are declared in
 * between the accessor pairs; in Java the place of a field declaration does not change how its
 * getter or setter resolves it.
 */
package com.pelvetro.shippers.dataapi.bean.order;

import java.io.Serializable;

public class CommonOrderDetail implements Serializable {

    private static final long serialVersionUID = 4172583306251817493L;

    //	车型
    private String truckTpe;
    //	车长
    private String truckLen;
    //	车高
    private String truckHigh;
    //	车宽
    private String truckWidth;
    //	收货人联系人手机
    private String consigneePhone;
    //	发货人 联系人手机/电话
    private String consignerPhone;

    //	车辆
    private String carrierType;
    //资源ID
    private Long vehicleResourceId;

    /**
     * Boxed Long, so this returns null when no vehicle resource was set; unboxing that result into
     * a long throws NullPointerException.
     */
    public Long getVehicleResourceId() {
        return vehicleResourceId;
    }

    public void setVehicleResourceId(Long vehicleResourceId) {
        this.vehicleResourceId = vehicleResourceId;
    }

    /**
     * Reads the rdiId field declared further down; like vehicleResourceId, it stays null until
     * set.
     */
    public Long getRdiId() {
        return rdiId;
    }

    public void setRdiId(Long rdiId) {
        this.rdiId = rdiId;
    }

    private Long rdiId;
    ///	 匝配记录表的id
    private String rpdtId;

    /**
     * Held as a String while rdiId is a Long, so comparing these ids needs a conversion on one
     * side, e.g. Long.toString(rdiId).
     */
    public String getRpdtId() {
        return rpdtId;
    }

    public void setRpdtId(String rpdtId) {
        this.rpdtId = rpdtId;
    }

    public String getDtiId() {
        return dtiId;
    }

    public void setDtiId(String dtiId) {
        this.dtiId = dtiId;
    }

    private String dtiId;
    /**
     * Order date-time kept as text, like rucDgsDatetime and rucTdDatetime; no format is enforced,
     * so the string comes back exactly as set.
     */
    private String rpdtOrderDatetime;

    //	司机车的工具卡
    private String rdiToolCard;
    //	货物名称
    private String rucName;

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    private String photo;
//	rdi_order_state	 '信息流订单状态: 0,待接单(可被承运商接单);1,已接单(网上接单或电话接单);4,已取消(开单人发布后取消);5,等待派送单,(可用于派送)6,已转派送单(不可以被承运商接单);-1,已删除(不再显示)'
    private String rdiOrderState;

    public String getRpdtOrderDatetime() {
        return rpdtOrderDatetime;
    }

    public void setRpdtOrderDatetime(String rpdtOrderDatetime) {
        this.rpdtOrderDatetime = rpdtOrderDatetime;
    }

    /**
     * Kept as text; arithmetic needs parsing, and Long.parseLong throws NumberFormatException on
     * null or non-numeric input.
     */
    private String surplusMs;

    public String getSurplusMs() {
        return surplusMs;
    }

    public void setSurplusMs(String surplusMs) {
        this.surplusMs = surplusMs;
    }

    public String getRdiToolCard() {
        return rdiToolCard;
    }

    public void setRdiToolCard(String rdiToolCard) {
        this.rdiToolCard = rdiToolCard;
    }

    public String getRucName() {
        return rucName;
    }

    public void setRucName(String rucName) {
        this.rucName = rucName;
    }

    /**
     * The state codes are stored as strings such as "0" or "-1", so checks compare text:
     * "1".equals(getRdiOrderState()) is true for an accepted order and false, without throwing,
     * when the state is null.
     */
    public String getRdiOrderState() {
        return rdiOrderState;
    }

    public void setRdiOrderState(String rdiOrderState) {
        this.rdiOrderState = rdiOrderState;
    }

    private String ruciType;

    public String getRuciType() {
        return ruciType;
    }

    public void setRuciType(String ruciType) {
        this.ruciType = ruciType;
    }

    //	总重量_单位公斤	ruc_total_weight	String	货物总重量
    private String rucTotalWeight;


    /**
     * Returned as text, so summing weights needs parsing first, e.g. new
     * BigDecimal("1500.5").add(new BigDecimal("200")) gives 1700.5.
     */
    public String getRucTotalWeight() {
        return rucTotalWeight;
    }

    public void setRucTotalWeight(String rucTotalWeight) {
        this.rucTotalWeight = rucTotalWeight;
    }

    //	总体积_单位立方米	ruc_total_cubage String	货物总体积
    private String rucTotalCubage;

    /**
     * Same text form as the weight; null means the volume was never set, which is not the same as
     * a volume of zero.
     */
    public String getRucTotalCubage() {
        return rucTotalCubage;
    }

    public void setRucTotalCubage(String rucTotalCubage) {
        this.rucTotalCubage = rucTotalCubage;
    }

    //	缩短发货地址（类似起点）	ruc_shipper_consigner	String	发货地址
    private String rucShipperConsigner;

    public String getRucShipperConsigner() {
        return rucShipperConsigner;
    }

    public void setRucShipperConsigner(String rucShipperConsigner) {
        this.rucShipperConsigner = rucShipperConsigner;
    }

    private String rucShipperArea;

    public String getRucShipperArea() {
        return rucShipperArea;
    }

    public void setRucShipperArea(String rucShipperArea) {
        this.rucShipperArea = rucShipperArea;
    }

    private String rucDgsDatetime;

    public String getRucDgsDatetime() {
        return rucDgsDatetime;
    }

    public void setRucDgsDatetime(String rucDgsDatetime) {
        this.rucDgsDatetime = rucDgsDatetime;
    }

    public String getRucConsignee() {
        return rucConsignee;
    }

    public void setRucConsignee(String rucConsignee) {
        this.rucConsignee = rucConsignee;
    }

    private String rucConsignee;

    public String getRucConsigneeArea() {
        return rucConsigneeArea;
    }

    public void setRucConsigneeArea(String rucConsigneeArea) {
        this.rucConsigneeArea = rucConsigneeArea;
    }

    private String rucConsigneeArea;
    //	订单类型	orderType	String	订单类型
    private String orderType;
    //	接单(货)时间,
//	ok_time	String	接单(货)时间
    private String okTime;

    public String getRucTdDatetime() {
        return rucTdDatetime;
    }

    public void setRucTdDatetime(String rucTdDatetime) {
        this.rucTdDatetime = rucTdDatetime;
    }

    //	订单编号,
//	Order_Id	String	订单编号
    private String orderId;

    /**
     * Price as a decimal string; parsing with BigDecimal keeps sums exact, e.g. "0.1" plus "0.2"
     * gives 0.3, where double arithmetic gives 0.30000000000000004.
     */
    public String getRucForecastPrice() {
        return rucForecastPrice;
    }

    public void setRucForecastPrice(String rucForecastPrice) {
        this.rucForecastPrice = rucForecastPrice;
    }

    private String rucTdDatetime;

    public String getRuosNotice() {
        return ruosNotice;
    }

    public void setRuosNotice(String ruosNotice) {
        this.ruosNotice = ruosNotice;
    }

    //	保价	ruc_forecast_price	String	货物预估总价
    private String rucForecastPrice;

    public String getRucRemark() {
        return rucRemark;
    }

    public void setRucRemark(String rucRemark) {
        this.rucRemark = rucRemark;
    }

    //	客户提示	ruos_notice	String	客户的提示内容
    private String ruosNotice;

    /**
     * No set of valid audit values is defined here, so the string is returned exactly as it was
     * stored.
     */
    public String getDtiAuditStatus() {
        return dtiAuditStatus;
    }

    public void setDtiAuditStatus(String dtiAuditStatus) {
        this.dtiAuditStatus = dtiAuditStatus;
    }

    //	ruc_remark	String	订单备注
    private String rucRemark;

    public String getRdiToolType() {
        return rdiToolType;
    }

    public void setRdiToolType(String rdiToolType) {
        this.rdiToolType = rdiToolType;
    }

    //	dti_audit_status	String	审核状态
    private String dtiAuditStatus;
    //	司机工具类型rdi_tool_type	String	司机工具类型
    private String rdiToolType;

    /**
     * Length in metres as text, separate from truckLen near the top; the two sets of dimensions
     * are set independently, and nothing here keeps them in agreement.
     */
    public String getDtiEntityLength() {
        return dtiEntityLength;
    }

    public void setDtiEntityLength(String dtiEntityLength) {
        this.dtiEntityLength = dtiEntityLength;
    }

    //	车子长（米）dti_entity_length
    private String dtiEntityLength;

    public String getDtiEntityWidth() {
        return dtiEntityWidth;
    }

    public void setDtiEntityWidth(String dtiEntityWidth) {
        this.dtiEntityWidth = dtiEntityWidth;
    }

    //	车子宽（米）	dti_entity_width	String
    private String dtiEntityWidth;

    public String getDtiEntityHeight() {
        return dtiEntityHeight;
    }

    public void setDtiEntityHeight(String dtiEntityHeight) {
        this.dtiEntityHeight = dtiEntityHeight;
    }

    //	车子高（米）	dti_entity_height	String
    private String dtiEntityHeight;

    public String getMpiName() {
        return mpiName;
    }

    public void setMpiName(String mpiName) {
        this.mpiName = mpiName;
    }

    //	联系人	mpi_name	String
    private String mpiName;

    public String getMpiCellPhoneNumber() {
        return mpiCellPhoneNumber;
    }

    public void setMpiCellPhoneNumber(String mpiCellPhoneNumber) {
        this.mpiCellPhoneNumber = mpiCellPhoneNumber;
    }

    //	联系人电话	mpi_cell_phone_number	String
    private String mpiCellPhoneNumber;

    /**
     * The matching-status codes are strings: "6".equals(getDtfReleaseStatus()) is true for a
     * normally published dispatch order, and false without throwing for "0" or null.
     */
    public String getDtfReleaseStatus() {
        return dtfReleaseStatus;
    }

    public void setDtfReleaseStatus(String dtfReleaseStatus) {
        this.dtfReleaseStatus = dtfReleaseStatus;
    }

    //	匹配状态 0为待匹配，1为待发布时间，2为未发布，6为已发布(正常的派送单)	dtf_release_status	String	匹配状态
    private String dtfReleaseStatus;

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getOkTime() {
        return okTime;
    }

    public void setOkTime(String okTime) {
        this.okTime = okTime;
    }

    /**
     * The order number is a String here, while OrderDescParamBodyDto takes orderId as a long.
     * Passing it on needs Long.parseLong, which throws NumberFormatException when the text holds
     * anything other than digits.
     */
    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    /**
     * Tonnage as text, like the other dimension fields; this class does not fix its unit.
     */
    public String getDtiEntityTonnage() {
        return dtiEntityTonnage;
    }

    public void setDtiEntityTonnage(String dtiEntityTonnage) {
        this.dtiEntityTonnage = dtiEntityTonnage;
    }

    //	车吨位	dti_entity_tonnage
    private String dtiEntityTonnage;
    //	服务
    private String ruosService;

    public String getRuosService() {
        return ruosService;
    }

    public void setRuosService(String ruosService) {
        this.ruosService = ruosService;
    }

    public String getCarrierType() {
        return carrierType;
    }

    public void setCarrierType(String carrierType) {
        this.carrierType = carrierType;
    }

    /**
     * One of three phone fields, with consigneePhone and mpiCellPhoneNumber; each is set on its
     * own, and none is derived from another.
     */
    public String getConsignerPhone() {
        return consignerPhone;
    }

    public void setConsignerPhone(String consignerPhone) {
        this.consignerPhone = consignerPhone;
    }

    public String getConsigneePhone() {
        return consigneePhone;
    }

    public void setConsigneePhone(String consigneePhone) {
        this.consigneePhone = consigneePhone;
    }

    /**
     * The accessors keep the truckTpe spelling, so JavaBean introspection exposes the property as
     * truckTpe, and mapped keys must use that exact spelling to fill it.
     */
    public String getTruckTpe() {
        return truckTpe;
    }

    public void setTruckTpe(String truckTpe) {
        this.truckTpe = truckTpe;
    }

    public String getTruckLen() {
        return truckLen;
    }

    public void setTruckLen(String truckLen) {
        this.truckLen = truckLen;
    }

    public String getTruckHigh() {
        return truckHigh;
    }

    public void setTruckHigh(String truckHigh) {
        this.truckHigh = truckHigh;
    }

    public String getTruckWidth() {
        return truckWidth;
    }

    public void setTruckWidth(String truckWidth) {
        this.truckWidth = truckWidth;
    }

    /**
     * Java names here do not always follow the column names in the comments: pickupTime stands for
     * rdi_pickup_time, while rdiToolType keeps its prefix. Any mapping must use the Java names.
     */
    public String getPickupTime() {
        return pickupTime;
    }

    public void setPickupTime(String pickupTime) {
        this.pickupTime = pickupTime;
    }

    /**
     * The publish codes include "-1", so numeric parsing must accept a sign; comparing strings, as
     * in "1".equals(getPublishStatus()), avoids parsing altogether.
     */
    public String getPublishStatus() {
        return publishStatus;
    }

    public void setPublishStatus(String publishStatus) {
        this.publishStatus = publishStatus;
    }

    //	提货时间	rdi_pickup_time	String	提货时间
    private String pickupTime;
    //	发布状态	'publish_status 发布状态 0未发布，1已发布，-1变为搜索单'
    private String publishStatus;

}
