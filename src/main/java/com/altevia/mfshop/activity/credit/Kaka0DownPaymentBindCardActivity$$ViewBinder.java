/*
 * Binds the views of Kaka0DownPaymentBindCardActivity to its fields and routes clicks back to it.
 * bind looks up each required view by id in the source, casts it to the field's type and stores it
 * on the target. The bank name label and the confirm button also get a debouncing click listener
 * that forwards to onViewClicked. unbind later clears the same eight fields.
 */
package com.altevia.mfshop.activity.credit;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.altevia.mfshop.R;

// kaka绑卡
public class Kaka0DownPaymentBindCardActivity$$ViewBinder<T extends Kaka0DownPaymentBindCardActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with an exception naming the field if the id is absent, so every
        // view listed here must exist in the inflated layout.
        target.realNameTv = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.real_name_tv, "field 'realNameTv'"), R.id.real_name_tv, "field 'realNameTv'");
        target.cardIdTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.card_id_tv, "field 'cardIdTv'"), R.id.card_id_tv, "field 'cardIdTv'");
        // One lookup serves as both the stored field and the click source, so the field and the
        // listener always refer to the same view.
        View view = (View) finder.findRequiredView(source, R.id.bank_name_tv, "field 'bankNameTv' and method 'onViewClicked'");
        target.bankNameTv = (TextView) finder.castView(view, R.id.bank_name_tv, "field 'bankNameTv'");
        // DebouncingOnClickListener drops rapid repeat taps, so a double tap on the bank label
        // opens only one bank picker.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.bankCardNumberInput = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.bank_card_number_input, "field 'bankCardNumberInput'"), R.id.bank_card_number_input, "field 'bankCardNumberInput'");
        target.phoneNumberInput = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.phone_number_input, "field 'phoneNumberInput'"), R.id.phone_number_input, "field 'phoneNumberInput'");
        target.llContainerBankcard = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_container_bankcard, "field 'llContainerBankcard'"), R.id.ll_container_bankcard, "field 'llContainerBankcard'");
        target.llCard = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_card, "field 'llCard'"), R.id.ll_card, "field 'llCard'");
        View view1 = (View) finder.findRequiredView(source, R.id.comfirm_button, "field 'comfirmButton' and method 'onViewClicked'");
        target.comfirmButton = (Button) finder.castView(view1, R.id.comfirm_button, "field 'comfirmButton'");
        // Same forwarding as the bank label; onViewClicked tells the two apart by view id.
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.realNameTv = null;
        target.cardIdTv = null;
        target.bankNameTv = null;
        target.bankCardNumberInput = null;
        target.phoneNumberInput = null;
        target.llContainerBankcard = null;
        target.llCard = null;
        target.comfirmButton = null;
    }
}
