/*
 * Presents ID-card front data (name, number and address) in editable fields so the user can
 * correct it, then returns the edited values through OnDialogButtonClickListener. The constructor
 * sets the layout, binds the views and registers click handling, after which setInformation may
 * fill the fields from a FrontInfo. Back and outside taps are disabled, so the cancel and commit
 * views are the only exits. Either one dismisses the dialog after notifying the listener.
 */
package com.altevia.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.rim.demo.ocr.idcard.IDCardDetectModel;
import com.altevia.mfshop.R;

public class IDCardInformationDialog extends Dialog implements View.OnClickListener{

    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.name)
    EditText name_et;
    @Bind(R.id.id_number)
    EditText idNumber_et;
    @Bind(R.id.address_detail)
    EditText addressDetail_et;
    @Bind(R.id.tv_cancel)
    TextView tvCancel;
    @Bind(R.id.tv_commit)
    TextView tvCommit;


    private OnDialogButtonClickListener onDialogButtonClickListener;

    public IDCardInformationDialog(@NonNull Context context) {
        this(context, R.style.common_dialog_style);
    }

    public IDCardInformationDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.id_card_information);
        ButterKnife.bind(this);

        init();
    }


    private void init() {
        tvCancel.setOnClickListener(this);
        tvCommit.setOnClickListener(this);
        title.requestFocus();
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    public void setInformation(IDCardDetectModel.FrontInfo idCartData){
        // A null result leaves the fields as they are, so the user enters the values by hand.
        if(idCartData != null){
            name_et.setText(idCartData.name);
            idNumber_et.setText(idCartData.id_card);
            addressDetail_et.setText(idCartData.address);

        }
    }


    @Override
    public void onClick(View v) {
        String name,id_number,address_detail;

        switch (v.getId()) {
            case R.id.tv_cancel:

                if (onDialogButtonClickListener != null) {
                    onDialogButtonClickListener.cancle();
                }
                break;
            case R.id.tv_commit:
                // The number is passed untrimmed while name and address are trimmed, so spaces
                // around the number reach the listener.
                id_number = idNumber_et.getText().toString();
                name = name_et.getText().toString().trim();
                address_detail = addressDetail_et.getText().toString().trim();
                if (onDialogButtonClickListener != null) {
                    onDialogButtonClickListener.confirm(name,id_number,address_detail);

                }
                break;
        }
        // This sits after the switch, so any click routed here closes the dialog, and it does so
        // after the listener has run for commit or cancel.
        dismiss();

    }

    public void setOnDialogButtonClickListener(OnDialogButtonClickListener onDialogButtonClickListener) {
        this.onDialogButtonClickListener = onDialogButtonClickListener;
    }

    public interface OnDialogButtonClickListener {

        void confirm(String name,String idNumber,String address_detail);

        void cancle();

    }
}
