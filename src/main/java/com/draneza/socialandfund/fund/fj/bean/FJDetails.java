/*
 * Serializable record of one fund transaction, with every field a String. FJDetailsAdapter trims
 * and shows the summary, amount, balance, date and gjj_trn_dbcr values, while gjj_trn_teller and
 * gjj_trn_type are carried but not displayed there.
 */
package com.draneza.socialandfund.fund.fj.bean;

import java.io.Serializable;

public class FJDetails implements Serializable{
	private static final long serialVersionUID = 1L;
	/**
	 * Amount and balance remain unformatted strings until the adapter formats them as currency.
	 */
	private String gjj_trn_abstract, gjj_trn_amt, gjj_trn_balance, gjj_trn_date,
			gjj_trn_dbcr, gjj_trn_teller, gjj_trn_type;

	public String getGjj_trn_abstract() {
		return gjj_trn_abstract;
	}

	public String getGjj_trn_amt() {
		return gjj_trn_amt;
	}

	public String getGjj_trn_balance() {
		return gjj_trn_balance;
	}

	public String getGjj_trn_date() {
		return gjj_trn_date;
	}

	public String getGjj_trn_dbcr() {
		return gjj_trn_dbcr;
	}

	public String getGjj_trn_teller() {
		return gjj_trn_teller;
	}

	public String getGjj_trn_type() {
		return gjj_trn_type;
	}

	/**
	 * Setters store values unchanged, so the adapter trims each field before display, and a null
	 * field throws there.
	 */
	public void setGjj_trn_abstract(String gjj_trn_abstract) {
		this.gjj_trn_abstract = gjj_trn_abstract;
	}

	public void setGjj_trn_amt(String gjj_trn_amt) {
		this.gjj_trn_amt = gjj_trn_amt;
	}

	public void setGjj_trn_balance(String gjj_trn_balance) {
		this.gjj_trn_balance = gjj_trn_balance;
	}

	public void setGjj_trn_date(String gjj_trn_date) {
		this.gjj_trn_date = gjj_trn_date;
	}

	public void setGjj_trn_dbcr(String gjj_trn_dbcr) {
		this.gjj_trn_dbcr = gjj_trn_dbcr;
	}

	public void setGjj_trn_teller(String gjj_trn_teller) {
		this.gjj_trn_teller = gjj_trn_teller;
	}

	public void setGjj_trn_type(String gjj_trn_type) {
		this.gjj_trn_type = gjj_trn_type;
	}
}
