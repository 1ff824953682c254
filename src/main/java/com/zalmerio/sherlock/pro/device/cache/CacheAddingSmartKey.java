/*
 * Holds state for a smart key being added: a name and a deleted flag on a lazily created
 * singleton, plus one static update request. init discards both the singleton and the request, so
 * the next getInstance starts with a null name, deleted false and no request.
 * getNameFromMacAddress is independent of that state and looks a key's name up in a supplied list.
 */
package com.zalmerio.sherlock.pro.device.cache;

import com.zalmerio.sherlock.pro.device.mvp.model.entity.resp.SmartKeyInfo;
import com.zalmerio.sherlockble.bluetooth.entities.request.SKeyUpdateRequest;

import java.util.List;

public class CacheAddingSmartKey {

    private String name;
    private boolean deleted;
    /**
     * Static rather than per instance, so setUpdateRequest through any instance replaces the
     * single value that every instance, and toString, reads.
     */
    private static SKeyUpdateRequest updateRequest;

    private static CacheAddingSmartKey sInstance;

    /**
     * Call before starting a new key so that neither the earlier name and flag nor the earlier
     * request carry over.
     */
    public static void init(){
        sInstance = null;
        updateRequest = null;
    }

    private CacheAddingSmartKey() {
    }

    public static CacheAddingSmartKey getInstance() {
        CacheAddingSmartKey instance = sInstance;
        if (instance == null) {
            synchronized (CacheAddingSmartKey.class) {
                instance = sInstance;
                if (instance == null) {
                    instance = new CacheAddingSmartKey();
                    sInstance = instance;
                }
            }
        }
        return instance;
    }

    @Override
    public String toString() {
        return this.getClass().getSimpleName() + ":{" + "name:" + name + ", deleted:" + deleted + ", updateRequest:" + updateRequest + "}";
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public SKeyUpdateRequest getUpdateRequest() {
        return updateRequest;
    }

    public void setUpdateRequest(SKeyUpdateRequest updateRequest) {
        CacheAddingSmartKey.updateRequest = updateRequest;
    }

    public String getNameFromMacAddress(String address, List<SmartKeyInfo> smartKeyInfos){
        if(smartKeyInfos == null || smartKeyInfos.isEmpty()){
            return "";
        }
        // Colons are stripped from both sides and case is ignored, so "AA:BB:CC" matches "aabbcc".
        // The first matching entry wins, and no match gives an empty string. A null address, or a
        // list entry with a null MAC, throws.
        String addr = address.replaceAll(":", "");
        for(SmartKeyInfo info : smartKeyInfos){
            String macaddress = info.getMac_address().replaceAll(":", "");
            if(addr.equalsIgnoreCase(macaddress)){
                return info.getName();
            }
        }
        return "";
    }
}
