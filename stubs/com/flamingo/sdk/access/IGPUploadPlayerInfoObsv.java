// Stand-in for the GuoPan SDK: the observer of a player info upload.
package com.flamingo.sdk.access;

public interface IGPUploadPlayerInfoObsv {
	void onUploadFinish(GPUploadPlayerInfoResult gpUploadPlayerInfoResult);
}
