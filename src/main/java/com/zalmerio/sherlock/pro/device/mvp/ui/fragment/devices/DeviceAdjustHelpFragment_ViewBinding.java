/*
 * Connects five DeviceAdjustHelpFragment view fields to views in its layout and wires the tv_more
 * view's click to the fragment's onViewClicked. The tv_more view is kept in a field so unbind can
 * remove the listener. unbind nulls every bound field; the target reference, once cleared, makes a
 * second call throw.
 */
package com.zalmerio.sherlock.pro.device.mvp.ui.fragment.devices;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalmerio.sherlock.pro.device.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class DeviceAdjustHelpFragment_ViewBinding implements Unbinder {
	private DeviceAdjustHelpFragment target;

	/**
	 * Kept only so unbind can detach the click listener it set on this view.
	 */
	private View viewTvMore;

	@UiThread
	public DeviceAdjustHelpFragment_ViewBinding(final DeviceAdjustHelpFragment target, View source) {
		this.target = target;

		target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
		target.mTvAdjust = Utils.findRequiredViewAsType(source, R.id.tv_adjust, "field 'mTvAdjust'", TextView.class);
		// The view is found once and used for both the field cast and the click listener. A
		// missing id fails here, with a message naming both the field and the method.
		viewTvMore = Utils.findRequiredView(source, R.id.tv_more, "field 'mTvMore' and method 'onViewClicked'");
		target.mTvMore = Utils.castView(viewTvMore, R.id.tv_more, "field 'mTvMore'", TextView.class);
		// The debouncing listener ignores rapid repeat taps, so one burst of taps opens the
		// browser only once.
		viewTvMore.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.onViewClicked();
			}
		});
		target.mTvTelHelp = Utils.findRequiredViewAsType(source, R.id.tv_tel_help, "field 'mTvTelHelp'", TextView.class);
		target.mTopBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'mTopBar'", QMUITopBarLayout.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		DeviceAdjustHelpFragment target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mTvTitle = null;
		target.mTvAdjust = null;
		target.mTvMore = null;
		target.mTvTelHelp = null;
		target.mTopBar = null;

		// The listener holds the final target, so it is removed to drop that reference along with
		// the fields.
		viewTvMore.setOnClickListener(null);
		viewTvMore = null;
	}
}
