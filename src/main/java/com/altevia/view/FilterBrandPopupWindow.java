/*
 * Shows a full-screen drop-down grid of brand beans. Tapping a cell toggles that bean's filter
 * flag, and only the OK button copies the flagged beans into the confirmed selection that is
 * reported to a listener. Each time showPopup opens the window, it rebuilds every flag from the
 * confirmed selection, so taps that were never confirmed are lost. The tap handler and the buttons
 * read the list from setBrandDtos, while showPopup gives the adapter its own argument, so callers
 * should pass the same list to both.
 */
package com.altevia.view;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.altevia.mfshop.R;
import com.altevia.mfshop.adapter.kpl.FilterAdapter;
import com.altevia.mfshop.bean.kpl.CatNameBeans.BrandBean;
import com.altevia.utils.common.CommonUtils2;

import java.util.ArrayList;
import java.util.List;

public class FilterBrandPopupWindow extends PopupWindow implements
		View.OnClickListener {
	private View contentView, mask;
	private GridView grid;
	private TextView reset, ok;
	private FilterAdapter popupFilterAdapter;
	OnFilterPopChangeListener onFilterPopChangeListener;
	OnOKClickListener onOKClickListener;
	List<BrandBean> brandDtos;
	/**
	 * Holds the beans confirmed by the last OK press. This same instance is passed to the OK
	 * listener, so its contents change under the listener on the next OK or on reset().
	 */
	List<BrandBean> reallSelectedBrandDtos = new ArrayList<>();

	public interface OnFilterPopChangeListener {
		void onPopdismiss();

		void onPopShow();
	}

	public interface OnOKClickListener {
		void onOKClick(List<BrandBean> reallSelectedCategoryDtos);
	}

	public FilterBrandPopupWindow(Activity context) {
		popupFilterAdapter = new FilterAdapter(context);
		popupFilterAdapter.setFilterType("TAG_BRAND");

		contentView = LayoutInflater.from(context).inflate(
				R.layout.layout_popup_filter, null);

		grid = (GridView) contentView.findViewById(R.id.grid);
		reset = (TextView) contentView.findViewById(R.id.reset);
		ok = (TextView) contentView.findViewById(R.id.ok);

		grid.setAdapter(popupFilterAdapter);
		mask = contentView.findViewById(R.id.mask);
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				// The position indexes brandDtos, not the adapter's list. With no list set, the
				// tap changes no flag, but the grid still refreshes.
				if (!CommonUtils2.isEmpty(brandDtos)) {
					BrandBean brandDto = brandDtos.get(position);
					brandDto.setFilterSelected(!brandDto.isFilterSelected());
				}
				popupFilterAdapter.notifyDataSetChanged();
			}
		});

		int screenHeight = context.getWindowManager().getDefaultDisplay()
				.getHeight();
		int screenWidth = context.getWindowManager().getDefaultDisplay()
				.getWidth();

		this.setContentView(contentView);
		// Sizing the window to the whole display lets the mask view fill the screen, so a tap
		// beside the grid lands on the mask and closes the window.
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
				// The listener is called with no null check, so setOnFilterPopChangeListener must
				// be called before the window is shown or dismissed.
				onFilterPopChangeListener.onPopdismiss();
			}
		});

		reset.setOnClickListener(this);
		ok.setOnClickListener(this);
		mask.setOnClickListener(this);
	}

	/**
	 * A call while the window is already open closes it instead, so repeated calls on the same
	 * anchor toggle the window.
	 */
	public void showPopup(View parent, List<BrandBean> brandDtos) {
		if (!isShowing()) {
			showAsDropDown(parent);
			// Clears stale flags left by unconfirmed taps before the confirmed ones are marked
			// again.
			for (BrandBean brandBean : brandDtos) {
				brandBean.setFilterSelected(false);
			}
			// Marks each bean whose brand id matches a confirmed bean. For example, with confirmed
			// ids {7} and beans 3 and 7, only bean 7 comes back selected.
			for (BrandBean brandBean : brandDtos) {
				for (BrandBean ketBrandBean : reallSelectedBrandDtos) {
					if (ketBrandBean.getBrandId() == brandBean.getBrandId()) {
						brandBean.setFilterSelected(true);
					}
				}
			}
			popupFilterAdapter.setBrands(brandDtos);
			popupFilterAdapter.notifyDataSetChanged();
			onFilterPopChangeListener.onPopShow();
		} else {
			dismiss();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.reset:
				if (!CommonUtils2.isEmpty(brandDtos)) {
					for (BrandBean brandDto : brandDtos) {
						brandDto.setFilterSelected(false);
					}
					popupFilterAdapter.notifyDataSetChanged();
				}
				break;
			case R.id.ok:
				// Rebuilds the confirmed selection from the current flags, so pressing OK with
				// nothing flagged reports an empty list.
				reallSelectedBrandDtos.clear();
				if (!CommonUtils2.isEmpty(brandDtos)) {
					for (int i = 0; i < brandDtos.size(); i++) {
						BrandBean brandDto = brandDtos.get(i);
						if (brandDto.isFilterSelected()) {
							reallSelectedBrandDtos.add(brandDto);
						}
					}
				}
				if (onOKClickListener != null)
					onOKClickListener.onOKClick(reallSelectedBrandDtos);

				dismiss();
				break;

			case R.id.mask:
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

	public List<BrandBean> getBrandDtos() {
		return brandDtos;
	}

	public void setBrandDtos(List<BrandBean> brandDtos) {
		this.brandDtos = brandDtos;
	}

	public void setOnOKClickListener(OnOKClickListener onOKClickListener) {
		this.onOKClickListener = onOKClickListener;
	}

	public void reset() {
		// Clears the contents of the list the adapter returns, then drops the confirmed selection,
		// so the next showPopup opens with every flag cleared.
		if (popupFilterAdapter != null && popupFilterAdapter.getBrands() != null) {
			popupFilterAdapter.getBrands().clear();
			popupFilterAdapter.notifyDataSetChanged();
		}
		if (!CommonUtils2.isEmpty(reallSelectedBrandDtos)) {
			reallSelectedBrandDtos.clear();
		}
	}
}
