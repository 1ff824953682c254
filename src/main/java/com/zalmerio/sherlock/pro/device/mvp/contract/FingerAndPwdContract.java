package com.zalmerio.sherlock.pro.device.mvp.contract;

import com.zalmerio.sherlock.commonsdk.entity.SherlockResponse;
import com.zalmerio.sherlock.pro.device.app.BatteryAlertView;
import com.zalmerio.sherlock.pro.device.mvp.model.SherlockRequestModel;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.resp.CryptogramInfo;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.resp.FingerAndPwdEntity;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.resp.FingerprintListResp;

import io.reactivex.Observable;

import java.util.List;

/**
 * Combined fingerprint and password contract; both kinds reach the view as FingerAndPwdEntity
 * items.
 */
public interface FingerAndPwdContract {
    interface View2 extends BatteryAlertView {
        /**
         * isFirstPage lets the view tell a first page from a later one, both when data arrives and
         * when loading fails.
         */
        void addData(List<FingerAndPwdEntity> data, boolean isFirstPage);

        void deleteSuccess(FingerAndPwdEntity fingerPwdEntity);

        void editNameSuccess(FingerAndPwdEntity fingerPwdEntity);

        void loadNoMoreData();

        void onLoadDataError(boolean isFirstPage);

        void toAdd();
    }

    /**
     * Fingerprints and passwords are paged separately, and each has its own add, delete and rename
     * calls keyed by otpId. All of these calls except the two page calls return the untyped
     * SherlockResponse wrapper.
     */
    interface Model extends SherlockRequestModel {
        /**
         * 获取指纹分页列表
         *
         * @param deviceId
         * @param pageNum
         * @param pageSize
         * @return
         */
        Observable<SherlockResponse<List<FingerprintListResp>>> getFingerprintPage(String deviceId, int pageNum, int pageSize);

        /**
         * 获取密码分页列表
         *
         * @param deviceId
         * @param pageNum
         * @param pageSize
         * @return
         */
        Observable<SherlockResponse<List<CryptogramInfo>> > getCryptogramPage(String deviceId, int pageNum, int pageSize);

        /**
         * 添加指纹
         * @param deviceId
         * @param otpId
         * @param fingerprintCode
         * @return
         */
        Observable<SherlockResponse> addFingerAndPwd(String deviceId, String otpId, String fingerprintCode);

        /**
         * @param otpId
         * @return
         */
        Observable<SherlockResponse> deleteFingerAndPwd(String otpId);

        /**
         *
         * @param otpId
         * @param newName
         * @return
         */
        Observable<SherlockResponse> editFingerAndPwdName(String otpId, String newName);


        /**
         * 删除密码
         * @param otpId
         * @return
         */
        Observable<SherlockResponse> deletePassword(String otpId);

        /**
         * 重命名密码
         * @param otpId
         * @param newName
         * @return
         */
        Observable<SherlockResponse> editPasswordName(String otpId, String newName);

        /**
         * 添加密码
         * @param deviceId
         * @param otpId
         * @param fingerprintCode
         * @return
         */
        Observable<SherlockResponse> addPassword(String deviceId, String otpId, String fingerprintCode);
    }
}
