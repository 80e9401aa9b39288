/*
 * Hosts the game and connects the purchase layer to it. onCreate puts a GuoPanService built on
 * this activity into the IAPDelegate singleton. Every later lifecycle callback and every activity
 * result is passed on to IAPDelegate after the superclass has handled it.
 */
package org.cocos2dx.lua;

import android.content.Intent;
import android.os.Bundle;

import org.cocos2dx.lib.Cocos2dxActivity;

import service.GuoPanService;
import service.IAPDelegate;

public class AppActivity extends Cocos2dxActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		IAPDelegate.getInstance().setIapService(new GuoPanService(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		IAPDelegate.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		IAPDelegate.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		IAPDelegate.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		IAPDelegate.getInstance().handleActivityResult(requestCode, resultCode, data);
	}
}
