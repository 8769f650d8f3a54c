/*
 * Shows the signed-in user's nickname and avatar, and lets them replace the avatar with a camera
 * shot or a gallery image that is cropped square, compressed and uploaded. Tapping the head row
 * opens a photo menu, and each choice first checks or requests a permission. Request codes 160
 * (camera) and 161 (album) serve both as permission codes and as activity-result codes, so the
 * flow continues in onActivityResult and then moves to startCrop, the UCrop result and
 * uploadAvatar. The field imageUri carries the working image from one step to the next. A
 * successful upload posts ModifyInfoEvent, which this activity receives through EventBus and
 * answers by redrawing the header.
 */
package com.symerex.bayinteacher.module.user.view.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.yalantis.ucrop.UCrop;
import com.symerex.bayinteacher.R;
import com.symerex.bayinteacher.common.api.ApiClient;
import com.symerex.bayinteacher.common.api.BaseObserver;
import com.symerex.bayinteacher.common.base.BaseActivity;
import com.symerex.bayinteacher.common.model.UserModel;
import com.symerex.bayinteacher.common.navigation.Navigator;
import com.symerex.bayinteacher.common.navigation.UserSession;
import com.symerex.bayinteacher.common.utils.AppConstants;
import com.symerex.bayinteacher.common.utils.BitmapUtils;
import com.symerex.bayinteacher.common.utils.FileUtils2;
import com.symerex.bayinteacher.common.utils.PermissionUtils;
import com.symerex.bayinteacher.common.utils.PrefsManager;
import com.symerex.bayinteacher.common.utils.ToastUtils;
import com.symerex.bayinteacher.common.views.ImageLoader;
import com.symerex.bayinteacher.module.user.model.ModifyInfoEvent;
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
 * 个人页
 */
public class UserActivity extends BaseActivity {
    /**
     * Views bound by ButterKnife.bind in onCreate; refreshInfo fills them from UserSession.
     */
    @BindView(R.id.iv_head_little)
    CircleImageView ivHeadLittle;
    @BindView(R.id.tv_name_little)
    TextView tvNameLittle;

    /**
     * Working image for the avatar flow: createImageFile sets it to the camera output file, the
     * album branch replaces it with the picked URI, and startCrop replaces it with the crop
     * destination, which the REQUEST_CROP branch then uploads.
     */
    private Uri imageUri;
    /**
     * File the camera app writes into; it stays null until openCamera has created one.
     */
    private File photoFile;
    /**
     * Set to true for a camera result (160) and false for an album result (161) in
     * onActivityResult.
     */
    private boolean fromCamera;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_user);
        // Binding must follow setContentView so the bound views already exist in the layout.
        ButterKnife.bind(this);
        initTitleBar("个人信息");
        // Registration is undone in onDestroy; while registered, this activity receives
        // ModifyInfoEvent.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, so refreshInfo can touch views directly; uploadAvatar posts
     * this event after a successful upload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ModifyInfoEvent event) {
        refreshInfo();
    }

    /**
     * Redraws the header every time the screen comes back to the foreground, for example after the
     * screen opened from ll_name closes.
     */
    @Override
    protected void onResume() {
        super.onResume();
        refreshInfo();
    }

    /**
     * Reads the nickname and avatar from the UserSession singleton each time rather than caching
     * them here.
     */
    private void refreshInfo() {
        tvNameLittle.setText(UserSession.getInstance().getNickname());
        ImageLoader.loadImage(UserSession.getInstance().getAvatarImg(), ivHeadLittle);
    }

    /**
     * The three rows are wired to this method by UserActivity_ViewBinding, which adds a debouncing
     * click listener to each.
     */
    @OnClick({R.id.ll_name, R.id.ll_head, R.id.ll_auth})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_name:
                Navigator.launchUserUpdate(this);
                break;
            case R.id.ll_head:
                // Camera or album; a missing permission is requested with the same codes (160/161)
                // that onRequestPermissionsResult below answers.
                final PermissionUtils permissions = new PermissionUtils();
                // The menu is shown at the bottom of the screen; each callback either opens its
                // source at once or leaves the next step to onRequestPermissionsResult.
                new PhotoMenuDialog(this, new PhotoMenuDialog.PhotoMenuListener() {
                    @Override
                    public void onTakePhoto() {
                        if (permissions.hasPermissions(context, permissions.getCameraPermissions())) openCamera();
                        else ActivityCompat.requestPermissions(UserActivity.this, permissions.getCameraPermissions(), 160);
                    }

                    @Override
                    public void onPickFromAlbum() {
                        if (permissions.hasPermissions(context, permissions.getStoragePermissions())) openAlbum();
                        else ActivityCompat.requestPermissions(UserActivity.this, permissions.getStoragePermissions(), 161);
                    }
                }).showAtBottom(this);
                break;
            case R.id.ll_auth:
                Navigator.launchAuth(context);
                break;
            default:
                break;
        }
    }

    /**
     * Only grantResults[0] decides the outcome. An empty array, as returned for a cancelled
     * request, counts as a denial and shows the tip: type 1 for the camera, type 2 for the album.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 160://相机
                if (grantResults.length > 0
                        && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                    openCamera();
                } else {
                    showPermissionTip(1);
                }
                break;
            case 161://媒体
                if (grantResults.length > 0
                        && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                    openAlbum();
                } else {
                    showPermissionTip(2);
                }
                break;
            // Request codes other than 160 and 161 are ignored.
            default:
        }
    }

    /**
     * 权限不足提示
     */
    private void showPermissionTip(int type) {
        // The dialog can only be closed by its single button, because back-press cancel and
        // outside touches are turned off; the button's listener is empty, and the dialog dismisses
        // itself.
        AlertDialog alertDialog = new AlertDialog.Builder(context).create();
        alertDialog.setTitle("提醒");
        alertDialog.setCancelable(false);
        alertDialog.setCanceledOnTouchOutside(false);
        // The density converts dp to pixels; at a density of 3.0 the text is capped at 750 px tall
        // and the padding is 75/45/75/0 px.
        float dip = context.getResources().getDisplayMetrics().density;

        TextView textView = new TextView(context);
        textView.setTextColor(ContextCompat.getColor(context, R.color.c_81));
        textView.setTextSize(16);
        textView.setMaxHeight((int) (250 * dip));
        alertDialog.setView(textView, (int) (25 * dip), (int) (15 * dip), (int) (25 * dip), 0);

        // Any type other than 1 or 2 leaves the message empty.
        if (type == 1) {
            textView.setText("请手动打开摄像头权限");
        } else if (type == 2) {
            textView.setText("请手动打开相册权限");
        }

        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "好的", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        // getButton returns the button only once the dialog has been shown, so the button is
        // styled after show().
        alertDialog.show();
        Button btnPositive = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
        btnPositive.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
        btnPositive.setTextSize(14);
    }

    /**
     * 拍照
     */
    public void openCamera() {
        // If no app can handle the capture intent, or the file cannot be created, the method
        // returns without telling the user.
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        if (takePictureIntent.resolveActivity(context.getPackageManager()) != null) {
            // Create the File where the photo should go
            try {
                photoFile = createImageFile();
            } catch (IOException ex) {
                // Error occurred while creating the File
            }
            if (photoFile != null) {
                Uri photoURI;
                if (Build.VERSION.SDK_INT >= 24) {
                    photoURI = FileProvider.getUriForFile(context, "com.symerex.bayinteacher.provider", photoFile);
                } else {
                    photoURI = Uri.fromFile(photoFile);
                }
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                // The photo is written into photoFile, and imageUri already points at that same
                // file, so the case 160 branch needs no data from the returned intent.
                startActivityForResult(takePictureIntent, 160);
            }
        }
    }

    /**
     * 创建图片文件
     */
    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        // Files go under the app's own external Pictures directory; createTempFile adds random
        // digits between the prefix and ".jpg", so two calls in the same second still get
        // different names.
        File storageDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );

        // Remember the uri of the new file
        imageUri = Uri.fromFile(image);
        return image;
    }

    /**
     * 相册
     */
    public void openAlbum() {
        // Builds one ACTION_PICK intent for each image picker found, except the three package
        // names excluded below, with each intent bound to its app by package.
        List<Intent> yourIntentsList = new ArrayList<>();
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_PICK);
        intent.putExtra(Intent.EXTRA_LOCAL_ONLY, true);
        List<ResolveInfo> resInfos = getApplicationContext().getPackageManager().queryIntentActivities(intent, 0);
        for (ResolveInfo resInfo : resInfos) {
            String packageName = resInfo.activityInfo.packageName;
            if (!packageName.equals("com.google.android.apps.photos") && !packageName.equals("com.google.android.apps.plus") && !packageName.equals("com.android.documentsui")) {
                Intent yourIntent = new Intent();
                yourIntent.setType("image/*");
                yourIntent.setAction(Intent.ACTION_PICK);
                yourIntent.putExtra(Intent.EXTRA_LOCAL_ONLY, true);
                yourIntent.setPackage(packageName);
                yourIntentsList.add(yourIntent);

            }
        }

        // The first intent becomes the chooser's main target and the rest are passed as
        // EXTRA_INITIAL_INTENTS, so each app is listed once; with three apps, one is the target
        // and two are initial intents.
        if (yourIntentsList.size() > 0) {
            Intent destinationIntent = yourIntentsList.remove(0);
            Intent chooserIntent = Intent.createChooser(destinationIntent, "相册选取");
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS,
                    yourIntentsList.toArray(new Parcelable[yourIntentsList.size()]));
            startActivityForResult(chooserIntent, 161);
        } else {
            // Fallback when the query found nothing or every app was filtered out: a plain,
            // unbound pick chooser.
            Intent intent2 = new Intent(Intent.ACTION_PICK);
            intent2.setType("image/*");
            startActivityForResult(Intent.createChooser(intent2, "相册选取"), 161);
        }
    }


    /**
     * Results other than RESULT_OK, such as a cancel, are ignored and leave imageUri unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 161:
                    fromCamera = false;
                    // The gallery returns the chosen image's URI in the result intent, and it
                    // becomes the crop source.
                    imageUri = data.getData();
                    startCrop(imageUri);
                    break;
                case 160:
                    fromCamera = true;
                    // With EXTRA_OUTPUT set, the image is already in the file that imageUri points
                    // to.
                    startCrop(imageUri);
                    break;
                case UCrop.REQUEST_CROP://裁剪
                    // By now imageUri is the crop destination chosen in startCrop, not the source
                    // image.
                    Log.v("dev", "onActivityResult:Crop " + imageUri);
                    try {
                        // Any failure while reading, saving or compressing is only printed to the
                        // log.
                        uploadAvatar(imageUri);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    }

    /**
     * 头像压缩并上传
     */
    private void uploadAvatar(Uri uri) throws IOException {
        // The bitmap is decoded at full size and saved under the fixed name head.jpg in the temp
        // directory, so each upload overwrites the previous one.
        Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
        BitmapUtils.saveBitmap(bitmap, FileUtils2.getImageTempDirectory() + "head.jpg");
        File file = new File(FileUtils2.getImageTempDirectory() + "head.jpg");
        // ignoreBy(100) leaves files under 100 KB uncompressed, and the filter excludes GIFs. The
        // output goes to the app directory; the returned file is read back by its own path.
        Luban.with(this).load(file)        // 传入要压缩的图片
                .ignoreBy(100)
                .setTargetDir(FileUtils2.getAppDirectory())//设置压缩后的文件路径
                .filter(new CompressionPredicate() {//设置开启压缩条件
                    @Override
                    public boolean apply(String path) {
                        return !TextUtils.isEmpty(path)
                                && !path.toLowerCase().endsWith(".gif");
                    }

                })//上传的头像不开启gif
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                        // 压缩开始前调用
                    }

                    @Override
                    public void onSuccess(File compressedFile) {
                        // 压缩成功后调用，返回压缩后的图片文件
                        Log.e("dev", compressedFile.getName());
                        // The compressed file is sent inline as a base64 data-URI string, together
                        // with the saved region from UserSession.
                        StringBuilder sb = new StringBuilder();
                        sb.append("data:image/png;base64,");
                        sb.append(FileUtils2.readFileAsBase64(compressedFile.getAbsolutePath()));
                        ApiClient.INSTANCE
                                .getService()
                                .updateAvatar(UserSession.getInstance().getSavedRegion(),
                                        sb.toString())
                                .compose(ApiClient.INSTANCE.applySchedulers())
                                .subscribe(new BaseObserver<UserModel>() {
                                    @Override
                                    public void onSuccess(UserModel model) {
                                        // On success, the session's avatar_img is cleared, the
                                        // returned URL is stored under userHeadKey in prefs, and
                                        // the posted ModifyInfoEvent makes onMessageEvent call
                                        // refreshInfo.
                                        UserSession.getInstance().getUser().avatar_img = "";
                                        PrefsManager.getInstance()
                                                .putString(AppConstants.userHeadKey, model.avatar_img);

                                        EventBus.getDefault().post(new ModifyInfoEvent());

                                        // Deletes the compressed output, looked up by name in the
                                        // app directory, and then the whole temp image directory;
                                        // on failure only a toast is shown and both are kept.
                                        FileUtils2.deleteFileOrDir(FileUtils2.getAppDirectory() + compressedFile.getName());
                                        FileUtils2.deleteFileOrDir(FileUtils2.getImageTempDirectory());
                                        ToastUtils.show("修改成功");
                                    }

                                    @Override
                                    public void onFailure(String code, String msg) {
                                        ToastUtils.show(msg);
                                    }
                                });
                    }

                    // Compression errors end the flow here with no upload and no message.
                    @Override
                    public void onError(Throwable e) {
                        // 当压缩过程出现问题时调用
                    }
                }).launch();
    }

    /**
     * Crops into a new temp file with a 1:1 ratio and the bottom controls hidden; UCrop returns
     * its result under UCrop.REQUEST_CROP.
     */
    private void startCrop(Uri uri) {
        UCrop.Options options = new UCrop.Options();
        options.setToolbarColor(ContextCompat.getColor(context, R.color.colorPrimary));
        options.setToolbarWidgetColor(ContextCompat.getColor(context, R.color.white));
        options.setStatusBarColor(ContextCompat.getColor(context, R.color.colorPrimary));
        options.setToolbarTitle("图片裁切");
        options.setHideBottomControls(true);
        options.setActiveWidgetColor(ContextCompat.getColor(context, R.color.colorPrimary));

        try {
            // The source was already passed in as uri, so overwriting imageUri here keeps it;
            // afterwards imageUri points at the file UCrop will write.
            imageUri = Uri.fromFile(createImageFile());
        } catch (IOException e) {
            e.printStackTrace();
        }
        UCrop.of(uri, imageUri)
                .withAspectRatio(1, 1)
                .withOptions(options)
                .start(this);
    }
}
