/*
 * Asks for an express number and, when a menu list is supplied, a type picked from a list, then
 * reports both through OnBackConfirmListener. onAttach stores the activity as the context for the
 * list adapter. onCreateView builds a full-width transparent window and fills the list, and each
 * item tap marks one MenuListModel as selected and copies its value into tvName. Confirming needs
 * a non-empty number, while cancel just dismisses.
 */
package com.symerex.bayinteacher.module.share.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.symerex.bayinteacher.R;
import com.symerex.bayinteacher.common.model.MenuListModel;
import com.symerex.bayinteacher.common.utils.PopupMenuUtils;
import com.symerex.bayinteacher.common.utils.StringUtils;
import com.symerex.bayinteacher.common.utils.ToastUtils;

import java.util.List;

public class ShareInstrumentBackDialog extends DialogFragment {
    Unbinder unbinder;
    @BindView(R.id.et_no)
    EditText etNo;
    @BindView(R.id.iv_name_cancle)
    ImageView ivNameCancle;
    @BindView(R.id.iv_name_sure)
    ImageView ivNameSure;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.lv_data)
    ListView lv_data;

    /**
     * Read in onCreateView, so it must be set before the view is built for the list to appear.
     * Item taps change its elements' select flags in place.
     */
    List<MenuListModel> menuList;
    /**
     * Set in onAttach before super.onAttach, so it is ready when onCreateView builds the adapter.
     */
    Context context;

    OnBackConfirmListener listener;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        Window window = getDialog().getWindow();
        View view = inflater.inflate(R.layout.dialog_back_instrument, (ViewGroup) window.findViewById(android.R.id.content), false);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        unbinder = ButterKnife.bind(this, view);
        // With no menu items, the type name view is hidden and the list is left as the layout has
        // it. The typeName reported on confirm is then whatever text tvName holds.
        if (menuList == null || menuList.size() == 0){
            tvName.setVisibility(View.GONE);
        }else {
            lv_data.setVisibility(View.VISIBLE);
            PopupMenuUtils.PopupListAdapter listAdapter = new PopupMenuUtils.PopupListAdapter(context,menuList);
            lv_data.setAdapter(listAdapter);
            lv_data.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Every item is cleared before the tapped one is marked, so at most one item
                    // is selected afterwards. The adapter is then told its data changed.
                    for (MenuListModel listModel : menuList){
                        listModel.select = false;
                    }
                    menuList.get(position).select = true;
                    listAdapter.notifyDataSetChanged();
                    tvName.setText(menuList.get(position).value);
                }
            });
        }
        return view;
    }

    @Override
    public void onAttach(Activity activity) {
        context = activity;
        super.onAttach(activity);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.iv_name_cancle, R.id.iv_name_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_name_cancle:
                dismiss();
                break;

            case R.id.iv_name_sure:
                // An empty number shows a toast and leaves the dialog open. The text is checked
                // and passed on untrimmed.
                String expressNo = etNo.getText().toString();
                if (StringUtils.isEmpty(expressNo)){
                    ToastUtils.show("请输入快递编号");
                    return;
                }
                // With no listener, the confirm tap neither dismisses nor reports anything. With a
                // listener, the dialog is dismissed first and then given the number and tvName's
                // current text.
                if (listener != null){
                    dismiss();
                    listener.onConfirm(expressNo,tvName.getText().toString());
                }
                break;
        }
    }

    public interface OnBackConfirmListener {
        void onConfirm(String expressNo, String typeName);
    }

}
