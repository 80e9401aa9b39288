package org.cocos2dx.lua;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.flamingo.sdk.access.GPApi;
import com.flamingo.sdk.access.GPApiFactory;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import service.GuoPanService;
import service.IAPDelegate;

/** The game as it runs: Android starts AppActivity, the Lua side calls IAPDelegate, the SDK stand-in answers. */
@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
	private ActivityController<AppActivity> controller;
	private AppActivity activity;
	private GPApi sdk;

	@Before
	public void start() {
		Cocos2dxLuaJavaBridge.calls.clear();
		controller = Robolectric.buildActivity(AppActivity.class).setup();
		activity = controller.get();
		sdk = (GPApi) GPApiFactory.getGPApi();
	}

	@Test
	public void startHandsTheServiceWithItsSdkToIAPDelegate() {
		assertTrue(IAPDelegate.getInstance().getIapService() instanceof GuoPanService);
		assertSame(activity, sdk.activity);
	}
}
