/*
 * Shows a full-screen pager of images, passed in the launching intent as a list of URLs and a
 * start index, with a text indicator of the current page number. The inner adapter builds each
 * page as an ImageFragment for one URL, and the indicator is rewritten on every page selection.
 */
package com.symerex.bayinteacher.main.view.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jaeger.library.StatusBarUtil;
import com.symerex.bayinteacher.R;
import com.symerex.bayinteacher.common.base.BaseActivity;
import com.symerex.bayinteacher.common.views.viewpager.HackyViewPager;
import com.symerex.bayinteacher.main.view.image.ImageFragment;

import java.util.ArrayList;

public class BigImagesActivity extends BaseActivity {

    @BindView(R.id.view_pager)
    HackyViewPager mPager;
    @BindView(R.id.indicator)
    TextView indicator;
    private int currentIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.act_big_images);
        ButterKnife.bind(this);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.c_1B1B1B));
        // The start page comes from the intent and defaults to 0. A saved STATE_POSITION, when
        // present, overrides it below.
        this.currentIndex = getIntent().getIntExtra("image_index", 0);
        ArrayList<String> urlList = getIntent().getStringArrayListExtra("image_urls");

        ImagePagerAdapter mAdapter = new ImagePagerAdapter(getSupportFragmentManager(), urlList);
        mPager.setAdapter(mAdapter);
        // The indicator starts at page 1 of the count; a null URL list gives a count of 0.
        CharSequence text = getString(R.string.viewpager_indicator,
                1, mPager.getAdapter().getCount());
        indicator.setText(text);
        mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Pages are numbered from 1: position 2 of 5 images reads as 3 of 5.
                CharSequence text = getString(R.string.viewpager_indicator,
                        position + 1,
                        mPager.getAdapter().getCount());
                indicator.setText(text);
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });
        if (savedInstanceState != null) {
            currentIndex = savedInstanceState.getInt("STATE_POSITION");
        }
        mPager.setCurrentItem(currentIndex);
    }


    /**
     * Because this is a state adapter, it can drop fragments that are off screen and keep only
     * their saved state.
     */
    class ImagePagerAdapter extends FragmentStatePagerAdapter {
        ArrayList<String> imageUrls;

        public ImagePagerAdapter(FragmentManager fm, ArrayList<String> imageUrlList) {
            super(fm);
            this.imageUrls = imageUrlList;
        }

        @Override
        public int getCount() {
            return imageUrls == null ? 0 : imageUrls.size();
        }

        @Override
        public Fragment getItem(int position) {
            // position comes from the pager and stays below getCount, so get is in range.
            return ImageFragment.newInstance(imageUrls.get(position));
        }
    }
}
