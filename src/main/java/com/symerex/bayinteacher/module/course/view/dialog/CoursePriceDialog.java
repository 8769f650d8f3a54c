/*
 * Shows a price-range and course-origin filter as a full-width dialog and passes the chosen values
 * to an OnFilterListener on OK. onCreateView binds the views, prefills the two price fields and
 * starts an asynchronous request for the origins, which become a tag list when they arrive.
 * Tapping a tag makes it the only selected origin, and OK collects that origin's id and the
 * trimmed prices. onDestroyView releases the bindings, and the late network callback checks for
 * that before touching the views.
 */
package com.symerex.bayinteacher.module.course.view.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.symerex.bayinteacher.R;
import com.symerex.bayinteacher.common.api.ApiClient;
import com.symerex.bayinteacher.common.api.BaseObserver;
import com.symerex.bayinteacher.common.views.flowlayout.FlowLayout;
import com.symerex.bayinteacher.common.views.flowlayout.TagAdapter;
import com.symerex.bayinteacher.common.views.flowlayout.TagFlowLayout;
import com.symerex.bayinteacher.module.school.model.CoursOriginList;

import java.util.List;

public class CoursePriceDialog extends DialogFragment {

    /**
     * These are prefilled into the price fields each time the view is created; nothing here
     * updates them from what the user types.
     */
    String lowPrice, highPrice;

    @BindView(R.id.et_low)
    EditText etLow;
    @BindView(R.id.et_high)
    EditText etHigh;
    @BindView(R.id.tag_source)
    TagFlowLayout tagSource;
    Unbinder unbinder;

    /**
     * Receives the filter on OK; if it is null, OK only closes the dialog.
     */
    OnFilterListener listener;

    /**
     * Stays null until the request succeeds; clicks and OK then read and reset the select flags on
     * these same objects.
     */
    List<CoursOriginList> origins;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        Window window = getDialog().getWindow();
        View myView = inflater.inflate(R.layout.dialog_course_price,
                (ViewGroup) window.findViewById(android.R.id.content), false);
        // The transparent window background and match-parent width let the inflated layout supply
        // the visible background across the full screen width.
        window.setBackgroundDrawable(new ColorDrawable( Color.TRANSPARENT));
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // Binding must come first, because the prefill and the tag adapter use the bound fields.
        unbinder = ButterKnife.bind(this, myView);
        etLow.setText(lowPrice);
        etHigh.setText(highPrice);
        loadOrigins();
        return myView;
    }
    private void loadOrigins() {
        ApiClient.INSTANCE.getApiService().getCourseOrigins()
                .compose(ApiClient.INSTANCE.applySchedulers())
                .subscribe(new BaseObserver<List<CoursOriginList>>() {
                    @Override
                    public void onSuccess(List<CoursOriginList> sources) {
                        // A null result leaves origins unchanged and shows no tags.
                        if (sources == null) return;
                        try {
                            origins = sources;
                            // If the view was destroyed before the response arrived, unbind has
                            // nulled tagSource, so the list is kept but nothing is drawn.
                            if (tagSource == null) return;
                            tagSource.setAdapter(new TagAdapter<CoursOriginList>(origins) {
                                @Override
                                public View getView(FlowLayout parent, int position, CoursOriginList source) {
                                    View view = View.inflate(getActivity(), R.layout.item_search_record, null);
                                    TextView tv_sex = view.findViewById(R.id.tv_text);
                                    FrameLayout parent1 = view.findViewById(R.id.ff_parent);
                                    tv_sex.setText(source.name);
                                    // The selected tag is drawn in white on colorTheme; the others
                                    // use textGray on c_FAFCFD.
                                    if (source.select) {
                                        tv_sex.setTextColor(getActivity().getResources().getColor(R.color.white));
                                        tv_sex.setBackgroundResource(R.color.colorTheme);
                                    } else {
                                        tv_sex.setTextColor(getActivity().getResources().getColor(R.color.textGray));
                                        tv_sex.setBackgroundResource(R.color.c_FAFCFD);
                                    }
                                    parent1.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // Clearing every flag before setting this one keeps a
                                            // single selection; notifyDataChanged then redraws all
                                            // tags with their new colours.
                                            for (CoursOriginList data : origins)
                                                data.select = false;
                                            source.select = true;
                                            notifyDataChanged();
                                        }
                                    });
                                    return view;
                                }
                            });
                        } catch (Exception e) {
                            ThrowableExtension.printStackTrace(e);
                        }
                    }

                    // A failed request leaves no tags, so OK reports an empty origin id.
                    @Override
                    public void onFailure(String errorCode, String msg) {

                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.tv_reset, R.id.tv_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_reset:
                // Reset clears only the prices and leaves the selected origin tag as it is.
                etLow.setText("");
                etHigh.setText("");
                break;
            case R.id.tv_ok:
                dismiss();
                if (listener != null) {
                    String originId = "";
                    if (origins != null) {
                        // Takes the id of the selected origin; if none is selected or the origins
                        // never loaded, originId stays "".
                        for (CoursOriginList data : origins) {
                            if (data.select)
                                originId = data.origin_id;
                        }
                    }
                    // Prices are passed as trimmed text without parsing, so " 100 " becomes "100"
                    // and a blank field becomes "".
                    listener.onFilter(originId, etLow.getText().toString().trim(), etHigh.getText().toString().trim());
                }
                break;
        }
    }

    public interface OnFilterListener {
        void onFilter(String originId, String low, String high);
    }
}
