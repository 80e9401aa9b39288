// Stand-in for the GuoPan SDK: the result of a payment.
package com.flamingo.sdk.access;

public class GPPayResult {
	public int mErrCode;

	public GPPayResult(int code) {
		mErrCode = code;
	}
}
