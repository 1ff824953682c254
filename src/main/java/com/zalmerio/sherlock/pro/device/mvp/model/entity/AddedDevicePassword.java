package com.zalmerio.sherlock.pro.device.mvp.model.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A keypad password being added to a lock: the password, the slot index it took, the indexes
 * already stored on the lock, and the name it will be saved under. Passed between screens in a
 * Bundle.
 */
public class AddedDevicePassword implements Serializable {

    private String index;
    private List<String> indexList = new ArrayList<>();
    private String name;
    private String password;

    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public List<String> getIndexList() {
        return indexList;
    }

    public void setIndexList(List<String> indexList) {
        this.indexList = indexList;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
