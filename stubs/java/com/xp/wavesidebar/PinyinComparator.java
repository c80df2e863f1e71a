// Stands in for PinyinComparator of the wavesidebar module (com.xp.wavesidebar, not served): orders brands by group letter.
package com.xp.wavesidebar;

import java.util.Comparator;

/**
 * Hot brands (mainBrand, letter "#") come first, then the groups A to Z, then the other "#" brands (names that do not start
 * with a letter). Within a group the order is kept, since Collections.sort is stable.
 */
public class PinyinComparator implements Comparator<BrandListBean> {

    @Override
    public int compare(BrandListBean o1, BrandListBean o2) {
        int rank1 = rank(o1);
        int rank2 = rank(o2);
        if (rank1 != rank2) {
            return rank1 - rank2;
        }
        return rank1 == 1 ? o1.getLetters().compareTo(o2.getLetters()) : 0;
    }

    private static int rank(BrandListBean bean) {
        if (bean.isMainBrand()) {
            return 0;
        }
        String letters = bean.getLetters();
        return letters != null && letters.matches("[A-Z]") ? 1 : 2;
    }
}
