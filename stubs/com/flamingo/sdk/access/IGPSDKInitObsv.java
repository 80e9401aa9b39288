// Stand-in for the GuoPan SDK: the observer of the SDK's init.
package com.flamingo.sdk.access;

public interface IGPSDKInitObsv {
	void onInitFinish(GPSDKInitResult initResult);
}
