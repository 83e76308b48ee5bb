/*
 * Tells the user an address is missing and, when the add view is tapped, closes itself and opens
 * EditAddressActivity with a null address and isFirst set to 1. The window background is made
 * transparent before the layout is set, so only the layout's own shape shows.
 */
package com.altevia.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.altevia.mfshop.R;
import com.altevia.mfshop.activity.main.EditAddressActivity;
import com.altevia.mfshop.bean.mine.MyAddressBean;

public class MissAddressDialog extends Dialog implements View.OnClickListener {

	private Context context;
	private MyAddressBean addressBean;

	public MissAddressDialog(Context context, MyAddressBean addressBean) {
		super(context, R.style.common_dialog_style);
		this.context = context;
		this.addressBean = addressBean;
	}

	public MissAddressDialog(Context context, int theme) {
		super(context, theme);
		this.context = context;

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		setContentView(R.layout.miss_address_dialog);
		// Only tv_add gets this listener, so onClick needs no id check.
		findViewById(R.id.tv_add).setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		dismiss();
		Intent intent=new Intent(context, EditAddressActivity.class);
		// The editor is always opened without a prefilled address
		addressBean = null;
		intent.putExtra("address",addressBean);
		intent.putExtra("isFirst", 1);
		context.startActivity(intent);

	}
}
