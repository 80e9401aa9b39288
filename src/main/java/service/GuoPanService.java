/*
 * Connects a Cocos2d-x game to the SDK reached through GPApiFactory, implementing IAPService for
 * login, payment, player info upload and exit. Construction requests an IGPApi asynchronously, and
 * CallBack stores it, registers logout and account-switch observers and sets mIsInitSuc. Each
 * openLoginView call then advances one step: it requests the API again, initialises the SDK with
 * APP_ID and APP_KEY, or logs in, and mInitObsv logs in by itself once initialisation succeeds.
 * SDK observers report back to Lua through Cocos2dxLuaJavaBridge by posting to the GL thread with
 * runOnGLThread, and payment outcomes also show a toast. The static instance and context set by
 * the constructor are shared by the callbacks and the static handler.
 */
package service;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.flamingo.sdk.access.Callback;
import com.flamingo.sdk.access.GPApiFactory;
import com.flamingo.sdk.access.GPExitResult;
import com.flamingo.sdk.access.GPPayResult;
import com.flamingo.sdk.access.GPSDKGamePayment;
import com.flamingo.sdk.access.GPSDKInitResult;
import com.flamingo.sdk.access.GPSDKPlayerInfo;
import com.flamingo.sdk.access.GPUploadPlayerInfoResult;
import com.flamingo.sdk.access.GPUserResult;
import com.flamingo.sdk.access.IGPApi;
import com.flamingo.sdk.access.IGPExitObsv;
import com.flamingo.sdk.access.IGPPayObsv;
import com.flamingo.sdk.access.IGPSDKInitObsv;
import com.flamingo.sdk.access.IGPSDKInnerEventObserver;
import com.flamingo.sdk.access.IGPUploadPlayerInfoObsv;
import com.flamingo.sdk.access.IGPUserObsv;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;

public class GuoPanService implements IAPService{
	
	/**
	 * Read by the observers and the static handler, so the constructor must have run before any of
	 * them fires.
	 */
	private static Cocos2dxActivity instance = null;
	private static Context context = null;
	private IGPApi mIGPApi;
	
	
	
	/**
	 * Relays messages to Lua on the GL thread: what 0 passes msg.obj as text, 1 and 2 pass no
	 * payload, and other codes are ignored.
	 */
	public static Handler handler = new Handler(){
		@Override
	    public void handleMessage(final Message msg) {
			final Message copy = Message.obtain(msg);// msg is recycled once this method returns
			instance.runOnGLThread(new Runnable() {
				
				@Override
				public void run() {
					switch (copy.what) {
						case 0:
							Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("",copy.obj.toString());
							break;
						case 1:
							Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("","");
							break;
						case 2:
							Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("","");
							break;
					}
				}
			});
			
			// The incoming msg still goes to the base class; only the copy is read later on the GL
			// thread.
			super.handleMessage(msg);
		}
	};
	
	String TAG = "";
	private String APP_ID = "";
	private String APP_KEY = "";
	
	
	/**
	 * mIsInitSuc means the IGPApi reached CallBack, mIsInitSdk means SDK initialisation reported
	 * code 0, and mIsLogin means a login succeeded with no logout since; openLoginView checks the
	 * first two in that order.
	 */
	private boolean mIsInitSuc = false;
	private boolean mIsInitSdk = false;
	private boolean mIsLogin = false;
	
	
	private IGPUserObsv mUserObsv = new IGPUserObsv() {
		@Override
		public void onFinish(GPUserResult result) {
			// Code 0 forwards the uin and token joined into one string to Lua and marks the
			// session logged in; code 1 is only logged and other codes are ignored.
			switch (result.mErrCode) {
			case 0:// 登录成功
				instance.runOnGLThread(new Runnable() {
					
					@Override
					public void run() {
						Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("",GPApiFactory.getGPApi().getLoginUin()+""+GPApiFactory.getGPApi().getLoginToken());// 返回uin和token给Lua
					}
				});
				// Setting this lets getLoginInfo return the same uin and token later.
				mIsLogin = true;
				writeLog("");
				writeLog("");
				writeLog("");
				break;
			case 1:
				writeLog("");
				break;
			}
		}
	};
	
	private IGPUploadPlayerInfoObsv mGPUploadPlayerInfoObsv = new IGPUploadPlayerInfoObsv() {
		
		@Override
		public void onUploadFinish(final GPUploadPlayerInfoResult gpUploadPlayerInfoResult) {
			instance.runOnGLThread(new Runnable() {
				
				@Override
				public void run() {
					// Only logs whether mResultCode was 0; the outcome is not passed to Lua.
					if (gpUploadPlayerInfoResult.mResultCode == 0) {
						writeLog("");
					} else {
						writeLog("");
					}
				}
			});
		}
	};
	
	

	private IGPExitObsv mExitObsv = new IGPExitObsv() {
		@Override
		public void onExitFinish(GPExitResult exitResult) {
			// Code 1 starts startMain in a new task and then ends the process, so the break after
			// System.exit is never reached; codes 6 and 7 are only logged and other codes are
			// ignored.
			switch (exitResult.mResultCode) {
			case 1:// 退出游戏
				writeLog("");
				Intent startMain = new Intent("");
				startMain.addCategory("");
				startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				instance.startActivity(startMain);
				System.exit(0);// 结束进程
				break;
			case 6:
				writeLog("");
				break;
			case 7:
				writeLog("");
				break;
			}
	
		}
	};

	private IGPPayObsv mPayObsv = new IGPPayObsv() {
		@Override
		public void onPayFinish(GPPayResult payResult) {
			writeLog("");
			// A null result stops after the log line, with no toast and no Lua notification.
			if (payResult != null) {
				showPayResult(payResult);
			}
		}
	};
	private IGPSDKInitObsv mInitObsv = new IGPSDKInitObsv() {
		@Override
		public void onInitFinish(GPSDKInitResult initResult) {
			switch (initResult.mInitErrCode) {
			case 0:// 初始化成功
				writeLog("");
				// Set before login so a later openLoginView skips initialisation and logs in
				// directly; codes 1 to 3 leave it false, so openLoginView retries initialisation.
				mIsInitSdk = true;
				GPApiFactory.getGPApi().login(instance.getApplication(), mUserObsv);
				break;
			case 1:
				writeLog("");
				break;
			case 2:
				writeLog("");
				break;
			case 3:
				writeLog("");
				break;
			}
		}
	};

	
	/**
	 * Receives the IGPApi requested in initSdk; the API gets the activity through onCreate before
	 * observers are set, and mIsInitSuc is set last, so openLoginView moves on to SDK
	 * initialisation only once the observer is in place.
	 */
	class CallBack  implements Callback {
        @Override
        public void onCallBack(IGPApi igpApi) {
            mIGPApi = igpApi;// 把回调结果赋值给mIGPApi
            mIGPApi.setLogOpen(false);// 是否显示调试信息
            mIGPApi.onCreate(instance);
            // onSdkLogout clears mIsLogin, so getLoginInfo stops returning credentials, and tells
            // Lua; onSdkSwitchAccount only logs and tells Lua, leaving mIsLogin unchanged.
            mIGPApi.setSDKInnerEventObserver(new IGPSDKInnerEventObserver() {
				@Override
				public void onSdkLogout() {
					writeLog("");
					mIsLogin = false;
					instance.runOnGLThread(new Runnable() {
						@Override
						public void run() {
							Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("", "");
						}
					});
				}
				@Override
				public void onSdkSwitchAccount() {
					writeLog("");
					
					writeLog("");
					
					writeLog("");
					instance.runOnGLThread(new Runnable() {
						
						@Override
						public void run() {
							Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("","");
						}
					});
				}
			});
            mIsInitSuc = true;
            
        }
    }
	
	
	/**
	 * The static fields are set before initSdk because CallBack.onCallBack and the observers read
	 * instance.
	 */
	public GuoPanService(Cocos2dxActivity activity){
		instance = activity;
		context = activity;
		initSdk();
		
	}
	
	
	
	
	private void showToast(String msg) {
		
	}

	private void writeLog(final String text) {
		Log.i(TAG, text);
	}
	/**
	 * Turns a payment error code into a toast; only code 0 also notifies Lua.
	 */
	void showPayResult(GPPayResult payResult) {
		writeLog("");
		String strMsg = "";
		switch (payResult.mErrCode) {
		case -2:
			writeLog("");
			show(instance, strMsg + "\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd");
			break;
		case -1:
			writeLog("");
			show(instance, strMsg + "");
			break;
		case 0:// 成功
			writeLog("");
			show(instance, strMsg + "");
			instance.runOnGLThread(new Runnable() {
				
				@Override
				public void run() {
					Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("","");
				}
			});
			break;
		case 1:
			writeLog("");
			show(instance, strMsg + "");
			break;
		case 2:
			writeLog("");
			show(instance, strMsg + "");
			break;
		case 3:
			writeLog("");
			show(instance, strMsg + "");
			break;
		case 4:
			writeLog("");
			show(instance, strMsg + "");
			break;
		case 5:
			writeLog("");
			show(instance, strMsg + "\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd");
			break;
		case 6:
			writeLog("");
			show(instance, strMsg + "");
			break;
		case 7:
			writeLog("");
			show(instance, strMsg + "");
			break;
		case 8:
			writeLog("");
			show(instance, strMsg + "");
			break;
		case 9:
			writeLog("");
			show(instance, strMsg + "");
			break;
		case 1000:
			writeLog("");
			show(instance, strMsg + "\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd");
			break;
			
		// For an unlisted code such as 10, both the log line and the toast carry
		// payResult.toString().
		default:
			writeLog("" + payResult.toString());
			show(instance, strMsg + "" + payResult.toString());
			break;
		}
	}
	public static void show(Context context, CharSequence text) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
	
	/**
	 * eValue must hold at least seven '#'-separated fields: name, description, price, original
	 * price, item id, serial number and rate. For example "Gem#100 gems#6#6#g100#ord42#10" gives
	 * price 6.0, original price 6.0 and rate 10.0. Fewer fields throw
	 * ArrayIndexOutOfBoundsException, and because split drops trailing empty fields an empty rate
	 * does too; a non-numeric price or rate throws NumberFormatException.
	 */
	@Override
	public void buy(String eValue) {
		
		writeLog("buy"+eValue); 
		// 充值下单逻辑开始
		String[] strArray = eValue.split("#");
		GPSDKGamePayment payParam = new GPSDKGamePayment();
		// 商品名
		payParam.mItemName = strArray[0];
		payParam.mPaymentDes = strArray[1];
		payParam.mItemPrice = Float.parseFloat(strArray[2]);
		payParam.mItemOrigPrice = Float.parseFloat(strArray[3]);
		payParam.mItemId = strArray[4];
		// Quantity is fixed at one whatever eValue holds.
		payParam.mItemCount = 1;

		payParam.mSerialNumber = strArray[5];

		payParam.mCurrentActivity = instance;

		payParam.mReserved = "";
		// 设置汇率
		payParam.mRate = Float.parseFloat(strArray[6]);

		System.out.println(strArray);
		// The outcome arrives later in mPayObsv, not as a return value.
		GPApiFactory.getGPApi().buy(payParam, mPayObsv);
	}
	
	@Override
	public void setLevel(int level) {
		
	}
	
	@Override
	public void consumeHistoryOrder() {
		
	}
	
	/**
	 * The IGPApi arrives later in CallBack.onCallBack, so mIsInitSuc stays false until then and
	 * each openLoginView call in the meantime repeats this request.
	 */
	public void initSdk(){
        // 创建回调
        Callback callback = new CallBack();
        // 获取GPApi实例
        GPApiFactory.getGPApiForMarshmellow(context,callback);
	}

	@Override
	public void openLoginView() {
		// Each call performs one step of the start-up sequence, so a caller may need to call it
		// more than once before the login screen appears.
		if (!mIsInitSuc) {
			initSdk();
		}else if(!mIsInitSdk){
			GPApiFactory.getGPApi().initSdk(instance,APP_ID,APP_KEY,mInitObsv);
		}else {
			writeLog("");
			GPApiFactory.getGPApi().login(instance.getApplication(), mUserObsv);
		}
	}

	@Override
	public void onResume() {
		
	}

	@Override
	public void onPause() {
		
	}

	@Override
	public void sdkExit() {
		// What follows is decided by mExitObsv, which ends the process on code 1.
		GPApiFactory.getGPApi().exit(mExitObsv);
	}

	@Override
	public void sdkOnDestroy() {
		
	}
	
	/**
     * 设置玩家当前的角色信息
     *
     */
	@Override
    public void setPlayerInfo(String playerId, String playerName, int playerLevel, int channelId, String channelName, String serverId, String extStr) {
        // playerLevel fills both mGameLevel, as text, and mType; extStr is sent as the server
        // name, while party, VIP level and balance are fixed values.
        GPSDKPlayerInfo gpsdkPlayerInfo = new GPSDKPlayerInfo();
        gpsdkPlayerInfo.mPlayerId = playerId;
        gpsdkPlayerInfo.mGameLevel = Integer.toString(playerLevel);
        gpsdkPlayerInfo.mPlayerNickName = playerName;
        gpsdkPlayerInfo.mServerId = serverId;
        gpsdkPlayerInfo.mServerName = extStr;
        gpsdkPlayerInfo.mType = playerLevel;

        gpsdkPlayerInfo.mPartyName = "";
        gpsdkPlayerInfo.mGameVipLevel = "";
        gpsdkPlayerInfo.mBalance = 0;

        // The result only reaches mGPUploadPlayerInfoObsv, which logs it.
        GPApiFactory.getGPApi().uploadPlayerInfo(gpsdkPlayerInfo, mGPUploadPlayerInfoObsv);
        
	}

	@Override
	public void exitDelete() {
		
	}

	@Override
	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		// Always reports the activity result as not handled.
		return false;
		
	}
	
	/**
     * 获得用户最新的登录信息，Uin和Token
     */
	@Override
	public String getLoginInfo() {
		// Credentials are returned only between a successful login in mUserObsv and an SDK logout;
		// otherwise the fixed literal is returned.
		return !mIsLogin ? "" : GPApiFactory.getGPApi().getLoginUin() + "" + GPApiFactory.getGPApi().getLoginToken();
	}
}
