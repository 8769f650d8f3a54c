/*
 * Turns ViewPager-style visibility callbacks into lazy-loading hooks for subclasses. lazyLoad runs
 * onPreLoad and onLoadData only on its second call, so data loads once both onActivityCreated and
 * the first setUserVisibleHint(true) have happened, in either order. After that, visibility
 * changes and later resumes go to onVisible and onInvisible, and the first hide goes to
 * onFirstHidden.
 */
package com.symerex.bayinteacher.common.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

public class BaseLazyFragment extends Fragment {
    private boolean isFirstVisible = true;
    private boolean isFirstHidden = true;

    @Override
    public void onResume() {
        super.onResume();
        // The first onResume comes with the initial load, so it is skipped to avoid calling
        // onVisible at the same time.
        if (skipFirstResume) {
            skipFirstResume = false;
            return;
        }
        //判断Fragment是show还是hide
        if (getUserVisibleHint()) {
            onVisible();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // getUserVisibleHint is true by default, so a fragment whose hint is never set gets
        // onInvisible on every pause.
        if (getUserVisibleHint()) {
            onInvisible();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser){
            // The first true hint goes to lazyLoad instead of onVisible; the first false hint goes
            // to onFirstHidden instead of onInvisible.
            if (isFirstVisible) {
                isFirstVisible = false;
                lazyLoad();
            } else {
                onVisible();
            }
        }else{
            if (isFirstHidden){
                isFirstHidden=false;
                onFirstHidden();
            }else{
                onInvisible();
            }
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        //通知画面，视图已经创建完成
        lazyLoad();
    }

    private boolean isActivityCreated;
    private boolean skipFirstResume=true;

    //进行懒加载处理
    public void lazyLoad() {
        //调用函数的判断，1,画面创建完成，2,画面可见
        if (isActivityCreated) {
            onPreLoad();
            onLoadData();
        } else {
            isActivityCreated = true;
        }
    }

    /**
     * 打开Fragment
     */
    public void onPreLoad() {
    }

    public void onVisible(){

    }

    public void onFirstHidden(){

    }

    public void onInvisible(){

    }

    public void onLoadData() {
    }

}
