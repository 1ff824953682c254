/*
 * Fetches users for a project, device and key through the model and hands them to the view as a
 * list of VisitorInfo.
 */
package com.zalmerio.sherlock.pro.device.mvp.contract;

import com.zalmerio.sherlock.commonsdk.base.MessageDisplay;
import com.zalmerio.sherlock.commonsdk.entity.SherlockResponse;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.resp.VisitorInfo;
import com.jess.arms.mvp.IModel;

import io.reactivex.Observable;

import java.util.List;

public interface UserListContract {
    interface View2 extends MessageDisplay {
        void showUsers(List<VisitorInfo> visitors);
    }

    interface Model extends IModel {
        /**
         * Parameters go in the order projectId, deviceId, keyId, all as Strings.
         */
        Observable<SherlockResponse<List<VisitorInfo>>> getUserList(String projectId, String deviceId, String keyId);

    }
}
