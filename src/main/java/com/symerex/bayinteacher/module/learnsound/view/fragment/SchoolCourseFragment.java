/*
 * Lists a school's videos, identified by the "school_id" argument, in a RecyclerView whose adapter
 * wraps the shared videos list. The next page loads when scrolling stops on the last item. The
 * root view, presenter and adapter are created once and cached, so later onCreateView calls only
 * detach and return the same root. The presenter answers through onVideosLoaded, which clears the
 * list on page 1, appends the items, sets the empty state and refreshes the adapter. The share and
 * school-detail callbacks do nothing here.
 */
package com.symerex.bayinteacher.module.learnsound.view.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.symerex.bayinteacher.R;
import com.symerex.bayinteacher.common.base.BaseLazyFragment;
import com.symerex.bayinteacher.module.index.model.ShareModel;
import com.symerex.bayinteacher.module.learnsound.model.LearnSoundModel;
import com.symerex.bayinteacher.module.learnsound.presenter.LearnSoundPresenter;
import com.symerex.bayinteacher.module.learnsound.view.adapter.SchoolVideoRvAdapter;
import com.symerex.bayinteacher.module.school.model.MiddleSchoolDetailModel;

import java.util.ArrayList;
import java.util.List;

public class SchoolCourseFragment extends BaseLazyFragment implements LearnSoundPresenter.ContentCallback {

    View rootView;
    SchoolVideoRvAdapter adapter;
    RecyclerView recyclerView;
    String schoolId;
    LearnSoundPresenter presenter;
    /**
     * Within this class the value only decides, in onVideosLoaded, whether the list is replaced
     * (page 1) or appended to.
     */
    int page = 1;
    /**
     * False until the first reply and set true on every reply, so scroll-triggered loads can start
     * only after the first onVideosLoaded.
     */
    boolean hasMore;

    /**
     * Passed to the adapter by reference, so changes made here show once notifyDataSetChanged is
     * called.
     */
    List<LearnSoundModel.VideoModel> videos = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.learn_sound_video_frag, null);
            recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
            schoolId = getArguments().getString("school_id");
            // Keeps the list from taking part in a parent's nested scrolling.
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                // load the next page once scrolling stops on the last item
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    int lastItemPosition = recyclerView.getAdapter().getItemCount() - 1;
                    int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                    int visibleItemCount = recyclerView.getChildCount();
                    // With an empty list, the last index is -1 and findLastVisibleItemPosition
                    // returns NO_POSITION (-1), so the two positions match; requiring at least one
                    // child rules that case out.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE &&
                            lastVisibleItemPosition == lastItemPosition &&
                            visibleItemCount > 0 &&
                            hasMore) {
                        page++;
                        presenter.loadVideos(schoolId);
                    }
                }
            });
            // The first load is requested here, before the adapter is attached; the adapter is
            // then built over the same videos list that the callback fills.
            presenter = new LearnSoundPresenter(this);
            presenter.loadVideos(schoolId);
            adapter = new SchoolVideoRvAdapter(getActivity(), videos);
            recyclerView.setAdapter(adapter);
        }
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void onVideosLoaded(List<LearnSoundModel.VideoModel> items) {
        // Set regardless of how many items arrived.
        hasMore = true;
        if (page == 1) {
            videos.clear();
        }
        videos.addAll(items);
        if (videos.size() == 0) {
            adapter.setEmpty(true);
        } else {
            adapter.setEmpty(false);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onShareLoaded(ShareModel item) {

    }

    @Override
    public void onSchoolDetailLoaded(MiddleSchoolDetailModel model) {

    }
}
