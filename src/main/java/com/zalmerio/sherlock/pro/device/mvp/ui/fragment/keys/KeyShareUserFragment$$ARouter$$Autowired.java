/*
 * Fills KeyShareUserFragment's user-info field by looking up the IUserInfoService registered in
 * ARouter under "/User/info_service".
 */
package com.zalmerio.sherlock.pro.device.mvp.ui.fragment.keys;

import com.zalmerio.sherlock.commonservice.user.IUserInfoService;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class KeyShareUserFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // Any target that is not a KeyShareUserFragment makes this cast throw ClassCastException.
    KeyShareUserFragment substitute = (KeyShareUserFragment)target;
    substitute.mUserInfoService = (IUserInfoService) ARouter.getInstance().build("/User/info_service").navigation();
  }
}
