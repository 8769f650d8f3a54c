/*
 * Shows the browse history grouped by time. Records come from the BrowseRecordCache singleton and
 * are grouped into one RecordAllModel per distinct time value. The groups go to a FootPrintAdapter
 * on a vertical list. setupLayout runs first, so the list has its layout manager and the header
 * has asked for focus before the adapter is attached.
 */
package com.symerex.bayinteacher.module.user.view.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.symerex.bayinteacher.R;
import com.symerex.bayinteacher.common.base.BaseActivity;
import com.symerex.bayinteacher.common.model.AllBrowseRecordModel;
import com.symerex.bayinteacher.common.model.RecordAllModel;
import com.symerex.bayinteacher.common.records.BrowseRecordCache;
import com.symerex.bayinteacher.module.user.view.adapter.FootPrintAdapter;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class FootPrintActivity extends BaseActivity {


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ll_header)
    RelativeLayout llHeader;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_foot_print);
        ButterKnife.bind(this);
        initTitleBar("我的足迹");

        setupLayout();
        showRecords();

    }

    private void showRecords() {
        List<AllBrowseRecordModel> lists = BrowseRecordCache.getInstance().getAllRecords();
        List<String> times = new ArrayList<>();
        for (AllBrowseRecordModel listModel : lists) {
            times.add(listModel.time);

        }
        // The LinkedHashSet drops repeated times but keeps first-seen order: record times a, b, a,
        // c become a, b, c.
        Set<String> set = new LinkedHashSet<>();
        //添加原来的元素
        set.addAll(times);
        //清空list中原先的元素
        times.clear();
        //将set中的元素复制到list中
        times.addAll(set);

        List<RecordAllModel> allRecordModels = new ArrayList<>();
        // Each distinct time scans every record, so the work grows with groups times records. In
        // the example, group a holds the first and third records in their original order. Every
        // record needs a non-null time, because equals is called on it.
        for (String time : times) {
            RecordAllModel recordAllModel=new RecordAllModel();
            recordAllModel.lists = new ArrayList<>();
            recordAllModel.time=time;
            for (AllBrowseRecordModel listModel : lists) {
                if(listModel.time.equals(time)){
                    recordAllModel.lists.add(listModel);
                }
            }

            allRecordModels.add(recordAllModel);
        }

        Log.e("dev", allRecordModels.toString());


        // Making the list unfocusable, together with the header's focus request in setupLayout,
        // leaves focus on the header rather than the list.
        recyclerView.setFocusable(false);
        recyclerView.setFocusableInTouchMode(false);


        FootPrintAdapter footPrintAdapter = new FootPrintAdapter(this, allRecordModels);
        recyclerView.setAdapter(footPrintAdapter);
    }

    private void setupLayout() {
        llHeader.setFocusable(true);
        llHeader.setFocusableInTouchMode(true);
        llHeader.requestFocus();

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }



}
