package com.altevia.mfshop.bean.kpl;

/**
 * An entity ordered by TravelingEntityComparator, higher rank first.
 */
public class TravelingEntity {

    private int rank;

    public int getRank() {
        return rank;
    }
}
