/*
 * Connects a fingerprint list screen to its data: the model pages, deletes and adds fingerprints,
 * each call returning an RxJava Observable of a SherlockResponse. The view supplies the
 * fingerprint being added and is told when adding succeeds.
 */
package com.zalmerio.sherlock.pro.device.mvp.contract;

import com.zalmerio.sherlock.commonsdk.base.MessageDisplay;
import com.zalmerio.sherlock.commonsdk.entity.SherlockResponse;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.AddedFingerprint;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.resp.FingerprintListResp;
import com.jess.arms.mvp.IModel;

import io.reactivex.Observable;

import java.util.List;

public interface FingerprintContract {
    /**
     * getAddedFingerprint returns data, so the view acts as an input source as well as a callback
     * target.
     */
    interface View2 extends MessageDisplay {
        /**
         * 获取已添加的指纹
         *
         * @return
         */
        AddedFingerprint getAddedFingerprint();

        /**
         * 添加指纹
         */
        void addSuccess();
    }

    /**
     * Deletion goes by fingerprintId alone, while adding needs deviceId plus a name and a code.
     * Listing pages by pageNum and pageSize.
     */
    interface Model extends IModel {
        /**
         * 获取指纹列表
         *
         * @param deviceId
         * @param pageNum
         * @param pageSize
         * @return
         */
        Observable<SherlockResponse<List<FingerprintListResp>>> getFingerprintList(String deviceId, int pageNum, int pageSize);

        /**
         * 删除指纹
         *
         * @param fingerprintId
         * @return
         */
        Observable<SherlockResponse> deleteFingerprint(String fingerprintId);

        /**
         * 添加指纹
         *
         * @param deviceId
         * @param name
         * @param code
         * @return
         */
        Observable<SherlockResponse> addFingerprint(String deviceId, String name, String code);

    }
}
