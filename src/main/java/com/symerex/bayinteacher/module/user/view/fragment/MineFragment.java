/*
 * Shows the user's profile tab. On each resume or login event it checks for a saved region and
 * either shows the signed-out placeholder or asks UserPresenter to load the user, whose callback
 * fills in the name, avatar, sex icon and teacher type. Taps on the menu rows open other screens
 * after the same login check. Tapping the avatar starts a chain that shares imageUri across calls:
 * a camera shot or album pick, then a square UCrop crop into a new temp file. uploadAvatar then
 * compresses the image at imageUri with Luban, base64-encodes it and sends it through the
 * presenter, whose onUserUpdated stores the new avatar and deletes the temporary files.
 */
package com.symerex.bayinteacher.module.user.view.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.yalantis.ucrop.UCrop;
import com.symerex.bayinteacher.R;
import com.symerex.bayinteacher.common.base.BaseLazyFragment;
import com.symerex.bayinteacher.common.model.UserModel;
import com.symerex.bayinteacher.common.navigation.Navigator;
import com.symerex.bayinteacher.common.navigation.UserSession;
import com.symerex.bayinteacher.common.utils.AppConstants;
import com.symerex.bayinteacher.common.utils.BitmapUtils;
import com.symerex.bayinteacher.common.utils.FileUtils2;
import com.symerex.bayinteacher.common.utils.PermissionUtils;
import com.symerex.bayinteacher.common.utils.PrefsManager;
import com.symerex.bayinteacher.common.utils.StringUtils;
import com.symerex.bayinteacher.common.utils.ToastUtils;
import com.symerex.bayinteacher.common.views.ImageLoader;
import com.symerex.bayinteacher.common.views.LoadingDialog;
import com.symerex.bayinteacher.module.user.model.LoginMsgEvent;
import com.symerex.bayinteacher.module.user.presenter.UserPresenter;
import com.symerex.bayinteacher.module.index.view.activity.LimitListActivity;
import com.symerex.bayinteacher.module.user.view.activity.CouponActivity;
import com.symerex.bayinteacher.module.user.view.activity.MineLevelActivity;
import com.symerex.bayinteacher.module.user.view.activity.OrderMusicalActivity;
import com.symerex.bayinteacher.module.user.view.activity.UserActivity;
import com.symerex.bayinteacher.module.user.view.activity.WalletActivity;
import com.symerex.bayinteacher.module.user.view.activity.YinfuRecordActivity;
import com.symerex.bayinteacher.module.user.view.dialog.PhotoMenuDialog;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 我的
 */
public class MineFragment extends BaseLazyFragment implements UserPresenter.UserCallback {
    @BindView(R.id.iv_profile_avatar)
    CircleImageView ivProfileAvatar;
    @BindView(R.id.tv_no_log)
    TextView tvNoLog;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.rl_head)
    RelativeLayout rlHead;
    @BindView(R.id.ll_name)
    LinearLayout llName;
    @BindView(R.id.rl_name)
    RelativeLayout rlName;
    @BindView(R.id.ll_video)
    LinearLayout llVideo;
    @BindView(R.id.ll_footprint)
    LinearLayout llFootprint;
    @BindView(R.id.ll_my_collect)
    LinearLayout llMyCollect;
    @BindView(R.id.ll_setting)
    LinearLayout llSetting;
    @BindView(R.id.iv_sex)
    ImageView ivSex;
    @BindView(R.id.tv_user_type)
    TextView tvUserType;
    /**
     * Kept across view re-creations: onCreateView inflates only while this is null and otherwise
     * returns the same view tree.
     */
    View rootView;
    Unbinder unbinder;
    /**
     * Rebuilt in every onCreateView and onResume; its results come back to this fragment through
     * the UserCallback methods.
     */
    UserPresenter presenter;
    private PermissionUtils permissionHelper;
    // 相机拍照照片路径
    private File photoFile;
    /**
     * Shared by the avatar flow: createImageFile sets it to the new file, onActivityResult
     * replaces it with the album URI, startCrop replaces it with the crop destination, and
     * uploadAvatar reads it.
     */
    private Uri imageUri;
    // 头像名字
    private String avatarFileName;
    /**
     * Created on the first successful compression and reused after that; onUserUpdated dismisses
     * it.
     */
    private LoadingDialog loadingDialog;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating, binding, registering with EventBus and initViews happen once per cached root,
        // not on every call.
        if (null == rootView) {
            rootView = inflater.inflate(R.layout.mine_frag, null);
            ButterKnife.bind(this, rootView);
            EventBus.getDefault().register(this);
            initViews();
        }
        // A view can have only one parent, so a root still attached to an earlier container is
        // detached before it is returned.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (null != parent) {
            parent.removeView(rootView);
        }
        initPresenter();
        // The returned Unbinder is kept so onDestroyView can release the bindings.
        unbinder = ButterKnife.bind(this, rootView);
        permissionHelper = new PermissionUtils();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        unbinder.unbind();//解绑
    }

    @Override
    public void onResume() {
        // Runs on every resume so the header reflects logins, logouts or profile edits made on
        // other screens.
        super.onResume();
        initPresenter();
        refreshUserState();
    }

    /**
     * Delivered on the main thread because refreshUserState changes views; it fires for any
     * LoginMsgEvent posted while this fragment is registered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginMsgEvent event) {
        refreshUserState();
    }

    private void initPresenter() {
        presenter = new UserPresenter(this);
    }

    private void refreshUserState() {
        // An empty saved region is the only sign of being signed out used here and in click.
        if (StringUtils.isEmpty(UserSession.getInstance().getSavedRegion())) {// 未登录
            rlName.setVisibility(View.GONE);
            tvNoLog.setVisibility(View.VISIBLE);
            ivProfileAvatar.setImageResource(R.mipmap.personal_center_pic_unsigned);
        } else {// 已登录
            tvNoLog.setVisibility(View.GONE);
            rlName.setVisibility(View.VISIBLE);
            // The loaded user arrives later through onUserLoaded.
            presenter.loadUser();
        }
    }

    @OnClick({R.id.ll_delivery, R.id.iv_profile_avatar, R.id.tv_no_log, R.id.rl_name, R.id.ll_video, R.id.ll_footprint, R.id.ll_my_collect,
            R.id.ll_wallet, R.id.ll_coupon, R.id.ll_order, R.id.ll_my_course, R.id.ll_share_house, R.id.ll_limit, R.id.ll_level, R.id.ll_yinfu})
    void click(View view) {
        // Every row bound to click goes through this check, the avatar included, so a signed-out
        // tap on any of them opens login instead.
        if (StringUtils.isEmpty(UserSession.getInstance().getSavedRegion())) {
            Navigator.launchLoginNewTask(getActivity());
            return;
        }
        // Once logged in, a tap on rl_name (the name row) opens the profile page.
        switch (view.getId()) {
            case R.id.iv_profile_avatar:
                // The bottom menu offers camera or album; each choice launches directly only when
                // the runtime permission is already held or not needed.
                new PhotoMenuDialog(getActivity(), new PhotoMenuDialog.PhotoMenuListener() {
                    @Override
                    public void onTakePhoto() {
                        if (permissionHelper.needsRuntimePermission()) {
                            if (permissionHelper.hasPermissions(getActivity(), permissionHelper.getCameraPermissions())) {
                                openCamera();
                            } else {
                                // The request is made through the activity with code 160, so the
                                // result goes to MainActivity.onRequestPermissionsResult rather
                                // than this fragment's; it opens the camera once access is
                                // granted, or shows the permission dialog on a denial.
                                ActivityCompat.requestPermissions(getActivity(),
                                        permissionHelper.getCameraPermissions(), 160);
                            }
                        } else {
                            openCamera();
                        }
                    }

                    @Override
                    public void onPickFromAlbum() {
                        if (permissionHelper.needsRuntimePermission()) {
                            if (permissionHelper.hasPermissions(getActivity(), permissionHelper.getStoragePermissions())) {
                                openGallery();
                            } else {
                                // Code 161 matches the gallery request code. As with the camera,
                                // MainActivity opens the album once access is granted, or shows
                                // the permission dialog on a denial.
                                ActivityCompat.requestPermissions(getActivity(),
                                        permissionHelper.getStoragePermissions(), 161);
                            }
                        } else {
                            openGallery();
                        }
                    }
                }).showAtBottom(getActivity());
                break;
            case R.id.tv_no_log:
                Navigator.launchLoginNewTask(getActivity());
                break;
            case R.id.rl_name:
                startActivity(new Intent(getActivity(), UserActivity.class));
                break;
            case R.id.ll_video:
                Navigator.launchMyVideo(getActivity());
                break;
            case R.id.ll_footprint:
                Navigator.launchFootPrint(getActivity());
                break;
            case R.id.ll_my_collect:
                Navigator.launchMyCollection(getActivity());
                break;
            case R.id.ll_delivery:
                Navigator.launchDeliveryList(getActivity());
                break;
            case R.id.ll_wallet:
                startActivity(new Intent(getActivity(), WalletActivity.class));
                break;
            case R.id.ll_coupon:
                startActivity(new Intent(getActivity(), CouponActivity.class));
                break;
            case R.id.ll_order:
                startActivity(new Intent(getActivity(), OrderMusicalActivity.class));
                break;
            case R.id.ll_my_course:
                Navigator.launchMyCourseList(getActivity());
                break;
            case R.id.ll_share_house:
                Navigator.launchShareHouseList(getActivity(), "");
                break;
            case R.id.ll_limit:
                startActivity(new Intent(getActivity(), LimitListActivity.class));
                break;
            case R.id.ll_level:
                startActivity(new Intent(getActivity(), MineLevelActivity.class));
                break;
            case R.id.ll_yinfu:
                startActivity(new Intent(getActivity(), YinfuRecordActivity.class));
                break;
        }
    }

    /**
     * Bound apart from click, so settings opens without the login check.
     */
    @OnClick(R.id.ll_setting)
    void onLoginClick() {
        Navigator.launchSetting(getActivity());
    }


    @Override
    public void onUserLoaded(UserModel userModel) {
        // Name and avatar are read from UserSession rather than from userModel; sex and teacher
        // type come from userModel.
        tvName.setText(UserSession.getInstance().getNickname());
        tvName.setTextColor(getResources().getColor(R.color.black85));
        //头像
        ImageLoader.load(UserSession.getInstance().getAvatarImg(), ivProfileAvatar);
        // "男" shows the boy icon, "女" shows the girl icon, and any other value hides the icon.
        if (userModel.sex_id.equals("男")) {
            ivSex.setImageResource(R.mipmap.icn_global_boy);
            ivSex.setVisibility(View.VISIBLE);
        } else if (userModel.sex_id.equals("女")) {
            ivSex.setImageResource(R.mipmap.icn_global_gril);
            ivSex.setVisibility(View.VISIBLE);
        } else {
            ivSex.setVisibility(View.GONE);
        }
        //老师类型
        if (StringUtils.isNotEmpty(userModel.teachertype_id)) {
            tvUserType.setText(userModel.teachertype_id);
            tvUserType.setVisibility(View.VISIBLE);
        } else {
            tvUserType.setVisibility(View.GONE);
        }

    }

    @Override
    public void onUserUpdated(UserModel user) {
        // Clears the cached avatar on the session user and writes the avatar from the server reply
        // to preferences before refreshing, which reloads the user while signed in.
        UserSession.getInstance().getUser().avatar_img = "";
        PrefsManager.getInstance().putString(AppConstants.userHeadKey, user.avatar_img);
        refreshUserState();
        // Deletes the compressed file whose name onSuccess recorded, then the temp directory that
        // held head.jpg.
        FileUtils2.deleteFileOrDir(FileUtils2.getAppDirectory() + avatarFileName);
        FileUtils2.deleteFileOrDir(FileUtils2.getImageTempDirectory());
        if (null != loadingDialog) {
            loadingDialog.dismiss();
        }
        ToastUtils.show("修改成功");
    }

    /**
     * Request code 1 picks the camera message and 2 the album message; any other code shows the
     * dialog with no text.
     */
    public void showPermissionDialog(int requestCode) {
        final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
        alertDialog.setTitle("提醒");
        alertDialog.setCancelable(false);
        alertDialog.setCanceledOnTouchOutside(false);

        // Sizes are in dp, converted with the display density: at density 2.0 the text is capped
        // at 500 px, side padding is 50 px, top padding 30 px and bottom 0.
        DisplayMetrics dm = getActivity().getResources().getDisplayMetrics();
        float density = dm.density;

        TextView tv = new TextView(getActivity());
        tv.setTextColor(ContextCompat.getColor(getActivity(), R.color.c_81));
        tv.setTextSize(16);

        tv.setMaxHeight((int) (250 * density));

        final int pand = (int) (25 * density);
        final int pandtop = (int) (15 * density);
        final int pandbtm = (int) (0 * density);
        alertDialog.setView(tv, pand, pandtop, pand, pandbtm);

        if (requestCode == 1) {
            tv.setText("请手动打开摄像头权限");
        } else if (requestCode == 2) {
            tv.setText("请手动打开相册权限");
        }
        // The only way to close the dialog is this button, since cancelling is turned off above.
        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "好的", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        alertDialog.show();
        // The button is read after show() because AlertDialog creates its buttons only when it is
        // shown.
        Button btnOK = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
        btnOK.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimary));
        btnOK.setTextSize(14);
    }

    public void openCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // If no app can take a picture, nothing happens.
        if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
            try {
                // Besides returning the file, this sets imageUri to it, and onActivityResult later
                // crops that URI.
                photoFile = createImageFile();
            } catch (IOException ex) {
                // Error occurred while creating the File
            }
            if (photoFile != null) {
                Uri photoURI;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    photoURI = FileProvider.getUriForFile(getActivity(),
                            "com.symerex.bayinteacher.provider",
                            photoFile);
                } else {
                    photoURI = Uri.fromFile(photoFile);
                }
                intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                // 160 is also the camera permission request code, and onActivityResult maps it to
                // the camera branch.
                startActivityForResult(intent, 160);
            }
        }
    }

    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        // The prefix is JPEG_ plus the date and time to the second; createTempFile adds a random
        // part and .jpg, so two files made in the same second still differ.
        String imageFileName = "JPEG_" + timeStamp + "_";
        File image = File.createTempFile(imageFileName, ".jpg",
                getActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES));
        // Side effect: every caller that creates a file also replaces the shared imageUri.
        imageUri = Uri.fromFile(image);
        return image;
    }

    public void openGallery() {
        // Builds one explicit ACTION_PICK intent for each app that can pick images, leaving out
        // the three listed packages.
        final List<Intent> intentList = new ArrayList<>();
        Intent pickIntent = new Intent();
        pickIntent.setType("image/*");
        pickIntent.setAction(Intent.ACTION_PICK);
        pickIntent.putExtra(android.content.Intent.EXTRA_LOCAL_ONLY, true);
        List<ResolveInfo> riList = getActivity().getPackageManager().queryIntentActivities(pickIntent, 0);
        for (ResolveInfo ri : riList) {
            String packageName = ri.activityInfo.packageName;
            if (!packageName.equals("com.google.android.apps.photos") && !packageName.equals("com.google.android.apps.plus") && !packageName.equals("com.android.documentsui")) {
                Intent intent = new Intent();
                intent.setType("image/*");
                intent.setAction(Intent.ACTION_PICK);
                intent.putExtra(android.content.Intent.EXTRA_LOCAL_ONLY, true);
                intent.setPackage(packageName);
                intentList.add(intent);
            }
        }
        // The first kept intent becomes the chooser's main target and the rest go into
        // EXTRA_INITIAL_INTENTS; with three apps kept, one is the target and two are extras.
        if (intentList.size() > 0) {
            Intent chooserIntent = Intent.createChooser(
                    intentList.remove(0), "相册选取");
            //设置名称为相册选取
            chooserIntent.putExtra(
                    Intent.EXTRA_INITIAL_INTENTS, intentList.toArray(new Parcelable[intentList.size()]));
            startActivityForResult(chooserIntent, 161);
        } else {
            // Used when no app resolved or all of them were filtered out: a plain chooser over
            // ACTION_PICK.
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setType("image/*");
            startActivityForResult(Intent.createChooser(intent, "相册选取"), 161);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 160://拍照
                    // The camera writes to the file passed as EXTRA_OUTPUT, so the URI saved by
                    // createImageFile is cropped rather than anything in data.
                    startCrop(imageUri);
                    break;
                case 161://相册
                    // The album returns the chosen image's URI in data.
                    imageUri = data.getData();
                    startCrop(imageUri);
                    break;
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, final @NonNull String[] permissions,
                                           final @NonNull int[] grantResults) {
        // Only passes the result on to the base class.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


    // 上传图片
    public void uploadAvatar() throws IOException {
        // Decodes the image at imageUri, which after a crop is the file startCrop created, and
        // rewrites it as head.jpg in the temp directory for compression.
        Bitmap bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), imageUri);
        BitmapUtils.saveBitmap(bitmap, FileUtils2.getImageTempDirectory() + "head.jpg");
        final File file = new File(FileUtils2.getImageTempDirectory() + "head.jpg");
        // Luban leaves files of 100 KB or less uncompressed and writes its output to the app
        // directory; the filter skips empty paths and GIFs.
        Luban.with(getActivity())
                .load(file)
                .ignoreBy(100)
                .setTargetDir(FileUtils2.getAppDirectory())// 输出文件夹
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        return !TextUtils.isEmpty(path) && !path.toLowerCase().endsWith(".gif");
                    }
                })
                .setCompressListener(new OnCompressListener() {

                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        // Kept so onUserUpdated can delete this file once the server accepts the
                        // new avatar.
                        avatarFileName = file.getName();
                        if (null == loadingDialog) {
                            loadingDialog = new LoadingDialog(getActivity());
                        }
                        loadingDialog.setMessage("正在上传中");
                        loadingDialog.show();
                        //获取到保存的图片文件
                        String imgBase64 = FileUtils2.readFileAsBase64(file.getAbsolutePath());
                        String str = "data:image/png;base64," + imgBase64;
                        presenter.updateUserInfo(str);
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                }).launch();

    }

    /**
     * Crops to a 1:1 ratio with the bottom controls hidden, writing to a new temp file that also
     * becomes imageUri.
     */
    private void startCrop(Uri uri) {
        UCrop.Options options = new UCrop.Options();
        options.setToolbarColor(ContextCompat.getColor(getActivity(), R.color.colorPrimary));
        options.setToolbarWidgetColor(ContextCompat.getColor(getActivity(), R.color.white));
        options.setStatusBarColor(ContextCompat.getColor(getActivity(), R.color.colorPrimary));
        options.setToolbarTitle("图片裁切");
        options.setHideBottomControls(true);
        options.setActiveWidgetColor(ContextCompat.getColor(getActivity(), R.color.colorPrimary));
        try {
            imageUri = Uri.fromFile(createImageFile());
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The crop is started from the host activity, so its result goes to that activity's
        // onActivityResult, not to this fragment's.
        UCrop.of(uri, imageUri)
                .withAspectRatio(1, 1)
                .withOptions(options)
                .start(getActivity());
    }


    private void initViews() {
    }

}
