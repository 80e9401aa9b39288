// Stand-in for the GuoPan SDK: the observer of the account events of the SDK's own menu.
package com.flamingo.sdk.access;

public interface IGPSDKInnerEventObserver {
	void onSdkLogout();

	void onSdkSwitchAccount();
}
