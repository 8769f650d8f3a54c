/*
 * Lets the user pick a teacher for a course. onCreate reads the course and order ids, sets a 下一步
 * title-bar action, and asks LessonPresenter for the lesson detail. onDetailLoaded fills the list
 * from detail.teachers. The adapter's selection callback stores the chosen id, which 下一步 forwards
 * with the course and order ids to the time-selection screen.
 */
package com.symerex.bayinteacher.module.curriculum.view.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.symerex.bayinteacher.R;
import com.symerex.bayinteacher.common.base.BaseActivity;
import com.symerex.bayinteacher.common.navigation.Navigator;
import com.symerex.bayinteacher.common.utils.StringUtils;
import com.symerex.bayinteacher.module.curriculum.model.LessonDetail;
import com.symerex.bayinteacher.module.curriculum.presenter.LessonPresenter;
import com.symerex.bayinteacher.module.curriculum.view.adapter.TeacherAdapter2;

/**
 * 课程(选择教师)
 */
public class TeacherSubscribeActivity extends BaseActivity implements LessonPresenter.LessonDetailCallback {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private TeacherAdapter2 adapter;
    /**
     * Null until a teacher is tapped; each later tap replaces it.
     */
    String selectedTeacherId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_subscribe);
        ButterKnife.bind(this);

        String courseId = getIntent().getStringExtra("id");
        String orderId = getIntent().getStringExtra("order_id");
        // Tapping 下一步 before any selection does nothing, because the id is still empty.
        initTitleBarWithMenuColor("教师预约", "下一步", getResources().getColor(R.color.black40), view -> {
            if (StringUtils.isNotEmpty(selectedTeacherId)) {
                Navigator.launchTimeSubscribe(this, courseId, selectedTeacherId, orderId);
            }
        });
        new LessonPresenter(this).loadLessonDetail(courseId);
    }

    @Override
    public void onDetailLoaded(LessonDetail detail) {
        // With no teachers the list gets no layout manager or adapter and stays empty.
        if (detail.teachers.size() > 0) {
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            adapter = new TeacherAdapter2(this, detail.teachers);
            adapter.setOnTeacherSelectListener(id -> {
                selectedTeacherId = id;
            });
            recyclerView.setAdapter(adapter);
        }
    }
}
