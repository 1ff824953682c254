// Stand-in for BluetoothKit's SearchResponse (called under its obfuscated name search.c.b here).
package com.inuker.bluetooth.library.search.c;

import com.inuker.bluetooth.library.search.SearchResult;

public abstract class b {
    /** onSearchStarted. */
    public abstract void a();

    /** onDeviceFounded. */
    public abstract void a(SearchResult result);

    /** onSearchStopped (the duration ran out). */
    public abstract void b();

    /** onSearchCanceled (stopSearch). */
    public abstract void c();
}
