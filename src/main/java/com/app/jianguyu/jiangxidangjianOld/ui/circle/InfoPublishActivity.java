/*
 * Lets the user compose and post a circle entry of one of four kinds (text only, images, one
 * video, or a shared link card), chosen by the publish_type extra that the static startActivity
 * helpers or other callers put in the intent. initView reads that type, and initPublishView fills
 * the media grid or the share card from the intent's other extras. On confirm, text and share
 * entries are posted at once, while images and video are first uploaded through
 * OssTransferService. The handler counts upload results and calls publishInfo once every expected
 * key has arrived; publishInfo checks the input, prepareReqParams fills the request fields, and
 * the presenter answers through publishSuc or publishFail.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.circle;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.amap.api.services.core.LatLonPoint;
import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.bean.share.ActivityShareBean;
import com.app.jianguyu.jiangxidangjian.event.NamedFlag;
import com.app.jianguyu.jiangxidangjian.bean.cricle.ShareInfoItem;
import com.app.jianguyu.jiangxidangjianOld.bean.news.RsNews;
import com.app.jianguyu.jiangxidangjian.bean.party.LearningListBean;
import com.app.jianguyu.jiangxidangjianOld.common.UserSessionManager;
import com.app.jianguyu.jiangxidangjianOld.common.oss.OssTransferService;
import com.app.jianguyu.jiangxidangjianOld.event.CircleRefreshEvent;
import com.app.jianguyu.jiangxidangjianOld.ui.circle.adapter.PublishImageAdapter;
import com.app.jianguyu.jiangxidangjianOld.ui.circle.contract.PublishContract;
import com.app.jianguyu.jiangxidangjianOld.ui.circle.presenter.PublishInfoPresenter;
import com.app.jianguyu.jiangxidangjian.ui.video.RecordedActivity;
import com.app.jianguyu.jiangxidangjianOld.util.LogUtil;
import com.app.jianguyu.jiangxidangjianOld.util.TimeUtils;
import com.app.jianguyu.jiangxidangjianOld.util.ToastUtils;
import com.app.jianguyu.jiangxidangjian.views.FullyGridLayoutManager;
import com.bumptech.glide.Glide;
import com.evverio.component.annotation.Presenter;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.utils.ContextUtils;
import com.evverio.component.view.dialog.BaseDialog;
import com.evverio.component.view.dialog.TextDialogLoading;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import org.greenrobot.eventbus.EventBus;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

@Route(path = "/old/infoPublish")
public class InfoPublishActivity extends BaseActivity implements PublishContract.PublishView {
    @BindView(R.id.tv_share_title)
    TextView tvShareTitle;
    @BindView(R.id.iv_share_pic)
    ImageView ivSharePic;
    /**
     * Remote keys of the uploaded images, appended in the order their upload messages arrive.
     * uploadImage clears it, and prepareReqParams joins it into pickey.
     */
    private List<String> imageList = new ArrayList<String>();
    private String publishContent;
    private String pickey;
    private String longitude;
    private String latitude;

    /**
     * Progress dialog shown on confirm. It is dismissed by publishSuc, publishFail or a failed
     * checkCondition.
     */
    private TextDialogLoading uploading;
    /**
     * Created fresh by each upLoadVideo or uploadImage call. It reports results to handler, and
     * onDestroy cancels its transfers.
     */
    OssTransferService ossService;
    //动态分享内容
    private String shareTitle, sharePicUrl, shareTargetUrl,videoHeadKey,videoKey;
    @Presenter
    PublishInfoPresenter publishInfoPresenter;
    /**
     * Point returned by SelectLocationActivity. It stays null until a location is picked, and
     * while null, longitude and latitude are never set.
     */
    private LatLonPoint location;
    private String addressOrDes;
    private String localAddress;
    /**
     * Type code sent to the presenter: 1 for text and images, 2 for video, 3 for share. It is set
     * only in prepareReqParams.
     */
    private int pubType;
    /**
     * Request code for the location picker. onActivityResult matches on it.
     */
    private final static int SELECT_LOCATION = 0x190;
    @BindView(R.id.et_publish_content)
    EditText etPublishContent;

    @BindView(com.evverio.component.R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * The launching intent, kept so that initPublishView can read its media and share extras.
     */
    private Intent intent;

    @BindView(R.id.ll_select_show_type)
    LinearLayout llSelectShowType;
    //谁可以查看
    @BindView(R.id.tv_select_show_type)
    TextView tvSelectShowType;
    /**
     * Request code for the visibility picker reached through the "/old/pulishType" route.
     */
    private static final int PUB_SHOW_TYPE=0x191;

    //是否对用户显示   0：公开  1：私有
    private int publishShowType=0;


    //分享图文链接时显示
    @BindView(R.id.ll_share_info)
    LinearLayout llShareInfo;

    @BindView(R.id.ll_show_info)
    LinearLayout llShowInfo;

    @BindView(com.gtlm.app.comm.R.id.tv_confirm)
    TextView tvConfirm;

    @BindView(R.id.tv_select_location)
    TextView tvSelectLocation;

    @BindView(R.id.iv_select_location)
    ImageView ivSelectLocation;

    private int themeId;
    @BindView(R.id.v2)
    View v2;
    @BindView(R.id.v3)
    View v3;

    @BindView(R.id.ll_select_location)
    LinearLayout llSelectLocation;
    /**
     * Mode codes carried in the PUBLISH_TYPE extra. UNDEFINE_TYPE is the default when the extra is
     * missing; initPublishView then sets nothing up, and confirm does nothing.
     */
    public static final int UNDEFINE_TYPE=0;
    public static final int ONLY_TXT_TYPE=-1;
    public static final int IMAGE_TYPE=1;
    public static final int VIDEO_TYPE=2;
    public static final int SHARE_TYPE=3;
    /**
     * Static, so every instance of this screen shares it. Each initView overwrites it, and the
     * confirm, dialog, handler and result code all branch on it.
     */
    public static int publishInfoType;

    //媒体类型最大可选数量
    public static final   int picMaxSelectNum=9;
    public static final   int videoMaxSelectNum=1;

    private int selecctedType;


    @BindView(com.gtlm.app.comm.R.id.iv_back)
    ImageView ivBack;
    @BindView(com.gtlm.app.comm.R.id.iv_right)
    ImageView ivRight;
    @BindView(com.netease.nim.uikit.R.id.tv_cancel)
    TextView tvCancel;

    /**
     * Media now shown in the grid. initPublishView, the gallery result and the intent extras
     * replace this list, and it is passed back to the picker and the recorder as the current
     * selection.
     */
    private  ArrayList<LocalMedia> selectList = new ArrayList<>();
    /**
     * Only images are offered when the gallery is opened.
     */
    private int chooseMode = PictureMimeType.ofImage();
    private PublishImageAdapter adapter;
    /**
     * Count of upload messages received since the last publish. The handler compares it with
     * fileSize for images and with 2 for video, then resets it.
     */
    private int uploadNum;
    /**
     * Remote keys of the last video and cover uploaded. The handler compares each incoming key
     * with these to tell the two apart.
     */
    private String upLoadVideoKey;
    private String uploadVideoHeadKey;

    public static final String SELECT_LIST = "select_list";
    public static final String PUBLISH_TYPE = "publish_type";

    /**
     * Opens the screen in share mode with a card built from the bean's url, icon and title.
     */
    public static void startActivity(Context context,ActivityShareBean bean){
        Intent intent=new Intent(context,InfoPublishActivity.class);
        ShareInfoItem shareInfoItem=new ShareInfoItem();
        shareInfoItem.setShareTargetUrl(bean.getUrl());
        shareInfoItem.setSharePicUrl(bean.getIconUri());
        shareInfoItem.setShareTitle(bean.getTitle());
        intent.putExtra("shareInfo",shareInfoItem);
        intent.putExtra(PUBLISH_TYPE,SHARE_TYPE);
        context.startActivity(intent);
    }

    public static void startActivity(Context context, RsNews item) {
        Intent intent=new Intent(context,InfoPublishActivity.class);
        ShareInfoItem shareInfoItem=new ShareInfoItem();
        String url=item.getUri();
        // Uses the first entry of the comma-separated image string as the card picture:
        // "a.jpg,b.jpg" gives "a.jpg". An empty string gives no picture.
        String picUrl= TextUtils.isEmpty(item.getImgs())? null :item.getImgs().split(",")[0];
        shareInfoItem.setShareTargetUrl(url);
        shareInfoItem.setSharePicUrl(picUrl);
        shareInfoItem.setShareTitle(item.getTitle());
        intent.putExtra("shareInfo",shareInfoItem);
        intent.putExtra(PUBLISH_TYPE,SHARE_TYPE);
        context.startActivity(intent);
    }
    /**
     * Opens the screen in video mode with one clip, passed as a one-item "videos" list, which
     * initPublishView reads back as the grid content.
     */
    public static void startActivity(Context context, LocalMedia localMedia) {
        Intent intent=new Intent(context,InfoPublishActivity.class);
        intent.putExtra(PUBLISH_TYPE,VIDEO_TYPE);

        ArrayList<LocalMedia> selectList=new ArrayList();
        selectList.add(localMedia);
        intent.putParcelableArrayListExtra("videos",selectList);
        context.startActivity(intent);
    }

    public static void startActivity(Context context, LearningListBean item) {
        Intent intent=new Intent(context,InfoPublishActivity.class);
        ShareInfoItem shareInfoItem=new ShareInfoItem();
        String url=item.getUri();
        // Uses the first element of the picture list. An empty list gives no picture.
        String picUrl=ContextUtils.isEmpty(item.getPicPath())? null :item.getPicPath().get(0);
        shareInfoItem.setShareTargetUrl(url);
        shareInfoItem.setSharePicUrl(picUrl);
        shareInfoItem.setShareTitle(item.getTitle());
        intent.putExtra("shareInfo",shareInfoItem);
        intent.putExtra(PUBLISH_TYPE,SHARE_TYPE);
        context.startActivity(intent);
    }


    @Override
    public int setLayoutID() {
        return R.layout.oldactivity_info_publish;
    }

    @Override
    public void initView(@Nullable Bundle bundle) {
        uploading = new TextDialogLoading(this);
        ivBack.setVisibility(View.GONE);
        tvCancel.setVisibility(View.VISIBLE);
        tvTitle.setText("动态发布");
        ivRight.setVisibility(View.GONE);
        tvConfirm.setVisibility(View.VISIBLE);
        tvConfirm.setText("发布");

        intent = getIntent();
        publishInfoType = intent.getIntExtra(PUBLISH_TYPE, UNDEFINE_TYPE);

        // Media grid with three columns.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 3, FullyGridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        themeId = R.style.picture_default_style;
        adapter = new PublishImageAdapter(this, onAddPicClickListener);
        adapter.setOnItemClickListener(new PublishImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // A tap is ignored while nothing is selected. A tap on an image opens a swipeable
                // preview of the whole list at that position; a tap on a video plays its file
                // path.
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
                        default:
                            break;
                    }
                }
            }
        });
        //分享图文 视频跳转创建动态
        initPublishView(publishInfoType);
    }

    /**
     * Sets the visible areas for the mode and loads the launch data. Text mode hides the media
     * area; the image and video modes show the grid; share mode shows the card.
     */
    private void initPublishView(int publishInfoType) {
        switch (publishInfoType){
            case ONLY_TXT_TYPE:
                selecctedType=ONLY_TXT_TYPE;
                setShowZone(true,true);
                break;
            case IMAGE_TYPE:

                selecctedType=IMAGE_TYPE;
                setShowZone(false,true);


                ArrayList<LocalMedia> localMedias = intent.getParcelableArrayListExtra("images");

                // At launch selectList is still empty, so the intent's list replaces it rather
                // than being appended.
                if (selectList.size() != 0) {
                    selectList.addAll(localMedias);
                } else {
                    selectList = localMedias;
                }
                adapter.setMedia(selectList);
                adapter.setMaxSize(picMaxSelectNum);
                recyclerView.setAdapter(adapter);
                break;
            case VIDEO_TYPE:
                selecctedType=VIDEO_TYPE;
                //视频显示区显示
                setShowZone(false,true);
                //获取拍摄完成的视频路径
                selectList=intent.getParcelableArrayListExtra("videos");
                adapter.setMedia(selectList);
                // The grid holds at most one video.
                adapter.setMaxSize(videoMaxSelectNum);
                recyclerView.setAdapter(adapter);
                break;
            case SHARE_TYPE:
                // Share mode sends its content as a card, so the grid is not shown.
                selecctedType=ONLY_TXT_TYPE;
                setShowZone(false,false);
                ShareInfoItem shareInfoItem= (ShareInfoItem) getIntent().getSerializableExtra("shareInfo");
                // 未传 shareInfo 时从单独的 extra 读取
                if (shareInfoItem == null) {
                    shareInfoItem = new ShareInfoItem();
                    shareInfoItem.setSharePicUrl(getIntent().getStringExtra("shareImgUrl"));
                    shareInfoItem.setShareTargetUrl(getIntent().getStringExtra("shareUrl"));
                    shareInfoItem.setShareTitle(getIntent().getStringExtra("shareTitle"));
                }

                shareTitle = shareInfoItem.getShareTitle();
                sharePicUrl=shareInfoItem.getSharePicUrl();
                shareTargetUrl = shareInfoItem.getShareTargetUrl();

                // The image view and title keep their layout defaults when the item has no picture
                // or title.
                if (null!=sharePicUrl){
                    Glide.with(ivSharePic).load(sharePicUrl).into(ivSharePic);
                }
                //分享标题
                if (null!=shareTitle){
                    tvShareTitle.setText(shareTitle);
                }

                break;
            default:
                break;
        }
    }

    /**
     * 设置分享区域显示与隐藏
     */
    private void setShowZone(boolean needHide,boolean isShowImg) {
        // needHide hides the whole media/share area and ignores isShowImg. Otherwise isShowImg
        // picks between the grid and the share card.
        if (needHide){
            llShowInfo.setVisibility(View.GONE);
        }else{
            llShowInfo.setVisibility(View.VISIBLE);
            if (isShowImg){
                recyclerView.setVisibility(View.VISIBLE);
                llShareInfo.setVisibility(View.GONE);
            }else{
                recyclerView.setVisibility(View.GONE);
                llShareInfo.setVisibility(View.VISIBLE);
            }
        }
    }

    @OnClick({com.gtlm.app.comm.R.id.tv_confirm, com.netease.nim.uikit.R.id.tv_cancel, R.id.ll_select_show_type, R.id.ll_select_location})
    public void onViewClicked(View view) {
        // Confirm starts a different flow for each mode. Text and share post at once; images and
        // video upload first, and the handler then calls publishInfo.
        switch (view.getId()) {
            case com.gtlm.app.comm.R.id.tv_confirm:
                //只有文字
                if (publishInfoType == ONLY_TXT_TYPE) {
                    uploading.setMessage("动态发布中...");
                    uploading.show();
                    publishInfo();
                } else if (publishInfoType == IMAGE_TYPE) {
                    //查看是否已经选择图片
                    fileSize = adapter.getMedia().size();

                    if (fileSize > 0) {
                        uploading.setMessage("图片上传中...");
                        uploading.show();
                        uploadImage();
                    }
                } else if (publishInfoType == VIDEO_TYPE) {
                    uploading.setMessage("视频上传中...");
                    uploading.show();
                    upLoadVideo();
                } else if (publishInfoType == SHARE_TYPE) {
                    uploading.setMessage("动态发布中...");
                    uploading.show();
                    publishInfo();
                }
                break;
            case com.netease.nim.uikit.R.id.tv_cancel:
                // The keyboard is hidden before finishing, so it does not stay open over the
                // screen below.
                hideInputMethod();
                finish();
                break;
            case R.id.ll_select_location:
                startActivityForResult(new Intent(InfoPublishActivity.this,SelectLocationActivity.class),SELECT_LOCATION);
                break;
            case R.id.ll_select_show_type:
                // Opens the visibility picker with the current choice. The result arrives under
                // PUB_SHOW_TYPE.
                com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/old/pulishType").withInt("publishShowType",publishShowType).navigation(InfoPublishActivity.this, PUB_SHOW_TYPE);
                break;
            default:
                break;
        }
    }


    //上传视频资源到oss服务器
    private void upLoadVideo() {
        ToastUtils.showInfo(InfoPublishActivity.this, "开始上传");
        // Hiding confirm during the upload blocks a second tap.
        tvConfirm.setVisibility(View.GONE);
        ossService = new OssTransferService(InfoPublishActivity.this, handler);
        //上传视频文件
        for (LocalMedia data : adapter.getMedia()) {
            upLoadVideoKey = UserSessionManager.getInstance().getUserPhone() + "/" + TimeUtils.getDateString() + "@" + System.currentTimeMillis() + ".mp4";
            ossService.uploadFile(upLoadVideoKey, data.getPath(), 11);

            //生成视频的第一帧图片作为缩略图进行上传
            Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(data.getPath(), MediaStore.Images.Thumbnails.MINI_KIND);
            // The cover frame is written next to the clip with its extension replaced by ".jpg",
            // so "/x/clip.mp4" gives "/x/clip.jpg".
            String videoPath=data.getPath();
            int dot=videoPath.lastIndexOf('.');
            // When the last dot comes before the last slash, the file name has no extension and
            // ".jpg" is simply appended: "/a.b/clip" gives "/a.b/clip.jpg".
            File file=saveBitmapFile(bitmap,(dot>videoPath.lastIndexOf('/')?videoPath.substring(0,dot):videoPath)+".jpg");

            //上传视频封面
            uploadVideoHeadKey = UserSessionManager.getInstance().getUserPhone() + "/" + TimeUtils.getDateString() + "@" + System.currentTimeMillis() + ".jpg";
            ossService.uploadFile(uploadVideoHeadKey, file.getAbsolutePath(), 11);

        }
    }

    /**
     * Writes the bitmap as a JPEG at quality 100 to the given path. A write error is only printed,
     * and the File is returned either way.
     */
    public File saveBitmapFile(Bitmap bitmap, String path){
        File file=new File(path);//将要保存图片的路径
        try (BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file))) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            bos.flush();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return file;
    }

    private PublishImageAdapter.OnAddClickListener onAddPicClickListener = new PublishImageAdapter.OnAddClickListener() {
        @Override
        public void onAddClick() {
            showUploadDialog();
        }
    };

    /**
     * Shows a bottom sheet with three buttons. In image mode the record button's label is
     * photo-only, otherwise photo and video; any of the three buttons closes the sheet.
     */
    private void showUploadDialog() {
        View inflate = getLayoutInflater().inflate(R.layout.olddialog_select_pic, null);
        TextView tv_select_video = (TextView) inflate.findViewById(R.id.tv_select_video);
        if (IMAGE_TYPE == publishInfoType) {
            tv_select_video.setText(R.string.take_photo);
        } else {
            tv_select_video.setText(R.string.take_photo_and_video);
        }

        new BaseDialog.Builder(this)
                .clearPadding().setGravity(Gravity.BOTTOM)
                .setContentView2(inflate)
                .setClickViewIds(R.id.tv_dialog_cancel,R.id.tv_select_video,R.id.tv_select_pic).setOnClickListener2(new BaseDialog.BaseDialogClickListener() {
            @Override
            public void onClick(BaseDialog baseDialog, View view) {
                switch (view.getId()){
                    case R.id.tv_select_video:
                        Intent intent = new Intent(InfoPublishActivity.this, RecordedActivity.class);
                        // The recorder gets the current selection and a use_type of 1 in image
                        // mode or 0 otherwise.
                        intent.putParcelableArrayListExtra(SELECT_LIST, selectList);
                        if (IMAGE_TYPE == publishInfoType) {
                            intent.putExtra("use_type", 1);
                        } else {
                            intent.putExtra("use_type", 0);
                        }
                        startActivity(intent);
                        break;
                    case R.id.tv_select_pic:
                        //手机中的图片和视频
                        PictureSelector.create(InfoPublishActivity.this)
                                .openGallery(chooseMode)//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                                .theme(themeId)
                                .maxSelectNum(9)// 最大图片选择数量
                                .minSelectNum(1)// 最小选择数量
                                .imageSpanCount(4)// 每行显示个数
                                .selectionMode(2)// 多选
                                .previewImage(true)// 是否可预览图片
                                .previewVideo(true)// 是否可预览视频
                                .isCamera(false)// 是否显示拍照按钮
                                .isZoomAnim(true)// 图片列表点击 缩放效果
                                .enableCrop(false)// 是否裁剪
                                .compress(false)// 是否压缩
                                .synOrAsy(true)//同步true或异步false 压缩
                                .isGif(true)// 是否显示gif图片
                                .openClickSound(false)
                                .selectionMedia(selectList)// 是否传入已选图片
                                .minimumCompressSize(100)// 小于100kb的图片不压缩
                                .forResult(188);
                        break;
                }

                baseDialog.dismiss();
            }
        }).build().show();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled pickers change nothing, because every branch runs only on RESULT_OK.
        if (resultCode==RESULT_OK){
            switch (requestCode){
                case 188:
                    // The gallery result replaces the whole selection. Because the picker was
                    // opened with selectionMedia(selectList), items kept there are kept here.
                    selectList =(ArrayList) PictureSelector.obtainMultipleResult(data);
                    for (LocalMedia localMedia : selectList) {
                        Log.i("图片-----》", localMedia.getPath());
                    }
                    adapter.setMedia(selectList);
                    adapter.notifyDataSetChanged();
                    break;
                case SELECT_LOCATION:
                    // Reads the point, title and snippet extras. Only the title is shown, and the
                    // title and point are sent with the post.
                    location=data.getParcelableExtra("LatLonPoint");
                    localAddress=data.getStringExtra("title");
                    addressOrDes=data.getStringExtra("snippet");
                    tvSelectLocation.setText(localAddress);
                    break;
                case PUB_SHOW_TYPE:
                    //获取发布可见类型
                    if (data!=null){
                        publishShowType = data.getIntExtra("publishShowType",0);
                        tvSelectShowType.setText(publishShowType==0?"公开":"仅自己可见");
                    }
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * Number of images in the grid when confirm was tapped. The handler waits for this many upload
     * results.
     */
    private int  fileSize;
    private void publishInfo() {
        // The confirm button is hidden before the request goes out to block a second tap.
        // publishFail, publishSuc and a failed check show it again.
        if(null!=tvConfirm){
            tvConfirm.setVisibility(View.GONE);
            if (checkCondition()) {
                //准备发布的界面信息
                prepareReqParams();
                publishInfoPresenter.publishInfo(pubType, publishContent, pickey, videoHeadKey, videoKey, shareTitle, sharePicUrl, shareTargetUrl, longitude, latitude,localAddress,publishShowType);
            } else {
                uploading.dismissDelayed();
                tvConfirm.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * Fills the request fields from the current mode, so that fields belonging to other modes go
     * out empty. The video keys come from the handler, and the share fields from initPublishView.
     */
    private void prepareReqParams() {
        switch (publishInfoType) {
            case ONLY_TXT_TYPE:
                pubType = 1;
                publishContent = etPublishContent.getText().toString().trim();
                pickey = "";
                videoHeadKey = "";
                videoKey = "";
                shareTitle = "";
                sharePicUrl = "";
                shareTargetUrl = "";
                break;
            case IMAGE_TYPE:
                pubType = 1;
                publishContent = etPublishContent.getText().toString().trim();
                StringBuilder sb = new StringBuilder();
                // Joins the keys with "##": keys a and b build "##a##b", and substring(2) drops
                // the leading marker to give "a##b". With no keys, pickey keeps its earlier value.
                if (imageList.size() > 0) {
                    for (String value : imageList) {
                        sb.append("##" + value);
                    }
                    pickey = sb.toString().substring(2);
                }
                shareTitle = "";
                sharePicUrl = "";
                shareTargetUrl = "";
                videoHeadKey = "";
                videoKey = "";
                break;
            // videoKey and videoHeadKey are left as the handler set them.
            case VIDEO_TYPE:
                pubType = 2;
                publishContent = etPublishContent.getText().toString().trim();
                shareTitle = "";
                sharePicUrl = "";
                shareTargetUrl = "";
                pickey = "";
                break;
            case SHARE_TYPE:
                pubType=3;
                publishContent = etPublishContent.getText().toString().trim();
                pickey = "";
                videoHeadKey = "";
                videoKey = "";
                break;
            default:
                break;
        }
        // Coordinates are sent as decimal strings, e.g. 115.9 gives "115.9". With no picked
        // location they keep their earlier value.
        if (null!=location){
            longitude=location.getLongitude()+"";
            latitude=location.getLatitude()+"";
        }
    }

    /**
     * Returns true only when the current type has something to post: non-empty text, at least one
     * uploaded image, at least one video, or any share. Otherwise it shows a hint. The text check
     * runs on the trimmed input.
     */
    private boolean checkCondition() {
        boolean isReadyForPublish = false;
        if (ONLY_TXT_TYPE==publishInfoType) {
            if (TextUtils.isEmpty(etPublishContent.getText().toString().trim())) {
                ToastUtils.showToast(this, "请填入一点想法吧~");
            } else {
                isReadyForPublish = true;
            }
        } else if (IMAGE_TYPE==publishInfoType) {
            if (fileSize > 0) {
                isReadyForPublish = true;
            } else {
                ToastUtils.showToast(this, "请选张图片表示下想法吧");
            }

        } else if (VIDEO_TYPE==publishInfoType) {
            int size = adapter.getMedia().size();
            if (size > 0) {
                isReadyForPublish = true;
            } else {
                ToastUtils.showWarning(InfoPublishActivity.this, "请来段视频吧~");
            }

        }else if(SHARE_TYPE==publishInfoType){
           isReadyForPublish=true;
        }
        else {
            ToastUtils.showWarning(InfoPublishActivity.this, "请选张图片或来张");
        }

        return isReadyForPublish;
    }

    /**
     * Uploads every image in the grid and relies on the handler to count the results up to
     * fileSize.
     */
    private void uploadImage() {
        tvConfirm.setVisibility(View.GONE);
        // Keys from an earlier attempt are cleared so they are not posted again.
        imageList.clear();
        ossService = new OssTransferService(InfoPublishActivity.this, handler);
        long keyTime = System.currentTimeMillis();
        for (LocalMedia media : adapter.getMedia()) {
            // keyTime is increased for each image, so keys stay distinct within one millisecond: a
            // start of 1000 gives "@1000.jpg", then "@1001.jpg".
            ossService.uploadFile(UserSessionManager.getInstance().getUserPhone() + "/" + TimeUtils.getDateString() + "@" + (keyTime++) + ".jpg", media.getPath(), 11);
        }
    }

    /**
     * Receives upload results from OssTransferService. Only what == 0 is handled, and msg.obj is
     * taken to be the uploaded key.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    if (IMAGE_TYPE ==publishInfoType ) {
                        uploadNum++;
                        imageList.add((String) msg.obj);
                        LogUtil.d("aa","fileSize:"+fileSize+" uploadNum:"+uploadNum);
                        // With three images, the third result makes uploadNum equal to fileSize
                        // and triggers the post. The count is reset after the post so a later
                        // attempt starts again from zero.
                        if (fileSize == uploadNum) {
                            uploading.setMessage("动态发布中...");
                            publishInfo();
                            //上传完成重置计数
                            uploadNum = 0;
                        }
                    } else if (VIDEO_TYPE==publishInfoType) {
                        uploadNum++;
                        //判断上传的是哪个key
                        if (upLoadVideoKey.equals(msg.obj)) {
                            videoKey = (String) msg.obj;
                        }
                        if (uploadVideoHeadKey.equals(msg.obj)) {
                            videoHeadKey = (String) msg.obj;
                        }

                        // Integer division makes this true at a count of 2 or 3. With one clip and
                        // its cover, the second result posts.
                        int i = uploadNum / 2;
                        if (1 == i) {
                            publishInfo();
                            uploadNum = 0;
                        }
                    }

                    break;
            }
        }
    };

    @Override
    public void publishFail(String reason) {
        uploading.dismissDelayed();
        if (null!=tvConfirm){
            tvConfirm.setVisibility(View.VISIBLE);
            ToastUtils.showToast(InfoPublishActivity.this, "动态发布失败~");
        }

    }

    @Override
    public void publishSuc() {
        uploading.dismissDelayed();
        if (null!=tvConfirm){
            tvConfirm.setVisibility(View.VISIBLE);
            ToastUtils.showToast(InfoPublishActivity.this, "动态发布成功~");
            com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/old/friendCircle").withFlags(Intent.FLAG_ACTIVITY_NEW_TASK).navigation();
            EventBus.getDefault().post(new CircleRefreshEvent());
            if (SHARE_TYPE==publishInfoType){
                EventBus.getDefault().post(new NamedFlag("circle",true));
            }
            finish();
        }
    }

    @Override
    public void onBackPressedSupport() {
        if (SHARE_TYPE==publishInfoType){
            EventBus.getDefault().post(new NamedFlag("circle",false));
        }
        super.onBackPressedSupport();
    }

    /**
     * Hides the keyboard only when a view has focus, because the call needs that view's window
     * token.
     */
    private void hideInputMethod() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && getCurrentFocus() != null) {
            if (imm.isActive()) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels the transfers of the service kept by upLoadVideo or uploadImage. The field stays
        // null if no upload was started.
        if (null!=ossService){
            ossService.cancelAll();
        }
        super.onDestroy();
        LogUtil.log("onDestory","发布界面已经被取消了.View不存在了");
    }
}
