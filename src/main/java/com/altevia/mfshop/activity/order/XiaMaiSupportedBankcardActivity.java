/*
 * Shows the list of supported bank cards, read from a JSON file bundled in the app's assets.
 * initViews wires a vertical RecyclerView to an adapter that shares the supportedCards list, then
 * starts a background thread that reads the asset into cardJson. That thread posts LOAD_CARDS_MSG
 * to the main-thread handler whether or not the read worked. The handler parses cardJson and
 * replaces the list contents in place so the adapter sees the change. The title bar's back icon
 * finishes the activity.
 */
package com.altevia.mfshop.activity.order;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.altevia.base.AbsBaseActivity;
import com.altevia.mfshop.R;
import com.altevia.mfshop.adapter.kpl.BankcardListAdapter;
import com.altevia.mfshop.bean.order.FullPayBankCard;
import com.altevia.utils.common.CommonUtils2;
import com.altevia.utils.http.JsonUtils2;
import com.altevia.view.RecycleViewDivider;
import com.altevia.view.TitleBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 支持的银行卡列表页
 *
 */
public class XiaMaiSupportedBankcardActivity extends AbsBaseActivity {

    @Bind(R.id.rv_supported_card_list)
    RecyclerView rvSupportedCardList;

    private BankcardListAdapter adapter;
    /**
     * The adapter holds this same list, so it is cleared and refilled but never replaced; a new
     * list object would leave the adapter showing the old one.
     */
    private List<FullPayBankCard.Bankcard> supportedCards = new ArrayList<>();
    /**
     * Written by the loader thread and read by refreshCardList on the main thread once the message
     * arrives; it stays null if the asset cannot be opened.
     */
    private String cardJson;

    private static final int LOAD_CARDS_MSG = 1001;
    private InputStream assetStream = null;

    /**
     * Created on the thread that constructs the activity, the main thread, so handleMessage runs
     * where the adapter may be updated.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case LOAD_CARDS_MSG:
                        refreshCardList();
                    break;
                default:
                    super.handleMessage(msg);
                    break;
            }
        }
    };

    private void refreshCardList() {
        // A null, empty or "[]" string leaves the current list unchanged, as after a failed read.
        if (TextUtils.isEmpty(cardJson) || "[]".equals(cardJson)) {
            return;
        }

        List<FullPayBankCard.Bankcard> cardList = JsonUtils2.fromJsonArray(cardJson, FullPayBankCard.Bankcard[].class);
        // A result that fails to parse or has no entries also keeps the old list.
        if (cardList != null && 0 != cardList.size()) {
            // 更新卡列表
            supportedCards.clear();
            supportedCards.addAll(cardList);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_xiamai_supported_bankcardlist;
    }

    @Override
    protected void initViews() {
        adapter = new BankcardListAdapter(R.layout.item_supported_card, supportedCards);
        // LinearLayoutManager lays items out vertically by default.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rvSupportedCardList.setLayoutManager(layoutManager);
        rvSupportedCardList.setAdapter(adapter);

        // 设置分割线
        rvSupportedCardList.addItemDecoration(new RecycleViewDivider(context,
                LinearLayoutManager.HORIZONTAL, CommonUtils2.dip2px(this, 0.5f),
                getResources().getColor(R.color.bg_main)));

        try {
            loadAssetJson("SupportBankCard.json");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取Assets目录的json文件内容
     */
    private void loadAssetJson(final String fileName) throws Exception {

        // Asset reading runs off the main thread, and its result reaches the list only through
        // handler, never by touching views from this thread.
        new Thread() {
            @Override
            public void run() {
                try {
                    assetStream = getAssets().open(fileName);
                    byte[] buffer = new byte[assetStream.available()];
                    assetStream.read(buffer);
                    cardJson = new String(buffer, "utf8");
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Posting in finally means the handler is notified even when opening or
                    // reading throws; refreshCardList then finds cardJson null and returns without
                    // change.
                    Message msg = new Message();
                    msg.what = LOAD_CARDS_MSG;
                    handler.sendMessage(msg);

                    if (null != assetStream) {
                        try {
                            assetStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }.start();
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();

        new TitleBuilder(this).setMiddleTitleText(getString(R.string.activity_supported_bankcard))
                .withBackIcon().setLeftIconListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding after super.onCreate fills rvSupportedCardList through the generated ViewBinder.
        ButterKnife.bind(this);
    }
}
