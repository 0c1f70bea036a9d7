/*
 * Pairs a date with a contribution base as two strings; neither is parsed, so ordering records by
 * date or summing the bases is left to the caller.
 */
package com.draneza.socialsecurity.http.rsponse.bean;

/**
 * 退休信息-历史缴费基数信息
 * 
 * @ClassName: EndoCapt
 */

public class EndoCapt {
	private String endoCaptDate; // 变更日期
	private String endoCaptSalary; // 缴费基数

	public String getEndoCaptDate() {
		return endoCaptDate;
	}

	public String getEndoCaptSalary() {
		return endoCaptSalary;
	}

	public void setEndoCaptDate(String endoCaptDate) {
		this.endoCaptDate = endoCaptDate;
	}

	public void setEndoCaptSalary(String endoCaptSalary) {
		this.endoCaptSalary = endoCaptSalary;
	}

}
