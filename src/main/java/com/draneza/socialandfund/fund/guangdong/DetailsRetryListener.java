/*
 * Retry action for the first-page failure dialog; it reloads the page at the activity's pageIndex,
 * which is still 1 whenever that dialog is shown.
 */
package com.draneza.socialandfund.fund.guangdong;

import com.draneza.socialsecurity.view.FragmentRemoveListener;

class DetailsRetryListener extends FragmentRemoveListener {
	final GDFundDetails details;

	DetailsRetryListener(GDFundDetails details) {
		this.details = details;
	}

	@Override
	public void removeFragmentIfEnabled() {
		details.loadPage(details.pageIndex);
	}
}
