/*
 * Holds an index, a name and a category for one accessory function; unlike the request classes
 * here, it carries no token.
 */
package com.zalmerio.sherlock.pro.device.mvp.model.entity.req;

public class AccessoriesFunctionData {
    public String index;
    public String name;
    public String category;

    public AccessoriesFunctionData(String index, String name, String category) {
        this.index = index;
        this.name = name;
        this.category = category;
    }
}
