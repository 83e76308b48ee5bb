/*
 * Drives a four-step drill-down in which each level's list is fetched once and cached in lists,
 * the picks are kept in selected, and level marks the list that the ListView shows. The
 * constructor starts the province fetch. A tapped row goes to onItemPicked, which either finishes
 * at the last level or asks loadLevel for the next one, passing the picked id as parentId.
 * loadLevel reuses a cached list or requests it, and showLevel repaints the tabs and the list.
 * Every showLevel and every new request bumps requestSeq, so only the newest pending answer may
 * change the view.
 */
package com.altevia.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.altevia.mfshop.R;
import com.altevia.mfshop.bean.kpl.City;
import com.altevia.mfshop.bean.kpl.County;
import com.altevia.mfshop.bean.kpl.Province;
import com.altevia.mfshop.bean.kpl.Street;
import com.altevia.utils.http.JsonUtils2;
import com.altevia.utils.http.RequestManager;
import com.altevia.utils.http.ToastErrorCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Four-level region picker: province, city, county, then street. Each level's list comes from the
 * backend ({@link #AREA_PATH}, parentId 0 for the provinces; data [{id, name}]). A tab per chosen
 * level leads back to that level. Picking a street, or a county without streets, reports the
 * choice to the OnAddressSelectedListener and closes the host.
 */
public class AddressSelector {

    public interface CloseListener {
        void close();
    }

    static final String AREA_PATH = "/cust/address/area.json";

    private static final int LEVELS = 4;
    /**
     * Indexed by level: the JSON of level i is read as elements of ARRAY_TYPES[i], so the order
     * must stay province, city, county, street, and idOf and nameOf handle exactly these four
     * types.
     */
    private static final Class<?>[] ARRAY_TYPES = {Province[].class, City[].class, County[].class, Street[].class};
    private static final int SELECTED_COLOR = Color.parseColor("#FF4A4A");
    private static final int NORMAL_COLOR = Color.parseColor("#333333");

    private final Context context;
    private final CloseListener closeListener;
    private final View view;
    private final TextView[] tabViews = new TextView[LEVELS];
    private final ListView listView;
    private final View progressBar;
    private final ItemAdapter adapter = new ItemAdapter();

    /** Loaded list of each level, and the item chosen there. */
    @SuppressWarnings("unchecked")
    private final List<Object>[] lists = new List[LEVELS];
    /**
     * A null lists[i] means that level has not been fetched since the choice above it last
     * changed; a null selected[i] means nothing is picked there yet.
     */
    private final Object[] selected = new Object[LEVELS];
    /**
     * Index of the level whose list the ListView and ItemAdapter read; only showLevel changes it.
     */
    private int level;
    /** Counts requests, so an answer for a level left meanwhile is dropped. */
    private int requestSeq;
    private OnAddressSelectedListener listener;

    public AddressSelector(Context context, CloseListener closeListener, String title) {
        this.context = context;
        this.closeListener = closeListener;
        view = LayoutInflater.from(context).inflate(R.layout.view_address_selector, null);
        if (!TextUtils.isEmpty(title)) {
            ((TextView) view.findViewById(R.id.tv_address_title)).setText(title);
        }
        view.findViewById(R.id.tv_address_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AddressSelector.this.closeListener != null) {
                    AddressSelector.this.closeListener.close();
                }
            }
        });
        int[] tabIds = {R.id.tv_address_tab0, R.id.tv_address_tab1, R.id.tv_address_tab2, R.id.tv_address_tab3};
        for (int i = 0; i < LEVELS; i++) {
            final int tabLevel = i;
            tabViews[i] = (TextView) view.findViewById(tabIds[i]);
            tabViews[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showLevel(tabLevel);
                }
            });
        }
        progressBar = view.findViewById(R.id.pb_address_loading);
        listView = (ListView) view.findViewById(R.id.lv_address);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // position indexes the list of the shown level, the same list ItemAdapter renders.
                onItemPicked(lists[level].get(position));
            }
        });
        // Provinces are the roots and are asked for with parentId 0.
        loadLevel(0, 0);
    }

    public View getView() {
        return view;
    }

    public void setOnAddressSelectedListener(OnAddressSelectedListener listener) {
        this.listener = listener;
    }

    private void onItemPicked(Object item) {
        // The check is by identity: tapping the row that is already chosen keeps the deeper picks
        // and lists, so the next loadLevel shows the cached list without a request.
        if (selected[level] != item) {
            // a new choice drops the choices and lists below it
            selected[level] = item;
            for (int i = level + 1; i < LEVELS; i++) {
                selected[i] = null;
                lists[i] = null;
            }
        }
        // At street level the pick completes the address; otherwise the picked id becomes the next
        // level's parentId, e.g. a chosen city with id 12 fetches counties with parentId 12.
        if (level == LEVELS - 1) {
            finish();
        } else {
            loadLevel(level + 1, idOf(item));
        }
    }

    private void finish() {
        if (listener != null) {
            // The casts follow the ARRAY_TYPES order; selected[3] is null when the chosen county
            // had no streets.
            listener.onAddressSelected((Province) selected[0], (City) selected[1], (County) selected[2],
                    (Street) selected[3]);
        }
        if (closeListener != null) {
            closeListener.close();
        }
    }

    /**
     * Shows a level whose list is loaded, or fetches it from the backend first.
     */
    private void loadLevel(final int target, int parentId) {
        if (lists[target] != null) {
            showLevel(target);
            return;
        }
        // Captured so the callbacks can tell whether a later request or a tab switch has
        // superseded this one.
        final int seq = ++requestSeq;
        progressBar.setVisibility(View.VISIBLE);
        Map<String, String> params = new HashMap<>();
        params.put("parentId", String.valueOf(parentId));
        RequestManager.getInstance(context).requestString(RequestManager.buildUrl(context, AREA_PATH), params,
                new ToastErrorCallback(context) {
                    @Override
                    public void onSuccess(String data) {
                        // A stale answer is ignored entirely, leaving the progress bar to
                        // whichever request or showLevel is current.
                        if (seq != requestSeq) {
                            return;
                        }
                        progressBar.setVisibility(View.GONE);
                        List<Object> items = new ArrayList<>();
                        // Empty or missing data, or a null parse result, yields an empty list.
                        if (!TextUtils.isEmpty(data)) {
                            @SuppressWarnings("unchecked")
                            List<Object> parsed = JsonUtils2.fromJsonArray(data, (Class<Object[]>) ARRAY_TYPES[target]);
                            if (parsed != null) {
                                items.addAll(parsed);
                            }
                        }
                        // Only the street level ends on an empty list; an empty province, city or
                        // county list is cached and shown as an empty page.
                        if (items.isEmpty() && target == LEVELS - 1) {
                            // a county without streets ends the choice here
                            finish();
                            return;
                        }
                        // Once cached, the level is shown again through a tab or a repeated pick
                        // without a new request.
                        lists[target] = items;
                        showLevel(target);
                    }

                    @Override
                    public void onError(String error) {
                        // The bar is hidden only for the current request, since a newer one may
                        // still be loading; the base class then reports the error.
                        if (seq == requestSeq) {
                            progressBar.setVisibility(View.GONE);
                        }
                        super.onError(error);
                    }
                }, false);
    }

    private void showLevel(int target) {
        // Tapping a tab whose level has no list yet does nothing.
        if (lists[target] == null) {
            return;
        }
        // Bumping the counter here makes any pending fetch stale, so switching tabs during a load
        // discards that load's answer.
        requestSeq++;
        progressBar.setVisibility(View.GONE);
        level = target;
        for (int i = 0; i < LEVELS; i++) {
            // Tabs up to the shown level stay visible, plus deeper ones that still hold a pick:
            // with province, city and county picked, tapping the province tab keeps the city and
            // county tabs shown.
            boolean shown = i <= target || selected[i] != null;
            tabViews[i].setVisibility(shown ? View.VISIBLE : View.GONE);
            tabViews[i].setText(selected[i] != null ? nameOf(selected[i]) : "请选择");
            tabViews[i].setTextColor(i == target ? SELECTED_COLOR : NORMAL_COLOR);
        }
        adapter.notifyDataSetChanged();
        // indexOf gives -1 when the pick is not in the list, and Math.max then scrolls to the top,
        // as when nothing is picked.
        int index = selected[target] != null ? lists[target].indexOf(selected[target]) : 0;
        listView.setSelection(Math.max(index, 0));
    }

    private static int idOf(Object item) {
        if (item instanceof Province) {
            return ((Province) item).id;
        } else if (item instanceof City) {
            return ((City) item).id;
        } else if (item instanceof County) {
            return ((County) item).id;
        }
        // The last branch takes the item as a Street, the only type left among those the lists
        // hold.
        return ((Street) item).id;
    }

    private static String nameOf(Object item) {
        if (item instanceof Province) {
            return ((Province) item).name;
        } else if (item instanceof City) {
            return ((City) item).name;
        } else if (item instanceof County) {
            return ((County) item).name;
        }
        return ((Street) item).name;
    }

    /** The names of the shown level, the chosen one in red. */
    private class ItemAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // The shown level's list is still null before the first answer arrives, so the count
            // is 0 then.
            return lists[level] == null ? 0 : lists[level].size();
        }

        @Override
        public Object getItem(int position) {
            return lists[level].get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled rows are always TextViews created below, so the cast holds.
            TextView text = (TextView) convertView;
            if (text == null) {
                text = new TextView(context);
                int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                        context.getResources().getDisplayMetrics());
                // The left padding is a third wider: at 12 dp and density 2, pad is 24 px and the
                // left side is 32 px.
                text.setPadding(pad + pad / 3, pad, pad, pad);
                text.setTextSize(14);
            }
            Object item = getItem(position);
            text.setText(nameOf(item));
            // The row is coloured as chosen when its item is identical to the level's pick.
            text.setTextColor(item == selected[level] ? SELECTED_COLOR : NORMAL_COLOR);
            return text;
        }
    }
}
