/*
 * Bridges a FragmentRemoveListener callback to the card list adapter: each removeFragmentIfEnabled
 * call re-runs the owner's querySociFunc.
 */
package com.draneza.socialsecurity.adapter;

import com.draneza.socialsecurity.view.FragmentRemoveListener;

class AltPagerRefreshListener extends FragmentRemoveListener {
	
  	final CardListAdapter owner;
	
	AltPagerRefreshListener(CardListAdapter owner){
		this.owner=owner;
	}


	@Override
	public void removeFragmentIfEnabled() {
		owner.querySociFunc();
	}
	
	

}
