/*
 * Drives a countdown-timed device search: the view, a BindDeviceView, starts and stops the search
 * and shows the remaining count, while the model adds nothing to SherlockRequestModel.
 */
package com.zalmerio.sherlock.pro.device.mvp.contract;

import com.zalmerio.sherlock.pro.device.mvp.base.BindDeviceView;
import com.zalmerio.sherlock.pro.device.mvp.model.SherlockRequestModel;

public interface DeviceSearchCountdownContract {
    interface View2 extends BindDeviceView {

        /**
         * 显示倒计时
         *
         */
        void showCountdown(int remainingCount);

        /**
         * 停止搜索
         */
        void stopSearch();

        void startSearch();
    }

    interface Model extends SherlockRequestModel {}
}
