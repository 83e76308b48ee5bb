/*
 * Base for list adapters that keep their items in an internal list and leave getView to
 * subclasses, which use the shared context and inflater. None of the mutators call
 * notifyDataSetChanged, so callers refresh the view after changing items.
 */
package com.altevia.mfshop.adapter.kpl;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class GenericListAdapter<E> extends BaseAdapter {
    protected Context context;

    private List<E> items = new ArrayList<E>();

    protected LayoutInflater inflater;

    public void clearItems() {
        items.clear();
    }

    public List<E> getItems() {
        return items;
    }

    /**
     * Null or empty input is ignored; otherwise the items are appended in order.
     */
    public void addItems(List<E> items) {
        if (items == null || items.size() == 0) {
            return;
        }
        this.items.addAll(items);
    }

    public void addItem(E object) {
        this.items.add(object);
    }

    public GenericListAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(this.context);
    }

    /**
     * The given list becomes the backing list without copying, so later adds, removals and clears
     * change the caller's list too.
     */
    public GenericListAdapter(Context context, List<E> objfects) {
        this(context);
        this.items = objfects;
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public E getItem(int i) {
        return this.items.get(i);
    }

    @Override
    public long getItemId(int id) {
        return id;
    }

    public void removeItem(E e) {
        this.items.remove(e);
    }
}
