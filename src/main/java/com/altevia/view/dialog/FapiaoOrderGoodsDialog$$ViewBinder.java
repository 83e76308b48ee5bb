/*
 * Connects FapiaoOrderGoodsDialog's three view fields to views in its layout. bind finds each
 * required view by id in the given source and casts it to the field's type. unbind clears the same
 * three fields.
 */
package com.altevia.view.dialog;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.altevia.mfshop.R;

public class FapiaoOrderGoodsDialog$$ViewBinder<T extends FapiaoOrderGoodsDialog>
  implements ButterKnife.ViewBinder<T>
{
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source)
  {
    // If the id is missing from the layout, findRequiredView throws with a message that names the
    // field.
    target.title = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'"));
    target.rv = ((RecyclerView)finder.castView((View)finder.findRequiredView(source, com.altevia.mfshop.R.id.rv, "field 'rv'"), com.altevia.mfshop.R.id.rv, "field 'rv'"));
    target.tv_ok = ((TextView)finder.castView((View)finder.findRequiredView(source, com.altevia.mfshop.R.id.tv_ok, "field 'tv_ok'"), com.altevia.mfshop.R.id.tv_ok, "field 'tv_ok'"));
  }
  
  @Override
  public void unbind(T target)
  {
    target.title = null;
    target.rv = null;
    target.tv_ok = null;
  }
}
