/*
 * Fills the @Autowired mUserInfoService field of a PartsListFragment by asking ARouter for an
 * IUserInfoService implementation. PartsListFragment.initData() triggers this through
 * ARouter.getInstance().inject(this).
 */
package com.zalmerio.sherlock.pro.device.mvp.ui.fragment.parts;

import com.zalmerio.sherlock.commonservice.user.IUserInfoService;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PartsListFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PartsListFragment substitute = (PartsListFragment)target;
    // initData() checks this field for null before using it.
    substitute.mUserInfoService = ARouter.getInstance().navigation(IUserInfoService.class);
  }
}
