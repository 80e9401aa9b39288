// Stand-in for the GuoPan SDK: hands the game one API at each start.
package com.flamingo.sdk.access;

import android.content.Context;

public class GPApiFactory {
	private static IGPApi api;

	public static void getGPApiForMarshmellow(Context context, Callback callback) {
		api = new GPApi();
		callback.onCallBack(api);
	}

	public static IGPApi getGPApi() {
		return api;
	}
}
