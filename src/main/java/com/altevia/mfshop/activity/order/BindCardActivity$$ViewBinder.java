/*
 * Binds BindCardActivity's four input fields and commit button, and sends debounced commit clicks
 * to its no-argument onViewClicked.
 */
package com.altevia.mfshop.activity.order;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.altevia.mfshop.R;

public class BindCardActivity$$ViewBinder<T extends BindCardActivity>
  implements ButterKnife.ViewBinder<T>
{
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source)
  {
    // Required lookups: a layout missing any of these ids fails at binding, and castView checks
    // each view is an EditText.
    target.etName = ((EditText)finder.castView((View)finder.findRequiredView(source, R.id.et_name, "field 'etName'"), R.id.et_name, "field 'etName'"));
    target.etIdCard = ((EditText)finder.castView((View)finder.findRequiredView(source, R.id.et_id_card, "field 'etIdCard'"), R.id.et_id_card, "field 'etIdCard'"));
    target.etSpPwd = ((EditText)finder.castView((View)finder.findRequiredView(source, R.id.et_sp_pwd, "field 'etSpPwd'"), R.id.et_sp_pwd, "field 'etSpPwd'"));
    target.etPhone = ((EditText)finder.castView((View)finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'"), R.id.et_phone, "field 'etPhone'"));
    View view = (View)finder.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onViewClicked'");
    target.btnCommit = ((Button)finder.castView(view, R.id.btn_commit, "field 'btnCommit'"));
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clickedView)
      {
        // The handler takes no view argument because the commit button is the only view wired to
        // it.
        target.onViewClicked();
      }
    });
  }

  /**
   * Clears the five fields set by bind. The commit button keeps its click listener.
   */
  @Override
  public void unbind(T target)
  {
    target.etName = null;
    target.etIdCard = null;
    target.etSpPwd = null;
    target.etPhone = null;
    target.btnCommit = null;
  }
}
