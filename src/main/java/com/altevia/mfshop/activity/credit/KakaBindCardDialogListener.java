/*
 * Binds a KakaBindCardActivity and one BankBean at creation. It then passes both, with the index
 * BaseDialog reports, to the static KakaBindCardActivity.onDialogClick.
 */
package com.altevia.mfshop.activity.credit;

import com.altevia.mfshop.bean.order.BankBean;
import com.altevia.view.dialog.BaseDialog;

final class KakaBindCardDialogListener
       implements BaseDialog.OnClickListener {

    private final KakaBindCardActivity activity;
    private final BankBean bankBean;

    private KakaBindCardDialogListener(KakaBindCardActivity activity, BankBean bankBean) {
    this.activity = activity;
    this.bankBean = bankBean;
}

    public static BaseDialog.OnClickListener create(KakaBindCardActivity activity, BankBean bankBean) {
    return new KakaBindCardDialogListener(activity, bankBean);
}

    /**
     * The index is passed through untouched, and onDialogClick decides what it means.
     */
    @Override
    public void onClick(int which) {
    KakaBindCardActivity.onDialogClick(this.activity, this.bankBean, which);
}
}
