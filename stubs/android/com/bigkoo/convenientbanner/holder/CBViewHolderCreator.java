package com.bigkoo.convenientbanner.holder;

/**
 * Stand-in for ConvenientBanner's page-holder factory (the library is not served by any
 * registry). Each call returns a new Holder for one page.
 */
public interface CBViewHolderCreator<Holder> {
    Holder createHolder();
}
