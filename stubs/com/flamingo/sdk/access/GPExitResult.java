// Stand-in for the GuoPan SDK: the result of an exit dialog.
package com.flamingo.sdk.access;

public class GPExitResult {
	public int mResultCode;

	public GPExitResult(int code) {
		mResultCode = code;
	}
}
