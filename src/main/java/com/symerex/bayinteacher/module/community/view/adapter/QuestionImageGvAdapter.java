/*
 * Supplies a grid with one question_image_item per image URL. It reuses a recycled view when the
 * grid offers one and loads the URL at that position into it. With preview on, a tap opens the
 * big-image viewer with a copy of the whole URL list and the tapped index.
 */
package com.symerex.bayinteacher.module.community.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.symerex.bayinteacher.R;
import com.symerex.bayinteacher.common.navigation.Navigator;
import com.symerex.bayinteacher.common.views.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Image grid of a question. When preview is true, a tap on an image opens the full-size viewer at
 * that image.
 */
public class QuestionImageGvAdapter extends BaseAdapter {
    Context context;
    List<String> images;
    boolean preview;

    public QuestionImageGvAdapter(Context context, List<String> images, boolean preview) {
        this.context = context;
        this.images = images;
        this.preview = preview;
    }

    @Override
    public int getCount() {
        // A null list gives an empty grid.
        return images == null ? 0 : images.size();
    }

    @Override
    public Object getItem(int position) {
        return images.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.question_image_item, parent, false);
        }
        ImageView ivImage = convertView.findViewById(R.id.iv_image);
        ImageLoader.load(images.get(position), ivImage);
        if (preview) {
            // A fresh ArrayList gives the viewer its own list, and position is captured per call,
            // e.g. tapping the third image opens the viewer at index 2.
            ivImage.setOnClickListener(v -> Navigator.launchBigImages(context, new ArrayList<>(images), position));
        }
        return convertView;
    }
}
