package com.altevia.mfshop.fragment.kpl;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import org.aspectj.lang.JoinPoint;

/**
 * Holds the weaveOnCreateView arguments in state: fragment, inflater, container, saved state, then
 * the JoinPoint. run forwards them and ignores parms.
 */
public class GoodRecommendChildFragmentViewCreator extends org.aspectj.runtime.internal.AroundClosure {
  public GoodRecommendChildFragmentViewCreator(Object[] state) {
    super(state);
  }

  @Override
  public Object run(Object[] parms) {
    Object[] state = this.state;
    return GoodRecommendChildFragment.weaveOnCreateView((GoodRecommendChildFragment) state[0], (LayoutInflater) state[1], (ViewGroup) state[2], (Bundle) state[3], (JoinPoint) state[4]);
  }
}
