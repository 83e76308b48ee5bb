package com.altevia.mfshop.fragment.kpl;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

/**
 * Holds the onCreateView arguments in state: fragment, inflater, container, saved state, then
 * the JoinPoint. run forwards the first four to the fragment's onCreateView and ignores parms.
 */
public class GoodRecommendChildFragmentViewCreator extends org.aspectj.runtime.internal.AroundClosure {
  public GoodRecommendChildFragmentViewCreator(Object[] state) {
    super(state);
  }

  @Override
  public Object run(Object[] parms) {
    Object[] state = this.state;
    return ((GoodRecommendChildFragment) state[0]).onCreateView((LayoutInflater) state[1], (ViewGroup) state[2], (Bundle) state[3]);
  }
}
