/*
 * A bottom dialog that lets the user type a comment on a question and send it. The constructor
 * inflates and binds the layout and styles the window. show() also asks for the soft keyboard on
 * the text field. The send button trims the text and posts it, with the saved region and the
 * question id, through the API client. On success it broadcasts a CommentRefreshEvent on the
 * default EventBus and closes; on failure it shows the server message and stays open with the text
 * intact.
 */
package com.symerex.bayinteacher.module.community.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.symerex.bayinteacher.R;
import com.symerex.bayinteacher.common.api.ApiClient;
import com.symerex.bayinteacher.common.api.BaseObserver;
import com.symerex.bayinteacher.common.navigation.UserSession;
import com.symerex.bayinteacher.common.utils.ToastUtils;
import com.symerex.bayinteacher.module.school.model.CommentRefreshEvent;

import org.greenrobot.eventbus.EventBus;

public class CommentDialog extends Dialog {

    Context context;
    /**
     * Id of the question the comment belongs to; it is sent unchanged with every comment.
     */
    String questionId;
    @BindView(R.id.et_msg)
    EditText etMsg;
    @BindView(R.id.tv_send)
    TextView tvSend;


    public CommentDialog(@NonNull Context context, String questionId) {
        super(context, R.style.InputDialog);
        this.context = context;
        this.questionId = questionId;
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.question_comment_dialog, null);
        ButterKnife.bind(this, view);
        setContentView(view);

        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        // An empty ColorDrawable is transparent, so it replaces the theme's window background and
        // only the layout's own background shows.
        window.setBackgroundDrawable(new ColorDrawable());
        // Spans the full screen width, while the height follows the content.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setWindowAnimations(R.style.action_sheet_animation);
        setCanceledOnTouchOutside(true);
    }

    @Override
    public void show() {
        super.show();
        InputMethodManager imm = (InputMethodManager)
                context.getSystemService(Context.INPUT_METHOD_SERVICE);
            // The dialog is shown first so its window exists when the keyboard is requested;
            // SHOW_IMPLICIT is only a hint that the system may ignore.
            imm.showSoftInput(etMsg, InputMethodManager.SHOW_IMPLICIT);
    }

    @OnClick(R.id.tv_send)
    public void onViewClicked() {
        String s = etMsg.getText().toString().trim();
        // Empty or whitespace-only input sends nothing and gives no feedback.
        if (TextUtils.isEmpty(s)){
            return;
        }

        ApiClient.INSTANCE.getService().createQuestionComment(UserSession.getInstance().getSavedRegion(), questionId,s)
                .compose(ApiClient.INSTANCE.getTransformer())
                .subscribe(new BaseObserver<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        // Lets any subscribed screen reload its comments before the dialog closes.
                        EventBus.getDefault().post(new CommentRefreshEvent());
                        CommentDialog.this.dismiss();
                    }

                    @Override
                    public void onFailure(String code, String message) {
                        ToastUtils.show(message);
                    }
                });
    }
}
