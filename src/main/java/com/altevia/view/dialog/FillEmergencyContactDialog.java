/*
 * Shows a non-cancelable dialog with one emergency-contact field plus cancel and commit actions,
 * and hands the trimmed text back through OnDialogButtonClickListener. The constructor sets the
 * layout, binds the views and then registers click handling, so the fields are usable as soon as
 * the object exists. Callers fill the field with setInformation or setCurrentContact and register
 * a listener before showing. Cancel notifies the listener and closes the dialog, while commit
 * leaves closing to the listener.
 */
package com.altevia.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.altevia.mfshop.R;

public class FillEmergencyContactDialog extends Dialog implements View.OnClickListener{

    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.et_choose_contact)
    EditText etChooseContact;
    @Bind(R.id.tv_cancel)
    TextView tvCancel;
    @Bind(R.id.tv_commit)
    TextView tvCommit;
    @Bind(R.id.ll_bottom)
    LinearLayout llBottom;


    private String currentContact;
    private OnDialogButtonClickListener onDialogButtonClickListener;

    public FillEmergencyContactDialog(@NonNull Context context) {
        this(context, R.style.common_dialog_style);
    }

    public FillEmergencyContactDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.fill_in_e_contact);
        ButterKnife.bind(this);

        init();
    }


    private void init() {
        tvCancel.setOnClickListener(this);
        tvCommit.setOnClickListener(this);
        etChooseContact.setOnClickListener(this);
        title.requestFocus();
        // With both flags off, neither back nor an outside touch closes the dialog, so the two
        // text actions are the only way out.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    public void setInformation(String emergency){
        // Null or empty input keeps whatever the field already holds, unlike setCurrentContact,
        // which always overwrites it.
        if(!TextUtils.isEmpty(emergency)){
            etChooseContact.setText(emergency);
        }
    }

    @Override
    public void onClick(View v) {
        String emergency;
        switch (v.getId()) {
            case R.id.tv_cancel:

                if (onDialogButtonClickListener != null) {
                    onDialogButtonClickListener.cancle();
                }
                dismiss();
                break;
            case R.id.tv_commit:
            // Tapping the contact field itself reports its current text just as commit does.
            // Neither case dismisses, so the listener must close the dialog if it wants to.
            case R.id.et_choose_contact:
                emergency = etChooseContact.getText().toString().trim();
                if (onDialogButtonClickListener != null) {
                    onDialogButtonClickListener.confirm(emergency);

                }
                break;
        }


    }

    public void setOnDialogButtonClickListener(OnDialogButtonClickListener onDialogButtonClickListener) {
        this.onDialogButtonClickListener = onDialogButtonClickListener;
    }

    public String getCurrentContact() {
        return currentContact;
    }

    public void setCurrentContact(String currentContact) {
        this.currentContact = currentContact;
        etChooseContact.setText(currentContact);
    }

    public interface OnDialogButtonClickListener {

        void confirm(String emergency);

        void cancle();

    }
}
