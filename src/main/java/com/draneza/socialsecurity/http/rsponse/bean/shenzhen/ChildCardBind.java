package com.draneza.socialsecurity.http.rsponse.bean.shenzhen;

/**
 * 电子社保卡信息查询(少儿)
 */
public class ChildCardBind {

	private String boundCardNo;    //结算绑定卡号
	/**
	 * Kept separate from sociCardNo. The two hold different card numbers, and no setter copies one
	 * into the other.
	 */
	private String childSociCardNo; //关联社保卡号
	private String custName;       //用户姓名
	private String hospitalId;     //医院机构编号
	private String hospitalName;   //医院名称
	private String idenNo;         //证件号
	private String idenType;   //证件类型ID
	/**
	 * The orig fields keep the earlier hospital beside hospitalId and hospitalName. No setter
	 * moves values between the two pairs, so callers must set each pair themselves.
	 */
	private String origHospitalId; //原医院机构编号
	private String origHospitalName; //原医院名称
	private String sociCardNo;     //保障号
	private String sociIdenNo;     //保险卡身份证号
	private String sociIdenType;   //保险卡身份证类型

	/**
	 * @return the boundCardNo
	 */
	public String getBoundCardNo() {
		return boundCardNo;
	}
	/**
	 * @param boundCardNo the boundCardNo to set
	 */
	public void setBoundCardNo(String boundCardNo) {
		this.boundCardNo = boundCardNo;
	}
	/**
	 * @return the childSociCardNo
	 */
	public String getChildSociCardNo() {
		return childSociCardNo;
	}
	/**
	 * @param childSociCardNo the childSociCardNo to set
	 */
	public void setChildSociCardNo(String childSociCardNo) {
		this.childSociCardNo = childSociCardNo;
	}
	/**
	 * @return the custName
	 */
	public String getCustName() {
		return custName;
	}
	/**
	 * @param custName the custName to set
	 */
	public void setCustName(String custName) {
		this.custName = custName;
	}
	/**
	 * @return the hospitalId
	 */
	public String getHospitalId() {
		return hospitalId;
	}
	/**
	 * @param hospitalId the hospitalId to set
	 */
	public void setHospitalId(String hospitalId) {
		this.hospitalId = hospitalId;
	}
	/**
	 * @return the hospitalName
	 */
	public String getHospitalName() {
		return hospitalName;
	}
	/**
	 * @param hospitalName the hospitalName to set
	 */
	public void setHospitalName(String hospitalName) {
		this.hospitalName = hospitalName;
	}
	/**
	 * @return the idenNo
	 */
	public String getIdenNo() {
		return idenNo;
	}
	/**
	 * @param idenNo the idenNo to set
	 */
	public void setIdenNo(String idenNo) {
		this.idenNo = idenNo;
	}
	/**
	 * @return the idenType
	 */
	public String getIdenType() {
		return idenType;
	}
	/**
	 * @param idenType the idenType to set
	 */
	public void setIdenType(String idenType) {
		this.idenType = idenType;
	}
	/**
	 * @return the origHospitalId
	 */
	public String getOrigHospitalId() {
		return origHospitalId;
	}
	/**
	 * @param origHospitalId the origHospitalId to set
	 */
	public void setOrigHospitalId(String origHospitalId) {
		this.origHospitalId = origHospitalId;
	}
	/**
	 * @return the origHospitalName
	 */
	public String getOrigHospitalName() {
		return origHospitalName;
	}
	/**
	 * @param origHospitalName the origHospitalName to set
	 */
	public void setOrigHospitalName(String origHospitalName) {
		this.origHospitalName = origHospitalName;
	}
	/**
	 * @return the sociCardNo
	 */
	public String getSociCardNo() {
		return sociCardNo;
	}
	/**
	 * @param sociCardNo the sociCardNo to set
	 */
	public void setSociCardNo(String sociCardNo) {
		this.sociCardNo = sociCardNo;
	}
	/**
	 * @return the sociIdenNo
	 */
	public String getSociIdenNo() {
		return sociIdenNo;
	}
	/**
	 * @param sociIdenNo the sociIdenNo to set
	 */
	public void setSociIdenNo(String sociIdenNo) {
		this.sociIdenNo = sociIdenNo;
	}
	/**
	 * @return the sociIdenType
	 */
	public String getSociIdenType() {
		return sociIdenType;
	}
	/**
	 * @param sociIdenType the sociIdenType to set
	 */
	public void setSociIdenType(String sociIdenType) {
		this.sociIdenType = sociIdenType;
	}


}
