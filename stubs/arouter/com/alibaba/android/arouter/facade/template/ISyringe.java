// Stand-in for ARouter's ISyringe (com.alibaba:arouter-api, runtime replaced here, see ARouter): the type of
// the generated `X$$ARouter$$Autowired` classes that ARouter.inject runs.
package com.alibaba.android.arouter.facade.template;

public interface ISyringe {

    /**
     * Fills the @Autowired fields of target.
     */
    void inject(Object target);
}
