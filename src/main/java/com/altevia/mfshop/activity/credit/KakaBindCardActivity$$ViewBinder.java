/*
 * Connects the bind-card screen's views to its fields. bind looks up each required view in the
 * source by id, casts it to the field's type and stores it on the target. It also attaches click
 * listeners to the bank name view and the confirm button, and both send the click to the target's
 * onViewClicked. unbind sets all eight fields back to null, so the target holds no views after
 * teardown. The fields are only usable between bind and unbind.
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

public class KakaBindCardActivity$$ViewBinder<T extends KakaBindCardActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. findRequiredView fails with the given description when
    // an id is missing from the layout, so the error names the field that could not be bound.
    View view;
    view = finder.findRequiredView(source, R.id.real_name_tv, "field 'realNameTv'");
    target.realNameTv = finder.castView(view, R.id.real_name_tv, "field 'realNameTv'");
    view = finder.findRequiredView(source, R.id.card_id_tv, "field 'cardIdTv'");
    target.cardIdTv = finder.castView(view, R.id.card_id_tv, "field 'cardIdTv'");
    view = finder.findRequiredView(source, R.id.bank_name_tv, "field 'bankNameTv' and method 'onViewClicked'");
    target.bankNameTv = finder.castView(view, R.id.bank_name_tv, "field 'bankNameTv'");
    // DebouncingOnClickListener ignores a click that follows another too quickly. A double tap
    // therefore does not open two bank sheets or run the confirm path twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onViewClicked(view);
        }
      });
    view = finder.findRequiredView(source, R.id.bank_card_number_input, "field 'bankCardNumberInput'");
    target.bankCardNumberInput = finder.castView(view, R.id.bank_card_number_input, "field 'bankCardNumberInput'");
    view = finder.findRequiredView(source, R.id.phone_number_input, "field 'phoneNumberInput'");
    target.phoneNumberInput = finder.castView(view, R.id.phone_number_input, "field 'phoneNumberInput'");
    view = finder.findRequiredView(source, R.id.ll_container_bankcard, "field 'llContainerBankcard'");
    target.llContainerBankcard = finder.castView(view, R.id.ll_container_bankcard, "field 'llContainerBankcard'");
    view = finder.findRequiredView(source, R.id.ll_card, "field 'llCard'");
    target.llCard = finder.castView(view, R.id.ll_card, "field 'llCard'");
    view = finder.findRequiredView(source, R.id.comfirm_button, "field 'comfirmButton' and method 'onViewClicked'");
    target.comfirmButton = finder.castView(view, R.id.comfirm_button, "field 'comfirmButton'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onViewClicked(view);
        }
      });
  }

  @Override
  public void unbind(T target) {
    // Clearing every bound field drops the references to the views. The target must not read these
    // fields after unbind.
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
