// Stand-in for the bridge's annotation of a method that takes an activity result.
package com.getcapacitor.annotation;

public @interface ActivityCallback {
}
