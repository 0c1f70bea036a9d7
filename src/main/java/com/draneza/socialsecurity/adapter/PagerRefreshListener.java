/*
 * Turns each removeFragmentIfEnabled callback from FragmentRemoveListener into a call to the
 * owning CardListAdapter's querySociFunc.
 */
package com.draneza.socialsecurity.adapter;

import com.draneza.socialsecurity.view.FragmentRemoveListener;

class PagerRefreshListener extends FragmentRemoveListener {

  	final CardListAdapter owner;
	
	PagerRefreshListener(CardListAdapter owner){
		this.owner=owner;
	}


	@Override
	public void removeFragmentIfEnabled() {
		owner.querySociFunc();
	}
	
	

}
