/*
 * Shows a start image for three seconds and then opens the main screen. An alpha animation that
 * stays fully opaque serves as the timer. When it ends, enterMain launches the main activity with
 * a fade and finishes the splash, and onDestroy detaches the listener so a destroyed splash never
 * launches anything.
 */
package com.symerex.bayinteacher.main.view.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.symerex.bayinteacher.R;
import com.symerex.bayinteacher.common.base.BaseActivity;
import com.symerex.bayinteacher.common.navigation.Navigator;

public class SplashActivity extends BaseActivity {

    ImageView splashImage;
    AlphaAnimation alphaAnimation;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_act);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {// 透明导航栏
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN, WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        // Start and end alpha are both 1, so the image never fades; only the 3000 ms duration
        // matters.
        alphaAnimation = new AlphaAnimation(1f, 1f);
        alphaAnimation.setDuration(3000);
        splashImage = (ImageView) findViewById(R.id.iv_start);
        splashImage.startAnimation(alphaAnimation);
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                enterMain();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the animation during destroy may still fire onAnimationEnd, so the listener is
        // detached first; the field is nulled only after cancel returns.
        alphaAnimation.setAnimationListener(null);
        alphaAnimation.cancel();
        alphaAnimation = null;
    }

    private void enterMain() {
        Navigator.launchMain(context);
        // The transition override has to follow the launch directly so it applies to this switch.
        // Calling finish removes the splash, so pressing back on the main screen does not return
        // here.
        overridePendingTransition(R.anim.activity_alph_in, R.anim.activity_alph_out);
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that later getIntent calls see the newest one.
        setIntent(intent);
    }
}
