package com.draneza.socialandfund.adapter;

/**
 * Receives the values of the card row tapped in SelectCardAdapter.
 */
public interface CardSelectListener {

    public abstract void onCardSelected(String bankCardNo, String encryptedCardNo,
            String csp, String cspName, String alias);
}
