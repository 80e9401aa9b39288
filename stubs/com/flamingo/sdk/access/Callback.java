// Stand-in for the GuoPan SDK: the callback that receives the SDK's API.
package com.flamingo.sdk.access;

public interface Callback {
	void onCallBack(IGPApi igpApi);
}
