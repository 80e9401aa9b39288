// Stand-in for the GuoPan SDK: the result of a player info upload.
package com.flamingo.sdk.access;

public class GPUploadPlayerInfoResult {
	public int mResultCode;

	public GPUploadPlayerInfoResult(int code) {
		mResultCode = code;
	}
}
