/*
 * Flat, serializable set of query parameters: identifiers, origin and destination cities, a
 * date-time, price, volume and weight ranges, sort settings, vehicle and tool type, paging, and
 * caller details such as pin and userCode. Each field is read and written only through its getter
 * and setter, and the class adds no validation or defaulting of its own.
 */
package com.pelvetro.shippers.bean.request;

import java.io.Serializable;

/**
 * There is no toString override, so printing an instance shows the Object default of class name
 * and hash code, not the field values.
 */
public class RequestBodyDto implements Serializable {

    /**
     * @see java.io.Serializable
     */
    private static final long serialVersionUID = 1765510631452916583L;

    /**
     * Primitive long, so an id that was never set reads as 0 rather than null, unlike rciId and
     * rdiId.
     */
    private long dtiId;

    /**
     * Boxed, so null means the value was never set; unboxing a null into a long throws
     * NullPointerException.
     */
    private Long rciId;

    private Long rdiId;

    private String dtsId;

    private String conFromCity;

    private String conToCity;

    private String datetime;

    /**
     * Range bounds are kept as strings; this class does no parsing, so an empty, null or
     * non-numeric value passes through unchanged.
     */
    private String maxPrice;

    private String minPrice;

    private String maxVolum;

    private String minVolum;

    private String maxWeight;

    private String minWeight;

    private String orderPrice;

    /**
     * Sorting is described by orderPrice, ordertime, orderxy and orderby as separate strings, with
     * no check here that they agree with each other.
     */
    private String ordertime;

    private String orderxy;

    private String orderby;

    private String toolType;

    private String vehicleType;

    /**
     * Paging fields are int and default to 0, so a request built without calling setPageSize
     * carries a page size of 0.
     */
    private int pageSize;

    /**
     * pageNO and pageNumber are stored separately; setting one leaves the other untouched.
     */
    private int pageNO;

    private String pin;

    private int pageNumber;

    /**
     * pin and pinText are independent fields; setPin does not fill pinText, and neither setter
     * touches userCode.
     */
    private String pinText;

    private String userCode;

    public Long getRdiId() {
        return rdiId;
    }


    public void setRdiId(Long rdiId) {
        this.rdiId = rdiId;
    }


    public String getPin() {
        return pin;
    }



    public void setPin(String pin) {
        this.pin = pin;
    }



    public String getPinText() {
        return pinText;
    }



    public void setPinText(String pinText) {
        this.pinText = pinText;
    }



    public String getUserCode() {
        return userCode;
    }



    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }



    public int getPageSize() {
        return pageSize;
    }

    

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }



    public String getOrderby() {
        return orderby;
    }



    public void setOrderby(String orderby) {
        this.orderby = orderby;
    }



    public String getMaxWeight() {
        return maxWeight;
    }



    public void setMaxWeight(String maxWeight) {
        this.maxWeight = maxWeight;
    }

    public int getPageNO() {
        return pageNO;
    }

    public void setPageNO(int pageNO) {
        this.pageNO = pageNO;
    }


    public int getPageNumber() {
        return pageNumber;
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public long getDtiId() {
        return dtiId;
    }

    public void setDtiId(long dtiId) {
        this.dtiId = dtiId;
    }

    public Long getRciId() {
        return rciId;
    }

    public void setRciId(Long rciId) {
        this.rciId = rciId;
    }

    public String getDtsId() {
        return dtsId;
    }

    public void setDtsId(String dtsId) {
        this.dtsId = dtsId;
    }

    public String getConFromCity() {
        return conFromCity;
    }

    public void setConFromCity(String conFromCity) {
        this.conFromCity = conFromCity;
    }

    public String getConToCity() {
        return conToCity;
    }

    public void setConToCity(String conToCity) {
        this.conToCity = conToCity;
    }

    public String getDatetime() {
        return datetime;
    }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }

    public String getMaxPrice() {
        return maxPrice;
    }

    public void setMaxPrice(String maxPrice) {
        this.maxPrice = maxPrice;
    }

    public String getMinPrice() {
        return minPrice;
    }

    public void setMinPrice(String minPrice) {
        this.minPrice = minPrice;
    }

    public String getMaxVolum() {
        return maxVolum;
    }

    public void setMaxVolum(String maxVolum) {
        this.maxVolum = maxVolum;
    }

    public String getMinVolum() {
        return minVolum;
    }

    public void setMinVolum(String minVolum) {
        this.minVolum = minVolum;
    }

    public String getMinWeight() {
        return minWeight;
    }

    public void setMinWeight(String minWeight) {
        this.minWeight = minWeight;
    }

    public String getOrderPrice() {
        return orderPrice;
    }

    public void setOrderPrice(String orderPrice) {
        this.orderPrice = orderPrice;
    }

    public String getOrdertime() {
        return ordertime;
    }

    public void setOrdertime(String ordertime) {
        this.ordertime = ordertime;
    }

    public String getOrderxy() {
        return orderxy;
    }

    public void setOrderxy(String orderxy) {
        this.orderxy = orderxy;
    }

    public String getToolType() {
        return toolType;
    }

    public void setToolType(String toolType) {
        this.toolType = toolType;
    }

    public String getVehicleType() {
        return vehicleType;
    }

    public void setVehicleType(String vehicleType) {
        this.vehicleType = vehicleType;
    }



}
