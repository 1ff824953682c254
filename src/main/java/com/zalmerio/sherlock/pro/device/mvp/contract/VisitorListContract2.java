/*
 * Has the same shape as UserListContract: the model fetches VisitorInfo entries for a project,
 * device and key, and the view shows them through showUsers. Only the model method's name differs.
 */
package com.zalmerio.sherlock.pro.device.mvp.contract;

import com.zalmerio.sherlock.commonsdk.base.MessageDisplay;
import com.zalmerio.sherlock.commonsdk.entity.SherlockResponse;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.resp.VisitorInfo;
import com.jess.arms.mvp.IModel;

import io.reactivex.Observable;

import java.util.List;

public interface VisitorListContract2 {
    interface View2 extends MessageDisplay {
        void showUsers(List<VisitorInfo> visitors);
    }
    interface Model extends IModel{
        Observable<SherlockResponse<List<VisitorInfo>>> getVisitorUsers(String projectId, String deviceId, String keyId);

    }
}
