/*
 * Wraps a HomeRecycleAdapter and appends one footer row after its items. Counts, view types,
 * holder creation and binding go to the delegate, except at the last position. That position
 * becomes view type 100, inflated from a fixed bottom layout, unless hideFooter is set. An empty
 * delegate yields no rows at all, footer included. setIndexBean pushes new index data to the
 * delegate and then refreshes the whole list.
 */
package com.altevia.mfshop.adapter.home;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.altevia.mfshop.R;
import com.altevia.mfshop.bean.kpl.IndexBean;

public class FooterWrapperAdapter extends RecyclerView.Adapter{

    private LayoutInflater inflater;

    private HomeRecycleAdapter delegate;
    private Context context;
    private IndexBean indexBean;
    private boolean hideFooter;

    public FooterWrapperAdapter(HomeRecycleAdapter delegate, Context context) {
        this.delegate = delegate;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemViewType(int position) {
        if (getItemCount() == 0) {
            return delegate.getItemViewType(position);
        }
        // Example: 5 delegate items with the footer shown give a count of 6, so position 5 returns
        // 100 and positions 0 to 4 go to the delegate.
        if (position == getItemCount() - 1) {//最后一个
            if (hideFooter) {
                return delegate.getItemViewType(position);
            }
            return 100;
        } else {
            return delegate.getItemViewType(position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Delegate view types must differ from 100, or their rows would be built as footers.
        if (viewType == 100) {
            return new BottomViewHolder(inflater.inflate(R.layout.home_bottom_layout, parent, false));
        } else {
            return delegate.onCreateViewHolder(parent, viewType);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The footer's content comes straight from its layout, so there is nothing to bind.
        if (holder instanceof BottomViewHolder) {

        } else {
            delegate.onBindViewHolder(holder, position);
        }
    }

    @Override
    public int getItemCount() {
        if (delegate.getItemCount() == 0) {
            return 0;
        }
        return hideFooter ? delegate.getItemCount() : delegate.getItemCount() + 1;
    }

    public void setIndexBean(IndexBean indexBean) {
        try {
            this.indexBean = indexBean;
            // The delegate is updated before notifyDataSetChanged so rebinding reads the new data;
            // any exception is printed and swallowed, and indexBean has already been replaced.
            delegate.updateIndex(indexBean);
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setHideFooter(boolean hideFooter) {
        // Sends no change notification, so the footer only appears or disappears when the list
        // next asks for the count.
        this.hideFooter = hideFooter;
    }

    class BottomViewHolder extends RecyclerView.ViewHolder {

        public BottomViewHolder(View itemView) {
            super(itemView);
        }
    }

}
