/*
 * Reuses the add/edit card holder unchanged; the constructor only forwards the card.
 */
package com.obvevex.atlasjet.data.datatransferobjects;

public class PaymentCreditCardFragmentData extends ProfileAddEditCreditCardFragmentData {
	public PaymentCreditCardFragmentData(Object card) {
		super(card);
	}
}
