/*
 * Backs a device permission screen: the model fetches key lists by device and user and visitor
 * lists by device, user name and oTpType. The view builds its UI from a DevicePermission entity
 * from the sherlockdb package.
 */
package com.zalmerio.sherlock.pro.device.mvp.contract;

import com.zalmerio.sherlock.commonsdk.base.MessageDisplay;
import com.zalmerio.sherlock.commonsdk.entity.SherlockResponse;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.resp.KeyInfo;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.resp.VisitorInfo;
import com.zalmerio.sherlockdb.entity.DevicePermission;
import com.jess.arms.mvp.IModel;

import io.reactivex.Observable;

import java.util.List;

public interface DevicePermissionContract {
    interface View2 extends MessageDisplay {
        void initPermissionUi(DevicePermission devicePermission);
    }

    interface Model extends IModel {
        public Observable<SherlockResponse<List<KeyInfo>>> getKeyList(String deviceId, String userId);

        /**
         * Both list calls take deviceId first and then differ: keys are filtered by userId,
         * visitors by userName and oTpType.
         */
        public Observable<SherlockResponse<List<VisitorInfo>>> getVisitorList(String deviceId, String userName, String oTpType);
    }
}
