/*
 * Connects DeviceAdjustFragment's three view fields to views in its inflated layout by id, and
 * clears them again on unbind. The target reference also guards against clearing twice.
 */
package com.zalmerio.sherlock.pro.device.mvp.ui.fragment.devices;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalmerio.sherlock.pro.device.R;
import com.zalmerio.sherlock.pro.device.mvp.ui.view.DeviceToggleView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class DeviceAdjustFragment_ViewBinding implements Unbinder {
	private DeviceAdjustFragment target;

	@UiThread
	public DeviceAdjustFragment_ViewBinding(DeviceAdjustFragment target, View source) {
		this.target = target;

		// Each lookup fails at bind time if the id is missing from the layout or the view has
		// another type. The description string names the field in that error.
		target.mTvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'mTvTip'", TextView.class);
		target.mDeviceToggle = Utils.findRequiredViewAsType(source, R.id.device_toggle, "field 'mDeviceToggle'", DeviceToggleView.class);
		target.mTopBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'mTopBar'", QMUITopBarLayout.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		DeviceAdjustFragment target = this.target;
		// A second unbind throws, because the target was nulled by the first one.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mTvTip = null;
		target.mDeviceToggle = null;
		target.mTopBar = null;
	}
}
