/*
 * Shows the result of an early repayment from two Intent extras. A flag picks the state: a success
 * icon and text with the formatted amount, or a waiting icon and text with no amount. The title
 * bar's back icon and the button both call navigateToMain. It brings MainActivity forward and
 * posts a sticky event selecting the home tab.
 */
package com.altevia.mfshop.activity.credit;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.altevia.base.AbsBaseActivity;
import com.altevia.mfshop.R;
import com.altevia.mfshop.activity.main.MainActivity;
import com.altevia.utils.common.MoneyUtils;
import com.altevia.view.TitleBuilder;

import org.greenrobot.eventbus.EventBus;

/**
 * 提前还款结果
 */
public class PrePaybackResultActivity extends AbsBaseActivity {


	@Bind(R.id.iv_status)
	ImageView ivStatus;
	@Bind(R.id.tv_status_title)
	TextView tvStatusTitle;
	@Bind(R.id.tv_status)
	TextView tvStatus;
	@Bind(R.id.btn)
	Button btn;
	boolean isVbs;
	public static final String IS_VBS_KEY = "is_vbs";
	public static  String TOTAL_MONEY_KEY = "TOTAL_MONEY";
	private long totalMoney;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_payback_result;
	}

	@Override
	protected void initData() {
		isVbs = getIntent().getBooleanExtra(IS_VBS_KEY, isVbs);
		// A missing amount becomes 0, and the success text then shows zero.
		totalMoney = getIntent().getLongExtra(TOTAL_MONEY_KEY, 0);

		if (!isVbs) {
			ivStatus.setImageResource(R.mipmap.icon_pay_ok);
			tvStatusTitle.setText(getResources().getString(
					R.string.str_payback_success));
			// The long amount is widened to double for MoneyUtils and substituted into the format
			// string's placeholder. Its unit is whatever the caller put in the extra.
			tvStatus.setText(String.format(getResources().getString(
					R.string.str_payback_success_des), MoneyUtils.formatMoney((double) totalMoney)));
		} else {
			ivStatus.setImageResource(R.mipmap.icon_wait);
			tvStatusTitle.setText(getResources().getString(
					R.string.str_payback_ing));
			tvStatus.setText(getResources().getString(
					R.string.str_payback_ing_des));
		}
	}

	@Override
	protected void initListeners() {
	}

	@Override
	protected void initTitleBar() {
		super.initTitleBar();
		TitleBuilder titleBuilder = new TitleBuilder(this);
		titleBuilder.withBackIcon()
				.setMiddleTitleText(
						getString(R.string.activity_pre_payback_result))
				.setLeftIconListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						navigateToMain();
					}
				});
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs the generated ViewBinder, which fills the @Bind fields and attaches the button's
		// click listener.
		ButterKnife.bind(this);
	}

	@OnClick({ R.id.btn })
	public void onViewClicked(View view) {
		// Only the button id is handled, and any other view id is ignored.
		switch (view.getId()) {
		case R.id.btn:
			navigateToMain();
			break;
		}
	}

	// Returns to the main screen and asks it to switch to the home tab
	private void navigateToMain() {
		Intent intent = new Intent();
		intent.setClass(this, MainActivity.class);
		// With CLEAR_TOP, an existing MainActivity in the task is reused and every activity above
		// it, including this one, is finished.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		// Posting sticky keeps the tab id stored on the default bus. A subscriber that registers
		// after this call still receives it.
		EventBus.getDefault().postSticky(R.id.main_tabHome);
	}
}
