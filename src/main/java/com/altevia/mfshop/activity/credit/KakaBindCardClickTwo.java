package com.altevia.mfshop.activity.credit;

import android.view.View;

/**
 * Forwards each click and its view to KakaBindCardActivity.onClickTwo for the bound activity.
 */
final class KakaBindCardClickTwo implements View.OnClickListener {

    private final KakaBindCardActivity activity;

    private KakaBindCardClickTwo(KakaBindCardActivity activity) {
    this.activity = activity;
}

    public static View.OnClickListener create(KakaBindCardActivity activity) {
    return new KakaBindCardClickTwo(activity);
}

    @Override
    public void onClick(View view) {
    KakaBindCardActivity.onClickTwo(this.activity, view);
}
}
