// Stand-in for the GuoPan SDK: the observer of a login.
package com.flamingo.sdk.access;

public interface IGPUserObsv {
	void onFinish(GPUserResult result);
}
