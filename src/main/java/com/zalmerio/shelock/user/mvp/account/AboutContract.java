/*
 * Declares the roles for an about screen: the model fetches version info for a platform and
 * channels string, and the view takes the same VersionInfoResp type that the response carries.
 */
package com.zalmerio.shelock.user.mvp.account;

import android.support.annotation.NonNull;

import com.zalmerio.shelock.user.mvp.model.protocol.resp.VersionInfoResp;
import com.zalmerio.sherlock.commonsdk.base.MessageDisplay;
import com.zalmerio.sherlock.commonsdk.entity.SherlockResponse;
import com.jess.arms.mvp.IModel;

import io.reactivex.Observable;

public interface AboutContract {

    interface AboutView extends MessageDisplay {
        void showNewVersion(VersionInfoResp vsi);
    }

    interface AboutContractModel extends IModel {
        Observable<SherlockResponse<VersionInfoResp>> getVersionInfo(@NonNull String platform, String channels);
    }
}
