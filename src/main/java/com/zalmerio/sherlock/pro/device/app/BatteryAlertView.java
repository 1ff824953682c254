/*
 * Adds default battery-warning dialogs to view interfaces. One method maps an SDK battery status
 * to a message string and the other maps a raw percentage. Both show a single-button dialog on the
 * current foreground activity. Both do nothing unless the implementing object is one of the two
 * View2 contracts, so other views inherit them as silent no-ops. The presenters in this package
 * call them through their root view.
 */
package com.zalmerio.sherlock.pro.device.app;

import com.zalmerio.sherlock.commonsdk.base.MessageDisplay;
import com.zalmerio.sherlock.pro.device.R;
import com.zalmerio.sherlock.pro.device.mvp.contract.CheckDialogContract;
import com.zalmerio.sherlock.pro.device.mvp.contract.DeviceSettingsContract2;
import com.zalmerio.sherlockble.bluetooth.enumerations.BatteryStatus;
import com.jess.arms.integration.AppManager;

public interface BatteryAlertView extends MessageDisplay {
    default void showBatteryStatusAlert(BatteryStatus batteryStatus) {
        // The instanceof test runs on the implementing object itself, so a view of neither View2
        // type gets no dialog even when a presenter calls this.
        if (this instanceof DeviceSettingsContract2.View2 || this instanceof CheckDialogContract.View2) {
            // Zero means no message; any status other than Low or Lowest leaves it at zero, and no
            // dialog is built.
            int tips = 0;
            switch (batteryStatus) {
                case Low:
                    tips = R.string.message_device_battery_low;
                    break;
                case Lowest:
                    tips = R.string.message_device_battery_lower;
                    break;
            }
            if (tips != 0) {
                // The dialog is attached to whatever activity AppManager reports as current, not
                // to this view.
                new com.qmuiteam.qmui.widget.dialog.QMUIDialog.MessageDialogBuilder(AppManager.getAppManager().getCurrentActivity()).setMessage(tips)
                        .addAction(0, R.string.got_it, 0, new com.qmuiteam.qmui.widget.dialog.QMUIDialogAction.ActionListener() {
                            @Override
                            public void onClick(com.qmuiteam.qmui.widget.dialog.QMUIDialog dialog, int index) {
                                // The single action only closes the dialog; nothing else reacts to
                                // the tap.
                                dialog.dismiss();
                            }
                        }).create(R.style.DialogIOSTheme).show();
            }
        }
    }

    default void onSLowBattery(int battery) {
        if (this instanceof DeviceSettingsContract2.View2 || this instanceof CheckDialogContract.View2) {
            int tips = 0;
            // Bands work out as 20 down to 11 for the low message, 10 down to 6 for the lower one,
            // and 5 or less (including 0 or negatives) for the lowest. Any value above 20 leaves
            // tips at zero, so nothing is shown.
            if (battery > 10 && battery <= 20) {
                tips = R.string.message_device_battery_low;
            } else if (battery > 5 && battery <= 10) {
                tips = R.string.message_device_battery_lower;
            } else if (battery <= 5) {
                tips = R.string.message_device_battery_lowest;
            }
            if (tips != 0) {
                new com.qmuiteam.qmui.widget.dialog.QMUIDialog.MessageDialogBuilder(AppManager.getAppManager().getCurrentActivity()).setMessage(tips)
                        .addAction(0, R.string.got_it, 0, new com.qmuiteam.qmui.widget.dialog.QMUIDialogAction.ActionListener() {
                            @Override
                            public void onClick(com.qmuiteam.qmui.widget.dialog.QMUIDialog dialog, int index) {
                                dialog.dismiss();
                            }
                        }).create(R.style.DialogIOSTheme).show();
            }
        }
    }
}
