/*
 * Search screen that keeps a local history of searched terms in a SQLite records table and hands
 * the chosen term to GoodsSearchResultActivity. init reads the tab index and any incoming
 * keywords, then fetches hot words from the server into a single-select tag layout, and
 * setListeners wires typing, the key listener, history taps and tag taps. Each search path moves
 * the term to the top of history by delete-then-insert, reloads the list with loadHistory, reports
 * the event, then starts the result screen and finishes this one. The write helpers each open and
 * close a writable connection, and the database field just holds the last one opened.
 */
package com.altevia.mfshop.activity.kpl;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CursorAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.altevia.base.AbsBaseActivity;
import com.altevia.global.ApiUrl;
import com.altevia.global.AppConstants;
import com.altevia.mfshop.R;
import com.altevia.mfshop.bean.kpl.HomePageBean;
import com.altevia.mfshop.bean.kpl.KPLIndexModuleBean;
import com.altevia.mfshop.bean.kpl.KPLModuleBrandCat;
import com.altevia.utils.common.CommonUtils2;
import com.altevia.utils.http.JsonUtils2;
import com.altevia.utils.common.TempDbHelper;
import com.altevia.utils.http.RequestManager;
import com.altevia.utils.http.ToastErrorCallback;
import com.altevia.view.ListViewForScrollView;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 商品搜索记录
 */
public class GoodsSearchHistoryActivity extends AbsBaseActivity {

    @Bind(R.id.sv)
    ScrollView sv;
    @Bind(R.id.et_search)
    EditText et_search;
    @Bind(R.id.iv_search)
    ImageView iv_search;
    @Bind(R.id.listView)
    ListViewForScrollView listView;
    @Bind(R.id.tv_clear_history)
    TextView tv_clear_history;
    @Bind(R.id.tfl_search)
    TagFlowLayout tfl_search;
    @Bind(R.id.rl_clear_search_history)
    RelativeLayout rl_clear_search_history;
    @Bind(R.id.rl_search_history)
    RelativeLayout rl_search_history;
    @Bind(R.id.tv_cancel)
    TextView tv_cancel;
    @Bind(R.id.ll_hotsearch)
    LinearLayout ll_hotsearch;

    /**
     * Rebuilt on every loadHistory call; kept so the previous adapter's cursor can be released
     * before a new one replaces it.
     */
    private BaseAdapter historyAdapter;
    private SQLiteDatabase database;
    private TempDbHelper dbHelper;
    /**
     * Read from the TAB_INDEX extra with default 0; only used to choose the source value in
     * reportSearchEvent.
     */
    private int tabIndex;
    /**
     * Same list given to the tag adapter, so a tag click position indexes straight into it.
     */
    private List<String> hotWords = new ArrayList<>();
    /**
     * Initial term from the intent; when present the box is prefilled and history filtered by it,
     * otherwise setListeners loads the full history.
     */
    private String keywords;

    @Override
    protected int getLayoutResId() {
        return R.layout.miaofen_goods_search;
    }

    /**
     * initParams must run first because it creates dbHelper, which initKeywords needs when it
     * calls loadHistory.
     */
    @Override
    protected void init() {
        initParams();
        loadHotWords();
        initKeywords();
        et_search.requestFocus();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent); //must store the new intent unless getIntent() will return the old one
    }

    private void initParams() {
        setStatusBarMode(true);
        tv_cancel.setVisibility(View.VISIBLE);
        dbHelper = new TempDbHelper(this);
        tabIndex = getIntent().getIntExtra("TAB_INDEX", 0);
    }

    private void initKeywords() {
        keywords = getIntent().getStringExtra("keywords");
        // An empty or missing extra leaves the box blank and lets setListeners load the unfiltered
        // history instead.
        if (!TextUtils.isEmpty(keywords)) {
            et_search.setText(keywords);
            loadHistory(keywords);
        }
    }

    /**
     * Fetches the reveal templates and collects the names of every non-null detail in templates
     * whose code equals MODULE_RMSS into hotWords, then shows them as tags.
     */
    private void loadHotWords() {
        String url = RequestManager.buildUrl(this, ApiUrl.REVEAL_SEARCH_PATH);
        HashMap<String, String> params = new HashMap<>();
        RequestManager.getInstance(this).requestString(url, params, new ToastErrorCallback(this) {
            @Override
            public void onSuccess(String data) {
                // An empty response returns without touching the hot-search section, so its
                // visibility stays as the layout set it.
                if (TextUtils.isEmpty(data)) {
                    return;
                }
                HomePageBean homePageBean = JsonUtils2.fromJson(data, HomePageBean.class);
                // Only an unparsable response hides the hot-search section; a missing or empty
                // template list just returns.
                if (homePageBean == null) {
                    ll_hotsearch.setVisibility(View.GONE);
                    return;
                }
                List<KPLIndexModuleBean> revealTemplates = homePageBean.getRevealTemplates();
                if (revealTemplates == null || revealTemplates.size() == 0) {
                    return;
                }

                for (int i = 0; i < revealTemplates.size(); i++) {
                    KPLIndexModuleBean model = revealTemplates.get(i);
                    if (model == null) {
                        continue;
                    }
                    String moduleCode = model.getTemplate();
                    List<KPLModuleBrandCat> details = model.getRevealTemplateDetailsDto();
                    if (AppConstants.ModuleCode.MODULE_RMSS.equals(moduleCode) && details != null) {
                        for (int k = 0; k < details.size(); k++) {
                            KPLModuleBrandCat cat = details.get(k);
                            if (cat == null) {
                                continue;
                            }
                            String name = cat.getName();
                            hotWords.add(name);
                        }
                    }
                    //设置为单选
                    tfl_search.setMaxSelectCount(1);
                    tfl_search.setAdapter(new TagAdapter<String>(hotWords) {
                        @Override
                        public View getView(FlowLayout parent, int position, String s) {
                            return getTagView(parent, position, s);
                        }

                        public View getTagView(FlowLayout parent, int position, String s) {
                            // Inflating with attachToRoot false returns the bare TextView, which
                            // TagFlowLayout then adds itself.
                            TextView tv = (TextView) LayoutInflater.from(GoodsSearchHistoryActivity.this.context).inflate(R.layout.tv_search_flowlayout, tfl_search, false);
                            tv.setText(s);
                            return tv;
                        }
                    });
                    ll_hotsearch.setVisibility(View.VISIBLE);
                }
            }
        }, false);

    }

    @Override
    protected void setListeners() {
        tv_clear_history.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After all rows are deleted, loadHistory("") finds none and hides both history
                // sections.
                clearRecords();
                loadHistory("");
            }
        });
        et_search.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent event) {
                // Only the key-down event of key code 66 searches, so the matching key-up does not
                // run a second search; returning false lets the EditText still handle the key
                // itself.
                if (keyCode == 66 && event.getAction() == KeyEvent.ACTION_DOWN) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(
                            INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(
                            getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    performSearch();

                }
                return false;
            }
        });

        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().trim().length() == 0) {
                }
                // Each edit filters the history by substring; text containing a single quote skips
                // the refresh and leaves the previous list on screen.
                String string = et_search.getText().toString();
                if (string.indexOf("'") == -1) {
                    loadHistory(string);
                }
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The term is read back from the row's tv_history view, which SimpleCursorAdapter
                // filled from the name column.
                TextView tv_history = (TextView) view
                        .findViewById(R.id.tv_history);
                String name = tv_history.getText().toString();
                // Delete then insert gives the tapped term a fresh row, which loadHistory's
                // id-descending order lists first when ids grow with insertion.
                deleteRecord(name);
                insertRecord(name);
                loadHistory("");
                //最后设置结果
                startSearchResult(name, true, false);
            }
        });

        tfl_search.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            /**
             * 搜索热词 点击事件
             */
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Both branches end with one row for the word; the delete only runs when it
                // already exists. The word is stored untrimmed but passed to the result screen
                // trimmed, flagged as a recommendation.
                if (!hasRecord(hotWords.get(position))) {
                    insertRecord(hotWords.get(position));
                    loadHistory("");
                } else {
                    deleteRecord(hotWords.get(position));
                    insertRecord(hotWords.get(position));
                    loadHistory("");
                }
                startSearchResult(String.valueOf(hotWords.get(position).trim()),false,true);
                return true;
            }
        });

        // Depends on keywords already read by initKeywords; when it was set, loadHistory already
        // ran with it as the filter.
        if (TextUtils.isEmpty(keywords)) {
            loadHistory("");
        }

    }

    /**
     * Uses the trimmed box text; an empty key is still recorded and reported, but
     * startSearchResult opens nothing for it.
     */
    private void performSearch() {
        String key = et_search.getText().toString().trim();
        //首先将关键词保存、搜索记录查询更新
        if (!hasRecord(key.trim())) {
            insertRecord(key);
            loadHistory("");
        } else {
            deleteRecord(key);
            insertRecord(key);
            loadHistory("");
        }
        //最后设置结果
        startSearchResult(key, false, false);
    }

    private void deleteRecord(String name) {
        database = dbHelper.getWritableDatabase();
        database.execSQL("delete from records where name = ?", new Object[]{name});
        database.close();
    }

    /**
     * Flags tell the result screen how the term was chosen: history tap gives true/false, a
     * hot-word tag false/true, typed text false/false.
     */
    private void startSearchResult(String keywords, boolean isHistory, boolean isRecommend) {

        // The event is reported before the empty check, so it is sent even when no result screen
        // opens.
        reportSearchEvent();
        if (!TextUtils.isEmpty(keywords)) {
            et_search.setText(keywords);
            et_search.setSelection(keywords.length());

            //搜索完毕后，进行跳转
            Intent intent = new Intent(this, GoodsSearchResultActivity.class);
            intent.putExtra("keywords", keywords);
            intent.putExtra("isHistory", isHistory);
            intent.putExtra("isRecommend", isRecommend);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_from_left);
            CommonUtils2.hideKeyboard(this);
            // Finishing removes this screen, so going back from the results does not return here.
            finish();
        }
    }

    private void reportSearchEvent() {
        String url = RequestManager.buildUrl(this, "/minutes/synthesize.json");
        Map<String, String> params = new HashMap<>();
        // tabIndex 1 reports source "2"; any other value, including the default 0, reports "1".
        String source = tabIndex == 1 ? String.valueOf(2) : String.valueOf(1);
        params.put("source", source);
        params.put("module", "1");

        // Both callbacks are empty, so the response is ignored and overriding onError replaces the
        // callback's own error handling.
        RequestManager.getInstance(this).requestString(url, params, new ToastErrorCallback(this) {
            @Override
            public void onSuccess(String data) {
            }

            @Override
            public void onError(String info) {
            }
        }, false);
    }

    private void insertRecord(String name) {
        database = dbHelper.getWritableDatabase();
        database.execSQL("insert into records(name) values(?)", new Object[]{name});
        database.close();
    }

    /**
     * 加载历史记录
     */
    private void loadHistory(String name) {
        // Matches name as a substring via LIKE "%name%", so an empty name matches every row;
        // newest ids come first.
        Cursor cursor;
        try {
            cursor = dbHelper.getReadableDatabase()
                    .rawQuery(
                            "select id as _id,name from records where name like ? order by id desc ",
                            new String[]{"%" + name + "%"});
            // changeCursor(null) closes the old adapter's cursor before the new adapter takes
            // over, so repeated filtering does not pile up open cursors.
            if (historyAdapter instanceof CursorAdapter) {
                ((CursorAdapter) historyAdapter).changeCursor(null);
            }
            // 创建adapter适配器对象
            historyAdapter = new SimpleCursorAdapter(GoodsSearchHistoryActivity.this,
                    R.layout.item_search_history, cursor, new String[]{"name"},
                    new int[]{R.id.tv_history},
                    CursorAdapter.FLAG_REGISTER_CONTENT_OBSERVER);
            listView.setAdapter(historyAdapter);
            historyAdapter.notifyDataSetChanged();
            // Both history sections are hidden together when nothing matches and shown together
            // otherwise.
            if (cursor.getCount() == 0) {
                rl_clear_search_history.setVisibility(View.GONE);
                rl_search_history.setVisibility(View.GONE);
            } else {
                rl_clear_search_history.setVisibility(View.VISIBLE);
                rl_search_history.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            // Any failure is printed and swallowed, leaving the previously set adapter and
            // visibility in place.
            e.printStackTrace();
        }
    }

    /**
     * 检查指定name是否存在于数据库
     */
    private boolean hasRecord(String name) {
        boolean result = false;
        // Exact-match lookup, unlike loadHistory's substring match; the cursor is closed but the
        // readable database is left open.
        Cursor cursor = dbHelper.getReadableDatabase().rawQuery("select id as _id,name from records where name =?", new String[]{name});
        if (cursor.moveToNext()) {
            result = true;
        }
        cursor.close();
        return result;
    }

    private void clearRecords() {
        database = dbHelper.getWritableDatabase();
        database.execSQL("delete from records");
        database.close();
    }

    /**
     * Bound through the view binder's debounced listeners for the search icon and cancel text;
     * cancel hides the keyboard and closes without recording anything.
     */
    @OnClick({R.id.iv_search, R.id.tv_cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_search:
                performSearch();
                break;
            case R.id.tv_cancel:
                CommonUtils2.hideKeyboard(this);
                finish();
                break;
            default:
                break;
        }
    }
}
