/*
 * Base request that carries a token: the no-argument constructor reads it from the AppConfig
 * singleton under ConfigKey.TOKEN, while the other constructor takes it directly.
 */
package com.zalmerio.sherlockblenet.entity;

import com.zalmerio.sherlockblenet.config.ConfigKey;
import com.zalmerio.sherlockblenet.config.AppConfig;

import java.io.Serializable;

public class SherlockRequest implements Serializable {
    protected String token;

    public SherlockRequest() {
        token = (String) AppConfig.getInstance().getValue(ConfigKey.TOKEN);
    }

    public SherlockRequest(String token) {
        this.token = token;
    }
}
