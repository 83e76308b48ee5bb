/*
 * Binds tracking entries through BaseQuickAdapter, setting a Tracker's content as the row title
 * and its message time as the date. The title is drawn darker for the head entry. Every item is
 * cast to TrackBean.Tracker, so the raw-list constructor must also receive Tracker items, or
 * binding throws ClassCastException.
 */
package com.altevia.mfshop.adapter.home;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.altevia.mfshop.R;
import com.altevia.mfshop.bean.order.TrackBean;

import java.util.List;

public class TrackersAdapter extends BaseQuickAdapter {
    /**
     * Set only by the three-argument constructor; the other leaves it false.
     */
    private boolean showHead;

    public TrackersAdapter(int layoutResId, List data) {
        super(layoutResId, data);

    }

    public TrackersAdapter(int layoutResId, List<TrackBean.Tracker> data, boolean showHead) {
        super(layoutResId, data);
        this.showHead = showHead;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Unchecked cast; a non-Tracker item fails here when its row binds.
        bindTracker(helper, (TrackBean.Tracker) item);
    }

    protected void bindTracker(BaseViewHolder helper, TrackBean.Tracker item) {
        // The setters chain on the returned helper; head entries get opaque 0xff666666 and all
        // others the lighter 0xff999999.
        helper.setText(R.id.tv_trackers_title, item.getContent())
                .setText(R.id.tv_process_date, item.getMsgTime())
                .setTextColor(R.id.tv_trackers_title, item.isHead() ? 0xff666666 : 0xff999999);
    }
}
