// Stand-in for BluetoothKit's SearchResponse.
package com.inuker.bluetooth.library.search.response;

import com.inuker.bluetooth.library.search.SearchResult;

public abstract class SearchResponse {
    public abstract void onSearchStarted();

    public abstract void onDeviceFounded(SearchResult result);

    /** The duration ran out. */
    public abstract void onSearchStopped();

    /** stopSearch was called. */
    public abstract void onSearchCanceled();
}
