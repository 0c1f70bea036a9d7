/*
 * Gathers a person's insurance summary: the employer, salary, two balances and several per-kind
 * insurance entries, all held as Strings, plus a list of EndoCapt history rows. Two fields are
 * marked as extra parameters added beside the query result. The class only holds and returns
 * values, and it declares neither Serializable nor a serialVersionUID.
 */
package com.draneza.socialsecurity.http.rsponse.bean.shenzhen;

import com.draneza.socialsecurity.http.rsponse.bean.EndoCapt;

import java.util.List;

/**
 * 个人参保信息查询(深圳)
 * 
 *
 */
public class InsuInfoResp {
	
	/**
	 * This field and sociCardNo are the two extra fields. No code here fills them from the query
	 * data, so the caller sets them separately.
	 */
	private String boundCardNo;  //结算绑定卡号(中行卡号)<额外添加参数>
	private String company;      //单位
	/**
	 * Balances and salary are text, so parse them before arithmetic and treat null as unset.
	 */
	private String endoBalance;  //养老保险余额
	private String endoInsu;     //养老保险参保信息
	/**
	 * setList keeps the caller's List by reference, so later changes to that list show through
	 * getList. Null passes through unchanged.
	 */
	private List<EndoCapt> list; //养老保险帐户历史
	private String mateInsu;     //生育保险
	private String mediBalance;  //医疗保险余额 
	private String mediInsu;     //医疗保险参保信息
	private String salary;       //工资
	private String sociCardNo;   //保险编号<额外添加参数>
	private String unemInsu;     //失业保险
	private String wrInjuInsu;   //工伤保险
	
	public String getBoundCardNo() {
		return boundCardNo;
	}
	public String getCompany() {
		return company;
	}
	public String getEndoBalance() {
		return endoBalance;
	}
	public String getEndoInsu() {
		return endoInsu;
	}
	public List<EndoCapt> getList() {
		return list;
	}
	public String getMateInsu() {
		return mateInsu;
	}
	public String getMediBalance() {
		return mediBalance;
	}
	public String getMediInsu() {
		return mediInsu;
	}
	public String getSalary() {
		return salary;
	}
	public String getSociCardNo() {
		return sociCardNo;
	}
	public String getUnemInsu() {
		return unemInsu;
	}
	public String getWrInjuInsu() {
		return wrInjuInsu;
	}
	/**
	 * Setters overwrite without checks. Setting one field never touches another.
	 */
	public void setBoundCardNo(String boundCardNo) {
		this.boundCardNo = boundCardNo;
	}
	public void setCompany(String company) {
		this.company = company;
	}
	public void setEndoBalance(String endoBalance) {
		this.endoBalance = endoBalance;
	}
	public void setEndoInsu(String endoInsu) {
		this.endoInsu = endoInsu;
	}
	public void setList(List<EndoCapt> list) {
		this.list = list;
	}
	public void setMateInsu(String mateInsu) {
		this.mateInsu = mateInsu;
	}
	public void setMediBalance(String mediBalance) {
		this.mediBalance = mediBalance;
	}
	public void setMediInsu(String mediInsu) {
		this.mediInsu = mediInsu;
	}
	public void setSalary(String salary) {
		this.salary = salary;
	}
	public void setSociCardNo(String sociCardNo) {
		this.sociCardNo = sociCardNo;
	}
	public void setUnemInsu(String unemInsu) {
		this.unemInsu = unemInsu;
	}
	public void setWrInjuInsu(String wrInjuInsu) {
		this.wrInjuInsu = wrInjuInsu;
	}
	
	
}
