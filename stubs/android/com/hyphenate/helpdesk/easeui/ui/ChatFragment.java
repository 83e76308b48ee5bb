package com.hyphenate.helpdesk.easeui.ui;

import android.support.v4.app.Fragment;

/**
 * Stand-in for the Hyphenate helpdesk easeui chat fragment (easeui is not served by any registry,
 * and its chat service can't be reached): a plain Fragment for the app's chat fragment to extend.
 */
public class ChatFragment extends Fragment {

    /** Called by the hosting screen on back; nothing of the chat is open to close here. */
    public void onBackPressed() {
    }
}
