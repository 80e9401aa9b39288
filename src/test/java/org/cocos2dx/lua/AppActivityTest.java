/*
 * Runs AppActivity under Robolectric and calls IAPDelegate's static entry points the way Lua
 * would. It then checks what the stub GPApi captured and what the stub bridge recorded as Lua
 * calls. The GPApi is read only after setup, because the stub factory hands one out only once the
 * service has been created. Calls to Lua can wait on the main looper, which the stub GL thread
 * uses, so every read of them goes through luaCalls.
 */
package org.cocos2dx.lua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.os.Message;

import com.flamingo.sdk.access.GPApi;
import com.flamingo.sdk.access.GPApiFactory;
import com.flamingo.sdk.access.GPPayResult;
import com.flamingo.sdk.access.GPSDKGamePayment;
import com.flamingo.sdk.access.GPSDKPlayerInfo;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import service.GuoPanService;
import service.IAPDelegate;
import service.IAPService;

/** The game as it runs: Android starts AppActivity, the Lua side calls IAPDelegate, the SDK stand-in answers. */
@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
	private ActivityController<AppActivity> controller;
	private AppActivity activity;
	private GPApi sdk;

	@Before
	public void start() {
		// The list is static and outlives each test, so without this the counts below would
		// include calls from earlier tests.
		Cocos2dxLuaJavaBridge.calls.clear();
		controller = Robolectric.buildActivity(AppActivity.class).setup();
		activity = controller.get();
		// Cast to the stub class, whose public fields hold what the service handed to the SDK.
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
		// The login info is the uin followed by the token: uin 42 and token abc give 42abc.
		assertEquals(sdk.getLoginUin() + sdk.getLoginToken(), first);
		assertEquals(first, lastLuaValue());
		IAPDelegate.openLoginView();
		// The stub draws a new random uin and UUID token on every login, so a second login yields
		// different info.
		assertNotEquals(first, delegate.getLoginInfo());
		assertEquals(delegate.getLoginInfo(), lastLuaValue());
	}

	@Test
	public void sdkLogoutClearsTheLoginAndAccountEventsCallLua() {
		IAPDelegate.openLoginView();
		sdk.innerEventObserver.onSdkLogout();
		assertEquals("", IAPDelegate.getInstance().getLoginInfo());
		// Two calls: one from the login and one for the logout.
		assertEquals(2, luaCalls().size());
		sdk.innerEventObserver.onSdkSwitchAccount();
		assertEquals(3, luaCalls().size());
	}

	@Test
	public void buyHandsTheParsedOrderToTheSdkAndOnlyAPaidResultCallsLua() {
		// Fields are split on #, in this order: name, description, price, original price, item id,
		// serial number, rate.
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
		// The stub answers the purchase at once with code 1, which shows a toast but calls no Lua.
		assertEquals(1, ShadowToast.shownToastCount());
		assertEquals(0, luaCalls().size());
		// Plays a later paid answer, code 0, through the observer the service gave the stub.
		sdk.payObsv.onPayFinish(new GPPayResult(0));
		assertEquals(2, ShadowToast.shownToastCount());
		assertEquals(1, luaCalls().size());
	}

	@Test
	public void playerInfoIsMappedUploadedAndItsAnswerLogged() {
		IAPDelegate.setPlayerInfo("p7", "Ann", 12, 3, "channel", "s9", "Server 9");
		GPSDKPlayerInfo info = sdk.playerInfo;
		assertEquals("p7", info.mPlayerId);
		assertEquals("Ann", info.mPlayerNickName);
		// The level 12 arrives both as the text level and as mType.
		assertEquals("12", info.mGameLevel);
		assertEquals(12, info.mType);
		assertEquals("s9", info.mServerId);
		assertEquals("Server 9", info.mServerName);
		// Called only to drain the looper before the logs are counted; its list is not used.
		luaCalls();
		assertEquals(1, ShadowLog.getLogsForTag("").size());
	}

	@Test
	public void exitOpensTheSdkDialogAndCancelKeepsTheGame() {
		IAPDelegate.exit();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		// In the stub, cancel answers the exit observer with code 6 and OK answers with 1.
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		assertFalse(activity.isFinishing());
	}

	@Test
	public void handlerMessageZeroPassesItsTextToLua() {
		GuoPanService.handler.sendMessage(Message.obtain(null, 0, "hello"));
		assertEquals("hello", lastLuaValue());
	}

	@Test
	public void lifecycleReachesTheServiceThroughIAPDelegate() {
		final List<String> calls = new ArrayList<String>();
		// Swaps in a proxy that records each method name. It returns false for boolean methods
		// because null cannot be unboxed to a primitive return and would throw.
		IAPDelegate.getInstance().setIapService((IAPService) Proxy.newProxyInstance(IAPService.class.getClassLoader(),
				new Class<?>[] { IAPService.class }, (proxy, method, args) -> {
					calls.add(method.getName());
					return method.getReturnType() == boolean.class ? false : null;
				}));
		activity.onActivityResult(1, 2, null);
		// Stop is driven too, yet no entry is expected for it; destroy is expected to arrive as
		// sdkOnDestroy.
		controller.pause().resume().pause().stop().destroy();
		assertEquals(Arrays.asList("handleActivityResult", "onPause", "onResume", "onPause", "sdkOnDestroy"), calls);
	}

	/** Runs what waits on the GL thread, then gives every call to Lua so far. */
	private static List<String[]> luaCalls() {
		shadowOf(Looper.getMainLooper()).idle();
		return Cocos2dxLuaJavaBridge.calls;
	}

	private static String lastLuaValue() {
		List<String[]> calls = luaCalls();
		// Index 1 holds the value; with no calls yet, get(-1) throws.
		return calls.get(calls.size() - 1)[1];
	}
}
