package org.cocos2dx.lua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.flamingo.sdk.access.GPApi;
import com.flamingo.sdk.access.GPApiFactory;
import com.flamingo.sdk.access.GPPayResult;
import com.flamingo.sdk.access.GPSDKGamePayment;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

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

	@Test
	public void loginSendsUinAndTokenToLuaAndFillsLoginInfo() {
		IAPDelegate delegate = IAPDelegate.getInstance();
		assertEquals("", delegate.getLoginInfo());
		IAPDelegate.openLoginView();
		String first = delegate.getLoginInfo();
		assertEquals(sdk.getLoginUin() + sdk.getLoginToken(), first);
		assertEquals(first, lastLuaValue());
		IAPDelegate.openLoginView();
		assertNotEquals(first, delegate.getLoginInfo());
		assertEquals(delegate.getLoginInfo(), lastLuaValue());
	}

	@Test
	public void sdkLogoutClearsTheLoginAndAccountEventsCallLua() {
		IAPDelegate.openLoginView();
		sdk.innerEventObserver.onSdkLogout();
		assertEquals("", IAPDelegate.getInstance().getLoginInfo());
		assertEquals(2, Cocos2dxLuaJavaBridge.calls.size());
		sdk.innerEventObserver.onSdkSwitchAccount();
		assertEquals(3, Cocos2dxLuaJavaBridge.calls.size());
	}

	@Test
	public void buyHandsTheParsedOrderToTheSdkAndOnlyAPaidResultCallsLua() {
		IAPDelegate.buy("Gems#60 gems#6.5#8#gems60#ORD-1#10");
		GPSDKGamePayment payment = sdk.payment;
		assertEquals("Gems", payment.mItemName);
		assertEquals("60 gems", payment.mPaymentDes);
		assertEquals(6.5f, payment.mItemPrice, 0);
		assertEquals(8f, payment.mItemOrigPrice, 0);
		assertEquals("gems60", payment.mItemId);
		assertEquals("ORD-1", payment.mSerialNumber);
		assertEquals(10f, payment.mRate, 0);
		assertSame(activity, payment.mCurrentActivity);
		assertEquals(1, ShadowToast.shownToastCount());
		assertEquals(0, Cocos2dxLuaJavaBridge.calls.size());
		sdk.payObsv.onPayFinish(new GPPayResult(0));
		assertEquals(2, ShadowToast.shownToastCount());
		assertEquals(1, Cocos2dxLuaJavaBridge.calls.size());
	}

	private static String lastLuaValue() {
		return Cocos2dxLuaJavaBridge.calls.get(Cocos2dxLuaJavaBridge.calls.size() - 1)[1];
	}
}
