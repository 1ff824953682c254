/*
 * Drives enrolling a new fingerprint on the cached lock over Bluetooth and records the result in
 * one AddedFingerprint kept for the presenter's life. addFingerprint first fetches the lock's
 * stored indexes if none are known yet, names the new entry and then sends AddFingerprint. Every
 * reply comes back through onResponse, which moves from the index list to the add command and then
 * follows the lock's progress reports. When progress reaches 100 the new index is recorded and the
 * view is handed the entry; failed reports and send errors stop the adding.
 */
package com.zalmerio.sherlock.pro.device.mvp.presenter;

import android.app.Application;

import com.zalmerio.pro.baselibrary.user.CacheDevice;
import com.zalmerio.sherlock.pro.device.DeviceResourceMapper;
import com.zalmerio.sherlock.pro.device.R;
import com.zalmerio.sherlock.pro.device.app.SherlockDevicePresenter;
import com.zalmerio.sherlock.pro.device.mvp.contract.FingerprintAddContract;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.AddedFingerprint;
import com.zalmerio.sherlockble.bluetooth.SherlockBluetooth;
import com.zalmerio.sherlockble.bluetooth.entities.Command;
import com.zalmerio.sherlockble.bluetooth.entities.request.ReportFingerprintAddingRequest;
import com.zalmerio.sherlockble.bluetooth.entities.response.DeviceResponse;
import com.zalmerio.sherlockble.bluetooth.entities.response.GetFingerprintsResponse;
import com.zalmerio.sherlockble.bluetooth.enumerations.CommandType;
import com.zalmerio.sherlockble.bluetooth.exception.CommandSendException;
import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.integration.AppManager;
import com.jess.arms.http.imageloader.ImageLoader;

import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@FragmentScope
public class AddFingerprintPresenter extends SherlockDevicePresenter<FingerprintAddContract.Model, FingerprintAddContract.View2> {
    @Inject
    RxErrorHandler errorHandler;
    @Inject
    Application application;
    @Inject
    ImageLoader imageLoader;
    @Inject
    AppManager appManager;
    /**
     * Shared across calls and replies: it holds the index list fetched from the lock, the
     * generated name and, once enrolled, the new index.
     */
    private AddedFingerprint addedFingerprint = new AddedFingerprint();

    @Inject
    public AddFingerprintPresenter(FingerprintAddContract.Model model, FingerprintAddContract.View2 rootView) {
        super(model, rootView);
    }

    public void addFingerprint() {
        getRootView().showLoading();
        // The stored index list is fetched from the lock first, then the adding starts
        if (addedFingerprint.getIndexList().isEmpty()) {
            SherlockBluetooth.sendCommand(CacheDevice.getDevice(), new Command(CommandType.GetFingerprints), this);
        } else {
            // With indexes already known, the name is the default text plus list size + 1, so
            // ["1","2"] gives suffix 3; the GetFingerprints reply below uses the lock's count + 1
            // instead.
            addedFingerprint.setName(application.getString(R.string.fingerprints_added_name_default) + String.valueOf(addedFingerprint.getIndexList().size() + 1));
            SherlockBluetooth.sendCommand(CacheDevice.getDevice(), new Command(CommandType.AddFingerprint), this);
        }
    }


    @Override
    public void onResponse(DeviceResponse response) {
        // The base class handles the reply first, and the checks below run after it.
        super.onResponse(response);
        if (response.getCommandType() == CommandType.GetFingerprints) {
            GetFingerprintsResponse getFingerprintsResponse = (GetFingerprintsResponse) response;
            List<String> indexList = getFingerprintsResponse.getIndexList();
            int count = getFingerprintsResponse.getCount();

            addedFingerprint.setIndexList(indexList);
            String fingerprintName = application.getString(R.string.fingerprints_added_name_default) + String.valueOf(count + 1);
            addedFingerprint.setName(fingerprintName);
            // AddFingerprint is sent only after the index list and name are in place, so the
            // completion branch can use them.
            SherlockBluetooth.sendCommand(CacheDevice.getDevice(), new Command(CommandType.AddFingerprint), this);
        } else if (response.getCommandType() == CommandType.AddFingerprint) {
            // The lock acknowledged the start, so the view switches from loading to the enrolling
            // state; progress then arrives as report messages.
            getRootView().hideLoading();
            getRootView().startAdd();
        }

        // Progress reports get their own check outside the if/else above, because they arrive as a
        // separate response type.
        if (response instanceof ReportFingerprintAddingRequest) {
            ReportFingerprintAddingRequest request = ((ReportFingerprintAddingRequest) response);
            if (!request.isAddingFailed()) {
                getRootView().updateProgress(request.getAddingProgress());
                // Only a report at 100 whose type is ReportFingerprintAdding completes the
                // enrollment; lower values only move the progress display.
                if (request.getAddingProgress() == 100 && request.getCommandType() == CommandType.ReportFingerprintAdding) {
                    addedFingerprint.setIndex(String.valueOf(request.getFingerprintIndex()));
                    List<String> indexList = addedFingerprint.getIndexList();
                    String currentIndex = String.valueOf(addedFingerprint.getIndex());
                    // The index is appended once, so a repeated final report does not duplicate
                    // it, and the entry passed to toAdded lists every index now on the lock.
                    if (!indexList.contains(currentIndex)) {
                        indexList.add(currentIndex);
                        addedFingerprint.setIndexList(indexList);
                    }
                    getRootView().toAdded(addedFingerprint);
                }
            } else {
                handleAddingFailed(request);
            }
        }
    }

    private void handleAddingFailed(ReportFingerprintAddingRequest fingerprintAddingRequest) {
        // The lock's error code is mapped to a message resource before the enrolling state is
        // stopped.
        getRootView().showToast(DeviceResourceMapper.getFingerprintErrorRes(fingerprintAddingRequest.getFingerprintCode()));
        getRootView().stopAdd();
    }

    @Override
    public void onError2(CommandSendException commandSendException) {
        super.onError2(commandSendException);
        // A send can fail at any step, so both the loading indicator and the enrolling state are
        // reset.
        getRootView().hideLoading();
        getRootView().stopAdd();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }
}
