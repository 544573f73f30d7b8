/* Stand-in for the Yunva live SDK's screen on/off receiver; the stand-in has no video to pause. */
package com.yunva.live.sdk.interfaces.android.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class YunvaScreenReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
	}
}
