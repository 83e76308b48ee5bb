/*
 * AspectJ around-advice closure for ShopHomeFragment.onCreateView. run ignores its args and calls
 * onCreateView on state[0], passing state[1], state[2] and state[3] as the inflater, the container
 * and the saved state.
 */
package com.altevia.mfshop.fragment.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import org.aspectj.runtime.internal.AroundClosure;

public class ShopHomeViewTask extends AroundClosure {
    public ShopHomeViewTask(Object[] state) {
        super(state);

    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return ((ShopHomeFragment) state[0]).onCreateView((LayoutInflater) state[1], (ViewGroup) state[2],
                (Bundle) state[3]);
    }
}
