// Stand-in for the GuoPan SDK: a payment as the game hands it to the SDK.
package com.flamingo.sdk.access;

import android.app.Activity;

public class GPSDKGamePayment {
	public String mItemName;
	public String mPaymentDes;
	public float mItemPrice;
	public float mItemOrigPrice;
	public String mItemId;
	public int mItemCount;
	public String mSerialNumber;
	public Activity mCurrentActivity;
	public String mReserved;
	public float mRate;
}
