package com.bigkoo.convenientbanner.listener;

/**
 * Stand-in for ConvenientBanner's page-click listener (the library is not served by any
 * registry). The position is the data position of the tapped page.
 */
public interface OnItemClickListener {
    void onItemClick(int position);
}
