/*
 * A serializable holder without logic that bundles several identifiers, two status codes, an
 * account type and a business number. Each field is set and read on its own, any of them may be
 * null, and none is checked against another.
 */
package com.pelvetro.shippers.dto.responsedto.common;

import java.io.Serializable;

/**
 * IM参数
 */

public class ImParameter implements Serializable {

    /**
     * Fixed at 1, so serialized forms stay compatible only while the field layout stays
     * compatible.
     */
    private static final long serialVersionUID = 1L;
    /**
     * 运单ID
     */
    private Long rpoId;
    /**
     * 周期订单ID
     */
    private Long orderId;
    /**
     * 调度单ID
     */
    private Long rpdtId;
    /**
     * 司机回单ID
     */
    private Long rciId;
    /**
     * 周期订单状态
     */
    private Integer status;
    /**
     * 物流订单状态
     */
    private Integer mrStatus;

    /**
     * 账号类型
     */
    private Integer accountType;

    /**
     * 业务编号
     */
    private String rpbId;

    /**
     * Unlike the other identifiers, which are Long, rpbId is a String.
     */
    public String getRpbId() {
        return rpbId;
    }

    public void setRpbId(String rpbId) {
        this.rpbId = rpbId;
    }

    /**
     * Static, so it returns the same constant 1 no matter which instance, if any, it is called
     * through.
     */
    public static long getSerialversionuid() {
        return serialVersionUID;
    }

    public Long getRpoId() {
        return rpoId;
    }

    public void setRpoId(Long rpoId) {
        this.rpoId = rpoId;
    }

    public Long getOrderId() {
        return orderId;
    }

    public void setOrderId(Long orderId) {
        this.orderId = orderId;
    }

    public Long getRpdtId() {
        return rpdtId;
    }

    public void setRpdtId(Long rpdtId) {
        this.rpdtId = rpdtId;
    }

    public Long getRciId() {
        return rciId;
    }

    public void setRciId(Long rciId) {
        this.rciId = rciId;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getMrStatus() {
        return mrStatus;
    }

    public void setMrStatus(Integer mrStatus) {
        this.mrStatus = mrStatus;
    }

    public Integer getAccountType() {
        return accountType;
    }

    public void setAccountType(Integer accountType) {
        this.accountType = accountType;
    }

    @Override
    public String toString() {
        // Lists every field except rpbId, so logs built from this string never show the business
        // number.
        return "ImParameter [rpoId=" + rpoId + ", orderId=" + orderId + ", rpdtId=" + rpdtId + ", rciId=" + rciId
                + ", status=" + status + ", mrStatus=" + mrStatus + ", accountType=" + accountType + "]";
    }

}
