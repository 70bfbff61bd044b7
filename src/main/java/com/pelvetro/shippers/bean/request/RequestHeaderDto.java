/*
 * Per-request header describing the client: access token, device and OS details, client version,
 * user pin, a sequence number and several aliases. Every field starts from a fixed literal, so a
 * freshly built header has no null values and callers overwrite only what they know.
 */
package com.pelvetro.shippers.bean.request;

import java.io.Serializable;

/**
 * @description data REQ DTO
 */
public class RequestHeaderDto implements Serializable {

    /**
     * @see java.io.Serializable
     */
    private static final long serialVersionUID = 3156791894734701886L;

    /**
     * Each String field is initialized, so its getter returns a non-null value unless its setter
     * was given null.
     */
    private String accessToken = "111111";

    private String busAlias = "111111";

    /**
     * osName is the only field whose default names the platform; osVer, brand, model and the
     * version fields keep their fixed defaults until a setter supplies real values.
     */
    private String osName = "Android";

    private String osVer = "111111";

    /**
     * This pin is separate from the pin in RequestBodyDto; setting one does not change the other.
     */
    private String pin = "10000000000";

    private String proAlias = "示例货运移动端";

    /**
     * sn is a primitive long that starts at 1234 and changes only through setSn; nothing in this
     * class increments it.
     */
    private long sn = 1234;

    private String subAlias = "fewfew";

    private String clientVer = "111111";

    private String brand = "111111";

    private String model = "111111";

    private String ver = "111111";

    private String uuid = "111111";

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getBusAlias() {
        return busAlias;
    }

    public void setBusAlias(String busAlias) {
        this.busAlias = busAlias;
    }



    public String getOsName() {
        return osName;
    }

    public void setOsName(String osName) {
        this.osName = osName;
    }

    public String getOsVer() {
        return osVer;
    }

    public void setOsVer(String osVer) {
        this.osVer = osVer;
    }

    public String getPin() {
        return pin;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }

    public String getProAlias() {
        return proAlias;
    }

    public void setProAlias(String proAlias) {
        this.proAlias = proAlias;
    }

    public long getSn() {
        return sn;
    }

    public void setSn(long sn) {
        this.sn = sn;
    }

    public String getSubAlias() {
        return subAlias;
    }

    public void setSubAlias(String subAlias) {
        this.subAlias = subAlias;
    }

    public String getClientVer() {
        return clientVer;
    }

    public void setClientVer(String clientVer) {
        this.clientVer = clientVer;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getVer() {
        return ver;
    }

    public void setVer(String ver) {
        this.ver = ver;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    /**
     * Lists all thirteen fields in declaration order, accessToken and pin included, so any log
     * line built from a header contains those values.
     */
    @Override
    public String toString() {
        return "RequestHeaderDto [accessToken=" + accessToken + ", busAlias="
                + busAlias + ", osName=" + osName + ", osVer=" + osVer
                + ", pin=" + pin + ", proAlias=" + proAlias + ", sn=" + sn
                + ", subAlias=" + subAlias + ", clientVer=" + clientVer
                + ", brand=" + brand + ", model=" + model + ", ver=" + ver
                + ", uuid=" + uuid + "]";
    }

}
