// Stand-in for the GuoPan SDK: the player's role as the game uploads it.
package com.flamingo.sdk.access;

public class GPSDKPlayerInfo {
	public String mPlayerId;
	public String mGameLevel;
	public String mPlayerNickName;
	public String mServerId;
	public String mServerName;
	public int mType;
	public String mPartyName;
	public String mGameVipLevel;
	public float mBalance;
}
