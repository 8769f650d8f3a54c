/*
 * Lets a teacher pick, upload, preview and delete two videos, an introduction video and a skill
 * video, each with its own request code, views, upload task and uploading flag. onCreate asks
 * VideoPresenter for OSS credentials and for the saved video config. The credentials callback
 * builds the OssUploader, and the config callbacks show existing videos, with a frame read on a
 * worker thread. Picking runs through checkPermissionThenPick and openVideoPicker, and the result
 * starts an upload in onActivityResult. The upload callbacks switch the slot between its start,
 * loading and finished layouts, then hand the object key to the presenter, and back() offers to
 * cancel any flagged upload before finishing.
 */
package com.symerex.bayinteacher.module.user.view.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jzvd.Jzvd;

import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.dinuscxj.progressbar.CircleProgressBar;
import com.symerex.bayinteacher.R;
import com.symerex.bayinteacher.common.base.BaseActivity;
import com.symerex.bayinteacher.common.receiver.OssUploader;
import com.symerex.bayinteacher.common.utils.AppConstants;
import com.symerex.bayinteacher.common.utils.DateUtils;
import com.symerex.bayinteacher.common.utils.FileUtils3;
import com.symerex.bayinteacher.common.utils.LogUtils;
import com.symerex.bayinteacher.common.utils.PermissionUtils;
import com.symerex.bayinteacher.common.utils.ToastUtils;
import com.symerex.bayinteacher.common.views.BaseDialog;
import com.symerex.bayinteacher.common.views.video.MyVideoPlayerStandardImpl;
import com.symerex.bayinteacher.module.user.presenter.VideoPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MyVideoActivity extends BaseActivity implements VideoPresenter.VideoCallback {
    //权限相关
    private PermissionUtils permissionHelper;

    @BindView(R.id.jz_video_introduction)
    MyVideoPlayerStandardImpl jzVideoIntroduction;

    @BindView(R.id.jz_video_skill)
    MyVideoPlayerStandardImpl jzVideoSkill;

    //个人介绍视频
    @BindView(R.id.ll_video_start)
    LinearLayout llVideoStart;
    @BindView(R.id.rl_video_load)
    RelativeLayout rlVideoLoad;
    @BindView(R.id.rl_video_end)
    RelativeLayout rlVideoEnd;
    @BindView(R.id.solid_progress)
    CircleProgressBar solidProgress;
    @BindView(R.id.tv_renew_introduction)
    TextView tvRenewIntroduction;
    @BindView(R.id.iv_video_back)
    ImageView ivVideoBack;
    @BindView(R.id.iv_delete_introduction)
    ImageView ivDeleteIntroduction;
    /**
     * Set from the upload's onStart callback, and used to cancel a running introduction upload on
     * a re-pick or when leaving the screen.
     */
    private OSSAsyncTask introductionUploadTask;

    //擅长技能视频
    @BindView(R.id.ll_video_start_skill)
    LinearLayout llVideoStartSkill;//开始选择视频
    @BindView(R.id.rl_video_load_skill)
    RelativeLayout rlVideoLoadSkill;//加载视频
    @BindView(R.id.rl_video_end_skill)
    RelativeLayout rlVideoEndSkill;//已经选择视频
    @BindView(R.id.tv_renew_skill)
    TextView tvRenewSkill;
    @BindView(R.id.iv_delete_skill)
    ImageView ivDeleteSkill;
    @BindView(R.id.iv_skill_back)
    ImageView ivSkillBack;//截取视频第一帧封面
    @BindView(R.id.progress_circular_skill)
    CircleProgressBar progressCircularSkill;
    /**
     * Plays the same role as introductionUploadTask, for the skill slot.
     */
    private OSSAsyncTask skillUploadTask;

    /**
     * The request code tells onActivityResult which slot a picked video belongs to, so the two
     * values must differ.
     */
    public int introductionRequestCode = 100;
    public int skillRequestCode = 200;

    //阿里OSS
    private OssUploader ossUploader;

    /**
     * Receives this activity as its VideoCallback, so credential, config and delete results come
     * back through the overridden callback methods.
     */
    private VideoPresenter videoPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_video);
        ButterKnife.bind(this);
        permissionHelper = new PermissionUtils();
        initTitleBar("个人视频");
        // The presenter is created before the two requests so their callbacks have a target.
        // fetchOssCredentials ends in onCredentialsReady, the only place ossUploader is created,
        // so uploads in onActivityResult rely on that callback having run.
        videoPresenter = new VideoPresenter(this);
        videoPresenter.fetchOssCredentials();
        videoPresenter.loadVideos();
    }

    private void initUploader() {
        // Built from the values held in AppConstants. initClient must follow construction before
        // any upload.
        ossUploader = new OssUploader(getApplicationContext(), AppConstants.ossAccessKeyId, AppConstants.ossAccessKeySecret,
                AppConstants.ossEndpoint, AppConstants.ossBucketName);
        ossUploader.initClient();
    }

    private Bitmap extractFrame(String filepath) {
        // Reads a frame from the local file to use as a cover; the same bitmap is shown at once
        // and again after a successful upload.
        MediaMetadataRetriever media = new MediaMetadataRetriever();
        try {
            media.setDataSource(filepath);// 本地视频的路径
            return media.getFrameAtTime();
        } finally {
            try {
                media.release();
            } catch (RuntimeException | java.io.IOException ex) {
            }
        }
    }

    @Override
    public void back(View view) {
        // Branches on which upload flags are set: both, only one, or none. Each dialog's confirm
        // cancels exactly the flagged tasks and finishes, while its cancel button keeps the screen
        // open with the uploads running.
        if (introductionUploading && skillUploading) {
            new BaseDialog("", "视频正在上传，是否取消上传", "取消", "确认", new BaseDialog.ButtonListener() {
                @Override
                public void onConfirm() {
                    introductionUploadTask.cancel();
                    skillUploadTask.cancel();
                    finish();
                }

                @Override
                public void onCancel() {

                }
            }).showNow(getSupportFragmentManager(), "");
        } else if (introductionUploading) {
            new BaseDialog("", "视频正在上传，是否取消上传", "取消", "确认", new BaseDialog.ButtonListener() {
                @Override
                public void onConfirm() {
                    introductionUploadTask.cancel();
                    finish();
                }

                @Override
                public void onCancel() {

                }
            }).showNow(getSupportFragmentManager(), "");
        } else if (skillUploading) {
            new BaseDialog("", "视频正在上传，是否取消上传", "取消", "确认", new BaseDialog.ButtonListener() {
                @Override
                public void onConfirm() {
                    skillUploadTask.cancel();
                    finish();
                }

                @Override
                public void onCancel() {

                }
            }).showNow(getSupportFragmentManager(), "");
        } else {
            // No upload is flagged, so the screen closes without asking; a flag turns true only at
            // that upload's first progress report.
            finish();
        }

    }


    @Override
    public void onBackPressed() {
        // When Jzvd.backPress() returns true, the back press is consumed and the activity stays open.
        if (Jzvd.backPress()) return;
        super.onBackPressed();
    }


    @Override
    protected void onPause() {
        super.onPause();
        Jzvd.releaseAllVideos();
    }

    //获取OSS凭证后的回调
    @Override
    public void onCredentialsReady() {
        //初始化OSS客户端
        initUploader();
    }

    @OnClick({R.id.iv_delete_introduction, R.id.iv_delete_skill, R.id.ll_video_start, R.id.ll_video_start_skill, R.id.tv_renew_introduction, R.id.tv_renew_skill})
    public void onClicks(View view) {
        switch (view.getId()) {
            // The start area and the renew link share one path; only the request code differs, and
            // it selects the slot that onActivityResult fills.
            case R.id.ll_video_start:
            case R.id.tv_renew_introduction:
                //个人介绍
                checkPermissionThenPick(introductionRequestCode);
                break;
            case R.id.ll_video_start_skill:
            case R.id.tv_renew_skill:
                checkPermissionThenPick(skillRequestCode);
                break;
            case R.id.iv_delete_introduction:
                //个人介绍删除
                new BaseDialog("", "是否删除当前视频", "取消", "确认", new BaseDialog.ButtonListener() {
                    @Override
                    public void onConfirm() {
                        videoPresenter.deleteVideo("1");
                    }

                    @Override
                    public void onCancel() {

                    }
                }).showNow(getSupportFragmentManager(), "");
                break;
            case R.id.iv_delete_skill:
                //擅长技能视频删除
                new BaseDialog("", "是否删除当前视频", "取消", "确认", new BaseDialog.ButtonListener() {
                    @Override
                    public void onConfirm() {
                        videoPresenter.deleteVideo("2");
                    }

                    @Override
                    public void onCancel() {

                    }
                }).showNow(getSupportFragmentManager(), "");
                break;
        }
    }

    private void checkPermissionThenPick(int requestCode) {
        //检查权限
        if (permissionHelper.needsRuntimePermission()) {
            if (permissionHelper.hasPermissions(this, permissionHelper.getStoragePermissions())) {
                openVideoPicker(requestCode);
            } else {
                pendingPickRequestCode = requestCode;
                ActivityCompat.requestPermissions(this, permissionHelper.getStoragePermissions(), 161);
            }
        } else {
            openVideoPicker(requestCode);
        }
    }

    // Slot whose pick waits for the storage permission result.
    private int pendingPickRequestCode;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 161 && permissionHelper.hasPermissions(this, permissionHelper.getStoragePermissions())) {
            openVideoPicker(pendingPickRequestCode);
        }
    }

    /**
     * 打开相册或文件夹选择视频
     */
    public void openVideoPicker(int requestCode) {
        // Builds one ACTION_PICK video intent per app that can handle it, skipping three listed
        // packages, and offers them in a chooser.
        List<Intent> targetIntents = new ArrayList<>();
        Intent i = new Intent();
        i.setType("video/*");
        i.setAction(Intent.ACTION_PICK);
        i.putExtra(Intent.EXTRA_LOCAL_ONLY, true);


        final List<ResolveInfo> resInfo = getApplicationContext().getPackageManager().
                queryIntentActivities(i, 0);
        for (ResolveInfo resolveInfo : resInfo) {
            String packageName = resolveInfo.activityInfo.packageName;
            // Packages in this list get no targeted intent, so they do not appear in the chooser
            // built from targetIntents.
            if (!(packageName.equals("com.google.android.apps.photos")
                    || packageName.equals("com.google.android.apps.plus") || packageName
                    .equals("com.android.documentsui"))) {
                Intent target = new Intent();
                target.setType("video/*");
                target.setAction(Intent.ACTION_PICK);
                target.putExtra(Intent.EXTRA_LOCAL_ONLY, true);
                target.setPackage(packageName);
                targetIntents.add(target);
            }
        }

        if (targetIntents.size() > 0) {
            // The first targeted intent becomes the chooser's main intent and the rest become
            // initial intents. For example, four matching apps with one excluded give one main
            // intent plus two extras.
            Intent chooser = Intent.createChooser(targetIntents.remove(0), "相册选取");
            chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS,
                    targetIntents.toArray(new Parcelable[targetIntents.size()]));
            startActivityForResult(chooser, requestCode);
        } else {
            // When no app matched, or every match was excluded, a plain chooser over a generic
            // video pick is shown instead.
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setType("video/*");
            Intent wrapperIntent = Intent.createChooser(intent, "相册选取");
            startActivityForResult(wrapperIntent, requestCode);
        }
    }

    /**
     * Per-slot upload flags, set true on the first progress report and false on success or
     * failure, always inside runOnUiThread. back() reads them to decide what to cancel.
     */
    private boolean introductionUploading = false;
    private boolean skillUploading = false;


    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The date and timestamp are taken once per result and used to build the object key.
        String date = DateUtils.todayCompact();
        String timeMillis = DateUtils.nowTimestamp();
        //回调
        //处理视频上传，

        //个人介绍视频
        if (requestCode == introductionRequestCode) {
            if (resultCode == RESULT_OK) {
                if (ossUploader == null) {
                    ToastUtils.show("视频上传失败，请稍后重试");
                    return;
                }
                // The picked content URI is turned into a file path, which then serves the frame,
                // the upload and the player.
                String path = FileUtils3.getPath(this, data.getData());
                // The key is videoUploadPath + date + "/" + timestamp + the introduction suffix,
                // so each pick gets its own object named by the time it was handled.
                String introductionKey = AppConstants.videoUploadPath + date + "/" + timeMillis + AppConstants.introVideoSuffix;
                final Bitmap bitmap = extractFrame(path);
                ivVideoBack.setImageBitmap(bitmap);
                // A new pick while an earlier introduction upload task exists cancels that upload
                // first, so the latest file is the one uploaded for this slot.
                if (introductionUploadTask != null) {
                    //已经有个人介绍视频正在上传
                    introductionUploadTask.cancel();
                }
                // Every upload callback posts its work through runOnUiThread, so the views and
                // flags are only changed on the main thread.
                ossUploader.upload(this, introductionKey, path, new OssUploader.UploadCallback() {
                    @Override
                    public void onProgress(double progress) {
                        LogUtils.logInfo("上传进度：" + progress);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                rlVideoLoad.setVisibility(View.VISIBLE);
                                llVideoStart.setVisibility(View.GONE);
                                rlVideoEnd.setVisibility(View.GONE);
                                tvRenewIntroduction.setVisibility(View.VISIBLE);
                                solidProgress.setProgress((int) progress);
                                // The slot is marked as uploading only here, at a progress report.
                                introductionUploading = true;
                            }
                        });
                    }

                    @Override
                    public void onSuccess(PutObjectResult result) {
                        LogUtils.logInfo(result.getETag() + "\n " + result.getServerCallbackReturnBody());
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                introductionUploading = false;
                                rlVideoLoad.setVisibility(View.GONE);
                                llVideoStart.setVisibility(View.GONE);
                                rlVideoEnd.setVisibility(View.VISIBLE);
                                tvRenewIntroduction.setVisibility(View.VISIBLE);
                                // The local file path is passed to the player, not the object key,
                                // and the extracted frame is set on its thumbImageView.
                                jzVideoIntroduction.setUp(path, "", 0);
                                jzVideoIntroduction.thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                jzVideoIntroduction.thumbImageView.setImageBitmap(bitmap);
                                // submitVideo is called only here, after a successful upload, with
                                // the same key that was uploaded.
                                videoPresenter.submitVideo(introductionKey);
                            }
                        });
                    }

                    @Override
                    public void onFailure() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.show("视频上传失败，请稍后重试");
                                rlVideoLoad.setVisibility(View.GONE);
                                llVideoStart.setVisibility(View.VISIBLE);
                                rlVideoEnd.setVisibility(View.GONE);
                                tvRenewIntroduction.setVisibility(View.GONE);
                                // A failure returns the slot to its empty start state and clears
                                // the flag, so a retry starts again from the picker.
                                introductionUploading = false;
                            }
                        });
                    }

                    @Override
                    public void onStart(OSSAsyncTask task) {
                        // Keeps the task so that back() or a re-pick can cancel it.
                        introductionUploadTask = task;
                    }
                });
            }
        }


        //擅长技能视频
        if (requestCode == skillRequestCode) {
            if (resultCode == RESULT_OK) {
                if (ossUploader == null) {
                    ToastUtils.show("视频上传失败，请稍后重试");
                    return;
                }
                String path = FileUtils3.getPath(this, data.getData());
                // Same key scheme as the introduction, with the skill suffix instead.
                String skillKey = AppConstants.videoUploadPath + date + "/" + timeMillis + AppConstants.skillVideoSuffix;
                final Bitmap bitmap = extractFrame(path);
                ivSkillBack.setImageBitmap(bitmap);
                if (skillUploadTask != null) {
                    skillUploadTask.cancel();
                }
                ossUploader.upload(this, skillKey, path, new OssUploader.UploadCallback() {
                    @Override
                    public void onProgress(double progress) {
                        LogUtils.logInfo("上传进度：" + progress);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // As for the introduction slot, the flag turns true only at a
                                // progress report.
                                skillUploading = true;
                                rlVideoLoadSkill.setVisibility(View.VISIBLE);
                                llVideoStartSkill.setVisibility(View.GONE);
                                rlVideoEndSkill.setVisibility(View.GONE);
                                tvRenewSkill.setVisibility(View.VISIBLE);
                                progressCircularSkill.setProgress((int) progress);
                            }
                        });
                    }

                    @Override
                    public void onSuccess(PutObjectResult result) {
                        LogUtils.logInfo(result.getETag() + "\n " + result.getServerCallbackReturnBody());
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                skillUploading = false;
                                rlVideoLoadSkill.setVisibility(View.GONE);
                                llVideoStartSkill.setVisibility(View.GONE);
                                rlVideoEndSkill.setVisibility(View.VISIBLE);
                                tvRenewSkill.setVisibility(View.VISIBLE);
                                // Unlike the introduction branch, the key is submitted before the
                                // player is set up; both happen in the same UI-thread step.
                                videoPresenter.submitSkillVideo(skillKey);

                                jzVideoSkill.setUp(path, "", 0);
                                jzVideoSkill.thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                jzVideoSkill.thumbImageView.setImageBitmap(bitmap);
                            }
                        });
                    }

                    @Override
                    public void onFailure() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.show("视频上传失败，请稍后重试");
                                rlVideoLoadSkill.setVisibility(View.GONE);
                                llVideoStartSkill.setVisibility(View.VISIBLE);
                                rlVideoEndSkill.setVisibility(View.GONE);
                                tvRenewSkill.setVisibility(View.GONE);
                                // The slot goes back to its start layout and the flag is cleared,
                                // so the next pick starts a fresh upload.
                                skillUploading = false;


                            }
                        });
                    }

                    @Override
                    public void onStart(OSSAsyncTask task) {
                        skillUploadTask = task;
                    }
                });
            }
        }

    }


    @Override
    public void onVideoDeleted(String type) {
        // Only "1" selects the introduction slot; every other type resets the skill slot.
        if (type.equals("1")) {
            rlVideoEnd.setVisibility(View.GONE);
            llVideoStart.setVisibility(View.VISIBLE);
            tvRenewIntroduction.setVisibility(View.GONE);
            jzVideoIntroduction.setUp("", "", 0);
        } else {
            rlVideoEndSkill.setVisibility(View.GONE);
            llVideoStartSkill.setVisibility(View.VISIBLE);
            tvRenewSkill.setVisibility(View.GONE);
            jzVideoSkill.setUp("", "", 0);
        }
    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    private void loadVideoThumbnail(final String filePath, final int width, final int height, final ImageView imageView) {
        Bitmap bitmap = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            if (Build.VERSION.SDK_INT >= 14) {
                // The overload with a header map is the one that accepts a URL, and the load
                // callbacks pass it the path received from the presenter.
                retriever.setDataSource(filePath, new HashMap<String, String>());
            } else {
                retriever.setDataSource(filePath);
            }
            // If setting the source or reading the frame throws, bitmap stays null, and nothing
            // is posted, so the image view keeps its current image.
            bitmap = retriever.getFrameAtTime();
        } catch (RuntimeException ex) {
        } finally {
            try {
                // Release always runs, and its own failure is ignored so that the UI update still
                // happens.
                retriever.release();
            } catch (RuntimeException | java.io.IOException ex) {
            }
        }
        final Bitmap finalBitmap = bitmap;
        if (finalBitmap == null) {
            return;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                imageView.setImageBitmap(finalBitmap);
            }
        });

    }

    @Override
    public void onShowVideoLoaded(final String videoPath) {
        // Shows the finished layout for the saved introduction video with the video_def image
        // first. The worker thread then replaces that image with a frame read from the video path.
        rlVideoEnd.setVisibility(View.VISIBLE);
        rlVideoLoad.setVisibility(View.GONE);
        llVideoStart.setVisibility(View.GONE);
        tvRenewIntroduction.setVisibility(View.VISIBLE);
        jzVideoIntroduction.setUp(videoPath, "", 0);
        jzVideoIntroduction.thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        jzVideoIntroduction.thumbImageView.setImageResource(R.mipmap.video_def);
        new Thread(new Runnable() {
            @Override
            public void run() {
                loadVideoThumbnail(videoPath, 200, 200, jzVideoIntroduction.thumbImageView);
            }
        }).start();
    }

    @Override
    public void onSkillVideoLoaded(final String videoPath) {
        // Mirrors onShowVideoLoaded for the skill slot, using its own views and player.
        rlVideoEndSkill.setVisibility(View.VISIBLE);
        rlVideoLoadSkill.setVisibility(View.GONE);
        llVideoStartSkill.setVisibility(View.GONE);
        tvRenewSkill.setVisibility(View.VISIBLE);
        jzVideoSkill.setUp(videoPath, "", 0);
        jzVideoSkill.thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        jzVideoSkill.thumbImageView.setImageResource(R.mipmap.video_def);
        new Thread(new Runnable() {
            @Override
            public void run() {
                loadVideoThumbnail(videoPath, 200, 200, jzVideoSkill.thumbImageView);
            }
        }).start();
    }
}
