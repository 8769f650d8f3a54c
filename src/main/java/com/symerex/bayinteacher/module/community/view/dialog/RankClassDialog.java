/*
 * A bottom dialog that shows a title above a scrolling list of class entries. The constructor
 * stores the title and the list, then initView inflates dialog_rank_class and binds its two views.
 * It then sizes the window and hands the list to a RankClassDialogRvAdapter in a linear layout.
 */
package com.symerex.bayinteacher.module.community.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.symerex.bayinteacher.R;
import com.symerex.bayinteacher.common.utils.DensityUtils;
import com.symerex.bayinteacher.module.community.model.RankClassModel;
import com.symerex.bayinteacher.module.community.view.adapter.RankClassDialogRvAdapter;

import java.util.List;

//排行榜dialog
public class RankClassDialog extends Dialog {

    Context context;
    /**
     * Handed to the adapter as-is in initView.
     */
    List<RankClassModel.ClassAct> classActs;
    String title;
    @BindView(R.id.tv_class)
    TextView tvClass;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    public RankClassDialog(@NonNull Context context, String title, List<RankClassModel.ClassAct> classActs) {
        super(context, R.style.ButtomDialog);
        this.context = context;
        this.classActs = classActs;
        this.title = title;
        // initView reads context, title and classActs, so they must be assigned before this call.
        initView();
    }

    private void initView() {
        View view = ((LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE)).
                inflate(R.layout.dialog_rank_class, null);
        ButterKnife.bind(this, view);

        Window window = getWindow();
        //设置弹窗居于屏幕底部
        window.setGravity(Gravity.BOTTOM);
        setContentView(view);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The height comes from screen width, not height: a width of 1080 gives 1080 * 3 / 5 =
        // 648. The multiplication runs before the integer division, so the fraction is kept until
        // the final truncation.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.getScreenWidth(context) * 3 / 5);

        // The single-argument constructor gives a vertical list.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);

        recyclerView.setLayoutManager(layoutManager);
        tvClass.setText(title);
        RankClassDialogRvAdapter adapter = new RankClassDialogRvAdapter(classActs);
        recyclerView.setAdapter(adapter);
    }
}
