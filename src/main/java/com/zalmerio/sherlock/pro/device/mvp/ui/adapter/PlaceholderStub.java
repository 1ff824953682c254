/*
 * Declares an empty public class with no declared members.
 */
package com.zalmerio.sherlock.pro.device.mvp.ui.adapter;

public class PlaceholderStub {
}
