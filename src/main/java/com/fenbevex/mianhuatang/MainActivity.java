/*
 * Capacitor bridge activity that registers the TextFile plugin.
 */
package com.fenbevex.mianhuatang;

import android.os.Bundle;

import com.getcapacitor.BridgeActivity;

public class MainActivity extends BridgeActivity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Must precede super.onCreate, which builds the bridge from the plugins registered so far.
		registerPlugin(TextFilePlugin.class);
		super.onCreate(savedInstanceState);
	}
}
