/*
 * Adds a password to the cached lock over Bluetooth in two round trips. addPassword stores the
 * password and asks the lock for its used slot indexes; onResponse then picks a free slot, names
 * the entry and sends AddPasswordRequest. The AddPassword reply hands the filled
 * AddedDevicePassword to the view. Any other reply, and any send error, only ends the loading
 * state, and the error also shows a failure toast.
 */
package com.zalmerio.sherlock.pro.device.mvp.presenter;

import android.app.Application;

import com.zalmerio.pro.baselibrary.user.CacheDevice;
import com.zalmerio.sherlock.pro.device.R;
import com.zalmerio.sherlock.pro.device.app.SherlockDevicePresenter;
import com.zalmerio.sherlock.pro.device.mvp.contract.PasswordContract;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.AddedDevicePassword;
import com.zalmerio.sherlockble.bluetooth.SherlockBluetooth;
import com.zalmerio.sherlockble.bluetooth.entities.Command;
import com.zalmerio.sherlockble.bluetooth.entities.request.AddPasswordRequest;
import com.zalmerio.sherlockble.bluetooth.entities.response.DeviceResponse;
import com.zalmerio.sherlockble.bluetooth.entities.response.GetPasswordsResponse;
import com.zalmerio.sherlockble.bluetooth.enumerations.CommandType;
import com.zalmerio.sherlockble.bluetooth.exception.CommandSendException;
import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.integration.AppManager;
import com.jess.arms.http.imageloader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@FragmentScope
public class AddPwdPresenter extends SherlockDevicePresenter<PasswordContract.Model, PasswordContract.View2> {
    @Inject
    RxErrorHandler errorHandler;
    @Inject
    Application application;
    @Inject
    ImageLoader imageLoader;
    @Inject
    AppManager appManager;
    /**
     * Kept between addPassword and the reply; it carries the password, the chosen index, the name
     * and the index list including the new slot.
     */
    private AddedDevicePassword addedPassword = new AddedDevicePassword();
    /**
     * A field rather than a local: when the lock reports no indexes the scan is skipped and the
     * value held here is used, "0" on a fresh presenter.
     */
    String currentIndex = "0";

    @Inject
    public AddPwdPresenter(PasswordContract.Model model, PasswordContract.View2 rootView) {
        super(model, rootView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }

    public void addPassword(String password) {
        addedPassword.setPassword(password);
        getRootView().showLoading();
        SherlockBluetooth.sendCommand(CacheDevice.getDevice(), new Command(CommandType.GetPasswords), this);
    }

    @Override
    public void onResponse(DeviceResponse response) {
        super.onResponse(response);
        // The instanceof check guards the cast; a GetPasswords reply of another type falls to the
        // last branch and only hides loading.
        if (response.getCommandType() == CommandType.GetPasswords && response instanceof GetPasswordsResponse) {
            GetPasswordsResponse getPasswordsResponse = (GetPasswordsResponse) response;
            List<String> indexList = getPasswordsResponse.getIndexList();
            String currentPassword = addedPassword.getPassword();

            // Take the first slot index not yet used on the lock
            if (indexList != null && !indexList.isEmpty()) {
                // Scans 0 to 255 in order: with indexes ["0","1","3"] the result is "2". If all
                // 256 are taken, the add fails.
                for (int i = 0; i < 256; i++) {
                    if (!indexList.contains(String.valueOf(i))) {
                        currentIndex = String.valueOf(i);
                        break;
                    }
                }
                // After the loop, currentIndex is still in the list only when no free slot was
                // found among 0 to 255.
                if (indexList.contains(currentIndex)) {
                    getRootView().hideLoading();
                    getRootView().showToast(R.string.add_password_failed);
                    return;
                }
            }

            // From here indexList is used directly; a missing list is treated as empty.
            if (indexList == null) {
                indexList = new ArrayList<>();
            }
            addedPassword.setIndexList(indexList);
            // The name is the default text plus the slot number, so slot 2 gives the default text
            // followed by 2.
            String passwordName = application.getString(R.string.device_passwords_added_name_default) + currentIndex;
            addedPassword.setIndex(currentIndex);
            addedPassword.setName(passwordName);
            if (!indexList.contains(currentIndex)) {
                indexList.add(currentIndex);
                addedPassword.setIndexList(indexList);
            }

            // The slot and the password go to the lock together; the entry is already filled, so
            // the AddPassword reply can pass it straight on.
            SherlockBluetooth.sendCommand(CacheDevice.getDevice(), new AddPasswordRequest(currentIndex, currentPassword), this);
        } else if (response.getCommandType() == CommandType.AddPassword) {
            getRootView().hideLoading();
            getRootView().toAdded(addedPassword);
        } else{
            getRootView().hideLoading();
        }
    }

    @Override
    public void onError2(CommandSendException commandSendException) {
        super.onError2(commandSendException);
        getRootView().hideLoading();
        getRootView().showToast(R.string.add_password_failed);
    }
}
