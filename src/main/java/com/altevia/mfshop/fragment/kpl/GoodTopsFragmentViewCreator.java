/*
 * Around-advice closure for GoodTopsFragment: its state holds fragment, inflater, container and
 * saved state, and run passes them to onCreateView, ignoring its own argument.
 */
package com.altevia.mfshop.fragment.kpl;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

public class GoodTopsFragmentViewCreator extends org.aspectj.runtime.internal.AroundClosure {
  public GoodTopsFragmentViewCreator(Object[] state) {
    super(state);
  }

  @Override
  public Object run(Object[] parms) {
    Object[] state = this.state;
    return ((GoodTopsFragment) state[0]).onCreateView((LayoutInflater) state[1], (ViewGroup) state[2], (Bundle) state[3]);
  }
}
