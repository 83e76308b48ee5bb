/*
 * Closes the hosting activity when the photo inside an ImageDetailFragment is tapped; taps outside
 * the photo do nothing.
 */
package com.altevia.mfshop.activity.kpl;

import android.view.View;

import uk.co.senab.photoview.PhotoViewAttacher;

class CloseOnPhotoTapListener implements PhotoViewAttacher.OnPhotoTapListener {
    final ImageDetailFragment fragment;

    CloseOnPhotoTapListener(ImageDetailFragment imageDetailFragment) {
        fragment = imageDetailFragment;
    }

    @Override
    public void onPhotoTap(View view, float f, float f2) {
        // getActivity returns null once the fragment is detached, so the check keeps finish from
        // being called on nothing.
        if (fragment.getActivity() != null) {
            fragment.getActivity().finish();
        }
    }

    public void onOutsidePhotoTap() {
    }
}
