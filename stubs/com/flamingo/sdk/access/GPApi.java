// Stand-in for the GuoPan SDK's service: init and login answer 0, every payment answers 1 (unpaid, a code showPayResult handles).
package com.flamingo.sdk.access;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import java.util.Random;
import java.util.UUID;

public class GPApi implements IGPApi {
	// What the game handed over, for the side playing the SDK's servers and its own account menu.
	public Activity activity;
	public IGPSDKInnerEventObserver innerEventObserver;
	public GPSDKGamePayment payment;
	public IGPPayObsv payObsv;
	public GPSDKPlayerInfo playerInfo;
	private String loginUin;
	private String loginToken;

	public void setLogOpen(boolean open) {
	}

	public void onCreate(Activity activity) {
		this.activity = activity;
	}

	public void setSDKInnerEventObserver(IGPSDKInnerEventObserver observer) {
		innerEventObserver = observer;
	}

	public void initSdk(Activity activity, String appId, String appKey, IGPSDKInitObsv obsv) {
		obsv.onInitFinish(new GPSDKInitResult(0));
	}

	public void login(Context context, IGPUserObsv obsv) {
		loginUin = String.valueOf(new Random().nextInt(Integer.MAX_VALUE));
		loginToken = UUID.randomUUID().toString();
		obsv.onFinish(new GPUserResult(0));
	}

	public String getLoginUin() {
		return loginUin;
	}

	public String getLoginToken() {
		return loginToken;
	}

	public void buy(GPSDKGamePayment payment, IGPPayObsv obsv) {
		this.payment = payment;
		payObsv = obsv;
		obsv.onPayFinish(new GPPayResult(1));
	}

	public void uploadPlayerInfo(GPSDKPlayerInfo playerInfo, IGPUploadPlayerInfoObsv obsv) {
		this.playerInfo = playerInfo;
		boolean hasPlayer = playerInfo.mPlayerId != null && !playerInfo.mPlayerId.isEmpty();
		obsv.onUploadFinish(new GPUploadPlayerInfoResult(hasPlayer ? 0 : 1));
	}

	public void exit(final IGPExitObsv obsv) {
		DialogInterface.OnClickListener answer = new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				obsv.onExitFinish(new GPExitResult(which == DialogInterface.BUTTON_POSITIVE ? 1 : 6));
			}
		};
		new AlertDialog.Builder(activity)
				.setPositiveButton(android.R.string.ok, answer)
				.setNegativeButton(android.R.string.cancel, answer)
				.show();
	}
}
