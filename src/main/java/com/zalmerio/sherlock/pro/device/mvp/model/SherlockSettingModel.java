/*
 * Backs the device-settings screen: sending a bind confirmation, renaming a device, deleting a
 * visitor and fetching a device's supreme info. Two DeviceApi types are used. The imported one
 * from the api package is called statically for renaming. The api2 one is written with its full
 * name, because the import takes the simple name, and is obtained from the repository manager.
 * Only requestWithParams subscribes by itself; the other three leave subscribing to the caller.
 */
package com.zalmerio.sherlock.pro.device.mvp.model;

import android.app.Application;

import com.zalmerio.pro.baselibrary.http.ResponseObserver;
import com.zalmerio.pro.baselibrary.user.AccountManager;
import com.zalmerio.sherlock.commonsdk.entity.SherlockResponse;
import com.zalmerio.sherlock.commonsdk.http.HttpError;
import com.zalmerio.sherlock.commonsdk.util.RxSchedulers;
import com.zalmerio.sherlock.pro.device.mvp.contract.DeviceSettingsContract;
import com.zalmerio.sherlock.pro.device.mvp.model.api2.VisitorApi;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.req.DeviceConformReq;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.req.VisitorDelReq;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.resp.DeviceSupremeResp;
import com.zalmerio.sherlock.pro.device.mvp.model.api.DeviceApi;
import com.zalmerio.sherlockblenet.api2.GsonProvider;
import com.google.gson.Gson;
import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

import java.util.Map;

import javax.inject.Inject;

@FragmentScope
public class SherlockSettingModel extends BaseModel implements DeviceSettingsContract.Model {

    @Inject
    Gson gson;
    @Inject
    Application application;

    @Inject
    public SherlockSettingModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }

    /**
     * Serializes bindInfo to a JSON string with GsonProvider's Gson rather than the injected gson
     * field, then wraps it with the current token and apDeviceId in a DeviceConformReq. Unlike the
     * other methods here, no scheduler transformer is composed.
     */
    @Override
    public void requestWithParams(String apDeviceId, Map<String,Object> bindInfo) {
        // Fire-and-forget: the result of the confirmation is ignored
        mRepositoryManager.obtainRetrofitService(com.zalmerio.sherlock.pro.device.mvp.model.api2.DeviceApi.class)
                .confirmDevice(new DeviceConformReq(AccountManager.getUserToken(),apDeviceId, GsonProvider.getGson().toJson(bindInfo)))
                .subscribe(new ResponseObserver() {
                    @Override
                    public void onSuccess(SherlockResponse response) {

                    }

                    @Override
                    public void onRequestFailed(HttpError error) {

                    }
                });
    }

    @Override
    public Observable<SherlockResponse> setDeviceName(String deviceId, String name) {
        // Goes through the static api.DeviceApi.editDevice instead of the repository manager, and
        // no transformer is composed in this method; deviceId and name are passed along with a
        // constant third argument.
        return DeviceApi.editDevice(deviceId,name,"");
    }

    @Override
    public Observable<SherlockResponse> deleteVisitor(VisitorDelReq visitorDelReq) {
        return mRepositoryManager.obtainRetrofitService(VisitorApi.class)
                .deleteVisitor(visitorDelReq)
                .compose(RxSchedulers.<SherlockResponse>ioMainTransformer());
    }

    @Override
    public Observable<SherlockResponse<DeviceSupremeResp>> fetchDeviceSupreme(String deviceId) {
        // Same token-first call as fetchSupremeInfo in SherlockKeyManageModel, with the token read
        // from AccountManager when this method is invoked.
        return mRepositoryManager.obtainRetrofitService(com.zalmerio.sherlock.pro.device.mvp.model.api2.DeviceApi.class)
                .getSupremeDevice(AccountManager.getUserToken(),deviceId)
                .compose(RxSchedulers.<SherlockResponse<DeviceSupremeResp>>ioMainTransformer());
    }
}
