/*
 * Shows a full-screen drop-down with minimum and maximum price fields, and passes their trimmed
 * text to a listener when OK is pressed. The last confirmed text is kept in lastMin and lastMax
 * and written back into the fields each time showPopup opens the window, so edits closed without
 * OK are discarded. The values are not parsed or range-checked here, and an empty field is
 * reported as an empty string.
 */
package com.altevia.view;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.altevia.mfshop.R;
import com.altevia.utils.common.CommonUtils2;

public class FilterPricePopupWindow extends PopupWindow implements
		View.OnClickListener {
	private View contentView, mask;
	private Activity activity;
	private GridView grid;
	private TextView reset, ok;
	private EditText et_minprice;
	private EditText et_maxprice;
	OnFilterPopChangeListener onFilterPopChangeListener;
	OnOKClickListener onOKClickListener;
	/**
	 * Stays null until an OK press with a listener set, or until reset(), so the first showPopup
	 * before either of these writes null into both fields.
	 */
	private String lastMin;
	private String lastMax;

	public interface OnFilterPopChangeListener {
		void onPopdismiss();

		void onPopShow();
	}

	public interface OnOKClickListener {
		void onOKClick(String min, String max);
	}

	public FilterPricePopupWindow(Activity context) {

		activity = context;
		contentView = LayoutInflater.from(context).inflate(
				R.layout.layout_popup_price_filter, null);

		reset = (TextView) contentView.findViewById(R.id.reset);
		ok = (TextView) contentView.findViewById(R.id.ok);
		mask = contentView.findViewById(R.id.mask);
		et_minprice = (EditText) contentView.findViewById(R.id.et_minprice);
		et_maxprice = (EditText) contentView.findViewById(R.id.et_maxprice);

		int screenHeight = context.getWindowManager().getDefaultDisplay()
				.getHeight();
		int screenWidth = context.getWindowManager().getDefaultDisplay()
				.getWidth();

		this.setContentView(contentView);
		this.setWidth(screenWidth);
		this.setHeight(screenHeight);
		this.setBackgroundDrawable(new ColorDrawable(context.getResources()
				.getColor(R.color.black_70_transparent)));
		this.setFocusable(true);
		this.setOutsideTouchable(true);

		this.update();
		this.setOnDismissListener(new OnDismissListener() {
			@Override
			public void onDismiss() {
				// This is called unconditionally, so a change listener must be set before the
				// window is shown or dismissed.
				onFilterPopChangeListener.onPopdismiss();
			}
		});
		reset.setOnClickListener(this);
		ok.setOnClickListener(this);
		mask.setOnClickListener(this);
	}

	public void showPopup(View parent) {
		// A call while the window is open closes it, so repeated calls toggle the window.
		if (!isShowing()) {
			showAsDropDown(parent);
			onFilterPopChangeListener.onPopShow();
			et_maxprice.setText(lastMax);
			et_minprice.setText(lastMin);
		} else {
			dismiss();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.reset: // 重置
				et_maxprice.setText("");
				et_minprice.setText("");
				break;
			case R.id.ok: // 确定
				// Hides the soft keyboard that the price fields may have opened before the window
				// closes.
				CommonUtils2.hideSoftKeyboard(activity.getBaseContext(), contentView);
				if (onOKClickListener != null) {
					// The values are captured only when a listener is set. Without one, the typed
					// text is not remembered, and the next show restores the earlier values.
					lastMin = et_minprice.getText().toString().trim();
					lastMax = et_maxprice.getText().toString().trim();
					onOKClickListener.onOKClick(lastMin, lastMax);
				}
				dismiss();
				break;
			case R.id.mask: // 消失
				dismiss();
				break;
			default:
				break;
		}
	}

	public void setOnFilterPopChangeListener(
			OnFilterPopChangeListener onFilterPopChangeListener) {
		this.onFilterPopChangeListener = onFilterPopChangeListener;
	}

	public void setOnOKClickListener(OnOKClickListener onOKClickListener) {
		this.onOKClickListener = onOKClickListener;
	}

	public void reset() {
		if (et_maxprice != null) {
			et_maxprice.setText("");
		}
		if (et_minprice != null) {
			et_minprice.setText("");
		}
		// Also clears the remembered values, so the next showPopup opens with empty fields rather
		// than restoring the old range.
		lastMin = "";
		lastMax = "";
	}
}
