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
     * Any value other than 0 shows the view p; only 0 hides it. The value is kept in buyState.
     */
    public void setIsBuy(int isBuy) {
        buyState = isBuy;
        if (isBuy == 0) {
            p.setVisibility(GONE);
        } else {
            p.setVisibility(VISIBLE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.video_layout_standard;
    }

    /**
     * Hides p and shows the wifi layout; its button then calls a(103) and d() and hides the layout
     * again.
     */
    @Override
    public void D() {
        p.setVisibility(View.GONE);
        wifiLayout.setVisibility(View.VISIBLE);
        wifiButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                a(103);
                d();
                wifiLayout.setVisibility(View.GONE);
            }
        });
    }

    /**
     * The superclass setup runs first so z and n hold current values before the controls below are
     * arranged for the screen mode.
     */
    @Override
    public void a(String url, String title, int screen) {
        super.a(url, title, screen);
        super.a(z, screen);
        W.setText(z.c);
        // full screen
        if (n == 2) {
            r.setImageResource(R.drawable.jz_shrink);
            T.setVisibility(VISIBLE);
            ab.setVisibility(INVISIBLE);
            ac.setVisibility(View.VISIBLE);
            // With a single entry in z.b there is nothing to switch to, so ag stays hidden.
            if (z.b.size() == 1) {
                ag.setVisibility(View.GONE);
            } else {
                String next = z.b().toString();
                ag.setText(next);
                ag.setVisibility(View.VISIBLE);
            }
            c((int) getResources().getDimension(R.dimen.jz_start_button_w_h_fullscreen));
        // normal or list
        } else if (n == 0 || n == 1) {
            r.setImageResource(R.drawable.jz_enlarge);
            T.setVisibility(VISIBLE);
            ab.setVisibility(INVISIBLE);
            c((int) getResources().getDimension(R.dimen.jz_start_button_w_h_normal));
            ac.setVisibility(View.GONE);
            ag.setVisibility(View.GONE);
        // tiny window
        } else if (n == 3) {
            ab.setVisibility(VISIBLE);
            // In the tiny window all seven controls passed here are made invisible.
            a(INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE);
            ac.setVisibility(View.GONE);
            ag.setVisibility(View.GONE);

        }
        // I() runs after every branch, including for any other value of n.
        I();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        super.onProgressChanged(seekBar, progress, fromUser);
    }

    @Override
    public void a(int seekToInAdvance, long allTime, long currentTime) {
        super.a(seekToInAdvance, allTime, currentTime);
    }

    @Override
    public void d() {
        super.d();
    }

    @Override
    public void f() {
        super.f();
    }

    @Override
    public void g() {
        super.g();
    }

    @Override
    public void i() {
        super.i();
    }

    @Override
    public void j() {
        super.j();
    }

    @Override
    public void k() {
        super.k();
    }

    @Override
    public void l() {
        super.l();
        // Posts a VideoProgressEvent with true to the default EventBus after the superclass
        // handling.
        EventBus.getDefault().c(new VideoProgressEvent(true));
    }

    /**
     * The wifi views are looked up only after super.c has set up the layout; D() relies on these
     * fields being set.
     */
    @Override
    public void c(Context context) {
        super.c(context);
        T.setVisibility(VISIBLE);
        wifiLayout = findViewById(R.id.wifi_layout);
        wifiButton = findViewById(R.id.wifi_btn);
    }

    @Override
    public void a(int stage, int percent) {
        super.a(stage, percent);
    }

    @Override
    public void b(int percent, int currentPosition) {
        super.b(percent, currentPosition);
    }

    @Override
    public void x() {
        super.x();
    }

    @Override
    public void y() {
        super.y();
    }

    public void setOnStartListener(OnStartListener onStartListener) {
        this.onStartListener = onStartListener;
    }

    public interface OnStartListener {
    }

}
