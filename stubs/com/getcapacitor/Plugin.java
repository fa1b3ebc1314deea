// Stand-in for the bridge's plugin base.
package com.getcapacitor;

import android.content.Context;
import android.content.Intent;

public class Plugin {
	BridgeActivity activity;

	public Context getContext() {
		return activity;
	}

	public void startActivityForResult(PluginCall call, Intent intent, String callbackName) {
		// Fixed request code 0, whereas Capacitor launches through an activity-result launcher
		// registered for each callback.
		activity.startActivityForResult(intent, 0);
		activity.waitingPlugin = this;
		activity.savedCall = call;
		activity.callbackName = callbackName;
	}
}
