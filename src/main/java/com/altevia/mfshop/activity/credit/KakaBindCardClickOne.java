package com.altevia.mfshop.activity.credit;

import android.view.View;

/**
 * Forwards each click and its view to KakaBindCardActivity.onClickOne for the bound activity.
 */
final class KakaBindCardClickOne implements View.OnClickListener {

    private final KakaBindCardActivity activity;

    private KakaBindCardClickOne(KakaBindCardActivity activity) {
    this.activity = activity;
}

    public static View.OnClickListener create(KakaBindCardActivity activity) {
    return new KakaBindCardClickOne(activity);
}

    @Override
    public void onClick(View view) {
    KakaBindCardActivity.onClickOne(this.activity, view);
}
}
