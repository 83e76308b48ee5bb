package com.altevia.mfshop.activity.credit;

import android.view.View;

/**
 * The close icon of the bank sheet: each click dismisses KakaBindCardActivity.bankSelectDialog for
 * the bound activity.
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
    this.activity.bankSelectDialog.dismiss();
}
}
