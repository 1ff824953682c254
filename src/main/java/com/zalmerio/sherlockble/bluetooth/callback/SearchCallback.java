/*
 * Scan callback that returns the library's raw SearchResult beside the parsed advertisement,
 * unlike ScanCallback, which passes name, MAC and RSSI separately.
 */
package com.zalmerio.sherlockble.bluetooth.callback;

import com.zalmerio.sherlockble.bluetooth.entities.ParsedAdv;
import com.inuker.bluetooth.library.search.SearchResult;

public interface SearchCallback {
    void onStart();

    /**
     * 搜索到设备数据回调
     *
     * @param searchResult 原始数据
     * @param parsedAdv    解析过的广播数据
     */
    void onDeviceFound(SearchResult searchResult, ParsedAdv parsedAdv);
}
