package com.hyphenate.helpdesk.easeui.ui;

import android.support.v4.app.FragmentActivity;

/**
 * Stand-in for the Hyphenate helpdesk easeui base screen (easeui is not served by any registry):
 * a plain FragmentActivity, so chat screens can host fragments.
 */
public class BaseActivity extends FragmentActivity {
}
