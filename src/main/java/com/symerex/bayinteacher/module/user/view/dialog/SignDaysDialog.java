/*
 * Declares ButterKnife-bound views for a title, two level icons with labels, an experience text, a
 * progress bar and a grid; this class neither inflates a layout nor calls the binder itself.
 */
package com.symerex.bayinteacher.module.user.view.dialog;

import android.app.Dialog;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.symerex.bayinteacher.R;

import me.zhouzhuo.zzhorizontalprogressbar.ZzHorizontalProgressBar;

public class SignDaysDialog extends Dialog {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_level1)
    ImageView ivLevel1;
    @BindView(R.id.tv_level1)
    TextView tvLevel1;
    @BindView(R.id.tv_experience)
    TextView tvExperience;
    @BindView(R.id.iv_level2)
    ImageView ivLevel2;
    @BindView(R.id.tv_level2)
    TextView tvLevel2;
    @BindView(R.id.progress)
    ZzHorizontalProgressBar progress;
    @BindView(R.id.gridview)
    GridView gridview;




    /**
     * Protected, so only subclasses and code in this package can create it.
     */
    protected SignDaysDialog() {
        super(null);
    }
}
