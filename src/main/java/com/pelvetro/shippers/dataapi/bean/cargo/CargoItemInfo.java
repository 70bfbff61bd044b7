/*
 * Summary row for one cargo listing in a list response: id, name, type, places and times, plus a
 * numeric cargo type. A plain bean of getter and setter pairs; the text times are stored as given,
 * and the int and long fields start at 0 when unset.
 */
package com.pelvetro.shippers.dataapi.bean.cargo;

import java.io.Serializable;

public class CargoItemInfo implements Serializable {

    private static final long serialVersionUID = 8070148355622443796L;

    /**
     * A primitive long, so an unset id reads as 0; CargoInfo keeps its id as a String instead.
     */
    private long rciId;// id

    private String rciName;// 货物名称

    private String rciType;// 货物类型

    private String publishTime;// 发布时间

    private String sendPlace;// 发货地

    private String receivePlace;// 到货地

    private String disableTime;// 过期时间

    /**
     * publishTime and publishDate are separate fields with independent setters; nothing here fills
     * one from the other.
     */
    private String publishDate;// 发布时间

    /**
     * Defaults to 0, which is none of the listed codes.
     */
    private int cargoType; //1: 小额散货 2：大宗货物 3：整车零担 4、零散货，5.班车整车

    public long getRciId() {
        return rciId;
    }

    public void setRciId(long rciId) {
        this.rciId = rciId;
    }

    public String getRciName() {
        return rciName;
    }

    public void setRciName(String rciName) {
        this.rciName = rciName;
    }

    public String getRciType() {
        return rciType;
    }

    public void setRciType(String rciType) {
        this.rciType = rciType;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public String getSendPlace() {
        return sendPlace;
    }

    public void setSendPlace(String sendPlace) {
        this.sendPlace = sendPlace;
    }

    public String getReceivePlace() {
        return receivePlace;
    }

    public void setReceivePlace(String receivePlace) {
        this.receivePlace = receivePlace;
    }

    public String getDisableTime() {
        return disableTime;
    }

    public void setDisableTime(String disableTime) {
        this.disableTime = disableTime;
    }

    public int getCargoType() {
        return cargoType;
    }

    public void setCargoType(int cargoType) {
        this.cargoType = cargoType;
    }

    public String getPublishDate() {
        return publishDate;
    }

    public void setPublishDate(String publishDate) {
        this.publishDate = publishDate;
    }
}
