package com.draneza.socialsecurity.http.rsponse.bean.zhejiang;

import java.io.Serializable;

/**
 * 基本信息
 */
public class CustomerInfo implements Serializable{


    /**
     * Serializable with no declared serialVersionUID, so the JVM derives one from the class shape.
     * Adding, removing or retyping a field changes it, and copies serialized earlier then fail to
     * load. Every field must stay serializable, which String satisfies.
     */
    private String address;	    //居住地址
    /**
     * Dates are text in whatever form the response used. No format is checked, so comparing or
     * sorting them needs parsing first.
     */
    private String beginWorkDate;	    //参加工作日期
    private String birthday;	    //出生日期
    private String compCode;	    //单位编码
    private String compName;	    //单位名称
    /**
     * Several fields hold personal data (name, ID number, phone, address, birth date) and are
     * serialized as plain text along with the rest.
     */
    private String custName;	    //客户名称
    private String domicile;	    //户    籍
    private String gender;	    //性    别
    /**
     * idenNo only has meaning together with idenType. The two are set separately, and nothing here
     * keeps them consistent.
     */
    private String idenNo;	    //证件号码
    private String idenType;	    //证件类型
    private String insuDate;	    //参保日期
    /**
     * Status and insurance type are codes kept as text, and nothing here maps them to meanings.
     */
    private String insuStatus;	    //参保状态
    private String mediInsuType;	    //医疗险类型
    private String phone;	    //手机号码
    private String sociCardNo;	    //社保卡号

    /**
     * 获取 居住地址
     * @return
     */
    public String getAddress() {
        return address;
    }

    /**
     * 获取 参加工作日期
     * @return
     */
    public String getBeginWorkDate() {
        return beginWorkDate;
    }

    /**
     * 获取 出生日期
     * @return
     */
    public String getBirthday() {
        return birthday;
    }

    /**
     * 获取 单位编码
     * @return
     */
    public String getCompCode() {
        return compCode;
    }

    /**
     * 获取 单位名称
     * @return
     */
    public String getCompName() {
        return compName;
    }

    /**
     * 获取 客户名称
     * @return
     */
    public String getCustName() {
        return custName;
    }

    /**
     * 获取 户    籍
     * @return
     */
    public String getDomicile() {
        return domicile;
    }

    /**
     * 获取 性    别
     * @return
     */
    public String getGender() {
        return gender;
    }

    /**
     * 获取 证件号码
     * @return
     */
    public String getIdenNo() {
        return idenNo;
    }

    /**
     * 获取 证件类型
     * @return
     */
    public String getIdenType() {
        return idenType;
    }

    /**
     * 获取 参保日期
     * @return
     */
    public String getInsuDate() {
        return insuDate;
    }

    /**
     * 获取 参保状态
     * @return
     */
    public String getInsuStatus() {
        return insuStatus;
    }

    /**
     * 获取 医疗险类型
     * @return
     */
    public String getMediInsuType() {
        return mediInsuType;
    }

    /**
     * 获取 手机号码
     * @return
     */
    public String getPhone() {
        return phone;
    }

    /**
     * 获取 社保卡号
     * @return
     */
    public String getSociCardNo() {
        return sociCardNo;
    }

    /**
     * 设置 居住地址
     * @param address
     */
    public void setAddress(String address) {
        // Setters accept null and empty text without complaint, and getters return exactly what
        // was last set.
        this.address = address;
    }

    /**
     * 设置 参加工作日期
     * @param beginWorkDate
     */
    public void setBeginWorkDate(String beginWorkDate) {
        this.beginWorkDate = beginWorkDate;
    }

    /**
     * 设置 出生日期
     * @param birthday
     */
    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    /**
     * 设置 单位编码
     * @param compCode
     */
    public void setCompCode(String compCode) {
        this.compCode = compCode;
    }

    /**
     * 设置 单位名称
     * @param compName
     */
    public void setCompName(String compName) {
        this.compName = compName;
    }

    /**
     * 设置 客户名称
     * @param custName
     */
    public void setCustName(String custName) {
        this.custName = custName;
    }

    /**
     * 设置 户    籍
     * @param domicile
     */
    public void setDomicile(String domicile) {
        this.domicile = domicile;
    }

    /**
     * 设置 性    别
     * @param gender
     */
    public void setGender(String gender) {
        this.gender = gender;
    }

    /**
     * 设置 证件号码
     * @param idenNo
     */
    public void setIdenNo(String idenNo) {
        this.idenNo = idenNo;
    }

    /**
     * 设置 证件类型
     * @param idenType
     */
    public void setIdenType(String idenType) {
        this.idenType = idenType;
    }

    /**
     * 设置 参保日期
     * @param insuDate
     */
    public void setInsuDate(String insuDate) {
        this.insuDate = insuDate;
    }

    /**
     * 设置 参保状态
     * @param insuStatus
     */
    public void setInsuStatus(String insuStatus) {
        this.insuStatus = insuStatus;
    }

    /**
     * 设置 医疗险类型
     * @param mediInsuType
     */
    public void setMediInsuType(String mediInsuType) {
        this.mediInsuType = mediInsuType;
    }

    /**
     * 设置 手机号码
     * @param phone
     */
    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * 设置 社保卡号
     * @param sociCardNo
     */
    public void setSociCardNo(String sociCardNo) {
        this.sociCardNo = sociCardNo;
    }
}
