/*
 * Shows a prompt asking whether to continue an unfinished credit-limit request, with cancel and
 * continue buttons plus a close icon. The layout is inflated and bound in onCreate, so the view
 * fields stay null until the dialog is first shown. The texts set there replace whatever the
 * layout declares.
 */
package com.altevia.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.altevia.mfshop.R;

public class InCreditDialog extends Dialog implements View.OnClickListener {

	@Bind(R.id.tv_title)
	TextView tvTitle;
	@Bind(R.id.tv_tip)
	TextView tvTip;
	@Bind(R.id.btn_after)
	Button btnAfter;
	@Bind(R.id.go_credit)
	Button goCredit;

	/**
	 * Kept for inflating the layout in onCreate.
	 */
	private Context context;

	public InCreditDialog(Context context) {
        super(context, R.style.common_dialog_style);
        this.context = context;
    }

    public InCreditDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View contentview = LayoutInflater.from(context).inflate(R.layout.tip_dialog, null, false);
        setContentView(contentview);
		ButterKnife.bind(this, contentview);
		tvTitle.setText("获取额度中");
		tvTip.setText("您上次获取额度就差一点点就完成了\n现在是否需要继续完成？");
		btnAfter.setText("取消");
		goCredit.setText("继续完成");
    }

	@Override
	@OnClick({R.id.iv_cancel, R.id.btn_after, R.id.go_credit})
	public void onClick(View view) {
		// All three views only dismiss; the continue button takes no further action here.
		switch (view.getId()) {
			case R.id.iv_cancel:
			case R.id.btn_after:
				dismiss();
				break;
			case R.id.go_credit:
				dismiss();
				break;
		}
	}
}
