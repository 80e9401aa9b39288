// Stand-in for the Cocos2d-x engine's activity: a plain Activity whose GL thread is the UI thread's queue.
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Handler;

public class Cocos2dxActivity extends Activity {

	public void runOnGLThread(Runnable task) {
		new Handler(getMainLooper()).post(task);
	}
}
