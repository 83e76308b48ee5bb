/*
 * Sorts TravelingEntity values by rank, largest first: ranks 5 and 2 give 2 - 5 = -3, so 5 sorts
 * ahead.
 */
package com.altevia.mfshop.bean.kpl;

import java.util.Comparator;

public class TravelingEntityComparator implements Comparator<TravelingEntity>{

    @Override
    public int compare(TravelingEntity left, TravelingEntity right) {
        // higher rank first
        return right.getRank() - left.getRank();
    }
}
