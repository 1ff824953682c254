/*
 * Links a check-and-adjust screen to a server call: View2 is told when the check is submitted, a
 * self-check step runs, parameters are saved and adjustment succeeds, and Model submits the test
 * result.
 */
package com.zalmerio.sherlock.pro.device.mvp.contract;

import com.zalmerio.sherlock.commonsdk.entity.SherlockResponse;
import com.zalmerio.sherlock.pro.device.app.BatteryAlertView;
import com.zalmerio.sherlock.pro.device.mvp.model.SherlockRequestModel;

import io.reactivex.Observable;

import java.util.Map;

public interface AdjustTestContract {
    interface View2 extends BatteryAlertView {
        //提交
        void checkComplete();

        //自检
        void checkStep();

        //保存校正参数
        void savedTest();

        //校正成功
        void adjustSuccess();
    }

    interface Model extends SherlockRequestModel {
        /**
         * params is a free-form map, so its keys and value types are not checked at compile time.
         */
        Observable<SherlockResponse> submitTestResult(String deviceId, Map<String, Object> params);
    }
}
