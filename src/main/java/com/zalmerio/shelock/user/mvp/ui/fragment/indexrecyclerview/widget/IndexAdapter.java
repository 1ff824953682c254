package com.zalmerio.shelock.user.mvp.ui.fragment.indexrecyclerview.widget;

import com.zalmerio.shelock.user.mvp.ui.fragment.indexrecyclerview.Indexable;

/**
 * Adapters that expose their items by position as Indexable.
 */
public interface IndexAdapter {
    Indexable getItem(int index);
}
