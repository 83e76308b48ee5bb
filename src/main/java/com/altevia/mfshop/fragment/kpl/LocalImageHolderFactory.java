package com.altevia.mfshop.fragment.kpl;

import com.altevia.view.LocalImageHolderView;

/**
 * Stateless, so one shared instance is enough. Each createHolder call still returns a new holder
 * view.
 */
final class LocalImageHolderFactory implements com.bigkoo.convenientbanner.a.a_2 {
  private static final LocalImageHolderFactory INSTANCE = new LocalImageHolderFactory();

  private LocalImageHolderFactory() {

  }

  public static com.bigkoo.convenientbanner.a.a_2 getInstance() {
    return INSTANCE;
  }

  @Override public Object createHolder() {
    return new LocalImageHolderView();
  }
}
