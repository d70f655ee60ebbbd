/*
 * Composes and publishes a circle post of one of four kinds: text only, images, a single video, or
 * a shared link card. The static startActivity helpers put the kind and its payload into the
 * intent. initView reads the kind into publishInfoType, and initPublishView then picks the visible
 * zones and loads any media into the grid adapter. On confirm, text and share posts go straight to
 * publishInfo; image and video posts first upload their files through uploadPresenter, store the
 * returned keys, and only then call publishInfo. publishInfo checks the input in checkCondition,
 * fills the request fields in prepareReqParams and hands them to publishInfoPresenter, and the
 * outcome returns through publishSuc or publishFail. Results from the media picker, the location
 * screen and the visibility screen arrive in onActivityResult.
 */
package com.app.jianguyu.jiangxidangjian.ui.circle;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.services.core.LatLonPoint;
import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.photo.pick.GlideEngine;
import com.app.jianguyu.jiangxidangjian.event.BlankBeanD;
import com.app.jianguyu.jiangxidangjian.event.NamedFlag;
import com.app.jianguyu.jiangxidangjian.bean.FileBean;
import com.app.jianguyu.jiangxidangjian.bean.cricle.ShareInfoItem;
import com.app.jianguyu.jiangxidangjian.bean.news.BpRsNews;
import com.app.jianguyu.jiangxidangjian.bean.party.LearningListBean;
import com.app.jianguyu.jiangxidangjian.common.files.FileContact;
import com.app.jianguyu.jiangxidangjian.common.files.FileUploadPresenter;
import com.app.jianguyu.jiangxidangjian.ui.circle.contract.PublishContract;
import com.app.jianguyu.jiangxidangjianOld.ui.circle.SelectLocationActivity;
import com.app.jianguyu.jiangxidangjian.ui.circle.adapter.MediaGridAdapter;
import com.app.jianguyu.jiangxidangjian.ui.circle.presenter.PublishInfoPresenter;
import com.app.jianguyu.jiangxidangjian.ui.video.RecordedActivity;
import com.app.jianguyu.jiangxidangjian.views.FullyGridLayoutManager;
import com.bumptech.glide.Glide;
import com.evverio.component.annotation.Presenter;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.utils.ContextUtils;
import com.evverio.component.utils.ToastUtils;
import com.evverio.component.view.dialog.BaseDialog;
import com.evverio.component.view.dialog.TextDialogLoading;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/base/infoPublish")
public class InfoPublishActivity extends BaseActivity implements PublishContract.PublishView {
    /**
     * Caps the grid for image posts and is also passed to the gallery picker as maxSelectNum.
     */
    public static final int picMaxSelectNum = 9;
    /**
     * A video post's grid holds a single item.
     */
    public static final int videoMaxSelectNum = 1;

    /**
     * Intent extra key carrying one of the kind constants below.
     */
    public static final String PUBLISH_TYPE = "publish_type";
    /**
     * Static, so showUploadDialog and publishSuc read it through the class name; being static,
     * every instance sees the value written by whichever instance ran initView last.
     */
    public static int publishInfoType;

    public static final int IMAGE_TYPE = 1;
    public static final int VIDEO_TYPE = 2;
    /**
     * A share post shows the link card in place of the media grid.
     */
    public static final int SHARE_TYPE = 3;

    /**
     * Used when the intent has no kind; initPublishView then takes its empty default branch and
     * checkCondition rejects the post with a toast.
     */
    public static final int UNDEFINE_TYPE = 0;
    /**
     * A text-only post hides the whole ll_show_info zone.
     */
    public static final int ONLY_TXT_TYPE = -1;


    @Presenter
    PublishInfoPresenter publishInfoPresenter;
    @Presenter
    FileUploadPresenter uploadPresenter;

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.et_publish_content)
    EditText etPublishContent;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ll_show_info)
    LinearLayout llShowInfo;
    @BindView(R.id.ll_select_show_type)
    LinearLayout llSelectShowType;
    @BindView(R.id.tv_select_show_type)
    TextView tvSelectShowType;
    @BindView(R.id.ll_select_location)
    LinearLayout llSelectLocation;
    @BindView(R.id.iv_select_location)
    ImageView ivSelectLocation;
    @BindView(R.id.tv_select_location)
    TextView tvSelectLocation;
    @BindView(R.id.v2)
    View v2;
    @BindView(R.id.v3)
    View v3;
    @BindView(R.id.ll_share_info)
    LinearLayout llShareInfo;
    @BindView(R.id.iv_share_pic)
    ImageView ivSharePic;
    @BindView(R.id.tv_share_title)
    TextView tvShareTitle;


    /**
     * Loading dialog shown during upload and publish; every failure and success path closes it
     * with dismissDelayed.
     */
    private TextDialogLoading uploading;
    /**
     * Launch intent kept from initView so initPublishView can read the images and videos extras.
     */
    private Intent intent;


    private MediaGridAdapter adapter;
    /**
     * Storage keys of the uploaded images, refilled on each successful upload and joined into
     * pickey.
     */
    private List<String> imageList = new ArrayList<>();
    private int themeId;

    /**
     * Set by initPublishView; share posts record ONLY_TXT_TYPE here while publishInfoType stays
     * SHARE_TYPE.
     */
    private int selecctedType;
    /**
     * Current media selection; the intent extras or a picker result can replace it wholesale, and
     * the adapter is then given the new list.
     */
    private ArrayList<LocalMedia> selectList = new ArrayList<>();
    /**
     * Visibility sent with the post; 0 is labelled public and any other value only-self in
     * onActivityResult.
     */
    private int publishShowType = 0;
    private int chooseMode = PictureMimeType.ofImage();
    private String localAddress, addressOrDes;
    /**
     * Set from the location screen and turned into the longitude and latitude strings in
     * prepareReqParams.
     */
    private LatLonPoint location;
    private String longitude, latitude;
    /**
     * Request fields; prepareReqParams blanks the ones a kind does not use, so values left from an
     * earlier attempt are not sent.
     */
    private String pickey, videoHeadKey, videoKey, shareTitle, sharePicUrl, shareTargetUrl, publishContent;
    /**
     * Grid item count taken when confirm is tapped for an image post; checkCondition reads this
     * value, not the adapter's current size.
     */
    private int fileSize;
    /**
     * Type code sent to the server; text-only posts use 1, the same code as image posts.
     */
    private int pubType;
    /**
     * The grid's add tile opens the dialog that chooses between recording and the gallery.
     */
    private MediaGridAdapter.OnAddPicClickListener onAddPicClickListener = this::showUploadDialog;

    public static final String SELECT_LIST = "select_list";
    /**
     * Request codes matched in onActivityResult.
     */
    private static final int SELECT_LOCATION = 400;
    private static final int PUB_SHOW_TYPE = 401;


    /**
     * Opens a share post for a news item. The picture is the first comma-separated entry of
     * getUrl, so "a.jpg,b.jpg" gives "a.jpg"; an empty value gives a null picture, which
     * initPublishView then skips loading.
     */
    public static void startActivity(Context context, BpRsNews bpRsNews) {
        Intent intent = new Intent(context, InfoPublishActivity.class);
        ShareInfoItem shareInfo = new ShareInfoItem();
        String shareImageUrl = TextUtils.isEmpty(bpRsNews.getUrl()) ? null : bpRsNews.getUrl().split(",")[0];
        String outUrl = bpRsNews.getUri();
        shareInfo.setShareTargetUrl(outUrl);
        shareInfo.setSharePicUrl(shareImageUrl);
        shareInfo.setShareTitle(bpRsNews.getTitle());
        intent.putExtra("shareInfo", shareInfo);
        intent.putExtra(InfoPublishActivity.PUBLISH_TYPE, InfoPublishActivity.SHARE_TYPE);
        context.startActivity(intent);
    }

    /**
     * Opens a video post for one clip, wrapped in a list because initPublishView reads "videos" as
     * a parcelable list.
     */
    public static void startActivity(Context context, LocalMedia localMedia) {
        Intent intent = new Intent(context, InfoPublishActivity.class);
        intent.putExtra(InfoPublishActivity.PUBLISH_TYPE, InfoPublishActivity.VIDEO_TYPE);
        ArrayList localMediaList = new ArrayList();
        localMediaList.add(localMedia);
        intent.putParcelableArrayListExtra("videos", localMediaList);
        context.startActivity(intent);
    }

    /**
     * Opens a share post for a learning item; item type 2 uses the video cover, and any other type
     * uses the first picPath entry, or null when that list is empty.
     */
    public static void startActivity(Context context, LearningListBean learningListBean) {
        Intent intent = new Intent(context, InfoPublishActivity.class);
        ShareInfoItem shareInfo = new ShareInfoItem();

        String shareImageUrl;
        String outUrl;

        outUrl = learningListBean.getUri();
        if (learningListBean.getItemType() != 2) {
            shareImageUrl = ContextUtils.isEmpty(learningListBean.getPicPath()) ? null : learningListBean.getPicPath().get(0);
        } else {
            shareImageUrl = learningListBean.getVideoCover();
        }
        shareInfo.setSharePicUrl(shareImageUrl);
        shareInfo.setShareTargetUrl(outUrl);

        shareInfo.setShareTitle(learningListBean.getTitle());
        intent.putExtra("shareInfo", shareInfo);
        intent.putExtra(InfoPublishActivity.PUBLISH_TYPE, InfoPublishActivity.SHARE_TYPE);
        context.startActivity(intent);

    }


    @Override
    public int setLayoutID() {
        return R.layout.activity_info_publish;
    }

    @Override
    public void initView(@Nullable Bundle nSavedInstanceState) {
        // Created before any confirm tap can happen, since every upload and publish path shows it.
        uploading =new TextDialogLoading(this);
        // The title bar swaps the back icon for cancel text and the right icon for the publish
        // text.
        ivBack.setVisibility(View.GONE);
        tvCancel.setVisibility(View.VISIBLE);

        tvTitle.setText("动态发布");
        ivRight.setVisibility(View.GONE);
        tvConfirm.setVisibility(View.VISIBLE);
        tvConfirm.setText("发布");
        intent = getIntent();
        // A missing extra yields UNDEFINE_TYPE.
        publishInfoType = intent.getIntExtra(InfoPublishActivity.PUBLISH_TYPE, InfoPublishActivity.UNDEFINE_TYPE);

        // Three-column grid for the selected media.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 3,
                GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        themeId = R.style.picture_default_style;
        adapter = new MediaGridAdapter(this, onAddPicClickListener);
        // Tapping a grid item previews it: mime type 1 opens the image preview over the whole
        // selection at that position, 2 plays the video at its path, and 3 does nothing.
        adapter.setOnItemClickListener((position, v) -> {
            if (selectList.size() > 0) {
                LocalMedia media = selectList.get(position);
                String pictureType = media.getMimeType();
                int mediaType = PictureMimeType.getMimeType(pictureType);
                switch (mediaType) {
                    case 1:
                        // 预览图片
                        PictureSelector.create(InfoPublishActivity.this).themeStyle(themeId).openExternalPreview(position, selectList);
                        break;
                    case 2:
                        // 预览视频
                        PictureSelector.create(InfoPublishActivity.this).externalPictureVideo(media.getPath());
                        break;
                    case 3:
                        break;
                }
            }
        });
        // Must run after the adapter exists, since the media branches hand it their data.
        initPublishView(publishInfoType);
    }


    /**
     * Sets up the screen for the given kind: it records selecctedType, chooses the zones through
     * setShowZone and loads the media or share card.
     */
    private void initPublishView(int publishInfoType) {
        switch (publishInfoType) {
            case InfoPublishActivity.IMAGE_TYPE:
                selecctedType = InfoPublishActivity.IMAGE_TYPE;

                setShowZone(false, true);
                ArrayList<LocalMedia> imagelist = intent.getParcelableArrayListExtra("images");
                // selectList starts empty, so on the first call the extra list replaces it; items
                // are appended only if some were already present.
                if (selectList.size() != 0) {
                    selectList.addAll(imagelist);
                } else {
                    selectList = imagelist;
                }
                adapter.setData(selectList);
                adapter.setMaxCount(InfoPublishActivity.picMaxSelectNum);
                recyclerView.setAdapter(adapter);
                break;
            case InfoPublishActivity.VIDEO_TYPE:
                selecctedType = InfoPublishActivity.VIDEO_TYPE;
                setShowZone(false, true);
                // Replaces the selection with the "videos" list put in by startActivity(Context,
                // LocalMedia).
                selectList = intent.getParcelableArrayListExtra("videos");
                adapter.setData(selectList);
                adapter.setMaxCount(InfoPublishActivity.videoMaxSelectNum);
                recyclerView.setAdapter(adapter);
                break;
            case InfoPublishActivity.SHARE_TYPE:
                ShareInfoItem shareInfoEntity;
                selecctedType = InfoPublishActivity.ONLY_TXT_TYPE;
                // Hides the grid and shows the link card.
                setShowZone(false, false);
                shareInfoEntity = (ShareInfoItem) getIntent().getSerializableExtra("shareInfo");
                // Without a serialized ShareInfoItem, the card is built from the separate
                // shareImgUrl, shareUrl and shareTitle extras.
                if (shareInfoEntity == null) {
                    shareInfoEntity = new ShareInfoItem();
                    shareInfoEntity.setSharePicUrl(getIntent().getStringExtra("shareImgUrl"));
                    shareInfoEntity.setShareTargetUrl(getIntent().getStringExtra("shareUrl"));
                    shareInfoEntity.setShareTitle(getIntent().getStringExtra("shareTitle"));
                }

                shareTitle = shareInfoEntity.getShareTitle();
                sharePicUrl = shareInfoEntity.getSharePicUrl();
                shareTargetUrl = shareInfoEntity.getShareTargetUrl();

                // A null picture or title leaves that part of the card empty.
                if (sharePicUrl != null) {
                    Glide.with(ivSharePic).load(sharePicUrl).into(ivSharePic);
                }

                if (shareTitle != null) {
                    tvShareTitle.setText(shareTitle);
                }
                break;
            // Hides the whole info zone; with no break this case falls into default, which does
            // nothing more.
            case InfoPublishActivity.ONLY_TXT_TYPE:

                selecctedType = ONLY_TXT_TYPE;
                setShowZone(true, true);

            default:

                break;
        }
    }

    /**
     * @param isTxt    只显示话题的UI
     * @param isMedia  包含媒体
     */
    private void setShowZone(boolean isTxt, boolean isMedia) {
        // isTxt wins over isMedia: (true, true) hides ll_show_info and leaves the grid and card as
        // they were.
        if (isTxt) {
            llShowInfo.setVisibility(View.GONE);
        } else {
            llShowInfo.setVisibility(View.VISIBLE);
            if (isMedia) {
                recyclerView.setVisibility(View.VISIBLE);
                llShareInfo.setVisibility(View.GONE);
            } else {
                recyclerView.setVisibility(View.GONE);
                llShareInfo.setVisibility(View.VISIBLE);
            }
        }
    }

    @OnClick({R.id.tv_cancel, R.id.tv_confirm, R.id.ll_select_location, R.id.ll_select_show_type})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                hideInputMethod();
                finish();
                break;
            case R.id.tv_confirm:
                // Text and share posts publish at once; image and video posts upload first and
                // publish from the upload success callback.
                if (ONLY_TXT_TYPE == publishInfoType) {
                    uploading.setMessage("动态发布中...");
                    uploading.show();
                    publishInfo();
                } else if (IMAGE_TYPE == publishInfoType) {

                    // With an empty grid, confirm does nothing here: no dialog and no toast.
                    fileSize = adapter.getData().size();
                    if (fileSize > 0) {
                        uploading.setMessage("图片上传中...");
                        uploading.show();
                        uploadImage();
                    }

                } else if (VIDEO_TYPE == publishInfoType) {

                    uploading.setMessage("视频上传中...");
                    uploading.show();
                    upLoadVideo();

                } else if (SHARE_TYPE == publishInfoType) {
                    uploading.setMessage("动态发布中...");
                    uploading.show();
                    publishInfo();
                }
                break;
            case R.id.ll_select_location:
                // The chosen place comes back in the SELECT_LOCATION branch of onActivityResult.
                startActivityForResult(new Intent(this, SelectLocationActivity.class), SELECT_LOCATION);
                break;
            case R.id.ll_select_show_type:

                // Opens the visibility screen with the current choice; the result comes back in
                // the PUB_SHOW_TYPE branch.
                ARouter.getInstance().build("/base/pulishType").withInt("publishShowType", publishShowType).navigation(this, PUB_SHOW_TYPE);
                break;
        }
    }

    /**
     * Hides confirm so it cannot be tapped again while uploading; only the failure callback or
     * publishInfo's failed check shows it again.
     */
    private void upLoadVideo() {
        tvConfirm.setVisibility(View.GONE);
        uploading.show();
        uploading.setMessage("上传中...");
        List<String> paths = new ArrayList<>();
        List<LocalMedia> medias = adapter.getData();

        // For each video it adds the video path and then its thumbnail JPEG path, so one clip
        // gives [video, thumbnail], the order onUploadSuc reads.
        for (LocalMedia media : medias) {
            paths.add(media.getPath());
            Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(media.getPath(), MediaStore.Video.Thumbnails.MINI_KIND);
            String videoPath = media.getPath();
            int dot = videoPath.lastIndexOf('.');
            // The thumbnail sits beside the video with the extension replaced: "/x/clip.mp4"
            // becomes "/x/clip.jpg". The dot is compared with the last slash, so "/a.b/clip"
            // becomes "/a.b/clip.jpg".
            File file = saveBitmapFile(bitmap, (dot > videoPath.lastIndexOf('/') ? videoPath.substring(0, dot) : videoPath) + ".jpg");
            paths.add(file.getAbsolutePath());
        }
        //存储上传文件
        uploadPresenter.uploadFiles(paths, new FileContact.GroupUploadView() {
            @Override
            public void onUploadProgress(int progress) {
                uploading.setMessage("上传中" + progress + "%");
            }

            @Override
            public void onUploadSuc(String reqTag, List<FileBean> list) {
                uploading.setMessage("动态发布中...");
                // Index 0 is taken as the video key and index 1 as the thumbnail key, matching the
                // order the paths were added.
                videoKey = list.get(0).getAlikey();
                videoHeadKey = list.get(1).getAlikey();
                publishInfo();
            }

            @Override
            public void onUploadFail(String msg) {
                // Restores confirm for a retry; the null check guards against the view being gone.
                ToastUtils.showCenteredToast(getActivity(), msg);
                uploading.dismissDelayed();
                if (tvConfirm != null) {
                    tvConfirm.setVisibility(View.VISIBLE);
                }
            }
        });

    }

    /**
     * 存储文件到本地用于上传
     */
    public File saveBitmapFile(Bitmap bitmap, String bitName) {
        // Writes the bitmap as a quality-100 JPEG to the given path. Errors are only printed and
        // the File is still returned, so the caller gets the path whether or not the write
        // succeeded.
        File file = new File(bitName);
        try (BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file))) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            bos.flush();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return file;
    }


    /**
     * Shows a bottom dialog offering recording or the gallery; both options start from the current
     * selection.
     */
    private void showUploadDialog() {

        View contentView = getLayoutInflater().inflate(R.layout.dialog_select_pic, null);

        TextView tvTakePic = (TextView) contentView.findViewById(R.id.tv_select_video);
        // Image posts label the recording button as photo only; all other kinds label it photo and
        // video.
        if (InfoPublishActivity.IMAGE_TYPE == InfoPublishActivity.publishInfoType) {
            tvTakePic.setText(R.string.take_photo);
        } else {
            tvTakePic.setText(R.string.take_photo_and_video);
        }


        new BaseDialog.Builder(this)
                .clearPadding()
                .setGravity(Gravity.BOTTOM)
                .setContentView2(contentView)
                .setClickViewIds(R.id.tv_dialog_cancel, R.id.tv_select_video, R.id.tv_select_pic)
                .setOnClickListener2((dialog, clickView) -> {

                    switch (clickView.getId()) {
                        case R.id.tv_select_video:
                            // Opens the recorder with the current selection; use_type is 1 for
                            // image posts and 0 otherwise, and no result is requested.
                            Intent intent = new Intent(this, RecordedActivity.class);
                            intent.putParcelableArrayListExtra(SELECT_LIST, selectList);
                            if (InfoPublishActivity.IMAGE_TYPE == InfoPublishActivity.publishInfoType) {
                                intent.putExtra("use_type", 1);

                            } else {
                                intent.putExtra("use_type", 0);
                            }
                            startActivity(intent);
                            break;
                        case R.id.tv_select_pic:
                            // Gallery picker preloaded with the selection, allowing 1 to 9 items;
                            // the result is handled in onActivityResult only if the request code
                            // 188 equals PictureConfig.CHOOSE_REQUEST.
                            PictureSelector.create(this)
                                    .openGallery(chooseMode)
                                    .imageEngine(GlideEngine.createGlideEngine())
                                    .theme(themeId)
                                    .maxSelectNum(picMaxSelectNum)// 最大图片选择数量 int
                                    .minSelectNum(1)// 最小选择数量 int
                                    .imageSpanCount(4)// 每行显示个数 int
                                    .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选 PictureConfig.MULTIPLE : PictureConfig.SINGLE
                                    .previewImage(true)// 是否可预览图片 true or false
                                    .previewVideo(true)// 是否可预览视频 true or false
                                    .isCamera(false)// 是否显示拍照按钮 true or false
                                    .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                                    .enableCrop(false)// 是否裁剪 true or false
                                    .compress(false)// 是否压缩 true or false
                                    .synOrAsy(true)// 同步true或异步false 压缩 默认同步
                                    .isGif(true)// 是否显示gif图片 true or false
                                    .openClickSound(false)// 是否开启点击声音 true or false
                                    .selectionMedia(selectList)// 是否传入已选图片
                                    .minimumCompressSize(100)// 小于100kb的图片不压缩
                                    .forResult(188);//结果回调onActivityResult code

                            break;
                    }

                    // Any click, cancel included, closes the dialog after its action.
                    dialog.dismiss();

                })
                .build()
                .show();
    }

    // 处理选择的照片的地址
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results are handled; cancelled screens change nothing.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片、视频、音频选择结果回调
                    selectList = (ArrayList<LocalMedia>) PictureSelector.obtainMultipleResult(data);
                    for (LocalMedia media : selectList) {
                        Log.i("图片-----》", media.getPath());
                    }

                    adapter.setData(selectList);
                    adapter.notifyDataSetChanged();
                    break;
                case SELECT_LOCATION:
                    // Keeps the point for the coordinates and the title for display and sending;
                    // the snippet is stored in addressOrDes.
                    location = data.getParcelableExtra("LatLonPoint");
                    localAddress = data.getStringExtra("title");
                    addressOrDes = data.getStringExtra("snippet");
                    tvSelectLocation.setText(localAddress);
                    break;
                case PUB_SHOW_TYPE:
                    if (data != null) {
                        publishShowType = data.getIntExtra("publishShowType", 0);
                        // 0 is shown as public and any other value as only-self.
                        tvSelectShowType.setText(publishShowType == 0 ? "公开" : "仅自己可见");
                    }
                    break;
            }


        }
    }


    /**
     * Runs directly for text and share posts, or from an upload success callback. It hides
     * confirm, then either sends the post or, when checkCondition fails, closes the dialog and
     * shows confirm again.
     */
    private void publishInfo() {
        //如果上传完的内容在发布动态时Presenter销毁了,activity是否还存在需要再次判断,不存在则直接返回
        if (tvConfirm != null) {
            tvConfirm.setVisibility(View.GONE);
            if (checkCondition()) {
                // Must come before the presenter call, since it fills the fields passed there.
                prepareReqParams();

                Log.e("InfoPublish", "pickey" + pickey);

                publishInfoPresenter.publishInfo(
                        pubType,
                        publishContent,
                        pickey,
                        videoHeadKey,
                        videoKey,
                        shareTitle,
                        sharePicUrl,
                        shareTargetUrl,
                        longitude,
                        latitude,
                        localAddress,
                        publishShowType);
            } else {
                uploading.dismissDelayed();
                tvConfirm.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * Fills the request fields for the current kind and blanks the ones it does not use.
     */
    private void prepareReqParams() {
        switch (publishInfoType) {
            case InfoPublishActivity.IMAGE_TYPE:
                pubType = 1;
                publishContent = etPublishContent.getText().toString().trim();
                StringBuilder sb = new StringBuilder();
                if (imageList.size() > 0) {
                    for (String imageKey : imageList) {
                        // The keys are joined with a "##" before each one and the first two
                        // characters are cut off, so ["k1","k2"] gives "##k1##k2" and then
                        // "k1##k2"; with no keys, pickey keeps its earlier value.
                        sb.append("##" + imageKey);
                        Log.e("InfoPublish", "imageList" + imageList.toString());

                    }
                    pickey = sb.toString().substring(2);
                }
                shareTitle = "";
                sharePicUrl = "";
                shareTargetUrl = "";
                videoHeadKey = "";
                videoKey = "";
                break;

            // Keeps videoKey and videoHeadKey from the upload success callback.
            case InfoPublishActivity.VIDEO_TYPE:
                pubType = 2;
                publishContent = etPublishContent.getText().toString().trim();
                shareTitle = "";
                sharePicUrl = "";
                shareTargetUrl = "";
                pickey = "";
                break;
            // Keeps the share fields loaded in initPublishView.
            case InfoPublishActivity.SHARE_TYPE:
                pubType = 3;
                publishContent = etPublishContent.getText().toString().trim();

                pickey = "";
                videoHeadKey = "";
                videoKey = "";
                break;
            case InfoPublishActivity.ONLY_TXT_TYPE:
                pubType = 1;
                publishContent = etPublishContent.getText().toString().trim();
                pickey = "";
                videoHeadKey = "";
                videoKey = "";
                shareTitle = "";
                sharePicUrl = "";
                shareTargetUrl = "";
                break;
            default:
                break;
        }
        // Coordinates are set only once a place has been chosen; otherwise longitude and latitude
        // stay as they were, null at first.
        if (location != null) {
            longitude = location.getLongitude() + "";
            latitude = location.getLatitude() + "";
        }

    }

    /**
     * Text-only posts need non-empty text, checked after trimming. Image posts depend on fileSize
     * from the confirm tap, video posts need one grid item, and share posts always pass. Any other
     * type shows a toast and fails.
     */
    private boolean checkCondition() {
        // -1 is ONLY_TXT_TYPE.
        if (-1 == publishInfoType) {
            String publishContent = etPublishContent.getText().toString().trim();
            if (TextUtils.isEmpty(publishContent)) {
                ToastUtils.showCenteredToast(this, "请填入一点想法吧~");
                return false;
            }
            return true;

        } else if (IMAGE_TYPE == publishInfoType) {
            if (fileSize > 0) {
                return true;
            }
            ToastUtils.showCenteredToast(this, "请选张图片表示下想法吧");
            return false;

        } else if (VIDEO_TYPE == publishInfoType) {
            if (adapter.getData().size() > 0) {
                return true;
            }
            ToastUtils.showShortToast(this, "请来段视频吧~");
            return false;
        } else if (SHARE_TYPE == publishInfoType) {

            return true;
        }
        ToastUtils.showShortToast(this, "请选张图片或来张");
        return false;

    }

    /**
     * Uploads every grid path in adapter order; on success imageList is replaced with the returned
     * keys in list order before publishInfo runs.
     */
    private void uploadImage() {
        tvConfirm.setVisibility(View.GONE);
        List<String> paths = new ArrayList<>();
        List<LocalMedia> medias = adapter.getData();
        for (LocalMedia media : medias) {
            paths.add(media.getPath());
        }

        //存储上传文件
        uploadPresenter.uploadFiles(paths, new FileContact.GroupUploadView() {
            @Override
            public void onUploadProgress(int progress) {
                uploading.setMessage("上传中" + progress + "%");
            }

            @Override
            public void onUploadSuc(String reqTag, List<FileBean> list) {

                uploading.setMessage("动态发布中...");
                // Cleared so that a retry after a failure does not append to old keys.
                imageList.clear();
                for (FileBean mfile : list) {
                    imageList.add(mfile.getAlikey());
                }
                publishInfo();
            }

            @Override
            public void onUploadFail(String msg) {
                ToastUtils.showCenteredToast(getActivity(), msg);
                uploading.dismissDelayed();
                if (tvConfirm != null) {
                    tvConfirm.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void publishFail(String errorMessage) {

        uploading.dismissDelayed();
        if (tvConfirm != null) {
            tvConfirm.setVisibility(View.VISIBLE);
            ToastUtils.showCenteredToast(this, "动态发布失败~");
        }


    }

    @Override
    public void publishSuc() {

        uploading.dismissDelayed();
        if (tvConfirm != null) {
            tvConfirm.setVisibility(View.VISIBLE);
            ToastUtils.showCenteredToast(this, "动态发布成功~");
            ARouter.getInstance().build("/base/friendCircle").withFlags(Intent.FLAG_ACTIVITY_NEW_TASK).navigation();
            EventBus.getDefault().post(new BlankBeanD());
            if (InfoPublishActivity.SHARE_TYPE == InfoPublishActivity.publishInfoType) {
                EventBus.getDefault().post(new NamedFlag("circle", true));
            }
            finish();
        }

    }


    @Override
    public void onBackPressedSupport() {

        // Leaving a share post with back posts NamedFlag("circle", false), the counterpart of the
        // true flag sent on success.
        if (InfoPublishActivity.SHARE_TYPE == InfoPublishActivity.publishInfoType) {
            EventBus.getDefault().post(new NamedFlag("circle", false));
        }
        super.onBackPressedSupport();
    }

    private void hideInputMethod() {
        // The window token comes from the focused view, so the keyboard is hidden only when some
        // view has focus and the input method is active.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && getCurrentFocus() != null) {
            if (imm.isActive()) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }
}
