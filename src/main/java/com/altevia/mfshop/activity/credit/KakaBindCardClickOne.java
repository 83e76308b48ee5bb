package com.altevia.mfshop.activity.credit;

import android.view.View;

/**
 * The title bar's back icon: each click calls KakaBindCardActivity.onBackPressed for the bound
 * activity.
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
    this.activity.onBackPressed();
}
}
