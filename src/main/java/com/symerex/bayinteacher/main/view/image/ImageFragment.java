/*
 * Holds one image of the big-image viewer. newInstance stores the URL in the fragment's arguments.
 * onCreateView builds a full-size ImageView, loads that URL into it and makes a tap finish the
 * hosting activity.
 */
package com.symerex.bayinteacher.main.view.image;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.symerex.bayinteacher.common.views.ImageLoader;

/**
 * One full-screen image of the big-image viewer; a tap closes the viewer.
 */
public class ImageFragment extends Fragment {

    private static final String ARG_URL = "url";

    /**
     * The URL lives in the arguments rather than a field, so it survives the system recreating the
     * fragment.
     */
    public static ImageFragment newInstance(String url) {
        ImageFragment fragment = new ImageFragment();
        Bundle args = new Bundle();
        args.putString(ARG_URL, url);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ImageView imageView = new ImageView(inflater.getContext());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getActivity is null once the fragment is detached, so a late tap does nothing.
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        });
        // Missing arguments give a null URL, which is handed to ImageLoader as it is.
        String url = getArguments() != null ? getArguments().getString(ARG_URL) : null;
        ImageLoader.load(url, imageView);
        return imageView;
    }
}
