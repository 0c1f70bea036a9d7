/*
 * Serializable summary of one fund account as received, where every field is a String, including
 * amounts, rates, dates and status. Setters store values unchanged and do no parsing, so readers
 * such as FJPersonalInfoHandler trim, format or parse each value themselves.
 */
package com.draneza.socialandfund.fund.fj.bean;

import java.io.Serializable;

public class AccRemainInfo implements Serializable {
	/**
	 * If the fields change while this ID stays the same, older serialized instances can
	 * deserialize with missing or mismatched values.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * Balances and payment amounts are kept as raw strings and are only turned into currency text
	 * at display time.
	 */
	private String gjj_balance, gjj_open_date, gjj_pay_date, gjj_salary,
			gjj_company_name, gjj_company_rate, gjj_person_rate;
	private String gjj_person_actno, gjj_person_idno, gjj_person_name,
			gjj_sub_balance, gjj_company_actno, gjj_company_subact,
			gjj_payamt_company, gjj_payamt_person, gjj_payamt_month,
			gjj_act_status;

	/**
	 * FJPersonalInfoHandler parses this value as an integer and treats 1 as one state and every
	 * other number as the other.
	 */
	public String getGjj_act_status() {
		return gjj_act_status;
	}

	public String getGjj_balance() {
		return gjj_balance;
	}

	public String getGjj_company_actno() {
		return gjj_company_actno;
	}

	public String getGjj_company_name() {
		return gjj_company_name;
	}

	public String getGjj_company_rate() {
		return gjj_company_rate;
	}

	public String getGjj_company_subact() {
		return gjj_company_subact;
	}

	public String getGjj_open_date() {
		return gjj_open_date;
	}

	public String getGjj_pay_date() {
		return gjj_pay_date;
	}

	public String getGjj_payamt_company() {
		return gjj_payamt_company;
	}

	public String getGjj_payamt_month() {
		return gjj_payamt_month;
	}

	public String getGjj_payamt_person() {
		return gjj_payamt_person;
	}

	public String getGjj_person_actno() {
		return gjj_person_actno;
	}

	public String getGjj_person_idno() {
		return gjj_person_idno;
	}

	public String getGjj_person_name() {
		return gjj_person_name;
	}

	public String getGjj_person_rate() {
		return gjj_person_rate;
	}

	public String getGjj_salary() {
		return gjj_salary;
	}

	public String getGjj_sub_balance() {
		return gjj_sub_balance;
	}

	/**
	 * Values are stored exactly as given; no trimming or validation happens, so untrimmed or null
	 * values reach the views' code as they are.
	 */
	public void setGjj_act_status(String gjj_act_status) {
		this.gjj_act_status = gjj_act_status;
	}

	public void setGjj_balance(String gjj_balance) {
		this.gjj_balance = gjj_balance;
	}

	public void setGjj_company_actno(String gjj_company_actno) {
		this.gjj_company_actno = gjj_company_actno;
	}

	public void setGjj_company_name(String gjj_company_name) {
		this.gjj_company_name = gjj_company_name;
	}

	public void setGjj_company_rate(String gjj_company_rate) {
		this.gjj_company_rate = gjj_company_rate;
	}

	public void setGjj_company_subact(String gjj_company_subact) {
		this.gjj_company_subact = gjj_company_subact;
	}

	public void setGjj_open_date(String gjj_open_date) {
		this.gjj_open_date = gjj_open_date;
	}

	public void setGjj_pay_date(String gjj_pay_date) {
		this.gjj_pay_date = gjj_pay_date;
	}

	public void setGjj_payamt_company(String gjj_payamt_company) {
		this.gjj_payamt_company = gjj_payamt_company;
	}

	public void setGjj_payamt_month(String gjj_payamt_month) {
		this.gjj_payamt_month = gjj_payamt_month;
	}

	public void setGjj_payamt_person(String gjj_payamt_person) {
		this.gjj_payamt_person = gjj_payamt_person;
	}

	public void setGjj_person_actno(String gjj_person_actno) {
		this.gjj_person_actno = gjj_person_actno;
	}

	public void setGjj_person_idno(String gjj_person_idno) {
		this.gjj_person_idno = gjj_person_idno;
	}

	public void setGjj_person_name(String gjj_person_name) {
		this.gjj_person_name = gjj_person_name;
	}

	public void setGjj_person_rate(String gjj_person_rate) {
		this.gjj_person_rate = gjj_person_rate;
	}

	public void setGjj_salary(String gjj_salary) {
		this.gjj_salary = gjj_salary;
	}

	public void setGjj_sub_balance(String gjj_sub_balance) {
		this.gjj_sub_balance = gjj_sub_balance;
	}
}
