/*
 * Shares a web link through the Umeng social SDK from the Activity passed to the constructor, and
 * reports the outcome in toasts. share2 packs the link, title, description and a thumbnail built
 * from an image address into a UMWeb. It then starts a ShareAction for one platform, with
 * shareListener as the callback.
 */
package com.altevia.utils.common;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * 分享
 */

public class ShareHelper {

    private Activity activity;

    public ShareHelper(Activity activity) {
        this.activity = activity;
    }

    public void share2(SHARE_MEDIA shareMedia, String url, String shareURL, String title, String summary) {
        // url is the thumbnail image address; shareURL is the link being shared.
        UMImage image = new UMImage(activity, url);
        UMWeb web = new UMWeb(shareURL);  //URL链接
        web.setTitle(title); //标题
        web.setThumb(image);  //缩略图（Url和本地路径）
        web.setDescription(summary); //描述

        new ShareAction(activity).withMedia(web).setPlatform(shareMedia).setCallback(shareListener).share();
    }

    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(activity, "分享成功", Toast.LENGTH_LONG).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            String errorMsg = t.getMessage();
            // For the two WEIXIN platforms, a toast appears only when the error message contains
            // "2008", and it shows fixed text instead of the message. Other errors on those
            // platforms show nothing.
            if (SHARE_MEDIA.WEIXIN == platform || SHARE_MEDIA.WEIXIN_CIRCLE == platform) {
                if (!TextUtils.isEmpty(errorMsg) && errorMsg.indexOf("2008") != -1) {
                    errorMsg = "没有安装应用";
                    Toast.makeText(activity, "分享失败：" + errorMsg + "",
                            Toast.LENGTH_LONG).show();
                }
            } else {
                Toast.makeText(activity, "分享失败：" + errorMsg + "", Toast.LENGTH_LONG).show();
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(activity, "已取消", Toast.LENGTH_LONG).show();
        }
    };

}
