/*
 * Shared ConvenientBanner holder creator: getInstance always returns the same instance, and each
 * createHolder call builds a new LocalImageHolderView, so every banner page gets its own holder.
 */
package com.altevia.mfshop.fragment.kpl;

import com.altevia.view.LocalImageHolderView;

final class LocalImageHolderFactory implements com.bigkoo.convenientbanner.holder.CBViewHolderCreator {
  private static final LocalImageHolderFactory INSTANCE = new LocalImageHolderFactory();

  private LocalImageHolderFactory() {

  }

  public static com.bigkoo.convenientbanner.holder.CBViewHolderCreator getInstance() {
    return INSTANCE;
  }

  @Override public Object createHolder() {
    return new LocalImageHolderView();
  }
}
