/*
 * Lists search results with one row type that shows the result's name and, for course levels "1"
 * to "3", a level label. A tap saves the name through SchoolSearchActivity.saveRecord, and when
 * the adapter's search type is "organiza" it first opens the school list for that name.
 */
package com.symerex.bayinteacher.module.school.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.symerex.bayinteacher.R;
import com.symerex.bayinteacher.common.navigation.Navigator;
import com.symerex.bayinteacher.common.views.recyclerview.base.BaseRecyclerAdapter;
import com.symerex.bayinteacher.common.views.recyclerview.base.BaseViewHolder;
import com.symerex.bayinteacher.module.school.model.SearchModel;
import com.symerex.bayinteacher.module.school.view.activity.SchoolSearchActivity;

public class SearchAdapter extends BaseRecyclerAdapter<SearchModel> {

    /**
     * Replaced by the constructor argument; it must not be null, because onItemClick switches on
     * it.
     */
    String searchType = "1";

    public SearchAdapter(Context context, String searchType) {
        super(context);
        this.searchType = searchType;
    }

    @Override
    public BaseViewHolder<SearchModel> onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        return new SearchViewHolder(parent);
    }

    class SearchViewHolder extends BaseViewHolder<SearchModel> {
        TextView nameView;
        TextView levelView;

        public SearchViewHolder(ViewGroup parent) {
            super(parent, R.layout.search_item);
        }

        @Override
        public void initView(View root) {
            super.initView(root);
            nameView = root.findViewById(R.id.tv_name);
            levelView = root.findViewById(R.id.tv_level);
        }

        @Override
        public void setItem(SearchModel item) {
            super.setItem(item);
            nameView.setText(item.goods_name);

            // Replacing null keeps the switch from throwing a NullPointerException, and the
            // replacement is written back into the item.
            if (item.course_level == null)
                item.course_level = "";
            switch (item.course_level) {
                case "1":
                    levelView.setVisibility(View.VISIBLE);
                    levelView.setText("入门级");
                    break;
                case "2":
                    levelView.setVisibility(View.VISIBLE);
                    levelView.setText("进阶级");
                    break;
                case "3":
                    levelView.setVisibility(View.VISIBLE);
                    levelView.setText("大师级");
                    break;
                // Any other level clears the label text and leaves its visibility as it was.
                default:
                    levelView.setText("");
                    break;
            }
        }

        @Override
        public void onItemClick(SearchModel item) {
            super.onItemClick(item);
            // Only "organiza" navigates; every other search type goes straight to saving the
            // record.
            switch (searchType) {
                case "organiza":
                    Navigator.launchSchoolList(context, item.goods_name);
                    break;
            }

            // Runs on every tap, after any navigation.
            SchoolSearchActivity.saveRecord(item.goods_name);
        }
    }
}
