/*
 * Click handler for one card row. It captures the card's five values when the row is bound and
 * passes them to the adapter's CardSelectListener. The listener is read on each click, so one set
 * after binding is still used; with no listener set, the click does nothing.
 */
package com.draneza.socialandfund.adapter;

import android.view.View;

class CardClickListener implements View.OnClickListener {

	CardClickListener(SelectCardAdapter adapter, String bankCardNo,
			String encryptedCardNo, String csp, String cspName, String alias) {
		this.adapter = adapter;
		this.bankCardNo = bankCardNo;
		this.encryptedCardNo = encryptedCardNo;
		this.csp = csp;
		this.cspName = cspName;
		this.alias = alias;
	}

	@Override
	public void onClick(View v) {
		if (adapter.listener != null) {
			adapter.listener.onCardSelected(bankCardNo, encryptedCardNo, csp,
					cspName, alias);
		}

	}

	final SelectCardAdapter adapter;
	private final String bankCardNo;
	private final String encryptedCardNo;
	private final String csp;
	private final String cspName;
	private final String alias;

}
