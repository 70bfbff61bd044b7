/*
 * Holds one message record as a plain serializable bean with no validation, defaults or derived
 * values. Each instance field is read and written only through its matching getter and setter.
 * Timestamps are kept as strings and numeric codes as boxed Integer or Long, so any of them is
 * null until set. toString joins every field in declaration order so the whole record can be shown
 * in logs.
 */
package com.pelvetro.shippers.ui.personal;

import java.io.Serializable;

public class InstationMessage implements Serializable {


    /**
     * Fixed so that serialized instances stay readable after compatible edits to the class;
     * changing this value makes objects serialized earlier fail to deserialize with an
     * InvalidClassException.
     */
    private static final long serialVersionUID = 1540735505792505970L;
    /**
     * This and the other *Datetime fields are plain strings: no format is parsed or checked, so
     * whatever text a caller stores is returned unchanged.
     */
    private String createDatetime;
    private String imAuditDatetime;

    private String imAuditDesc;
    /**
     * Status and state codes are boxed Integers and start as null, so unboxing an unset one into
     * an int throws a NullPointerException.
     */
    private Integer imAuditStatus;
    private String imAuditor;

    private String imBeginDatetime;
    private String imBusinessCode;
    private String imBusinessName;
    private String imBusinessType;
    private String imCheckDatetime;
    private Integer imCheckState;
    private String imDesc;
    private String imEndDatetime;

    /**
     * imId and imRid are Long and also start as null; compare them with equals, because == on
     * boxed Longs outside the cached range of -128 to 127 compares references, not values.
     */
    private Long imId;

    private Integer imPrescriptionType;
    private Long imRid;
    private Integer imSubType;
    private String imSummary;

    private Integer imType;
    private Integer imYn;
    private String modifyDatetime;
    private String operator;
    private String ssoRpin;//站内信所属用户id
    /**
     * Kept as one opaque string; nothing in this class splits or parses it.
     */
    private String imParameter;

    /**
     * Getters return the stored reference and setters store the argument as given, null included,
     * so a value read back is the same object that was set.
     */
    public String getCreateDatetime() {
        return createDatetime;
    }

    public void setCreateDatetime(String createDatetime) {
        this.createDatetime = createDatetime;
    }

    public String getImAuditDatetime() {
        return imAuditDatetime;
    }

    public void setImAuditDatetime(String imAuditDatetime) {
        this.imAuditDatetime = imAuditDatetime;
    }

    public String getImAuditDesc() {
        return imAuditDesc;
    }

    public void setImAuditDesc(String imAuditDesc) {
        this.imAuditDesc = imAuditDesc;
    }

    public Integer getImAuditStatus() {
        return imAuditStatus;
    }

    public void setImAuditStatus(Integer imAuditStatus) {
        this.imAuditStatus = imAuditStatus;
    }

    public String getImAuditor() {
        return imAuditor;
    }

    public void setImAuditor(String imAuditor) {
        this.imAuditor = imAuditor;
    }

    public String getImBeginDatetime() {
        return imBeginDatetime;
    }

    public void setImBeginDatetime(String imBeginDatetime) {
        this.imBeginDatetime = imBeginDatetime;
    }

    public String getImBusinessCode() {
        return imBusinessCode;
    }

    public void setImBusinessCode(String imBusinessCode) {
        this.imBusinessCode = imBusinessCode;
    }

    public String getImBusinessName() {
        return imBusinessName;
    }

    public void setImBusinessName(String imBusinessName) {
        this.imBusinessName = imBusinessName;
    }

    public String getImBusinessType() {
        return imBusinessType;
    }

    public void setImBusinessType(String imBusinessType) {
        this.imBusinessType = imBusinessType;
    }

    public String getImCheckDatetime() {
        return imCheckDatetime;
    }

    public void setImCheckDatetime(String imCheckDatetime) {
        this.imCheckDatetime = imCheckDatetime;
    }

    public Integer getImCheckState() {
        return imCheckState;
    }

    public void setImCheckState(Integer imCheckState) {
        this.imCheckState = imCheckState;
    }

    public String getImDesc() {
        return imDesc;
    }

    public void setImDesc(String imDesc) {
        this.imDesc = imDesc;
    }

    public String getImEndDatetime() {
        return imEndDatetime;
    }

    public void setImEndDatetime(String imEndDatetime) {
        this.imEndDatetime = imEndDatetime;
    }

    public Long getImId() {
        return imId;
    }

    public void setImId(Long imId) {
        this.imId = imId;
    }

    public Integer getImPrescriptionType() {
        return imPrescriptionType;
    }

    public void setImPrescriptionType(Integer imPrescriptionType) {
        this.imPrescriptionType = imPrescriptionType;
    }

    public Long getImRid() {
        return imRid;
    }

    public void setImRid(Long imRid) {
        this.imRid = imRid;
    }

    public Integer getImSubType() {
        return imSubType;
    }

    public void setImSubType(Integer imSubType) {
        this.imSubType = imSubType;
    }

    public String getImSummary() {
        return imSummary;
    }

    public void setImSummary(String imSummary) {
        this.imSummary = imSummary;
    }

    public Integer getImType() {
        return imType;
    }

    public void setImType(Integer imType) {
        this.imType = imType;
    }

    public Integer getImYn() {
        return imYn;
    }

    public void setImYn(Integer imYn) {
        this.imYn = imYn;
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

    public String getSsoRpin() {
        return ssoRpin;
    }

    public void setSsoRpin(String ssoRpin) {
        this.ssoRpin = ssoRpin;
    }

    public String getImParameter() {
        return imParameter;
    }

    public void setImParameter(String imParameter) {
        this.imParameter = imParameter;
    }

    /**
     * Uses string concatenation, so a null field prints as the word null instead of throwing; a
     * new field must also be added here or it will not appear in this output.
     */
    @Override
    public String toString() {
        return "InstationMessage [createDatetime=" + createDatetime
                + ", imAuditDatetime=" + imAuditDatetime + ", imAuditDesc="
                + imAuditDesc + ", imAuditStatus=" + imAuditStatus
                + ", imAuditor=" + imAuditor + ", imBeginDatetime="
                + imBeginDatetime + ", imBusinessCode=" + imBusinessCode
                + ", imBusinessName=" + imBusinessName + ", imBusinessType="
                + imBusinessType + ", imCheckDatetime=" + imCheckDatetime
                + ", imCheckState=" + imCheckState + ", imDesc=" + imDesc
                + ", imEndDatetime=" + imEndDatetime + ", imId=" + imId
                + ", imPrescriptionType=" + imPrescriptionType + ", imRid="
                + imRid + ", imSubType=" + imSubType + ", imSummary="
                + imSummary + ", imType=" + imType + ", imYn=" + imYn
                + ", modifyDatetime=" + modifyDatetime + ", operator="
                + operator + ", ssoRpin=" + ssoRpin + ", imParameter="
                + imParameter + "]";
    }
}
