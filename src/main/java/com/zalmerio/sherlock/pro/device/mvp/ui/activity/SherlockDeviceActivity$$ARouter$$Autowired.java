/*
 * Fills the routed fields of a SherlockDeviceActivity when ARouter.getInstance().inject is called
 * on it. userInfoService comes from ARouter navigation, and fragmentTag comes from the launching
 * intent's "fragmentTag" string extra.
 */
package com.zalmerio.sherlock.pro.device.mvp.ui.activity;

import com.zalmerio.sherlock.commonservice.user.IUserInfoService;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SherlockDeviceActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SherlockDeviceActivity substitute = (SherlockDeviceActivity)target;
    substitute.userInfoService = ARouter.getInstance().navigation(IUserInfoService.class);

    // Stays null when the extra is absent, which the activity treats as no requested fragment.
    substitute.fragmentTag = substitute.getIntent().getStringExtra("fragmentTag");

  }
}
