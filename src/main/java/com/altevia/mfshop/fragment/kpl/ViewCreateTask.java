package com.altevia.mfshop.fragment.kpl;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import org.aspectj.runtime.internal.AroundClosure;

/**
 * AspectJ around-closure whose state array must hold, in this order, the fragment, inflater,
 * container, saved state and join point; run hands the first four to the fragment's onCreateView
 * and ignores its argument.
 */
public class ViewCreateTask extends AroundClosure {

  public ViewCreateTask(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    Object[] state = this.state;
    KPLGoodFragment obj = (KPLGoodFragment) state[0];
    LayoutInflater inflater = (LayoutInflater) state[1];
    ViewGroup container = (ViewGroup) state[2];
    Bundle savedInstanceState = (Bundle) state[3];


    return obj.onCreateView(inflater, container, savedInstanceState);
  }
}
