/*
 * Contract that IAPDelegate forwards to and GuoPanService implements, covering login, purchase,
 * player info, lifecycle and exit for a store SDK.
 */
package service;

import android.content.Intent;

public interface IAPService {
	
	public void sdkExit();
	
	/**
	 * The format of eValue is set by the implementation; GuoPanService expects '#'-separated
	 * fields.
	 */
	public void buy(String eValue);
	
	public void setLevel(int level);
	
	public void consumeHistoryOrder();
	
	public void sdkOnDestroy();
	
	public void onResume();

	public void onPause();
	
	public void openLoginView();

	public boolean handleActivityResult(int requestCode, int resultCode, Intent data);
	
	void setPlayerInfo(String playerId, String playerName, int playerLevel, int channelId, String channelName, String serverId, String extStr);

	public void exitDelete();
	
	public String  getLoginInfo();
	
}
