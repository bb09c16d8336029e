/*
 * Serializable value holder for one temporary parking record. It links a merchant, a parking spot,
 * a car and a user by their ids, and carries the plate number, the start and end times, a status,
 * a score, a payment, a remark and a gstate code. It has no persistence logic, only plain getters
 * and setters.
 */
package com.cn.telvalio.dao;

import java.io.Serializable;
import java.util.Date;

public class ParkingTemporary implements Serializable{
    /**
     * Fixed explicitly, so serialized copies do not depend on a compiler-computed class hash.
     */
    private static final long serialVersionUID = 1L;

    private long gPId;                 //商家id
    private long gPdId;                 //商家下的停车id
    private long gCId;             // 用户下的车id
    private long gUId;                 //用户id

    private String pgCNumber;            // 车牌号
    private Date pgStartDateTime;       // 开始时间
    private Date pgEndDateTime;         // 结束时间
    private String pgStatus;           // 进行状态
    /**
     * Score and payment are boxed Floats, so null can mean "not set". Callers that unbox them must
     * check for null first.
     */
    private Float pgScore;             // 评分
    private Float pgPayment;                  // 费用
    private String pgRemark;           // 备注
    /**
     * A new object reports -1 from getGstate until setGstate assigns another value.
     */
    private int gstate = -1;

    public String getPgCNumber() {
        return pgCNumber;
    }
    public void setPgCNumber(String pgCNumber) {
        this.pgCNumber = pgCNumber;
    }
    public Date getPgStartDateTime() {
        return pgStartDateTime;
    }
    public void setPgStartDateTime(Date pgStartDateTime) {
        this.pgStartDateTime = pgStartDateTime;
    }
    public Date getPgEndDateTime() {
        return pgEndDateTime;
    }
    public void setPgEndDateTime(Date pgEndDateTime) {
        this.pgEndDateTime = pgEndDateTime;
    }
    public String getPgStatus() {
        return pgStatus;
    }
    public void setPgStatus(String pgStatus) {
        this.pgStatus = pgStatus;
    }
    public Float getPgScore() {
        return pgScore;
    }
    public void setPgScore(Float pgScore) {
        this.pgScore = pgScore;
    }
    public Float getPgPayment() {
        return pgPayment;
    }
    public void setPgPayment(Float pgPayment) {
        this.pgPayment = pgPayment;
    }
    public String getPgRemark() {
        return pgRemark;
    }
    public void setPgRemark(String pgRemark) {
        this.pgRemark = pgRemark;
    }
    /**
     * Static accessor that returns the constant serialVersionUID, not any per-object state.
     */
    public static long getSerialversionuid() {
        return serialVersionUID;
    }
    public int getGstate() {
        return this.gstate;
    }
    public void setGstate(int gstate) {
        this.gstate = gstate;
    }
    public long getgUId() {
        return gUId;
    }
    public void setgUId(long gUId) {
        this.gUId = gUId;
    }
    public long getgPId() {
        return gPId;
    }
    public void setgPId(long gPId) {
        this.gPId = gPId;
    }
    public long getgPdId() {
        return gPdId;
    }
    public void setgPdId(long gPdId) {
        this.gPdId = gPdId;
    }
    public long getgCId() {
        return gCId;
    }
    public void setgCId(long gCId) {
        this.gCId = gCId;
    }
}
