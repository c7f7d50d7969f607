/*
 * Plain result holder that does not extend DataTransferObject. result defaults to 0, and the full
 * constructor stores gdsToken in mPaypalToken.
 */
package com.obvevex.atlasjet.data.datatransferobjects;

public class PaypalPaymentResult {
	public int result = 0;
	public String mPaypalToken;
	public String mPaypalPayerID;
	public String mPpCancel;

	public PaypalPaymentResult() {
	}

	public PaypalPaymentResult(int result, String gdsToken, String paypalPayerID, String ppCancel) {
		this.result = result;

		this.mPaypalToken = gdsToken;
		this.mPaypalPayerID = paypalPayerID;
		this.mPpCancel = ppCancel;
	}
}
