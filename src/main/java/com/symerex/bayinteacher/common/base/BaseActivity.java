/*
 * Base for the app's activities. It fixes the screen to portrait, sets up the status bar, and
 * registers each activity with AppManager through a weak reference that is removed again in
 * onDestroy. It also provides title-bar setup against shared view ids, a reusable loading dialog,
 * and keyboard dismissal when a touch lands outside the focused EditText. Subclasses pass their
 * browse, article and limited-goods records to the matching singleton caches.
 */
package com.symerex.bayinteacher.common.base;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.bumptech.glide.Glide;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.jaeger.library.StatusBarUtil;
import com.umeng.analytics.MobclickAgent;
import com.symerex.bayinteacher.R;
import com.symerex.bayinteacher.common.records.BrowseRecordCache;
import com.symerex.bayinteacher.common.records.CmsRecordCache;
import com.symerex.bayinteacher.common.records.IndexLimitCache;
import com.symerex.bayinteacher.common.model.AllBrowseRecordModel;
import com.symerex.bayinteacher.common.utils.AppManager;
import com.symerex.bayinteacher.common.views.LoadingDialog;
import com.symerex.bayinteacher.module.index.model.IndexLimitModel;
import com.symerex.bayinteacher.module.user.model.CmsRecordModel;

import java.lang.ref.WeakReference;
import java.util.List;

public class BaseActivity extends FragmentActivity {
    /**
     * Set to this activity in onCreate, so it is null before that.
     */
    protected Context context;
    LoadingDialog loadingDialog;
    /**
     * Starts true and is only cleared in onStop; nothing in this class sets it back to true.
     */
    protected boolean isAppForeground = true;
    /**
     * AppManager is given this same reference object, so onDestroy can remove exactly the entry it
     * pushed.
     */
    private WeakReference<Activity> activityRef;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // On Android P and later, content may extend into the display cutout along the short
        // edges.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(lp);
        }
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP){
            StatusBarUtil.setLightMode(this);
            StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 0);
        }
        activityRef = new WeakReference<Activity>(this);
        AppManager.getInstance().push(activityRef);
        this.context = this;
    }

    //初始化标题栏无菜单
    protected void initTitleBar(String title) throws NullPointerException {
        ((AppCompatTextView) findViewById(R.id.title)).setText(title);
        AppCompatTextView tv_menu = findViewById(R.id.tv_menu);
        if (tv_menu!=null){
            tv_menu.setVisibility(View.GONE);
        }
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                back(view);
            }
        });
    }

    //初始化标题栏，返回键使用自定义监听
    protected void initTitleBarListener(String title,View.OnClickListener listener) throws NullPointerException {
        ((AppCompatTextView) findViewById(R.id.title)).setText(title);
        // The given listener replaces the default back(), so back does not finish the activity
        // unless the listener does.
        findViewById(R.id.iv_back).setOnClickListener(view-> listener.onClick(view));
    }

    //初始化标题栏菜单文字
    protected void initTitleBarWithMenu(String title,String menu,View.OnClickListener listener){
        initTitleBar(title);
        AppCompatTextView menu_text=findViewById(R.id.tv_menu);
        menu_text.setVisibility(View.VISIBLE);
        menu_text.setText(menu);
        menu_text.setOnClickListener(listener);
    }

    //初始化标题栏菜单文字自定义颜色
    protected void initTitleBarWithMenuColor(String title,String menu,int color,View.OnClickListener listener){
        initTitleBar(title);
        AppCompatTextView menu_text=findViewById(R.id.tv_menu);
        menu_text.setVisibility(View.VISIBLE);
        menu_text.setTextColor(color);
        menu_text.setText(menu);
        menu_text.setOnClickListener(listener);
    }

    //初始化标题栏菜单图片
    protected void initTitleBarWithMenuIcon(String title,int icon,View.OnClickListener listener){
        initTitleBar(title);
        AppCompatImageView menu_img=findViewById(R.id.iv_menu);
        menu_img.setVisibility(View.VISIBLE);
        menu_img.setImageResource(icon);
        menu_img.setOnClickListener(listener);
    }

    @Override
    protected void onResume(){
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause(){
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * The default back action for initTitleBar. Subclasses can override it to change what iv_back
     * does.
     */
    public void back(View view){
        finish();
    }

    @Override
    protected void onDestroy() {
        dismissLoading();
        super.onDestroy();
        AppManager.getInstance().remove(activityRef);
        // Swaps in an empty layout after deregistering, so the old view tree is detached from the
        // window.
        setContentView(R.layout.null_layout);
        Glide.get(this).clearMemory();
        System.gc();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Checked after super.onStop, so another activity of this app in front still counts as
        // foreground.
        if (!isAppInForeground()) {
            isAppForeground = false;
        }
    }

    /**
     * Looks for this package's process at IMPORTANCE_FOREGROUND. It returns false if the process
     * list is null or no entry matches.
     */
    public boolean isAppInForeground() {
        ActivityManager am = (ActivityManager) getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        String name = getApplicationContext().getPackageName();
        List<ActivityManager.RunningAppProcessInfo> appProcesses = am.getRunningAppProcesses();
        if (appProcesses == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo appInfo : appProcesses) {
            if (appInfo.processName.equals(name) && appInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }

    /**
     * One dialog is created on first use and reused afterwards; each call only updates its message
     * and shows it.
     */
    protected void showLoading(String pro){
        if (loadingDialog==null){
            loadingDialog=new LoadingDialog(this);
        }
        loadingDialog.setMessage(pro);
        loadingDialog.show();
    }

    protected void dismissLoading(){
        if (loadingDialog!=null){
            loadingDialog.dismiss();
        }
    }

    protected void hideSoftInput(){
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Returns early only when the window's soft input mode is exactly SOFT_INPUT_STATE_HIDDEN.
        if (getWindow().getAttributes().softInputMode == WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) return;
        if (getCurrentFocus() != null){
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN can dismiss the keyboard, and it then uses the normal activity
        // dispatch.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isTouchOutsideEditText(v, ev)) {
                InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (im != null) {
                    im.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        // Other actions go straight to the window and then to onTouchEvent, the same order
        // Activity uses, but an IllegalStateException from the window is logged and handled by
        // onTouchEvent.
        try {
            if (getWindow().superDispatchTouchEvent(ev)){
                return true;
            }
        } catch (IllegalStateException e) {
            ThrowableExtension.printStackTrace(e);
        }
        return onTouchEvent(ev);
    }

    /**
     * Returns true only when v is an EditText and the touch lies outside its window bounds; null
     * or any other view gives false.
     */
    public boolean isTouchOutsideEditText(View v, MotionEvent event) {
        if (v !=null && v instanceof EditText) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0];
            int top = l[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            // Example: an EditText at (20,100) sized 300x50 spans 20–320 by 100–150. A touch at
            // (50,200) is outside, so the result is true. Points exactly on an edge also count as
            // outside because the comparisons are strict.
            return !(event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }

    /**
     * Copies the fields into a new IndexLimitModel. The cache ignores it if this goods_id is
     * already stored.
     */
    protected void addGoodsLimitRecord(String goods_id,String goods_name,String goods_img,String goods_price,String promotion_price,
                                   long promote_start_date,long promote_end_date,String type){
        IndexLimitModel indexLimitModel = new IndexLimitModel();
        indexLimitModel.goods_id = goods_id;
        indexLimitModel.goods_name = goods_name;
        indexLimitModel.goods_img = goods_img;
        indexLimitModel.goods_price = goods_price;
        indexLimitModel.promotion_price = promotion_price;
        indexLimitModel.promote_start_date = promote_start_date;
        indexLimitModel.promote_end_date = promote_end_date;
        indexLimitModel.type = type;
        IndexLimitCache.getInstance().addRecord(indexLimitModel);
    }

    protected void addCmsRecord(CmsRecordModel cmsRecordModel){
        CmsRecordCache.getInstance().addRecord(cmsRecordModel);
    }

    protected void addBrowseRecord(AllBrowseRecordModel allBrowseRecordModel){
        BrowseRecordCache.getInstance().addRecord(allBrowseRecordModel);
    }

}
