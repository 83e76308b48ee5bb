/*
 * Connects the views of PersonalInformationActivity's layout to its fields and click handler, and
 * clears them again. bind looks up each view by resource id through the finder, casts it to the
 * field's type and stores it on the target. For the bank name, confirm button and agreement text
 * it also attaches a click listener that forwards to the activity's single onViewClicked method.
 * unbind sets the same eleven fields back to null so the activity stops holding its views.
 */
package com.altevia.mfshop.activity.credit;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.altevia.mfshop.R;

public class PersonalInformationActivity$$ViewBinder<T extends PersonalInformationActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required: findRequiredView throws when the id is missing from source, and its
   * message includes the quoted field description, so the layout and the activity's fields must
   * stay in step.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each setOnClickListener call below attaches to the
    // view found just before it.
    View view;
    view = finder.findRequiredView(source, R.id.real_name_tv, "field 'realNameTv'");
    target.realNameTv = finder.castView(view, R.id.real_name_tv, "field 'realNameTv'");
    view = finder.findRequiredView(source, R.id.card_id_tv, "field 'cardIdTv'");
    target.cardIdTv = finder.castView(view, R.id.card_id_tv, "field 'cardIdTv'");
    view = finder.findRequiredView(source, R.id.bank_name_tv, "field 'bankNameTv' and method 'onViewClicked'");
    target.bankNameTv = finder.castView(view, R.id.bank_name_tv, "field 'bankNameTv'");
    // DebouncingOnClickListener ignores further clicks until its reset has been posted to the main
    // thread, so a quick double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.bank_card_number_input, "field 'bankCardNumberInput'");
    target.bankCardNumberInput = finder.castView(view, R.id.bank_card_number_input, "field 'bankCardNumberInput'");
    view = finder.findRequiredView(source, R.id.phone_number_input, "field 'phoneNumberInput'");
    target.phoneNumberInput = finder.castView(view, R.id.phone_number_input, "field 'phoneNumberInput'");
    view = finder.findRequiredView(source, R.id.comfirm_button, "field 'comfirmButton' and method 'onViewClicked'");
    target.comfirmButton = finder.castView(view, R.id.comfirm_button, "field 'comfirmButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_container_bankcard, "field 'll_container_bankcard'");
    target.ll_container_bankcard = finder.castView(view, R.id.ll_container_bankcard, "field 'll_container_bankcard'");
    view = finder.findRequiredView(source, R.id.cb_info_agreement, "field 'cb_info_agreement'");
    target.cb_info_agreement = finder.castView(view, R.id.cb_info_agreement, "field 'cb_info_agreement'");
    view = finder.findRequiredView(source, R.id.tv_personal_info_agreement, "field 'tvPersonalInfoAgreement' and method 'onViewClicked'");
    target.tvPersonalInfoAgreement = finder.castView(view, R.id.tv_personal_info_agreement, "field 'tvPersonalInfoAgreement'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_bindcard_tips, "field 'tv_bindcard_tips'");
    target.tv_bindcard_tips = finder.castView(view, R.id.tv_bindcard_tips, "field 'tv_bindcard_tips'");
    view = finder.findRequiredView(source, R.id.ll_container_contract, "field 'll_container_contract'");
    target.ll_container_contract = finder.castView(view, R.id.ll_container_contract, "field 'll_container_contract'");
  }

  /**
   * Clears exactly the fields that bind assigned; a binding added to bind needs its matching null
   * assignment here.
   */
  @Override
  public void unbind(T target) {
    target.realNameTv = null;
    target.cardIdTv = null;
    target.bankNameTv = null;
    target.bankCardNumberInput = null;
    target.phoneNumberInput = null;
    target.comfirmButton = null;
    target.ll_container_bankcard = null;
    target.cb_info_agreement = null;
    target.tvPersonalInfoAgreement = null;
    target.tv_bindcard_tips = null;
    target.ll_container_contract = null;
  }
}
