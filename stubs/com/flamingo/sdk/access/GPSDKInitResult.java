// Stand-in for the GuoPan SDK: the result of a init.
package com.flamingo.sdk.access;

public class GPSDKInitResult {
	public int mInitErrCode;

	public GPSDKInitResult(int code) {
		mInitErrCode = code;
	}
}
