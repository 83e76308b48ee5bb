/*
 * Shows a full-screen drop-down grid of category beans. Tapping a cell toggles that bean's filter
 * flag, and only the OK button copies the flagged beans into the confirmed selection that is
 * passed to a listener. Each time showPopup opens the window, it clears every flag and sets it
 * again only where a bean's category-ids string equals one in the confirmed selection. Taps and
 * buttons work on the list from setCategoryDtos, while showPopup gives the adapter its argument,
 * so both should be the same list.
 */
package com.altevia.view;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.altevia.mfshop.R;
import com.altevia.mfshop.adapter.kpl.FilterAdapter;
import com.altevia.mfshop.bean.kpl.CatNameBeans.CatBean;
import com.altevia.utils.common.CommonUtils2;

import java.util.ArrayList;
import java.util.List;

public class FilterCategoryPopupWindow extends PopupWindow implements
		View.OnClickListener {
	private View contentView, mask;
	private GridView grid;
	private TextView reset, ok;
	private FilterAdapter popupFilterAdapter;
	OnFilterPopChangeListener onFilterPopChangeListener;
	OnOKClickListener onOKClickListener;
	List<CatBean> categoryDtos;
	/**
	 * Holds the beans confirmed by the last OK press. This same instance goes to the OK listener,
	 * so its contents change on the next OK or on reset().
	 */
	List<CatBean> reallSelectedCategoryDtos = new ArrayList<>();

	public interface OnFilterPopChangeListener {
		void onPopdismiss();

		void onPopShow();
	}

	public interface OnOKClickListener {
		void onOKClick(List<CatBean> reallSelectedCategoryDtos);
	}

	public FilterCategoryPopupWindow(Activity context) {

		popupFilterAdapter = new FilterAdapter(context);
		popupFilterAdapter.setFilterType("TAG_CATEGORY");

		contentView = LayoutInflater.from(context).inflate(
				R.layout.layout_popup_filter, null);

		grid = (GridView) contentView.findViewById(R.id.grid);
		reset = (TextView) contentView.findViewById(R.id.reset);
		ok = (TextView) contentView.findViewById(R.id.ok);
		mask = contentView.findViewById(R.id.mask);

		grid.setAdapter(popupFilterAdapter);

		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				// The position indexes categoryDtos, not the adapter's list. With no list set,
				// only the grid refresh happens.
				if (!CommonUtils2.isEmpty(categoryDtos)) {
					CatBean categoryDto = categoryDtos.get(position);
					categoryDto
							.setFilterSelected(!categoryDto.isFilterSelected());
				}
				popupFilterAdapter.notifyDataSetChanged();
			}
		});

		int screenHeight = context.getWindowManager().getDefaultDisplay()
				.getHeight();
		int screenWidth = context.getWindowManager().getDefaultDisplay()
				.getWidth();

		this.setContentView(contentView);
		// A window the size of the display lets the mask fill the screen, so a tap beside the grid
		// closes the window.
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
				// There is no null check here, so a change listener must be set before the window
				// is shown or dismissed.
				onFilterPopChangeListener.onPopdismiss();
			}
		});

		reset.setOnClickListener(this);
		ok.setOnClickListener(this);
		mask.setOnClickListener(this);
	}

	public void showPopup(View parent, List<CatBean> categoryDtos) {
		// When the window is already open, the call closes it instead, so it works as a toggle.
		if (!isShowing()) {
			showAsDropDown(parent);
			for (CatBean catBean : categoryDtos) {
				catBean.setFilterSelected(false);
			}
			for (CatBean catBean : categoryDtos) {
				for (CatBean ketcatBean : reallSelectedCategoryDtos) {
					// Matching is by string equality on the ids. A confirmed bean with an empty or
					// null ids string matches nothing. For example, with confirmed "12,34", only a
					// bean whose ids are exactly "12,34" is selected, not one with "12".
					if (!TextUtils.isEmpty(ketcatBean.getJdCategoryIds())&&ketcatBean.getJdCategoryIds()
							.equals(catBean.getJdCategoryIds())) {
						catBean.setFilterSelected(true);
					}
				}
			}
			popupFilterAdapter.setCategories(categoryDtos);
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
				if (!CommonUtils2.isEmpty(categoryDtos)) {
					for (CatBean brandDto : categoryDtos) {
						brandDto.setFilterSelected(false);
					}
					popupFilterAdapter.notifyDataSetChanged();
				}
				break;
			case R.id.ok:
				// The selection is rebuilt from the current flags, so pressing OK with nothing
				// flagged reports an empty list.
				reallSelectedCategoryDtos.clear();
				if (!CommonUtils2.isEmpty(categoryDtos)) {
					for (int i = 0; i < categoryDtos.size(); i++) {
						CatBean brandDto = categoryDtos.get(i);
						if (brandDto.isFilterSelected()) {
							reallSelectedCategoryDtos.add(brandDto);
						}
					}
				}
				if (onOKClickListener != null)
					onOKClickListener.onOKClick(reallSelectedCategoryDtos);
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

	public void setCategoryDtos(List<CatBean> categoryDtos) {
		this.categoryDtos = categoryDtos;
	}

	public void setOnOKClickListener(OnOKClickListener onOKClickListener) {
		this.onOKClickListener = onOKClickListener;
	}

	public void reset() {
		// Empties the list the adapter returns, then drops the confirmed selection, so no bean is
		// marked on the next show.
		if (popupFilterAdapter != null && popupFilterAdapter.getCategories() != null) {
			popupFilterAdapter.getCategories().clear();
			popupFilterAdapter.notifyDataSetChanged();
		}
		if (!CommonUtils2.isEmpty(reallSelectedCategoryDtos)) {
			reallSelectedCategoryDtos.clear();
		}
	}
}
