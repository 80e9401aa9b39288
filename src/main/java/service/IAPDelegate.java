/*
 * Routes game-side calls to whichever IAPService was installed with setIapService, through a
 * process-wide singleton. Every forwarding method, static or not, goes through
 * getInstance().getIapService(), so a service must be set on the current singleton first or the
 * call throws NullPointerException. setInstance swaps the singleton and with it the service used.
 */
package service;

import android.content.Intent;

public class IAPDelegate {
	
	private IAPService iapService;
	private static IAPDelegate instance = new IAPDelegate();
	private IAPDelegate(){
	}
	
	
	/**
	 * exitOk and exit both end in the service's sdkExit.
	 */
	public static void exitOk(){
		getInstance().getIapService().sdkExit();
	}
	public static void onDestroy(){
		getInstance().getIapService().sdkOnDestroy();
	}
	
	
	public static IAPDelegate getInstance(){
		return instance;
	}
	public static void buy(String eValue) {
		getInstance().getIapService().buy(eValue);
	}
	
	public static void setLevel(int level){
		getInstance().getIapService().setLevel(level);
	}
	public static void consumeHistoryOrder() {
		getInstance().getIapService().consumeHistoryOrder();
	}
	
	public static void exit() {
		getInstance().getIapService().sdkExit();
	}
	
	public static void onResume() {
		getInstance().getIapService().onResume();
	}
	
	public static void onPause() {
		getInstance().getIapService().onPause();
	}
	
	  public static void setPlayerInfo(String playerId, String playerName, int playerLevel, int channelId,
	            String channelName, String serverId, String extStr){
		  getInstance().getIapService().setPlayerInfo(playerId, playerName, playerLevel, channelId, channelName, serverId, extStr);
	  }
	/**
	 * Though an instance method, it reads the service from the current singleton rather than from
	 * this object, as does getLoginInfo.
	 */
	public boolean handleActivityResult(int requestCode, int resultCode,Intent data) {
		return getInstance().getIapService().handleActivityResult(requestCode, resultCode, data);
	}
	
	public static void openLoginView() {
		getInstance().getIapService().openLoginView();
	}
	
	public static void isOpenMuseic() {
		
	}
	public static void moreGame(){
		
	}
	public static void exitDelete() {
		getInstance().getIapService().exitDelete();
	}
    
	public IAPService getIapService() {
		return iapService;
	}
	
	public void setIapService(IAPService iapService) {
		this.iapService = iapService;
	}
	
	public static void setInstance(IAPDelegate instance) {
		IAPDelegate.instance = instance;
	}
	
	public  String getLoginInfo(){
		return 	getInstance().getIapService().getLoginInfo();
	}
}
