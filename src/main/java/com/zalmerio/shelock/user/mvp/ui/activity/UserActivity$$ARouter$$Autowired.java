/*
 * Fills UserActivity's route arguments and service when ARouter.inject is called on it. tokenError
 * and flag are read from the launching intent's extras, and userInfoService is looked up through
 * ARouter.
 */
package com.zalmerio.shelock.user.mvp.ui.activity;

import com.zalmerio.sherlock.commonservice.user.IUserInfoService;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class UserActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    UserActivity substitute = (UserActivity)target;
    // When the extra is absent, tokenError keeps its current field value.
    substitute.tokenError = substitute.getIntent().getBooleanExtra("tokenError", substitute.tokenError);
    // flag is null when the intent has no "flag" extra.
    substitute.flag = substitute.getIntent().getStringExtra("flag");
    // Looked up as a service through ARouter; UserActivity checks it for null before use.
    substitute.userInfoService = ARouter.getInstance().navigation(IUserInfoService.class);
  }
}
