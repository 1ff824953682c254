/*
 * Runs a lock test screen. A two-way toggle sends a lock or unlock command to the presenter, but
 * only the command allowed by the current test phase goes through. The test state is shared
 * through the CacheAdjustDevice singleton: initData resets it, and refreshUi reads it back into
 * adjustLock. The fragment implements the check-dialog view contract. Confirming that dialog opens
 * DeviceAdjustCheckS2Fragment for a result, and a result code of 2 moves the screen to its next
 * phase. Leaving the screen goes back in different ways, depending on whether it was opened from
 * device settings or from the add-device flow.
 */
package com.zalmerio.sherlock.pro.device.mvp.ui.fragment.devices;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.zalmerio.pro.baselibrary.user.CacheDevice;
import com.zalmerio.sherlock.commonsdk.base.SherlockFragment;
import com.zalmerio.sherlock.commonsdk.constants.RunMode;
import com.zalmerio.sherlock.pro.device.DeviceResourceMapper;
import com.zalmerio.sherlock.pro.device.R2;
import com.zalmerio.sherlock.pro.device.cache.CacheAddingDevice;
import com.zalmerio.sherlock.pro.device.cache.CacheAdjustDevice;
import com.zalmerio.sherlock.pro.device.component.DeviceAdjustComponent2;
import com.zalmerio.sherlock.pro.device.di.module.AdjustModule;
import com.zalmerio.sherlock.pro.device.entities.AdjustDevice;
import com.zalmerio.sherlock.pro.device.mapper.DeviceMapper;
import com.zalmerio.sherlock.pro.device.mvp.contract.CheckDialogContract;
import com.zalmerio.sherlock.pro.device.mvp.contract.DeviceSettingsContract2;
import com.zalmerio.sherlock.pro.device.mvp.presenter.DeviceAdjustPresenter;
import com.zalmerio.sherlock.pro.device.mvp.ui.view.DeviceToggleView;
import com.zalmerio.sherlockble.bluetooth.entities.Sherlock;
import com.jess.arms.di.component.AppComponent;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

import me.yokeyword.fragmentation.SupportHelper;

/**
 * 设备调试
 */

public class DeviceAdjustFragment extends SherlockFragment<DeviceAdjustPresenter>
		implements CheckDialogContract.View2 {

	@BindView(R2.id.top_bar)
	QMUITopBarLayout mTopBar;
	@BindView(R2.id.tv_tip)
	TextView mTvTip;

	@BindView(R2.id.device_toggle)
	DeviceToggleView mDeviceToggle;


	/**
	 * Test phase flag, recomputed by refreshUi. When true, only the lock direction reaches the
	 * presenter; when false, only unlock does. The opposite direction just shows a tip.
	 */
	private boolean adjustLock = true;
	/**
	 * Request code passed to startForResult when the check fragment is opened.
	 */
	public static final int REQUEST_CODE = 17;
	/**
	 * Menu id of the help text button on the right of the top bar.
	 */
	public static final int HELP_MENU_ID = 1;

	public static DeviceAdjustFragment newInstance() {

		return new DeviceAdjustFragment();
	}

	@Override
	public void setupFragmentComponent(@NonNull AppComponent appComponent) {
		DeviceAdjustComponent2.builder().appComponent(appComponent).deviceAdjustModule(new AdjustModule(this)).build().inject(this);
	}

	@Override
	public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		return inflater.inflate(com.zalmerio.sherlock.pro.device.R.layout.fragment_device_adjust, container, false);
	}

	@Override
	public void initData(@Nullable Bundle savedInstanceState) {
		mTopBar.setTitle(com.zalmerio.sherlock.pro.device.R.string.device_test);
		// The right-hand help button opens the help page whatever the test phase.
		mTopBar.addRightTextButton(com.zalmerio.sherlock.pro.device.R.string.device_test_menu_help, HELP_MENU_ID).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				toAdjustHelp();
			}
		});

		mDeviceToggle.setOnToggledListener(new DeviceToggleView.OnToggledListener() {
			@Override
			public void onToggledLeft() {//锁门
				// During the lock phase, a left toggle sends the lock command; during the unlock
				// phase it only shows the unlock tip.
				if (adjustLock) {
					getPresenter().lockDevice();
				} else {
					showToast(com.zalmerio.sherlock.pro.device.R.string.device_test_unlock_tip);
				}

			}

			@Override
			public void onToggledRight() {//开锁
				// Mirror of onToggledLeft: a right toggle is refused during the lock phase and
				// sends the unlock command during the unlock phase.
				if (adjustLock) {
					showToast(com.zalmerio.sherlock.pro.device.R.string.device_test_lock_tip);
				} else {
					getPresenter().unlockDevice();
				}

			}
		});

		//初始化调试数据
		CacheAdjustDevice.setAdjustDevice(new AdjustDevice());
		// Flags are set after the cached adjust data is replaced, so they start from a known
		// state: opened from settings, unlock not yet tested.
		CacheAdjustDevice.getInstance().setFromDeviceSettings(true);
		CacheAdjustDevice.getInstance().setTestingUnlock(false);
		Sherlock device = CacheAddingDevice.getInstance();
		// A non-null adding device means the screen came from the add-device flow. That device
		// becomes the main device, and the settings flag is cleared, which changes the back
		// handling in killMyself.
		if (device != null) {
			CacheDevice.setMainDevice(DeviceMapper.fromSherlock(device));
			CacheAdjustDevice.getInstance().setFromDeviceSettings(false);
		}

		// The back arrow is added only when opened from settings. In the add-device flow the
		// hardware back key still reaches killMyself through onBackPressedSupport.
		if (CacheAdjustDevice.getInstance().isFromDeviceSettings()) {//设备设置过来的
			mTopBar.addLeftImageButton(com.zalmerio.sherlock.pro.device.R.drawable.back_white, com.zalmerio.sherlock.pro.device.R.id.qmui_topbar_item_left_back).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					killMyself();
				}
			});
		}
		// refreshUi runs after the unlock-testing flag is reset to false, so a fresh screen always
		// starts in the lock phase.
		refreshUi();
		setSliderStatus();


	}

	private void refreshUi() {
		// Phase comes from the cache: while unlock is not being tested, adjustLock stays true and
		// the lock tip is shown.
		adjustLock = !CacheAdjustDevice.getInstance().isTestingUnlock();
		if (adjustLock) {
			mTvTip.setText(com.zalmerio.sherlock.pro.device.R.string.device_test_lock_tip);
		} else {
			mTvTip.setText(com.zalmerio.sherlock.pro.device.R.string.device_test_unlock_tip);
		}
	}

	@Override
	public void onSLowBattery(int battery) {
		// The fragment implements CheckDialogContract.View2, so this check passes for this class.
		if (this instanceof DeviceSettingsContract2.View2 || this instanceof CheckDialogContract.View2) {
			int msgRes = 0;
			// Battery bands: 11 to 20 gives the low message, 6 to 10 the lower message, and 5 or
			// less (including negatives) the lowest. Above 20, msgRes stays 0 and no dialog is
			// shown; for example, 15 picks the low message.
			if (battery > 10 && battery <= 20) {
				msgRes = com.zalmerio.sherlock.pro.device.R.string.message_device_battery_low;
			} else if (battery > 5 && battery <= 10) {
				msgRes = com.zalmerio.sherlock.pro.device.R.string.message_device_battery_lower;
			} else if (battery <= 5) {
				msgRes = com.zalmerio.sherlock.pro.device.R.string.message_device_battery_lowest;
			}
			if (msgRes != 0) {
				new QMUIDialog.MessageDialogBuilder(_mActivity)
						.setMessage(msgRes)
						.addAction(0, com.zalmerio.sherlock.pro.device.R.string.got_it, 0, new QMUIDialogAction.ActionListener() {
							@Override
							public void onClick(QMUIDialog dialog, int index) {
								dialog.dismiss();
							}
						})
						.create(com.zalmerio.sherlock.pro.device.R.style.DialogIOSTheme)
						.show();
			}
		}
		// The slider is refreshed on every battery report, whether or not a dialog was shown.
		setSliderStatus();
	}

	private void setSliderStatus() {
		// The cached device is mapped to a drawable resource for the toggle slider background.
		int mSliderStatus = DeviceResourceMapper.getToggleSliderRes(CacheDevice.getDevice());
		mDeviceToggle.setSliderBackground(mSliderStatus);
	}


	@Override
	public boolean onBackPressedSupport() {
		killMyself();
		// Returning true consumes the back press even when killMyself finds no branch to take.
		return true;
	}


	@Override
	public void killMyself() {
		if (CacheAdjustDevice.getInstance().isFromDeviceSettings()) {//如果是从设置过来的
			pop();
		} else {
			// The existing pages are looked up by tag, and the chosen branch depends on which of
			// them are on the stack.
			DeviceOperationFragment nonDeviceFragment = SupportHelper.findFragment(getFragmentManager(), "/Device/HomeFragment");//已经弹出对设备进行操作的页面
			DeviceNoneFragment noneFragment = SupportHelper.findFragment(getFragmentManager(), "/Device/NoneFragment");//当前在设备列表页面
			// The true flag also removes the target fragment, so the scan page is replaced by a
			// new operation page tagged as home.
			if (nonDeviceFragment == null && RunMode.isModeGroupFifty()) {//上一页是蓝牙接入也，且不存在对设备进行操作的页面
				extraTransaction()
						.setTag("/Device/HomeFragment")
						.startWithPopTo(DeviceOperationFragment.newInstance(), "/Device/Bluetooth_scan_fragment", true);
			} else if (noneFragment != null) { //在没有智能设备的界面。
				extraTransaction()
						.setTag("/Device/HomeFragment")
						.startWithPopTo(DeviceOperationFragment.newInstance(), "/Device/NoneFragment", true);
			} else if (nonDeviceFragment != null) {
				extraTransaction()
						.popTo("/Device/HomeFragment", false);
			}
		}
	}

	@Override
	public void showCheckDialog(boolean adjustLock) {
		// Cannot be cancelled, so the user must either open help or start the check.
		new QMUIDialog.MessageDialogBuilder(_mActivity)
				.setCancelable(false)
				.setTitle(adjustLock ? com.zalmerio.sherlock.pro.device.R.string.device_test_lock_dialog_message : com.zalmerio.sherlock.pro.device.R.string.device_test_unlock_dialog_message)
				.addAction(0, com.zalmerio.sherlock.pro.device.R.string.device_test_dialog_no, new QMUIDialogAction.ActionListener() {
					@Override
					public void onClick(QMUIDialog dialog, int index) {
						dialog.dismiss();
						toAdjustHelp();
					}
				})
				.addAction(0, com.zalmerio.sherlock.pro.device.R.string.device_test_dialog_yes, 0, new QMUIDialogAction.ActionListener() {
					@Override
					public void onClick(QMUIDialog dialog, int index) {
						dialog.dismiss();
						toCheckAdjust();
						CacheAdjustDevice.getInstance().setPushBack(false);//默认不用把门拔出来
						CacheAdjustDevice.getInstance().setAdjustingNo(0);
					}
				})
				.create(com.zalmerio.sherlock.pro.device.R.style.DialogIOSTheme)
				.show();
	}

	/**
	 * 开始检测对已经调试的设备进行检测
	 */
	private void toCheckAdjust() {
		// The check fragment's result comes back through onFragmentResult.
		startForResult(DeviceAdjustCheckS2Fragment.newInstance(), REQUEST_CODE);
	}


	@Override
	public void toAdjustHelp() {
		start(DeviceAdjustHelpFragment.newInstance());
	}

	@Override
	public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
		super.onFragmentResult(requestCode, resultCode, data);
		// Only result code 2 triggers refreshUi, which re-reads the unlock-testing flag. Any other
		// code leaves the phase unchanged.
		if (resultCode == 2) {
			refreshUi();
		}
	}
}
