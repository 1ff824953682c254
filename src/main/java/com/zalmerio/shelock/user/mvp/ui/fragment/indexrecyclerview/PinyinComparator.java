/*
 * Orders models by their sortLetters bucket: "@" comes first, "#" comes last, and every other
 * value uses plain string order.
 */
package com.zalmerio.shelock.user.mvp.ui.fragment.indexrecyclerview;

import java.util.Comparator;

public class PinyinComparator implements Comparator<SortModel> {

    @Override
    public int compare(SortModel o1, SortModel o2) {
        //所有首字母为@的都排到最前面，#号排在最后。
        if (o1.sortLetters.equals(o2.sortLetters)) {
            return 0;
        } else if (o1.sortLetters.equals("@") || o2.sortLetters.equals("#")) {
            return -1;
        } else if (o1.sortLetters.equals("#") || o2.sortLetters.equals("@")) {
            return 1;
        } else {
            // For example, "B" against "D" is negative, so B sorts first.
            return o1.sortLetters.compareTo(o2.sortLetters);
        }
    }
}
