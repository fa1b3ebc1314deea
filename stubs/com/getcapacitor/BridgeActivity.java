// Stand-in for the bridge's activity: loads plugins and calls them as the web page would.
package com.getcapacitor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.activity.result.ActivityResult;

import com.getcapacitor.annotation.CapacitorPlugin;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public class BridgeActivity extends Activity {
	private final Map<String, Plugin> plugins = new HashMap<>();
	Plugin waitingPlugin;
	PluginCall savedCall;
	String callbackName;

	public void registerPlugin(Class<? extends Plugin> pluginClass) {
		try {
			plugins.put(pluginClass.getAnnotation(CapacitorPlugin.class).name(), pluginClass.getDeclaredConstructor().newInstance());
		} catch (ReflectiveOperationException error) {
			throw new IllegalStateException(error);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Hands the activity to the plugins registered so far.
		for (Plugin plugin : plugins.values()) {
			plugin.activity = this;
		}
	}

	// The web page's entry: the call holds the answer.
	public PluginCall callPlugin(String pluginName, String methodName, JSObject options) throws ReflectiveOperationException {
		Plugin plugin = plugins.get(pluginName);
		PluginCall call = new PluginCall(options);
		plugin.getClass().getMethod(methodName, PluginCall.class).invoke(plugin, call);
		return call;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		try {
			// Finds the callback by name alone and ignores the request code, whereas Capacitor
			// delivers results only to methods annotated with @ActivityCallback.
			Method callback = waitingPlugin.getClass().getDeclaredMethod(callbackName, PluginCall.class, ActivityResult.class);
			callback.setAccessible(true);
			callback.invoke(waitingPlugin, savedCall, new ActivityResult(resultCode, data));
		} catch (ReflectiveOperationException error) {
			throw new IllegalStateException(error);
		}
	}
}
