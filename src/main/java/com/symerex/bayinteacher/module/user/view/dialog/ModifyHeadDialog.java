/*
 * Shows the current avatar and lets the user pick a replacement image and confirm it. Clicking the
 * avatar or its label hands off to ModifyHeadPermissionHelper.requestStoragePermission.
 * openImagePicker starts an image picker under request code 16, and onActivityResult turns the
 * returned URI into a file path, stores it in imagePath and previews it in ivHead. Confirm refuses
 * to go on until imagePath is non-empty and then passes it to uploadHead; cancel dismisses.
 */
package com.symerex.bayinteacher.module.user.view.dialog;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.symerex.bayinteacher.R;
import com.symerex.bayinteacher.common.navigation.UserSession;
import com.symerex.bayinteacher.common.utils.FileUtils;
import com.symerex.bayinteacher.common.utils.StringUtils;
import com.symerex.bayinteacher.common.utils.ToastUtils;
import com.symerex.bayinteacher.common.views.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

public class ModifyHeadDialog extends DialogFragment {

    @BindView(R.id.iv_head)
    CircleImageView ivHead;
    @BindView(R.id.tv_head)
    TextView tvHead;
    @BindView(R.id.iv_head_cancle)
    ImageView ivHeadCancle;
    @BindView(R.id.iv_head_sure)
    ImageView ivHeadSure;

    Unbinder unbinder;
    /**
     * Assigned on every picker result that carries a URI, even when the path comes back empty. A
     * failed lookup therefore replaces an earlier choice.
     */
    String imagePath;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        Window window = getDialog().getWindow();
        View view = inflater.inflate(R.layout.dialog_modify_head, (ViewGroup) window.findViewById(android.R.id.content), false);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        unbinder = ButterKnife.bind(this, view);
        // The session's current avatar is shown until the user picks another image.
        ImageLoader.loadAvatar(UserSession.getInstance().getAvatarImg(), ivHead);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.iv_head_cancle, R.id.iv_head_sure, R.id.iv_head, R.id.tv_head})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_head:
            case R.id.iv_head:
                // The round image and its text label both start the same flow.
                ModifyHeadPermissionHelper.requestStoragePermission(this);
                break;
            case R.id.iv_head_cancle:
                dismiss();
                break;
            case R.id.iv_head_sure:
                // A null or empty path shows a toast asking the user to choose an image first.
                if (StringUtils.isEmpty(imagePath)) {
                    ToastUtils.show("请先选择图片");
                    return;
                }
                uploadHead(imagePath);
                break;
        }
    }

    private void uploadHead(String imagePath) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 16: request code of the album picker started in openImagePicker
        if (requestCode == 16) {
            // A result without data or without a URI returns early and leaves imagePath and the
            // preview as they were.
            if (data == null || data.getData() == null) {
                return;
            }
            Uri imageUri = data.getData();
            imagePath = FileUtils.getPathFromUri(getActivity(), imageUri);
            // The preview changes only when the URI resolved to a non-empty path.
            if (StringUtils.isNotEmpty(imagePath)) {
                ImageLoader.loadImage(imagePath, ivHead);
            }
        }
    }

    void openImagePicker() {
        Intent intentToPickPic = null;
        try {
            intentToPickPic = new Intent(Intent.ACTION_PICK, null);
            intentToPickPic.setData(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            // Starting from the fragment sends the result to this fragment's onActivityResult.
            startActivityForResult(intentToPickPic, 16);
        } catch (ActivityNotFoundException e) {
            ThrowableExtension.printStackTrace(e);
            try {
                intentToPickPic = new Intent(Intent.ACTION_GET_CONTENT, null);
                intentToPickPic.setType("image/*");
                startActivityForResult(intentToPickPic, 16);
            } catch (ActivityNotFoundException e2) {
                ThrowableExtension.printStackTrace(e2);
                ToastUtils.show("无法打开相册");
            }
        }
    }
}
