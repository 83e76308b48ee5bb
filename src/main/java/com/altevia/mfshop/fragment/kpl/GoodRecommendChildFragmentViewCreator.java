package com.altevia.mfshop.fragment.kpl;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import org.a.b.c_2;

/**
 * Holds the weaveOnCreateView arguments in state: fragment, inflater, container, saved state, then
 * the c_2 value. run forwards them and ignores parms.
 */
public class GoodRecommendChildFragmentViewCreator extends org.a.c.a.a_2 {
  public GoodRecommendChildFragmentViewCreator(Object[] state) {
    super(state);
  }

  @Override
  public Object run(Object[] parms) {
    Object[] state = this.state;
    return GoodRecommendChildFragment.weaveOnCreateView((GoodRecommendChildFragment) state[0], (LayoutInflater) state[1], (ViewGroup) state[2], (Bundle) state[3], (c_2) state[4]);
  }
}
