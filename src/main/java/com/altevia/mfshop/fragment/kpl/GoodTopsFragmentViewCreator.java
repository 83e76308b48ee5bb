package com.altevia.mfshop.fragment.kpl;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import org.a.b.c_2;

/**
 * Same as the child fragment creator, for GoodTopsFragment. state order must match the casts in
 * run.
 */
public class GoodTopsFragmentViewCreator extends org.a.c.a.a_2 {
  public GoodTopsFragmentViewCreator(Object[] state) {
    super(state);
  }

  @Override
  public Object run(Object[] parms) {
    Object[] state = this.state;
    return GoodTopsFragment.weaveOnCreateView((GoodTopsFragment) state[0], (LayoutInflater) state[1], (ViewGroup) state[2], (Bundle) state[3], (c_2) state[4]);
  }
}
