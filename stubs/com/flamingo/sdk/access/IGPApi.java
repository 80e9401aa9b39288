// Stand-in for the GuoPan SDK: the SDK's API as the game calls it.
package com.flamingo.sdk.access;

import android.app.Activity;
import android.content.Context;

public interface IGPApi {
	void setLogOpen(boolean open);

	void onCreate(Activity activity);

	void setSDKInnerEventObserver(IGPSDKInnerEventObserver observer);

	void initSdk(Activity activity, String appId, String appKey, IGPSDKInitObsv obsv);

	void login(Context context, IGPUserObsv obsv);

	String getLoginUin();

	String getLoginToken();

	void buy(GPSDKGamePayment payment, IGPPayObsv obsv);

	void uploadPlayerInfo(GPSDKPlayerInfo playerInfo, IGPUploadPlayerInfoObsv obsv);

	void exit(IGPExitObsv obsv);
}
