package com.altevia.mfshop.fragment.kpl;

import com.altevia.view.LocalImageHolderView;

/**
 * Same as LocalImageHolderFactory: one shared instance that returns a new LocalImageHolderView per
 * call.
 */
final class LocalImageHolderFactory2 implements com.bigkoo.convenientbanner.holder.CBViewHolderCreator {
  private static final LocalImageHolderFactory2 INSTANCE = new LocalImageHolderFactory2();

  private LocalImageHolderFactory2() {

  }

  public static com.bigkoo.convenientbanner.holder.CBViewHolderCreator getInstance() {
    return INSTANCE;
  }

  @Override public Object createHolder() {
    return new LocalImageHolderView();
  }
}
