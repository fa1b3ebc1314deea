// Stand-in for the bridge's call: the web page's options, and the answer it gets.
package com.getcapacitor;

public class PluginCall {
	private final JSObject data;
	public JSObject result;
	public String errorMessage;

	PluginCall(JSObject data) {
		this.data = data;
	}

	public String getString(String name) {
		return getString(name, null);
	}

	public String getString(String name, String defaultValue) {
		return data.optString(name, defaultValue);
	}

	public void resolve(JSObject result) {
		this.result = result;
	}

	public void reject(String message) {
		errorMessage = message;
	}

	public void reject(String message, Exception error) {
		reject(message);
	}
}
