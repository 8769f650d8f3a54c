/*
 * Shows a coupon as a full-width popup: on creation it plays the coupon frame animation once and
 * reveals the close button one second later. Tapping close dismisses the dialog. Tapping obtain
 * sends couponId to the addCoupon API: on success it shows a confirmation toast and dismisses, and
 * on failure it shows the server message and leaves the dialog open. ButterKnife binds the views
 * inside onCreateView, and this must happen before the animation starts because that step reads
 * ivCoupon.
 */
package com.symerex.bayinteacher.main.view.dialog;

import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.symerex.bayinteacher.R;
import com.symerex.bayinteacher.common.api.ApiClient;
import com.symerex.bayinteacher.common.api.BaseObserver;
import com.symerex.bayinteacher.common.utils.ToastUtils;

public class CouponDialog extends DialogFragment {
    @BindView(R.id.iv_coupon)
    ImageView ivCoupon;
    @BindView(R.id.iv_close)
    ImageView ivClose;

    String couponId;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        Window window = getDialog().getWindow();
        // The content frame is passed only for its layout params. attachToRoot is false because a
        // DialogFragment attaches the returned view itself.
        View view = inflater.inflate(
                R.layout.dialog_coupon, (ViewGroup) window.findViewById(android.R.id.content), false);
        // A transparent window background removes the default dialog background around the coupon
        // art. The width is stretched to the screen and the height follows the content.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        ButterKnife.bind(this, view);

        showCouponAnimation();

        return view;
    }

    @OnClick({R.id.iv_close, R.id.iv_obtain})
    public void onClicks(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.iv_obtain:
                obtainCoupon();
                break;
        }
    }

    private void obtainCoupon() {
        ApiClient.INSTANCE.getApiService().addCoupon(couponId)
                .compose(ApiClient.INSTANCE.getTransformer())
                .subscribe(new BaseObserver<JSONObject>() {
                    @Override
                    public void onSuccess(JSONObject result) {
                        ToastUtils.show("领取成功");
                        // The dialog is dismissed only on success, so a failed claim can be
                        // retried from the same dialog.
                        dismiss();
                    }

                    @Override
                    public void onFailure(String code, String message) {
                        ToastUtils.show(message);
                    }
                });
    }

    private void showCouponAnimation() {
        ivCoupon.setImageDrawable(getResources().getDrawable(R.drawable.coupon_list));

        // The cast requires coupon_list to be an animation list. One-shot makes it stop on its
        // last frame instead of looping.
        AnimationDrawable anim = (AnimationDrawable) ivCoupon.getDrawable();
        anim.setOneShot(true);
        anim.start();

        //延迟显示关闭按钮
        new Handler().postDelayed(() -> {
            ivClose.setVisibility(View.VISIBLE);
        }, 1000);
    }
}
