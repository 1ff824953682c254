// Stand-in for ARouter's SerializationService (com.alibaba:arouter-api, runtime replaced here, see ARouter):
// the provider type the generated injectors look up for object extras. The project registers no
// implementation and reads no object extras, so the look-up yields null.
package com.alibaba.android.arouter.facade.service;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface SerializationService extends IProvider {
}
