// Stand-in for the bridge's annotation of a method that the web page calls.
package com.getcapacitor;

public @interface PluginMethod {
}
