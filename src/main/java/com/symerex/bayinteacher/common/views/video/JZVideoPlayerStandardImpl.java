package com.symerex.bayinteacher.common.views.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.jzvd.JzvdStd;

import com.symerex.bayinteacher.R;
import com.symerex.bayinteacher.module.course.model.VideoProgressEvent;

import org.greenrobot.eventbus.EventBus;

public class JZVideoPlayerStandardImpl extends JzvdStd {

    private LinearLayout wifiLayout;
    private TextView wifiButton;
    OnStartListener onStartListener;
    int buyState = 0;

    public JZVideoPlayerStandardImpl(Context context) {
        super(context);
    }

    public JZVideoPlayerStandardImpl(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Any value other than 0 shows the start button; only 0 hides it. The value is kept in buyState.
     */
    public void setIsBuy(int isBuy) {
        buyState = isBuy;
        if (isBuy == 0) {
            startButton.setVisibility(GONE);
        } else {
            startButton.setVisibility(VISIBLE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.video_layout_standard;
    }

    /**
     * Hides the start button and shows the wifi layout; its button then marks the wifi tip as
     * accepted, starts the video and hides the layout again.
     */
    @Override
    public void showWifiDialog() {
        startButton.setVisibility(View.GONE);
        wifiLayout.setVisibility(View.VISIBLE);
        wifiButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                WIFI_TIP_DIALOG_SHOWED = true;
                startVideo();
                wifiLayout.setVisibility(View.GONE);
            }
        });
    }

    /**
     * The superclass setup runs first so jzDataSource and screen hold current values before the controls below are
     * arranged for the screen mode.
     */
    @Override
    public void setUp(String url, String title, int screen) {
        super.setUp(url, title, screen);
        super.setUp(jzDataSource, screen);
        titleTextView.setText(jzDataSource.title);
        // full screen
        if (screen == SCREEN_FULLSCREEN) {
            fullscreenButton.setImageResource(R.drawable.jz_shrink);
            backButton.setVisibility(VISIBLE);
            tinyBackImageView.setVisibility(INVISIBLE);
            batteryTimeLayout.setVisibility(View.VISIBLE);
            // With a single entry in urlsMap there is nothing to switch to, so clarity stays hidden.
            if (jzDataSource.urlsMap.size() == 1) {
                clarity.setVisibility(View.GONE);
            } else {
                String next = jzDataSource.getCurrentKey().toString();
                clarity.setText(next);
                clarity.setVisibility(View.VISIBLE);
            }
            changeStartButtonSize((int) getResources().getDimension(R.dimen.jz_start_button_w_h_fullscreen));
        // normal or list
        } else if (screen == SCREEN_NORMAL) {
            fullscreenButton.setImageResource(R.drawable.jz_enlarge);
            backButton.setVisibility(VISIBLE);
            tinyBackImageView.setVisibility(INVISIBLE);
            changeStartButtonSize((int) getResources().getDimension(R.dimen.jz_start_button_w_h_normal));
            batteryTimeLayout.setVisibility(View.GONE);
            clarity.setVisibility(View.GONE);
        // tiny window
        } else if (screen == SCREEN_TINY) {
            tinyBackImageView.setVisibility(VISIBLE);
            // In the tiny window all seven controls passed here are made invisible.
            setAllControlsVisiblity(INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE);
            batteryTimeLayout.setVisibility(View.GONE);
            clarity.setVisibility(View.GONE);

        }
        // setSystemTimeAndBattery() runs after every branch, including for any other screen value.
        setSystemTimeAndBattery();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        super.onProgressChanged(seekBar, progress, fromUser);
    }

    @Override
    public void onProgress(int seekToInAdvance, long allTime, long currentTime) {
        super.onProgress(seekToInAdvance, allTime, currentTime);
    }

    @Override
    public void startVideo() {
        super.startVideo();
    }

    @Override
    public void onStateNormal() {
        super.onStateNormal();
    }

    @Override
    public void onStatePreparing() {
        super.onStatePreparing();
    }

    @Override
    public void onStatePlaying() {
        super.onStatePlaying();
    }

    @Override
    public void onStatePause() {
        super.onStatePause();
    }

    @Override
    public void onStateError() {
        super.onStateError();
    }

    @Override
    public void onAutoCompletion() {
        super.onAutoCompletion();
        // Posts a VideoProgressEvent with true to the default EventBus after the superclass
        // handling.
        EventBus.getDefault().post(new VideoProgressEvent(true));
    }

    /**
     * The wifi views are looked up only after super.init has set up the layout; showWifiDialog relies on these
     * fields being set.
     */
    @Override
    public void init(Context context) {
        super.init(context);
        backButton.setVisibility(VISIBLE);
        wifiLayout = findViewById(R.id.wifi_layout);
        wifiButton = findViewById(R.id.wifi_btn);
    }

    @Override
    public void onInfo(int stage, int percent) {
        super.onInfo(stage, percent);
    }

    @Override
    public void onError(int percent, int currentPosition) {
        super.onError(percent, currentPosition);
    }

    @Override
    public void onClickUiToggle() {
        super.onClickUiToggle();
    }

    @Override
    public void dissmissControlView() {
        super.dissmissControlView();
    }

    public void setOnStartListener(OnStartListener onStartListener) {
        this.onStartListener = onStartListener;
    }

    public interface OnStartListener {
    }

}
