/*
 * Around closure whose run passes its five stored state slots, cast in order, to
 * AbsBaseFragment.onCreateViewBody and returns that result.
 */
package com.altevia.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AbsFragmentCreateViewClosure extends AroundClosure {
    public AbsFragmentCreateViewClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] arguments) {
        Object[] state = this.state;
        // The caller must pack fragment, inflater, container, bundle and join point in exactly
        // this order.
        return AbsBaseFragment.onCreateViewBody((AbsBaseFragment)state[0], (LayoutInflater)state[1], (ViewGroup)state[2], (Bundle)state[3], (JoinPoint)state[4]);
    }
}
