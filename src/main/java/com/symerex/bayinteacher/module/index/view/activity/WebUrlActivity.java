/*
 * Hosts a ProgressWebView that shows either a web address or an HTML fragment passed in the "url"
 * extra, and exposes JsBridge to page scripts as "android" only while AppConfig.isBackendPage
 * accepts the address. Scripts can close the screen, read login data, start a login, or ask for a
 * picture: getHeadUrl and getImgUrl set callbackType and open the camera or gallery, going through
 * a permission request when needed. onActivityResult then routes the picture, cropped first for
 * head images, into uploadImage, which saves, compresses, base64-encodes and uploads it, and
 * pushes the server reply back to the page through setHeadUrl or setImgUrl. imageUri carries the
 * picture location across these asynchronous steps.
 */
package com.symerex.bayinteacher.module.index.view.activity;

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
import android.view.KeyEvent;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.orhanobut.logger.Logger;
import com.yalantis.ucrop.UCrop;
import com.symerex.bayinteacher.R;
import com.symerex.bayinteacher.common.api.ApiClient;
import com.symerex.bayinteacher.common.api.BaseObserver;
import com.symerex.bayinteacher.common.base.BaseActivity;
import com.symerex.bayinteacher.common.navigation.AppConfig;
import com.symerex.bayinteacher.common.navigation.Navigator;
import com.symerex.bayinteacher.common.navigation.UserSession;
import com.symerex.bayinteacher.common.utils.BitmapUtils;
import com.symerex.bayinteacher.common.utils.DeviceUtils;
import com.symerex.bayinteacher.common.utils.FileUtils2;
import com.symerex.bayinteacher.common.utils.LogUtils;
import com.symerex.bayinteacher.common.utils.PermissionUtils;
import com.symerex.bayinteacher.common.utils.PrefsManager;
import com.symerex.bayinteacher.common.utils.StringUtils;
import com.symerex.bayinteacher.common.utils.ToastUtils;
import com.symerex.bayinteacher.common.views.ProgressWebView;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 网页中嵌入url
 */

public class WebUrlActivity extends BaseActivity {

    private ProgressWebView webView;
    private FrameLayout container;
    private String url, title;
    /**
     * Location of the current picture: createImageFile sets it to a file URI, a gallery result
     * replaces it with the picked URI, and cropImage points it at the crop output before
     * onActivityResult reads it.
     */
    private Uri imageUri;
    private PermissionUtils permissionHelper;
    /**
     * getHeadUrl sets "1" and getImgUrl sets "2"; onActivityResult crops only for "1", and the
     * upload reply goes to setImgUrl for "2" and to setHeadUrl otherwise.
     */
    private String callbackType; // 标记js回调，回调头像还是回调图片
    private String pendingParam;
    /**
     * Target file for the camera; openCamera launches the camera only when this is non-null.
     */
    private File imageFile;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.web_activity);
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        container = (FrameLayout) findViewById(R.id.web_container);
        // Built in code and added to web_container, so onDestroy can detach it from the container
        // before destroying it.
        webView = new ProgressWebView(this);
        permissionHelper = new PermissionUtils();


        //自适应屏幕
        webView.getSettings().setBuiltInZoomControls(true);
        // Wide viewport with overview mode makes pages load zoomed out to fit the screen width,
        // and zoom stays available to the user.
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.getSettings().setSupportZoom(true);//设置页面可缩放
        webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.setNFWebViewClientListner(new ProgressWebView.WebViewListener() {
            @Override
            public void onPageStart(String url) {
            }

            @Override
            public void onPageFinish(String url, String title) {

            }

            @Override
            public boolean shouldOverrideUrl(WebView view, String url) {
                // A link to another site loads without the bridge; one back to the backend has it.
                if (AppConfig.isBackendPage(url)) {
                    webView.addJavascriptInterface(new JsBridge(), "android");
                } else {
                    webView.removeJavascriptInterface("android");
                }
                // Returning false lets the WebView load the link itself; the listener only adds or
                // removes the bridge for the new target.
                return false;
            }
        });
        container.addView(webView);
        // Runs after the WebView is configured and attached, so the first page already uses these
        // settings and the listener.
        loadPage();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void loadPage() {
        if (url.startsWith("http") || url.startsWith("www.")) {
            if (AppConfig.isBackendPage(url)) {
                JsBridge obj = new JsBridge();
                // Added before loadUrl so scripts on the first backend page can already call
                // "android".
                webView.addJavascriptInterface(obj, "android");
            }
            webView.loadUrl(url);
        } else {
            // The fragment is wrapped with StringUtils.getHtmlHeader() inside <html> and loaded
            // with base "about:blank"; no bridge is added on this path.
            webView.loadDataWithBaseURL("about:blank", "<html>" + StringUtils.getHtmlHeader() + url + "</html>", "text/html", "utf-8", null);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 160 is the camera permission request and 161 the storage one; a grant continues
        // straight into openCamera or openGallery, while a denial or an empty result shows a
        // dialog asking the user to enable the permission manually.
        switch (requestCode) {
            case 160:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openCamera();
                } else {
                    showPermissionDialog(1);
                }
                break;
            case 161:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openGallery();
                } else {
                    showPermissionDialog(2);
                }
                break;

            default:
                break;
        }
    }


    /**
     * Builds a local-only image ACTION_PICK, asks the package manager which activities handle it,
     * and makes one package-targeted copy per handler, skipping three listed package names. The
     * chooser uses request code 161, which onActivityResult treats as a gallery result.
     */
    public void openGallery() {
        final List<Intent> cameraIntents = new ArrayList<Intent>();
        final Intent captureIntent = new Intent();
        captureIntent.setType("image/*");
        captureIntent.setAction(Intent.ACTION_PICK);
        captureIntent.putExtra(Intent.EXTRA_LOCAL_ONLY, true);
        final PackageManager packageManager = getApplicationContext().getPackageManager();
        final List<ResolveInfo> listCam = packageManager.queryIntentActivities(captureIntent, 0);
        for (ResolveInfo res : listCam) {
            final String packageName = res.activityInfo.packageName;
            if (packageName.equals("com.google.android.apps.photos") || packageName.equals("com.google.android.apps.plus") || packageName.equals("com.android.documentsui")) {
                continue;
            }
            final Intent intent = new Intent();
            intent.setType("image/*");
            intent.setAction(Intent.ACTION_PICK);
            intent.putExtra(Intent.EXTRA_LOCAL_ONLY, true);
            intent.setPackage(packageName);
            cameraIntents.add(intent);
        }
        // The first remaining intent becomes the chooser's main target and the rest are offered as
        // EXTRA_INITIAL_INTENTS; with none left, a plain chooser over a generic pick intent is
        // used.
        if (cameraIntents.size() > 0) {
            final Intent chooserIntent = Intent.createChooser(cameraIntents.remove(0), "相册选取");
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, cameraIntents.toArray(new Parcelable[cameraIntents.size()]));
            startActivityForResult(chooserIntent, 161);
        } else {
            Intent choiceFromGallery = new Intent(Intent.ACTION_PICK);
            choiceFromGallery.setType("image/*");//从相册中进行选取
            startActivityForResult(Intent.createChooser(choiceFromGallery, "相册选取"), 161);
        }
    }


    /**
     * Proceeds only when some app handles ACTION_IMAGE_CAPTURE and a target file exists; the
     * camera writes the full picture into that file through EXTRA_OUTPUT, so onActivityResult
     * reads the file location from imageUri rather than from the result intent.
     */
    public void openCamera() {
        Intent takePictureFromCamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // 判断是否有可以处理拍照的应用
        if (takePictureFromCamera.resolveActivity(context.getPackageManager()) != null) {
            try {
                imageFile = createImageFile();
            } catch (IOException e) {
            }

            if (imageFile != null) {
                // This local shadows the field; the field already holds the file URI set by
                // createImageFile, which is what onActivityResult reads later.
                Uri imageUri;
                if (Build.VERSION.SDK_INT >= 24) {   // 7.0以上，出现Error Fileuri exposed through
                    // From API 24 another app may not receive a file URI, so a content URI from
                    // the FileProvider with this authority is passed to the camera instead.
                    imageUri = FileProvider.getUriForFile(context, "com.symerex.bayinteacher.provider", imageFile);
                } else {
                    imageUri = Uri.fromFile(imageFile);
                }
                takePictureFromCamera.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                startActivityForResult(takePictureFromCamera, 160);
            }

        }
    }

    /**
     * 创建照片文件
     */
    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        // Names files from the current time to the second, prefixed "JPEG_".
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);

        // createTempFile inserts a unique part between prefix and suffix, so two calls within the
        // same second still get distinct files.
        File image = File.createTempFile(imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );

        // Side effect relied on elsewhere: cropImage calls this method to point the field at a new
        // crop destination.
        imageUri = Uri.fromFile(image);
        return image;
    }

    /**
     * from 1 shows the camera text and 2 the gallery text; other values leave the message empty.
     * Sizes convert dp to pixels, e.g. a density of 2.0 gives a 500 px maximum height and 50 px
     * side padding.
     */
    private void showPermissionDialog(int from) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(context);
        final AlertDialog mDialog = dialog.create();
        mDialog.setTitle("提醒");
        mDialog.setCancelable(false);
        mDialog.setCanceledOnTouchOutside(false);
        float scale = context.getResources().getDisplayMetrics().density;
        TextView msgText = new TextView(context);
        msgText.setTextColor(ContextCompat.getColor(context, R.color.c_81));
        msgText.setTextSize(16);
        msgText.setMaxHeight((int) (250 * scale));
        mDialog.setView(msgText, (int) (25 * scale), (int) (15 * scale), (int) (25 * scale), 0);
        if (from == 1) {
            msgText.setText("请手动打开摄像头权限");
        } else if (from == 2) {
            msgText.setText("请手动打开相册权限");
        }
        mDialog.setButton(AlertDialog.BUTTON_POSITIVE, "好的", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        // The positive button exists only once the dialog is shown, so its colour and size are set
        // after show().
        mDialog.show();
        mDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
        mDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextSize(14);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            try {
                // The WebView is detached from its container before destroy, and any exception
                // here is printed rather than thrown.
                container.removeAllViews();
                webView.destroy();
                webView = null;
            } catch (Exception e) {
              e.printStackTrace();
            }
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        try {
            // Back first steps back through the page history; only when there is none, or any
            // exception occurs, does the activity handle the key itself.
            if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
                webView.goBack();
                return true;
            }
        } catch (Exception ex) {
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * Methods called from page scripts run on a WebView background thread, not the main thread,
     * which is why closeWebPage and goLoginPage post their work with runOnUiThread.
     */
    private final class JsBridge {
        @JavascriptInterface
        public void closeWebPage() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            });
        }

        /**
         * 手机返回按钮监听
         */
        @JavascriptInterface
        public void phoneBackButtonListener() {

        }

        /**
         * 取回用户信息
         * @return
         */
        @JavascriptInterface
        public String getLoginInfo() {
            // Returns an empty string when no saved region value exists or on any exception;
            // otherwise a JSON object with token (the saved region value), uuid (the Android id),
            // type "2" and telephone.
            JSONObject params = null;
            try {
                if (StringUtils.isEmpty(UserSession.getInstance().getSavedRegion())) {
                    return "";
                } else {
                    params = new JSONObject();
                    params.put("token", UserSession.getInstance().getSavedRegion());
                    params.put("uuid", DeviceUtils.getAndroidId());
                    params.put("type", "2");
                    params.put("telephone", UserSession.getInstance().getTelephone());
                    return params.toString();
                }
            } catch (Exception e) {
              e.printStackTrace();
            }
            return "";
        }

        /**
         * 跳转到登录界面,传入参数answer
         * @param answer
         */
        @JavascriptInterface
        public void goLoginPage(final String answer) {
            // Stores answer under "webAnswer" so getEvaluateResult can return it after login, then
            // opens the login screen as a new task and reloads this page.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    PrefsManager.getInstance().putString("webAnswer", answer);
                    Navigator.launchLoginNewTask(WebUrlActivity.this);
                    webView.reload();
                }
            });
        }

        @JavascriptInterface
        public String getEvaluateResult(String answer) {
            // Returns the stored "webAnswer" value, or an empty string when none is stored; the
            // answer argument is not read.
            if (StringUtils.isNotEmpty(PrefsManager.getInstance().getString2("webAnswer", ""))) {
                return PrefsManager.getInstance().getString2("webAnswer", "");
            }
            return "";
        }


        /**
         * 获取头像
         *
         * @param type
         */
        @JavascriptInterface
        public String getHeadUrl(final String type) {
            // type "1" opens the camera and any other value the gallery, requesting permission
            // first with code 160 or 161 when it is missing; onRequestPermissionsResult then
            // resumes the flow. The empty string returns at once, and the uploaded result reaches
            // the page later through setHeadUrl.
            callbackType = "1";  //1 回调头像
            pendingParam = type;
            if (type.equals("1")) {  // 相机
                if (permissionHelper.needsRuntimePermission()) {
                    if (permissionHelper.hasPermissions(WebUrlActivity.this, permissionHelper.getCameraPermissions())) {
                        openCamera();
                    } else {
                        ActivityCompat.requestPermissions(WebUrlActivity.this, permissionHelper.getCameraPermissions(), 160);
                    }
                } else {
                    openCamera();
                }
            } else {   // 相册
                if (permissionHelper.needsRuntimePermission()) {
                    if (permissionHelper.hasPermissions(WebUrlActivity.this, permissionHelper.getStoragePermissions())) {
                        openGallery();
                    } else {
                        ActivityCompat.requestPermissions(WebUrlActivity.this, permissionHelper.getStoragePermissions(), 161);
                    }
                } else {
                    openGallery();
                }
            }

            return "";
        }

        @JavascriptInterface
        public String getImgUrl(final String type) {
            // Same flow as getHeadUrl, except callbackType "2" sends the picture to upload without
            // cropping and the reply goes to setImgUrl.
            callbackType = "2";  //2 回调图片
            pendingParam = type;

            if (type.equals("1")) {  // 相机
                if (permissionHelper.needsRuntimePermission()) {
                    if (permissionHelper.hasPermissions(WebUrlActivity.this, permissionHelper.getCameraPermissions())) {
                        openCamera();
                    } else {
                        ActivityCompat.requestPermissions(WebUrlActivity.this, permissionHelper.getCameraPermissions(), 160);
                    }
                } else {
                    openCamera();
                }
            } else {   // 相册
                if (permissionHelper.needsRuntimePermission()) {
                    if (permissionHelper.hasPermissions(WebUrlActivity.this, permissionHelper.getStoragePermissions())) {
                        openGallery();
                    } else {
                        ActivityCompat.requestPermissions(WebUrlActivity.this, permissionHelper.getStoragePermissions(), 161);
                    }
                } else {
                    openGallery();
                }
            }

            return "";
        }
    }


    /**
     * push 到js  Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT 采用evaluateJavascript调用js方法
     * push 给页面信息
     *
     * @param url
     */
    private void pushHeadUrl(final String url) {
        // Posted to the WebView's thread because the upload reply arrives from a callback. From
        // API 19 evaluateJavascript runs setHeadUrl and logs its return value; older versions run
        // it through a javascript: URL with no return value.
        webView.post(() -> {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                webView.evaluateJavascript("javascript:setHeadUrl('" + url + "')", new ValueCallback() {
                    @Override
                    public void onReceiveValue(Object value) {
                        logResult((String) value);
                    }

                    public void logResult(String result) {
                        Logger.d("js返回的结果： " + result);
                    }
                });
            } else {
                webView.loadUrl("javascript:setHeadUrl('" + url + "')");
            }
        });
    }

    /**
     * Same as pushHeadUrl, but calls the page's setImgUrl.
     */
    private void pushImgUrl(final String url) {
        webView.post(() -> {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                webView.evaluateJavascript("javascript:setImgUrl('" + url + "')", new ValueCallback() {
                    @Override
                    public void onReceiveValue(Object value) {
                        logResult((String) value);
                    }

                    public void logResult(String result) {
                        Logger.d("js返回的结果： " + result);
                    }
                });
            } else {
                webView.loadUrl("javascript:setImgUrl('" + url + "')");
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are routed to crop or upload.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // The camera already wrote the picture to the file behind imageUri.
                case 160:  // 相机
                    if (callbackType.equals("1")) {
                        cropImage(imageUri);
                    } else {
                        try {
                            uploadImage(imageUri);
                        } catch (Exception e) {
                          e.printStackTrace();
                        }
                    }
                    break;
                case 161:  // 相册
                    // The gallery returns the picked picture's URI in data, which replaces
                    // imageUri before cropping or upload.
                    imageUri = data.getData();
                    if (callbackType.equals("1")) {
                        cropImage(imageUri);
                    } else {
                        try {
                            uploadImage(imageUri);
                        } catch (Exception e) {
                          e.printStackTrace();
                        }
                    }
                    break;
                // The crop wrote to the URI cropImage stored in imageUri, so that file is
                // uploaded.
                case UCrop.REQUEST_CROP:
                    Log.v("zwy", "onActivityResult:Crop " +imageUri);
                    try {
                        uploadImage(imageUri);
                    } catch (Exception e) {
                      e.printStackTrace();
                    }
                    break;
            }
        }
        // Every result, successful or not, is also passed on to the ProgressWebView.
        webView.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 头像压缩上传
     *  @param imageUri
     *
     */
    private void uploadImage(Uri imageUri) throws IOException {
        // Decodes the picture and re-saves it as head.jpg in the temp directory, overwriting any
        // earlier one, so the compressor always gets a file path.
        Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), imageUri);

        BitmapUtils.saveBitmap(bitmap, FileUtils2.getImageTempDirectory() + "head.jpg");
        final File file = new File(FileUtils2.getImageTempDirectory() + "head.jpg");

        showLoading("正在上传中");
        // Luban writes into the app directory and leaves files up to 100 KB uncompressed; the
        // filter skips empty paths and gifs, which head.jpg never is.
        Luban.with(this).load(file)
                .ignoreBy(100)
                .setTargetDir(FileUtils2.getAppDirectory())
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                    }
                })
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onSuccess(File compressedFile) {
                        Log.e("zwy", compressedFile.getName());
                        // The compressed file is sent as a base64 data URI string rather than as a
                        // file upload.
                        String base64Img = "data:image/png;base64," + FileUtils2.readFileAsBase64(compressedFile.getAbsolutePath());
                        ApiClient.INSTANCE.getApiService().uploadBase64Image(base64Img)
                                .compose(ApiClient.INSTANCE.applySchedulers())
                                .subscribe(new BaseObserver<JSONObject>() {
                                    @Override
                                    public void onSuccess(JSONObject body) {
                                        try {
                                            // The whole JSON reply text is passed to the page:
                                            // setImgUrl for callbackType "2", setHeadUrl for
                                            // anything else.
                                            if (callbackType.equals("2")) {
                                                pushImgUrl(body.toJSONString());
                                            } else {
                                                pushHeadUrl(body.toJSONString());
                                            }
                                            LogUtils.logError(body.toString());
                                            dismissLoading();
                                        } catch (Exception e) {
                                          e.printStackTrace();
                                        }
                                        // After success both copies are removed: the compressed
                                        // file by its name in the app directory, then the whole
                                        // temp directory.
                                        FileUtils2.deleteFileOrDir(FileUtils2.getAppDirectory() + compressedFile.getName());// 先删除压缩的图片,删除此名称的图片
                                        FileUtils2.deleteFileOrDir(FileUtils2.getImageTempDirectory());// 删除未压缩图

                                    }

                                    @Override
                                    public void onFailure(String code, String message) {
                                        // On upload failure the server message is shown and
                                        // loading hidden; the saved files are left in place.
                                        ToastUtils.show(message);
                                        dismissLoading();
                                    }
                                });
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A compression error only hides the loading indicator.
                        dismissLoading();
                        // 压缩出现问题时调用
                    }

                    @Override
                    public void onStart() {

                    }
                }).launch();
    }


    /**
     * 选择裁剪
     */
    private void cropImage(Uri imageUri) {
        // Crop screen styling: primary-colour toolbar and status bar, white toolbar icons, no
        // bottom controls.
        UCrop.Options options = new UCrop.Options();
        options.setToolbarColor(ContextCompat.getColor(context, R.color.colorPrimary));
        options.setToolbarWidgetColor(ContextCompat.getColor(context, R.color.white)); // 返回、完成颜色
        options.setStatusBarColor(ContextCompat.getColor(context, R.color.colorPrimary));
        options.setToolbarTitle("图片裁切");
        options.setHideBottomControls(true);
        options.setActiveWidgetColor(ContextCompat.getColor(context, R.color.colorPrimary));

        try {
            // The field moves to a new temp file as the crop destination while the parameter still
            // holds the source, so source and destination differ.
            this.imageUri = Uri.fromFile(createImageFile());// 进行裁剪后图片保存
        } catch (IOException e) {
          e.printStackTrace();
        }

        // Forces a square crop; the result returns to onActivityResult with UCrop.REQUEST_CROP.
        UCrop.of(imageUri, this.imageUri)
                .withAspectRatio(1, 1)
                .withOptions(options)
                .start(this);
    }

}
