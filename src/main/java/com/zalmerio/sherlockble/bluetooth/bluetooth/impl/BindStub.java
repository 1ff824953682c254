/*
 * Declares an empty public class with no fields or methods.
 */
package com.zalmerio.sherlockble.bluetooth.bluetooth.impl;

public class BindStub {
}
