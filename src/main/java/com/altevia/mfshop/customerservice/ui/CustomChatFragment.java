/*
 * Extends the helpdesk SDK chat fragment in two places. onCreateView puts a title TextView above
 * the SDK's own layout. getMessageText renders product-card JSON messages as a single text line,
 * using the type names from MessageContentFactory.
 */
package com.altevia.mfshop.customerservice.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hyphenate.chat.Message;
import com.hyphenate.helpdesk.easeui.ui.ChatFragment;
import com.altevia.mfshop.customerservice.MessageContentFactory;
import com.altevia.utils.common.MoneyUtils;
import com.altevia.mfshop.webview.WebViewActivity;

import org.json.JSONObject;

/**
 * 客服会话：顶部显示入口给的标题（TITLE，默认"在线客服"），给了 URL 时点标题打开该页（如电话客服）；
 * 商品卡片消息显示为商品名和价格。
 */
public class CustomChatFragment extends ChatFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The cast assumes the SDK's root view is a ViewGroup, because the header is inserted into
        // it below.
        ViewGroup root = (ViewGroup) super.onCreateView(inflater, container, savedInstanceState);
        // With no arguments an empty bundle is used: the title falls back to 在线客服, url is null,
        // and the header gets no click listener.
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        final String title = TextUtils.isEmpty(args.getString("TITLE")) ? "在线客服" : args.getString("TITLE");
        final String url = args.getString("URL");
        TextView header = new TextView(inflater.getContext());
        header.setText(title);
        header.setTextSize(18);
        header.setTextColor(0xFF333333);
        header.setGravity(Gravity.CENTER);
        // The padding is in raw pixels, not dp, so the header's height varies with screen density.
        header.setPadding(0, 24, 0, 24);
        if (!TextUtils.isEmpty(url)) {
            header.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), WebViewActivity.class);
                    intent.putExtra("url", url);
                    // The same title is passed on, so the web page opens under it.
                    intent.putExtra("TITLE", title);
                    startActivity(intent);
                }
            });
        }
        // Index 0 places the header before every view the SDK added.
        root.addView(header, 0);
        return root;
    }

    @Override
    protected CharSequence getMessageText(Message message) {
        // The first JSONObject among the contents decides the text; a message without one falls
        // through to the SDK's own text.
        for (Object content : message.getContents()) {
            if (content instanceof JSONObject) {
                JSONObject card = (JSONObject) content;
                // A track card, the one sent to the agent, gets [商品]; any other type, such as a
                // saved card, gets [浏览].
                String prefix = MessageContentFactory.TYPE_TRACK.equals(card.optString("type")) ? "[商品] " : "[浏览] ";
                // A card titled Tea gives "[商品] Tea  ¥" followed by MoneyUtils' formatting of the
                // price string.
                return prefix + card.optString("title") + "  ¥" + MoneyUtils.formatMoney(card.optString("price"));
            }
        }
        return super.getMessageText(message);
    }
}
