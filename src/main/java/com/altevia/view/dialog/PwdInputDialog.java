/*
 * A PIN-style input dialog with a get-code button held behind a 60-second cooldown. The time of
 * the last send is stored as "lastSMS" in PreferenceCache, so a new dialog resumes the remaining
 * wait. The constructor inflates the layout, starts a TimeCountUtil countdown on the button
 * through initCountDown, and forwards completed input to onPwdCompleteListener. A button click
 * restarts the full countdown, records the current time and notifies onClickButtonListener.
 * shakeClear resets the input after a wrong entry.
 */
package com.altevia.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.altevia.mfshop.R;
import com.altevia.utils.common.CommonUtils2;
import com.altevia.utils.common.DateUtils;
import com.altevia.utils.common.PreferenceCache;
import com.altevia.utils.common.ShakeFeedback;
import com.altevia.utils.common.TimeCountUtil;
import com.altevia.view.PswInputView;

/**
 * 输入验证码对话框
 */
public class PwdInputDialog extends Dialog implements View.OnClickListener {

    private Context mContext;
    private PswInputView input;
    private TextView btnGetCode;

    private TimeCountUtil timeCountUtil;

    private long interval;

    private PreferenceCache instance;

    public PwdInputDialog(Context context){
        this(context, R.style.common_dialog_style);
    }

    public PwdInputDialog(Context context, int themeResId) {
        super(context, themeResId);

        setContentView(R.layout.input_pwd_dialog);
        getWindow().getDecorView().setBackgroundResource(R.color.transparent);

        mContext = context;
        
        instance = PreferenceCache.getInstance(mContext);

        input = (PswInputView) findViewById(R.id.psw_input);
        btnGetCode = (TextView) findViewById(R.id.btn_get_vcode);

        initCountDown();
        btnGetCode.setOnClickListener(this);

        input.setInputCallBack(new PswInputView.InputCallBack() {
            @Override
            public void onInputFinish(String result) {
                // The completion listener is optional; without it, finished input is dropped.
                if (onPwdCompleteListener!=null){
                    onPwdCompleteListener.onPwdComplete(result);
                }
            }
        });


    }

    public boolean isGetCodeEnable(){
        // This is enabled when 60 or more seconds have passed since the stored send time.
        return getInnterval() >= 60;
    }

    public long getInnterval() {
        // If the key is missing, the default is the current time, so the diff is 0 and the method
        // reports 60. Any diff of exactly 0 is reported the same way.
        String lastSms = instance.getString("lastSMS", DateUtils.now());
        if (CommonUtils2.isEmpty(lastSms)){
            return 60;
        }
        // This also writes the shared interval field that initCountDown reads.
        interval = DateUtils.diff(lastSms, DateUtils.DateUnit.SEC);

        if (interval == 0){
            return 60;
        }else{
            return interval;
        }
    }

    public void initCountDown() {
        // The constructor always starts a countdown. For example, 25 seconds since the last send
        // gives a 35-second countdown, and 90 seconds gives a full 60 seconds plus a new stored
        // time. A missing key gives a diff of about 0, so a 60-second countdown starts without
        // saving.
        String lastSms = instance.getString("lastSMS", DateUtils.now());
        if (!CommonUtils2.isEmpty(lastSms))
            interval = DateUtils.diff(lastSms, DateUtils.DateUnit.SEC);
        else
            return;

        if (interval < 60) {
            // TimeCountUtil takes the total milliseconds, a 1000 ms tick and the button it drives.
            timeCountUtil = new TimeCountUtil(mContext, (60 - interval) * 1000, 1000, btnGetCode);
            timeCountUtil.start();
        } else {
            timeCountUtil = new TimeCountUtil(mContext, 60000, 1000, btnGetCode);
            timeCountUtil.start();
            saveTime();
        }
    }

    public void saveTime(){
        instance.putString2("lastSMS", DateUtils.now());
    }

    @Override
    public void onClick(View view) {
        // Each click starts a fresh 60-second countdown and stores the current time before
        // notifying the listener, so the cooldown is recorded whatever the listener does.
        timeCountUtil = new TimeCountUtil(mContext, 60000, 1000, btnGetCode);
        timeCountUtil.start();
        instance.putString2("lastSMS", DateUtils.now());
        if (onClickButtonListener!=null){
            onClickButtonListener.onClick(view);
        }
    }
    public interface onClickButtonListener{
        void onClick(View view);
    }
    public interface onPwdCompleteListener{
        void onPwdComplete(String pwd);
    }

    private onClickButtonListener onClickButtonListener;
    private onPwdCompleteListener onPwdCompleteListener;

    public void setOnClickButtonListener(PwdInputDialog.onClickButtonListener onClickButtonListener) {
        this.onClickButtonListener = onClickButtonListener;
    }
    public void setOnPwdCompleteListener(PwdInputDialog.onPwdCompleteListener onPwdCompleteListener) {
        this.onPwdCompleteListener = onPwdCompleteListener;
    }

    public void shakeClear(){
        //清空并且震动
        input.clearResult();
        new ShakeFeedback(mContext).shake(input);
    }

}
