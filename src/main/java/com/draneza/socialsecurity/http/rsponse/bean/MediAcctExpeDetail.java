/*
 * Holds one settled medical expense record with identifiers, a settlement date, a total, two
 * partial amounts, an illness, a branch and a stay count, all as strings. No arithmetic is done,
 * so nothing here checks that the two partial amounts relate to the total.
 */
package com.draneza.socialsecurity.http.rsponse.bean;

/**
 * 
 * 就医登记详细信息
 * @ClassName: MediAcctExpeDetail
 */
public class MediAcctExpeDetail {
	private String expenseNo; // 批次版本号
	private String chargeDate; // 结算时间
	private String totalAmount; // 总费用
	private String aAmount; // A交易金额
	private String illnessName; // 病种名称
	private String branchName; // 分支机构
	private String timesOfBeInHosp; // 住院次数
	private String billNo; // 单据号
	private String bAmount; // B交易金额

	/**
	 * Under the JavaBeans naming rule, getAAmount yields the property name AAmount rather than
	 * aAmount, because its first two letters are both upper case, so mapping by property name sees
	 * a different key than the field name; getBAmount behaves the same way.
	 */
	public String getAAmount() {
		return aAmount;
	}

	public String getBAmount() {
		return bAmount;
	}

	public String getBillNo() {
		return billNo;
	}

	public String getBranchName() {
		return branchName;
	}

	public String getChargeDate() {
		return chargeDate;
	}

	public String getExpenseNo() {
		return expenseNo;
	}

	public String getIllnessName() {
		return illnessName;
	}

	public String getTimesOfBeInHosp() {
		return timesOfBeInHosp;
	}

	public String getTotalAmount() {
		return totalAmount;
	}

	public void setAAmount(String aAmount) {
		this.aAmount = aAmount;
	}

	public void setBAmount(String bAmount) {
		this.bAmount = bAmount;
	}

	public void setBillNo(String billNo) {
		this.billNo = billNo;
	}

	public void setBranchName(String branchName) {
		this.branchName = branchName;
	}

	public void setChargeDate(String chargeDate) {
		this.chargeDate = chargeDate;
	}

	public void setExpenseNo(String expenseNo) {
		this.expenseNo = expenseNo;
	}

	public void setIllnessName(String illnessName) {
		this.illnessName = illnessName;
	}

	public void setTimesOfBeInHosp(String timesOfBeInHosp) {
		this.timesOfBeInHosp = timesOfBeInHosp;
	}

	public void setTotalAmount(String totalAmount) {
		this.totalAmount = totalAmount;
	}

}
