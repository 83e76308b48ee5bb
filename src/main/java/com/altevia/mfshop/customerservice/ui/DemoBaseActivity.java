package com.altevia.mfshop.customerservice.ui;

import com.hyphenate.helpdesk.easeui.ui.BaseActivity;

/**
 * 客服模块里弹出的辅助页面（如消息的复制、删除菜单）的基类，与会话页同为客服 SDK 的页面。
 */
public class DemoBaseActivity extends BaseActivity {
}
