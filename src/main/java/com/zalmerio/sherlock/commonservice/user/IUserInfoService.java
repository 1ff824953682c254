/*
 * ARouter provider contract for the user token, country code, login time and id, plus an
 * app-version check.
 */
package com.zalmerio.sherlock.commonservice.user;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface IUserInfoService extends IProvider {
    String token();

    String currentCountryCode();

    void checkNewAppVersion();

    String loginTime();

    String userId();
}
