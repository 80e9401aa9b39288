// Stand-in for the GuoPan SDK: the result of a login.
package com.flamingo.sdk.access;

public class GPUserResult {
	public int mErrCode;

	public GPUserResult(int code) {
		mErrCode = code;
	}
}
