/*
 * Serializable holder of a page index and a last-page flag, with accessors and toString.
 */
package com.zalmerio.sherlock.pro.device.entities;

import java.io.Serializable;

public class DeviceSetup implements Serializable {
    /**
     * Package-private, so classes in this package can set these without the setters.
     */
    int index;
    boolean isLastPage;

    @Override
    public String toString() {
        return DeviceSetup.class.getSimpleName()
                + ":{" + "index:" + index
                + ", isLastPage:" + isLastPage
                + "}";
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public boolean isLastPage() {
        return isLastPage;
    }

    public void setLastPage(boolean lastPage) {
        isLastPage = lastPage;
    }
}
