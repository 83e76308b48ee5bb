/*
 * Closure that AspectJ around advice uses to go on with ImageDetailFragment's view creation.
 */
package com.altevia.mfshop.activity.kpl;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import org.aspectj.runtime.internal.AroundClosure;

public class ImageDetailViewCall extends AroundClosure {

    public ImageDetailViewCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // run ignores its argument; the constructor's state array must hold the fragment,
        // inflater, container and bundle at indexes 0 to 3.
        Object[] state = this.state;
        return ImageDetailFragment.createView((ImageDetailFragment) state[0], (LayoutInflater) state[1], (ViewGroup) state[2], (Bundle) state[3]);
    }
}
