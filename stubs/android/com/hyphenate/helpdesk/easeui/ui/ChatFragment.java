package com.hyphenate.helpdesk.easeui.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.hyphenate.chat.ChatClient;
import com.hyphenate.chat.ChatManager;
import com.hyphenate.chat.Message;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Hyphenate helpdesk easeui chat fragment (easeui is not served by any registry,
 * and its chat service can't be reached): the conversation with the service number given in the
 * "extra_service_im_number" argument, as a list of the messages kept on this device, with an input
 * line to send text. Subclasses choose how a message reads in the list.
 */
public class ChatFragment extends Fragment implements ChatManager.MessageListener {
    protected String toChatUsername;
    protected ListView messageList;
    protected EditText inputView;
    private final List<CharSequence> rows = new ArrayList<>();
    private ArrayAdapter<CharSequence> adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        toChatUsername = getArguments() == null ? null : getArguments().getString("extra_service_im_number");
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        messageList = new ListView(context);
        adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, rows);
        messageList.setAdapter(adapter);
        root.addView(messageList, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        LinearLayout inputBar = new LinearLayout(context);
        inputView = new EditText(context);
        inputBar.addView(inputView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        Button send = new Button(context);
        send.setText("发送");
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = inputView.getText().toString().trim();
                if (!text.isEmpty()) {
                    inputView.setText("");
                    ChatClient.getInstance().chatManager().sendMessage(Message.createTxtSendMessage(text, toChatUsername));
                }
            }
        });
        inputBar.addView(send);
        root.addView(inputBar);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ChatClient.getInstance().chatManager().addMessageListener(this);
        refresh();
    }

    @Override
    public void onDestroyView() {
        ChatClient.getInstance().chatManager().removeMessageListener(this);
        super.onDestroyView();
    }

    @Override
    public void onMessage(Message message) {
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    refresh();
                }
            });
        }
    }

    /** How a message reads in the list: its text. */
    protected CharSequence getMessageText(Message message) {
        return message.getText();
    }

    private void refresh() {
        if (adapter == null) {
            return;
        }
        rows.clear();
        for (Message m : ChatClient.getInstance().chatManager().getMessages(toChatUsername)) {
            rows.add(getMessageText(m));
        }
        adapter.notifyDataSetChanged();
        if (!rows.isEmpty()) {
            messageList.setSelection(rows.size() - 1);
        }
    }

    /** Called by the hosting screen on back; nothing of the chat is open to close here. */
    public void onBackPressed() {
    }
}
