/*
 * Runs fingerprint enrollment on the cached part over Bluetooth. startAdding either sends
 * AddFingerprint directly or, when the injected AddedFingerprint has an empty index list, first
 * asks for the existing fingerprints to fill that list and build a default name. Progress reports
 * arriving through onResponse update the view. A report at 100 records the new index in
 * AddedFingerprint before handing it to the view, while failed reports and send errors stop the
 * enrollment.
 */
package com.zalmerio.sherlock.pro.device.mvp.presenter;

import android.app.Application;

import com.zalmerio.sherlock.pro.device.DeviceResourceMapper;
import com.zalmerio.sherlock.pro.device.R;
import com.zalmerio.sherlock.pro.device.app.SherlockPartPresenter;
import com.zalmerio.sherlock.pro.device.cache.CachePart;
import com.zalmerio.sherlock.pro.device.mvp.contract.FingerprintEnrollContract;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.AddedFingerprint;
import com.zalmerio.sherlockble.bluetooth.SherlockBluetooth;
import com.zalmerio.sherlockble.bluetooth.crypto.DebugLog;
import com.zalmerio.sherlockble.bluetooth.entities.Command;
import com.zalmerio.sherlockble.bluetooth.entities.request.ReportFingerprintAddingRequest;
import com.zalmerio.sherlockble.bluetooth.entities.response.DeviceResponse;
import com.zalmerio.sherlockble.bluetooth.entities.response.GetFingerprintsResponse;
import com.zalmerio.sherlockble.bluetooth.enumerations.CommandType;
import com.zalmerio.sherlockble.bluetooth.exception.CommandSendException;

import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@com.jess.arms.di.scope.FragmentScope
public class PartsFingerAddPresenter extends SherlockPartPresenter<FingerprintEnrollContract.Model, FingerprintEnrollContract.View2> {

    @Inject
    RxErrorHandler errorHandler;
    @Inject
    Application application;
    @Inject
    com.jess.arms.http.imageloader.ImageLoader imageLoader;
    @Inject
    com.jess.arms.integration.AppManager appManager;
    /**
     * Shared record of the fingerprint being enrolled: the existing indexes, the default name, and
     * the new index once enrollment is done.
     */
    @Inject
    AddedFingerprint addedFingerprint;

    @Inject
    public PartsFingerAddPresenter(FingerprintEnrollContract.Model model, FingerprintEnrollContract.View2 rootView) {
        super(model, rootView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        addedFingerprint = null;
        errorHandler = null;
        appManager = null;
        imageLoader = null;
        application = null;
    }

    public void startAdding() {
        getRootView().showLoadingWithMessageRes(R.string.message_device_connecting);
        DebugLog.debug(addedFingerprint == null);
        // A null record skips the lookup and goes straight to AddFingerprint.
        if (addedFingerprint != null && addedFingerprint.getIndexList().isEmpty()) {
            SherlockBluetooth.sendCommand(CachePart.getPart(), new Command(CommandType.GetFingerprints), this);
        } else {
            SherlockBluetooth.sendCommand(CachePart.getPart(), new Command(CommandType.AddFingerprint), this);
        }
    }

    @Override
    public void onResponse(DeviceResponse response) {
        super.onResponse(response);
        //重新添加时先获取所有指纹信息
        if (response.getCommandType() == CommandType.GetFingerprints) {
            GetFingerprintsResponse fingerprintsResponse = (GetFingerprintsResponse) response;
            List<String> indexList = fingerprintsResponse.getIndexList();
            int count = fingerprintsResponse.getCount();
            addedFingerprint.setIndexList(indexList);
            // The default name is the resource string plus count + 1, so with 2 existing
            // fingerprints the suffix is 3.
            String fingerprintsName = application.getString(R.string.fingerprints_added_name_default) + String.valueOf(count + 1);
            addedFingerprint.setName(fingerprintsName);
            // Enrollment starts only after the index list and name are stored.
            SherlockBluetooth.sendCommand(CachePart.getPart(), new Command(CommandType.AddFingerprint), this);
        } else if (response.getCommandType() == CommandType.AddFingerprint) {
            getRootView().hideLoading();
            // The device accepted the add command, so the view starts prompting for finger
            // presses.
            getRootView().startAdd();
        }
        // This is checked separately from the command branches above because progress reports are
        // a distinct response type.
        if (response instanceof ReportFingerprintAddingRequest) {
            ReportFingerprintAddingRequest addingRequest = (ReportFingerprintAddingRequest) response;
            if (!addingRequest.isAddingFailed()) {
                getRootView().updateProgress(addingRequest.getAddingProgress());
                // Only a complete report from the adding command finishes enrollment; lower
                // progress only moves the bar.
                if (addingRequest.getAddingProgress() == 100 && addingRequest.getCommandType() == CommandType.ReportFingerprintAdding) {
                    //设置索引位置
                    addedFingerprint.setIndex(String.valueOf(addingRequest.getFingerprintIndex()));
                    List<String> indexList = addedFingerprint.getIndexList();
                    final String index = String.valueOf(addedFingerprint.getIndex());
                    // Example: the existing list ["1", "3"] with index 5 becomes ["1", "3", "5"];
                    // an index that is already listed is not added again.
                    if (!indexList.contains(index)) {
                        indexList.add(index);
                        addedFingerprint.setIndexList(indexList);
                    }
                    getRootView().toAdded(addedFingerprint);
                }
            } else {
                onAddingFailed(addingRequest);
            }
        }
    }

    private void onAddingFailed(ReportFingerprintAddingRequest addingRequest) {
        // The fingerprint code is mapped to a message resource for the toast.
        int errorMessage = DeviceResourceMapper.getFingerprintErrorRes(addingRequest.getFingerprintCode());
        getRootView().showToast(errorMessage);
        getRootView().stopAdd();
    }

    @Override
    public void onError2(CommandSendException e) {
        // Any send error ends both the loading state and the screen's adding state.
        super.onError2(e);
        getRootView().hideLoading();
        getRootView().stopAdd();
    }

}
