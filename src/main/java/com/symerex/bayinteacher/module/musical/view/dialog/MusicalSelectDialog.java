/*
 * Shows a dialog listing category items and reports the one the user taps. onCreateView inflates
 * the layout, styles the dialog window, binds the views and passes the stored list to showItems.
 * showItems installs a vertical list and, for a non-null list, an adapter whose tag clicks close
 * the dialog and hand the tapped fullname to OnSelectListener. The close icon only dismisses.
 * onDestroyView releases the bindings made in onCreateView.
 */
package com.symerex.bayinteacher.module.musical.view.dialog;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.symerex.bayinteacher.R;
import com.symerex.bayinteacher.common.utils.StringUtils;
import com.symerex.bayinteacher.module.musical.goods.CategoryModel;
import com.symerex.bayinteacher.module.musical.view.adapter.RecommendScreenAdapter;

import java.util.List;

@SuppressLint("ValidFragment")
public class MusicalSelectDialog extends DialogFragment {

    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    Unbinder unbinder;

    private List<CategoryModel.CategoryItem> items;

    /**
     * Called from the adapter's tag click with the tapped fullname, so it has to be set before the
     * user can tap an item.
     */
    OnSelectListener listener;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {

        Window window = getDialog().getWindow();
        // Inflated against the window's content view so the root's layout attributes resolve, but
        // not attached, because the fragment adds the returned view itself.
        View root = inflater.inflate(R.layout.dialog_musical_select, (ViewGroup) window.findViewById(android.R.id.content), false);

        window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setWindowAnimations(R.style.CustomAnimDialog);

        unbinder = ButterKnife.bind(this, root);

        // items may be unset; showItems leaves the list without an adapter in that case.
        showItems(items);

        return root;
    }

    private void showItems(List<CategoryModel.CategoryItem> items) {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        if (items != null && StringUtils.isNotEmpty(items.toString())) {
            RecommendScreenAdapter adapter = new RecommendScreenAdapter(getActivity(), items);
            adapter.setListener(new RecommendScreenAdapter.OnRecommendTagClickListener() {
                @Override
                public void onTagClick(View view, String fullname) {
                    // The dialog closes first, then the listener receives the choice.
                    MusicalSelectDialog.this.dismiss();
                    listener.onSelected(fullname);
                }
            });
            recyclerView.setAdapter(adapter);
        }
    }

    @OnClick(R.id.iv_close)
    public void onclickListener(){
        MusicalSelectDialog.this.dismiss();
    }

    public interface OnSelectListener {
        void onSelected(String category);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
