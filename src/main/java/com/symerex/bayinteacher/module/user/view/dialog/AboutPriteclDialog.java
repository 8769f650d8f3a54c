/*
 * Shows a dialog with a title and an HTML agreement body. The type string picks the title, and the
 * content string is placed after the header from StringUtils.getHtmlHeader inside an html element,
 * then rendered in a WebView. The two-argument constructor supplies type and content.
 * onSaveInstanceState writes them to the bundle, and onCreateView reads them back while type is
 * still null, so a recreated dialog can rebuild itself. ButterKnife binds the title and web view
 * in onCreateView before loadContent runs, and loadContent needs both.
 */
package com.symerex.bayinteacher.module.user.view.dialog;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.symerex.bayinteacher.R;
import com.symerex.bayinteacher.common.utils.AppConstants;
import com.symerex.bayinteacher.common.utils.StringUtils;

public class AboutPriteclDialog extends DialogFragment {
    @BindView(R.id.tv_content)
    WebView webview;
    /**
     * loadContent compares type with equals, so type must be non-null by the time the view is
     * created.
     */
    private String type;
    private String content;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * Used when the system recreates the fragment; type and content are then restored from the
     * saved instance state in onCreateView.
     */
    public AboutPriteclDialog(){
    }

    /**
     * Fragment arguments are not used here; type and content are carried across recreation
     * through the saved instance state.
     */
    @SuppressLint("ValidFragment")
    public AboutPriteclDialog(String type, String content) {
        this.type = type;
        this.content = content;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Values are restored only while type is null, which is the case after the no-argument
        // constructor. A dialog built with the two-argument constructor keeps its own fields.
        if (type == null && savedInstanceState != null) {
            type = savedInstanceState.getString("type");
            content = savedInstanceState.getString("content");
        }
        Window window = getDialog().getWindow();
        // The view is inflated against the window's content view with attachToRoot false. The
        // root's layout params then resolve without the view being added, because the fragment
        // adds the returned view itself.
        View view = inflater.inflate(R.layout.dialog_about_pritecl, (ViewGroup) window.findViewById(android.R.id.content), false);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The dialog takes the full screen width, and its height follows the inflated content.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Binding must come before loadContent, which uses tvTitle and webview.
        ButterKnife.bind(this, view);
        loadContent();
        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys must match the ones read back in onCreateView.
        outState.putString("type", type);
        outState.putString("content", content);
    }

    @OnClick(R.id.iv_close)
    public void onClicks() {
        dismiss();
    }

    private void loadContent() {

        // The three branches set the user agreement, recharge agreement or privacy agreement
        // title. A type matching none of the constants leaves the title as the layout set it.
        if (type.equals(AppConstants.codeElevenAlt)) {
            tvTitle.setText("八音用户协议");
        } else if (type.equals(AppConstants.codeNine)) {
            tvTitle.setText("八音充值协议");
        } else if (type.equals(AppConstants.codeEleven)) {
            tvTitle.setText("八音隐私协议");
        }

        webview.setHorizontalScrollBarEnabled(false);//水平不显示
        webview.setVerticalScrollBarEnabled(false); //垂直不显示
        WebSettings webSettings = webview.getSettings();
        webSettings.setAppCacheEnabled(false);
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptEnabled(true);
        // content is inserted as-is between the header and the closing tag, so it can be an HTML
        // fragment rather than a full page.
        String newHTML = "<html>" + StringUtils.getHtmlHeader() + content + "</html>";
        // The string is loaded as UTF-8 text/html with about:blank as base URL and no history URL.
        webview.loadDataWithBaseURL("about:blank", newHTML, "text/html", "utf-8", null);
    }
}
