// Stand-in for the GuoPan SDK: the observer of the exit dialog.
package com.flamingo.sdk.access;

public interface IGPExitObsv {
	void onExitFinish(GPExitResult exitResult);
}
