/*
 * Connects a password list screen to its data: the model pages, deletes and adds passwords, each
 * call returning an RxJava Observable of a SherlockResponse. The view supplies the password being
 * added and is told when adding succeeds.
 */
package com.zalmerio.sherlock.pro.device.mvp.contract;

import com.zalmerio.sherlock.commonsdk.base.MessageDisplay;
import com.zalmerio.sherlock.commonsdk.entity.SherlockResponse;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.AddedDevicePassword;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.req.CryptogramAddReq;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.req.CryptogramDelReq;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.resp.CryptogramInfo;
import com.jess.arms.mvp.IModel;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;

public interface CryptogramContract {

    /**
     * getAddedDevicePassword returns data, so the view is read as an input source as well as
     * notified of results.
     */
    interface View2 extends MessageDisplay {
        /**
         * 获取密码
         *
         * @return
         */
        AddedDevicePassword getAddedDevicePassword();

        /**
         * 成功
         */
        void addSuccess();
    }

    interface Model extends IModel {
        /**
         * 获取密码列表
         *
         * @param deviceId
         * @param pageNum
         * @param pageSize
         * @return
         */
        Observable<SherlockResponse<List<CryptogramInfo>>> getCryptogramList(String deviceId, int pageNum, int pageSize);

        /**
         * 删除密码
         *
         * @param req
         * @return
         */
        Observable<SherlockResponse> deleteCryptogram(@Body CryptogramDelReq req);

        /**
         * 添加密码
         *
         * @param req
         * @return
         */
        Observable<SherlockResponse> addCryptogram(@Body CryptogramAddReq req);

    }
}
