/*
 * Shows help for the lock test. The help text has an inline clickable part that asks whether to
 * switch the test direction. On confirmation, BLE permission is checked first, and only a granted
 * permission lets the presenter toggle the reversed setting. A separate "more" link opens
 * BrowserActivity on a help URL and title taken from string resources. The back arrow and
 * killMyself both just pop this fragment.
 */
package com.zalmerio.sherlock.pro.device.mvp.ui.fragment.devices;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalmerio.pro.baselibrary.webview.BrowserActivity;
import com.zalmerio.sherlock.commonsdk.base.SherlockPermissionFragment;
import com.zalmerio.sherlock.pro.device.R2;
import com.zalmerio.sherlock.pro.device.component.DeviceAdjustHelpComponent2;
import com.zalmerio.sherlock.pro.device.di.module.DeviceAdjustHelpModule;
import com.zalmerio.sherlock.pro.device.mvp.contract.BaseDeviceContract;
import com.zalmerio.sherlock.pro.device.mvp.presenter.DeviceAdjustHelpPresenter;
import com.blankj.utilcode.util.SpanUtils;
import com.jess.arms.di.component.AppComponent;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

/**
 * 设备调试帮助页面
 */

public class DeviceAdjustHelpFragment extends SherlockPermissionFragment<DeviceAdjustHelpPresenter> implements BaseDeviceContract.View2 {


	@BindView(R2.id.top_bar)
	QMUITopBarLayout mTopBar;
	@BindView(R2.id.tv_title)
	TextView mTvTitle;
	@BindView(R2.id.tv_adjust)
	TextView mTvAdjust;
	@BindView(R2.id.tv_more)
	TextView mTvMore;
	@BindView(R2.id.tv_tel_help)
	TextView mTvTelHelp;

	public static DeviceAdjustHelpFragment newInstance() {

		return new DeviceAdjustHelpFragment();
	}


	@Override
	public void setupFragmentComponent(@NonNull AppComponent appComponent) {
		DeviceAdjustHelpComponent2.builder().initialize(appComponent).adjustHelpModule(new DeviceAdjustHelpModule(this)).build().inject(this);
	}

	@Override
	public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		return inflater.inflate(com.zalmerio.sherlock.pro.device.R.layout.fragment_device_adjust_help, container, false);
	}

	@Override
	public void initData(@Nullable Bundle savedInstanceState) {
		mTopBar.setTitle(com.zalmerio.sherlock.pro.device.R.string.device_test);
		mTopBar.addLeftImageButton(com.zalmerio.sherlock.pro.device.R.drawable.back_white, com.zalmerio.sherlock.pro.device.R.id.qmui_topbar_item_left_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				killMyself();
			}
		});
		// Fake bold draws the title bold through the paint itself, without needing a bold
		// typeface.
		mTvTitle.getPaint().setFakeBoldText(true);
		// Without LinkMovementMethod, the ClickableSpan set below would get no touch events.
		mTvAdjust.setMovementMethod(LinkMovementMethod.getInstance());
		// SpanUtils applies the following setters to the most recently appended text. So only the
		// switch text becomes clickable, not the help content before it.
		SpanUtils spanUtils = new SpanUtils()
				.append((CharSequence) getString(com.zalmerio.sherlock.pro.device.R.string.device_test_help_3_content))
				.append((CharSequence) getString(com.zalmerio.sherlock.pro.device.R.string.device_test_help_switch))
				.setClickSpan(new ClickableSpan() {
					@Override
					public void onClick(@NonNull View view) {
						adjustDirection();
					}

					@Override
					public void updateDrawState(@NonNull TextPaint ds) {
						// super is not called, so the default underline is not applied and only
						// the accent color is set.
						ds.setColor(_mActivity.getResources().getColor(com.zalmerio.sherlock.pro.device.R.color.accent_color));
					}
				});
		mTvAdjust.setText(spanUtils.create());
	}

	/**
	 * 切换设备d调试方向。
	 */
	private void adjustDirection() {
		// Not cancellable, so the dialog closes only through Cancel or Confirm.
		new QMUIDialog.MessageDialogBuilder(_mActivity)
				.setCancelable(false)
				.setTitle(com.zalmerio.sherlock.pro.device.R.string.device_test_help_dialog_content)
				.addAction(0, com.zalmerio.sherlock.pro.device.R.string.cancel, new QMUIDialogAction.ActionListener() {
					@Override
					public void onClick(QMUIDialog dialog, int index) {
						dialog.dismiss();
					}
				})
				.addAction(0, com.zalmerio.sherlock.pro.device.R.string.confirm, 0, new QMUIDialogAction.ActionListener() {
					@Override
					public void onClick(QMUIDialog dialog, int index) {
						dialog.dismiss();
						//判断权限
						requestBLEWithPermissionCheck(new PermissionGrantedCallback() {
							@Override
							public void onPermissionGranted() {
								getPresenter().toggleReversed();
							}
						});

					}
				})
				.create(com.zalmerio.sherlock.pro.device.R.style.DialogIOSTheme)
				.show();

	}


	@Override
	public void killMyself() {
		pop();
	}


	@OnClick(R2.id.tv_more)
	public void onViewClicked() {
		Intent intent = new Intent(_mActivity, BrowserActivity.class);
		// The help URL and title are passed to BrowserActivity under these extra keys, both read
		// from string resources.
		intent.putExtra("web_view_url", getString(com.zalmerio.sherlock.pro.device.R.string.url_help));
		intent.putExtra("web_view_title", getString(com.zalmerio.sherlock.pro.device.R.string.help_title));
		startActivity(intent);
	}


}
