/*
 * Lists a course's videos, and a tap on one switches the hosting VideoDetailActivity's player to
 * that video and starts it. The list comes from the constructor or, when the system rebuilds the
 * fragment, from the saved state bundle. The first video is flagged before the adapter is built.
 * Views are bound in onCreateView and released in onDestroyView.
 */
package com.symerex.bayinteacher.module.course.view.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.symerex.bayinteacher.R;
import com.symerex.bayinteacher.common.base.BaseLazyFragment;
import com.symerex.bayinteacher.common.views.ImageLoader;
import com.symerex.bayinteacher.module.course.view.activity.VideoDetailActivity;
import com.symerex.bayinteacher.module.course.view.adapter.VideoListAdapter;
import com.symerex.bayinteacher.module.school.model.SchoolCourseDetailModel;

import java.io.Serializable;
import java.util.List;

public class VideoOtherFragment extends BaseLazyFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private String courseId;
    /**
     * The adapter and the click handler read this same list, so a click's position indexes the
     * item that was shown.
     */
    private List<SchoolCourseDetailModel.LessononlinevideoBean> videoList;
    /**
     * Kept so that onDestroyView can release the view bindings.
     */
    private Unbinder unbinder;

    /**
     * Data arrives through this constructor; a fragment rebuilt with the empty constructor takes
     * it back from its saved state.
     */
    @SuppressLint("ValidFragment")
    public VideoOtherFragment(String courseId, List<SchoolCourseDetailModel.LessononlinevideoBean> videoList) {
        this.courseId = courseId;
        this.videoList = videoList;
    }

    public VideoOtherFragment() {
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under the key that onCreateView restores from when the fragment is rebuilt.
        outState.putSerializable("videoList", (Serializable) videoList);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The videos given at creation are kept across the system recreating this fragment.
        if (videoList == null && savedInstanceState != null) {
            videoList = (List<SchoolCourseDetailModel.LessononlinevideoBean>) savedInstanceState.getSerializable("videoList");
        }
        View view = inflater.inflate(R.layout.fragment_video_other, container, false);
        unbinder = ButterKnife.bind(this, view);
        // With no videos, the plain layout is returned and no adapter is attached.
        if (videoList == null) {
            return view;
        }
        // The first video's isFlag is set before the adapter receives the list.
        videoList.get(0).isFlag = true;
        VideoListAdapter adapter = new VideoListAdapter(getActivity(), videoList);
        adapter.setListener(new VideoListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(final View view, int position) {
                // Switch the activity's player to the selected video and start it
                final VideoDetailActivity detailActivity = (VideoDetailActivity) getActivity();
                // The host must be a VideoDetailActivity for the cast above; the player is set up
                // with the tapped video's url and an empty title.
                detailActivity.videoplayer.setUp(videoList.get(position).url, "", 0);
                detailActivity.videoplayer.thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                ImageLoader.loadImage(videoList.get(position).image, detailActivity.videoplayer.thumbImageView);
                detailActivity.videoplayer.startVideo();
                // The activity's static play counter goes up by one for every video started from
                // this list.
                VideoDetailActivity.playCount++;
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        initViews();
        return view;
    }

    private void initViews() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check and reset make a second call harmless, so the bindings are released only
        // once.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
