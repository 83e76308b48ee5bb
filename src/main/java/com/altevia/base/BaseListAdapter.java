/*
 * Base list adapter over a replaceable List that caches one view holder per recycled view and item
 * view type. getView obtains a holder for the position's view type, then bindViewHolder fills it;
 * subclasses supply creation and binding.
 */
package com.altevia.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import butterknife.ButterKnife;

import java.util.List;

/**
 * 列表适配器基类
 */
public abstract class BaseListAdapter<T, VH extends BaseListAdapter.ViewHolder> extends BaseAdapter {

    protected Context context;
    protected List<T> items;

    public BaseListAdapter(Context context, List<T> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * Only swaps the reference; callers still need notifyDataSetChanged for the list to redraw.
     */
    public void setItems(List<T> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return items != null ? items.size() : 0;
    }

    @Override
    @SuppressWarnings("unchecked")
    public T getItem(int position) {
        // Out-of-range positions and a null list give null rather than throwing.
        return (items != null && position >= 0 && position < items.size())?items.get(position):null;
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow positions when the list changes.
        return position;
    }

    @SuppressWarnings({"unchecked", "ResourceType"})
    protected VH obtainViewHolder(View convertView, ViewGroup parent, int type) {

        // 按视图类型区分的tag key
        VH holder;
        // The tag key is a fixed base offset by the view type, so a recycled view tagged under
        // another type misses and gets a fresh holder, while a matching tag reuses its holder.
        if (convertView != null && convertView.getTag(2131755021 + type) != null) {
            holder = (VH) convertView.getTag(2131755021 + type);
            holder.itemView = convertView;
        } else {

            holder = createViewHolder(parent, type);
            holder.itemView.setTag(2131755021 + type, holder);
        }

        return holder;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        VH holder = obtainViewHolder(convertView, parent, getItemViewType(position));
        bindViewHolder(holder, position);
        return holder.itemView;
    }

    public abstract VH createViewHolder(ViewGroup parent, int type);

    public abstract void bindViewHolder(VH holder, int position);

    public static class ViewHolder {
        protected View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
            // ButterKnife fills the subclass's annotated view fields from itemView, so they are
            // set once the constructor returns.
            ButterKnife.bind(this, itemView);
        }

        public View getItemView() {
            return itemView;
        }
    }
}
