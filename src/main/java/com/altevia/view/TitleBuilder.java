/*
 * Finds a title bar by its resource id inside an activity or a parent view, caches its status
 * strip, container, left and right icons and text views, and exposes chained setters that each
 * return the builder. A white background is applied as soon as the children are found. Click
 * listeners attach only to children that are visible when the listener setter runs, so icons or
 * text must be set first. The activity is held only by the activity constructors; without it, the
 * back and home helpers set no listener and the default left listener does nothing.
 */
package com.altevia.view;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.DrawableRes;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.altevia.mfshop.R;
import com.altevia.mfshop.activity.main.MainActivity;
import com.altevia.utils.common.ViewClickUtils;

public class TitleBuilder {

	protected View titleView;
	protected TextView tvMiddle, tvLeft;
	private TextView tvRight;
	protected ImageView ivLeft, ivRight;
	protected RelativeLayout rlLayout;
	protected StatusBarLayout llStatusBar;
	/**
	 * Null when built from a View, which is why the back, home and default-finish actions check it
	 * before use.
	 */
	protected Activity _activity;
	protected int titleBarId;

	public TitleBuilder(Activity activity) {
		this(activity, R.id.title_bar);
	}

	public TitleBuilder(Activity activity, int resId) {
		this._activity = activity;
		titleBarId = resId;
		// Later lookups assume this id exists in the activity's layout; a missing view leaves
		// titleView null and instanceObjects fails on it.
		titleView = _activity.findViewById(getTitleBarId());
		instanceObjects(titleView);
	}

	public TitleBuilder(View textView) {
		this(textView, R.id.title_bar);
	}

	public TitleBuilder(View textView, int resId) {
		titleBarId = resId;
		titleView = textView.findViewById(getTitleBarId());
		instanceObjects(titleView);
	}

	protected int getTitleBarId() {
		return titleBarId;
	}

	protected void instanceObjects(View titleView) {
		llStatusBar = (StatusBarLayout) titleView
				.findViewById(R.id.title_statusBar);
		rlLayout = (RelativeLayout) titleView
				.findViewById(R.id.title_rlContainer);
		// Must follow the llStatusBar and rlLayout lookups, since setBackgroundColor writes to
		// both.
		setBackgroundColor(titleView.getResources().getColor(R.color.white));
		tvLeft = (TextView) titleView.findViewById(R.id.title_left_textview);
		tvMiddle = (TextView) titleView.findViewById(R.id.title_middle_textview);
		ivLeft = (ImageView) titleView.findViewById(R.id.title_left);
		ivRight = (ImageView) titleView.findViewById(R.id.title_right);
		tvRight = (TextView) titleView.findViewById(R.id.title_right_textview);
	}

	public View getTitleView() {
		return titleView;
	}

	public TitleBuilder withBackIcon() {
		return withBackIcon(R.mipmap.icon_back);
	}

	public TitleBuilder withBackGrayIcon() {
		return withBackIcon(R.mipmap.back_gray);
	}

	public TitleBuilder withBackIcon(@DrawableRes int resId) {

		// The icon is made visible before the listener is set, because setLeftIconListener skips
		// hidden views.
		setLeftIcon(resId);
		ivLeft.setVisibility(View.VISIBLE);
		
		if (null != _activity) {
			setLeftIconListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					_activity.onBackPressed();
					// Runs after onBackPressed, so it sees the click only once the back action has
					// been dispatched.
					ViewClickUtils.checkClick(v);
				}
			});
		}
		return this;
	}

	public TitleBuilder withHomeIcon() {
		// Passing 0 keeps the layout's existing right image and only hides the view; the next line
		// shows it again so the listener below can attach.
		setRightIcon(0);
		ivRight.setVisibility(View.VISIBLE);
		if (null != _activity) {
			setRightIconListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// The flag clears activities above an existing MainActivity, and finishing
					// this one removes it even when it is not above MainActivity.
					Intent intent = new Intent();
					intent.putExtra("return_home", true);
					intent.setClass(_activity, MainActivity.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					_activity.startActivity(intent);
					_activity.finish();
				}
			});
		}
		return this;
	}

	public TitleBuilder setMiddleTitleText(String middleTitle) {
		// GONE rather than INVISIBLE, so an empty or null title frees its space in the container.
		tvMiddle.setVisibility(TextUtils.isEmpty(middleTitle) ? View.GONE
				: View.VISIBLE);
		tvMiddle.setText(middleTitle);
		return this;
	}

	public TitleBuilder setLeftIcon(int resId) {
		// A resId of 0 or less keeps the previous image and only hides the view.
		if (resId > 0)
			ivLeft.setImageResource(resId);
		ivLeft.setVisibility(resId <= 0 ? View.GONE : View.VISIBLE);
		return this;
	}

	public TitleBuilder setRightIcon(int resId) {
		if (resId > 0)
			ivRight.setImageResource(resId);
		ivRight.setVisibility(resId <= 0 ? View.GONE : View.VISIBLE);
		return this;
	}

	public TitleBuilder setLeftIconListener(View.OnClickListener listener) {
		// A null listener is not filtered here, so it clears handlers on whichever left views are
		// visible, unlike the right-side setters.
		if (ivLeft.getVisibility() == View.VISIBLE)
			ivLeft.setOnClickListener(listener);

		if (tvLeft.getVisibility() == View.VISIBLE)
			tvLeft.setOnClickListener(listener);

		return this;
	}

	public TitleBuilder setRightIconListener(View.OnClickListener listener) {
		if (null == listener)
			return this;
		if (ivRight.getVisibility() == View.VISIBLE)
			ivRight.setOnClickListener(listener);

		return this;
	}

	public TitleBuilder setRightTextListener(View.OnClickListener listener) {
		if (null == listener)
			return this;
		if (tvRight.getVisibility() == View.VISIBLE)
			tvRight.setOnClickListener(listener);

		return this;
	}

	public TitleBuilder setRightIconVisibility(int visible) {
		ivRight.setVisibility(visible);
		return this;
	}

	public TitleBuilder setTitlebar(int leftIcon, View.OnClickListener leftIconListener,
			String middleTitle, int rightIcon, View.OnClickListener rightListener) {
		// When no left listener is given, a click finishes the activity, or does nothing if none
		// was supplied.
		View.OnClickListener listener = leftIconListener == null ? new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (null != _activity)
					_activity.finish();
			}
		} : leftIconListener;
		// The order matters: each icon is set before its listener so the visibility checks pass; a
		// rightIcon of 0 hides the right icon, so rightListener is then not attached.
		return setLeftIcon(leftIcon).setLeftIconListener(listener).setMiddleTitleText(middleTitle).setRightIcon(rightIcon).setRightIconListener(rightListener);
	}

	public TitleBuilder setTitlebar(int width, int height, int bgRes) {
		// New LinearLayout parameters replace whatever rlLayout had, with width and height given
		// as pixel sizes or as the LayoutParams constants.
		rlLayout.setLayoutParams(new LinearLayout.LayoutParams(width, height));
		llStatusBar.setBackgroundResource(bgRes);
		rlLayout.setBackgroundResource(bgRes);
		return this;
	}

	public TitleBuilder setTitlebar(String title) {
		return setTitlebar(R.mipmap.icon_back, null, title, 0, null);
	}

	public TitleBuilder isBackgroundTransparent() {
		return setBackgroundColor(android.R.color.transparent);
	}

	public TitleBuilder setBackgroundColor(int color) {
		llStatusBar.setBackgroundColor(color);
		rlLayout.setBackgroundColor(color);
		return this;
	}

	public TitleBuilder setBackgroundResource(int bgRes) {
		llStatusBar.setBackgroundResource(bgRes);
		rlLayout.setBackgroundResource(bgRes);
		return this;
	}

	public TitleBuilder setLeftText(String text) {
		if (TextUtils.isEmpty(text)) {
			// INVISIBLE keeps the left text's space in the layout, unlike the GONE used for the
			// middle title.
			tvLeft.setVisibility(View.INVISIBLE);
		} else {
			tvLeft.setVisibility(View.VISIBLE);
			tvLeft.setText(text);
		}

		return this;
	}
	public TitleBuilder setRightText(String text) {
		if (TextUtils.isEmpty(text)) {
			tvRight.setVisibility(View.INVISIBLE);
		} else {
			tvRight.setVisibility(View.VISIBLE);
			tvRight.setText(text);
		}

		return this;
	}

	public TextView getTvRight() {
		return tvRight;
	}

	public TitleBuilder setMiddleTitleTextColor(int color) {
		tvMiddle.setTextColor(color);
		return this;
	}
}
