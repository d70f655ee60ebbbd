/*
 * Lets the user write a question, an answer, or an edit of an existing answer, with up to nine
 * attached pictures, and submits it to the community service. The "type" argument sets the mode: 1
 * posts an answer, 2 updates one, and anything else posts a question. On publish, pictures whose
 * path contains "http" count as already stored and pass their cutPath through, while local ones go
 * to the OSS uploader. The upload handler counts finished uploads and, once all are done, calls
 * the submit method for the mode. The collected paths, the anonymity flag and the field text are
 * shared state read by the submit methods.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.answer;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.alibaba.android.arouter.launcher.ARouter;
import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.bean.other.ImgBean;
import com.app.jianguyu.jiangxidangjianOld.common.UserSessionManager;
import com.app.jianguyu.jiangxidangjianOld.common.oss.OssTransferService;
import com.app.jianguyu.jiangxidangjianOld.http.HttpSubscriber;
import com.app.jianguyu.jiangxidangjianOld.http.RetrofitClient;
import com.app.jianguyu.jiangxidangjianOld.ui.circle.adapter.PublishImageAdapter;
import com.app.jianguyu.jiangxidangjianOld.util.ClickUtils;
import com.app.jianguyu.jiangxidangjianOld.util.LogUtil;
import com.app.jianguyu.jiangxidangjianOld.util.StringUtils2;
import com.app.jianguyu.jiangxidangjianOld.util.TimeUtils;
import com.app.jianguyu.jiangxidangjianOld.util.ToastUtils;
import com.app.jianguyu.jiangxidangjian.views.FullyGridLayoutManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evverio.component.base.BaseFragment;
import com.evverio.component.utils.SpanUtils;
import com.evverio.component.view.dialog.TextDialogLoading;
import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class UploadAnswer2Fragment extends BaseFragment {
    @BindView(com.netease.nim.uikit.R.id.tv_bar_title)
    TextView tvBarTitle;
    @BindView(com.netease.nim.uikit.R.id.img_bar_right)
    TextView imgBarRight;
    @BindView(R.id.et_upload_title)
    TextView etUploadTitle;
    @BindView(R.id.et_upload_content)
    EditText etUploadContent;
    @BindView(com.evverio.component.R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.iv_anonymity)
    ImageView iv_anonymity;
    @BindView(R.id.ll_anonymity)
    LinearLayout ll_anonymity;
    /**
     * Mode taken from the arguments: 1 answer, 2 edit, any other value (0 when the argument is
     * absent) question. It also decides what back does and whether the anonymity row is shown.
     */
    private int type;
    /**
     * Uploads reported back by the handler so far; reset to 0 after the submit it triggers.
     */
    private int uploadedCount;
    /**
     * Either 0 or 1, toggled by the anonymity row and sent with new questions and answers.
     */
    private int anonymous;
    /**
     * Number of local pictures (path without "http") to upload for the current publish; the
     * handler submits when uploadedCount reaches it.
     */
    private int totalFileCount;
    private String questionId;
    private String answerId;
    private String content;
    /**
     * JSON list of ImgBean given in edit mode and turned into media entries in initView.
     */
    private String imgsJson;
    private String topicFlag;
    /**
     * Paths or keys sent with the submit call. Uploader messages fill it for local files and
     * cutPath fills it for remote ones; it is cleared at the start of each publish.
     */
    private List<String> uploadedImagePaths = new ArrayList<>();
    private List<ImgBean> imgBeans = new ArrayList<>();
    /**
     * Each message with what 0 counts as one finished upload whose obj is the stored path.
     * Example: three pictures, one already remote, give totalFileCount 2; the remote key is added
     * at once, and the second message brings the count to 2 and fires the submit for the current
     * mode.
     */
    private Handler uploadHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                uploadedCount++;
                String url = (String) msg.obj;
                uploadedImagePaths.add(url);
                LogUtil.debug("aa", "fileSize:" + totalFileCount + " uploadNum:" + uploadedCount);
                if (totalFileCount == uploadedCount) {
                    // Submits only while still attached to an activity; when detached, nothing is
                    // sent and the counter is not reset.
                    if (getActivity() != null) {
                        if (type == 1) {
                            submitAnswer();
                            uploadedCount = 0;
                        } else if (type == 2) {
                            submitEdit();
                            uploadedCount = 0;
                        } else {
                            submitQuestion();
                            uploadedCount = 0;
                        }
                    }
                }
            }
        }
    };
    private int pictureStyle = R.style.picture_default_style;
    private PictureSelectionModel pictureSelectionModel;
    /**
     * Current picture list; replaced by picker results, and by the adapter's list before the
     * picker reopens.
     */
    private List<LocalMedia> selectedMedia = new ArrayList<>();
    private PublishImageAdapter mediaAdapter;
    /**
     * Add-tile callback: reopens the picker preselected with the adapter's current media so
     * earlier picks stay selected; the result comes back under request code 188.
     */
    private PublishImageAdapter.OnAddClickListener mediaListener = new PublishImageAdapter.OnAddClickListener() {
        @Override
        public void onAddClick() {
            selectedMedia = mediaAdapter.getMedia();
            pictureSelectionModel.selectionMedia(selectedMedia).forResult(188);
        }
    };
    /**
     * Field text with the first topic tag removed; set on publish in modes 1 and 2 and sent by
     * submitAnswer.
     */
    private String answerText;
    OssTransferService ossUploader;
    private TextDialogLoading loadingDialog;

    /**
     * Only ARG_MSG is set here, so type reads as 0 in initView and the fragment runs in question
     * mode.
     */
    public static UploadAnswer2Fragment newInstance(String msg) {
        Bundle bundle = new Bundle();
        bundle.putString("ARG_MSG", msg);
        UploadAnswer2Fragment fragment = new UploadAnswer2Fragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Answer mode; topicFlag, when present, prefills the field with the tag.
     */
    public static UploadAnswer2Fragment newInstanceWithTopic(String msg, int type, String questionId, String topicFlag) {
        Bundle bundle = new Bundle();
        bundle.putString("ARG_MSG", msg);
        bundle.putInt("type", type);
        bundle.putString("questionId", questionId);
        bundle.putString("topicFlag", topicFlag);
        UploadAnswer2Fragment fragment = new UploadAnswer2Fragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Edit mode; content fills the field and imgs is the JSON list of already stored pictures.
     */
    public static UploadAnswer2Fragment newInstanceForEdit(String msg, int type, String questionId, String answerId, String content, String imgs) {
        Bundle bundle = new Bundle();
        bundle.putString("ARG_MSG", msg);
        bundle.putInt("type", type);
        bundle.putString("questionId", questionId);
        bundle.putString("answerId", answerId);
        bundle.putString("content", content);
        bundle.putString("imgs", imgs);
        UploadAnswer2Fragment fragment = new UploadAnswer2Fragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int setLayoutID() {
        return R.layout.oldfragment_upload_answer2;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        imgBarRight.setText("发布");
        loadingDialog = new TextDialogLoading(getContext());

        // getArguments() must not be null here; each factory method in this class sets a bundle.
        etUploadTitle.setText(getArguments().getString("ARG_MSG"));
        Bundle bundle = getArguments();
        type = bundle.getInt("type");
        questionId = bundle.getString("questionId");
        answerId = bundle.getString("answerId");
        content = bundle.getString("content");
        imgsJson = bundle.getString("imgs");
        topicFlag = bundle.getString("topicFlag");
        FullyGridLayoutManager manager = new FullyGridLayoutManager(getContext(),
                3, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        pictureStyle = R.style.picture_default_style;
        pictureSelectionModel = createPictureSelector();
        mediaAdapter = new PublishImageAdapter(getContext(), mediaListener);
        mediaAdapter.setOnItemClickListener(new PublishImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // Guards an empty list; position indexes selectedMedia, which is the list the
                // adapter was last given.
                if (selectedMedia.size() > 0) {
                    LocalMedia media = selectedMedia.get(position);
                    int pictureType = PictureMimeType.getMimeType(media.getMimeType());
                    switch (pictureType) {
                        case 1:
                            // 图片预览
                            PictureSelector.create(UploadAnswer2Fragment.this).themeStyle(pictureStyle).openExternalPreview(position, selectedMedia);
                            break;
                        case 2:
                            // 视频播放
                            PictureSelector.create(UploadAnswer2Fragment.this).externalPictureVideo(media.getPath());
                            break;
                        default:
                            break;
                    }
                }
            }
        });
        // Stored pictures keep their url as path and their key as cutPath. The http check on
        // publish relies on this split to skip uploading them again and to send the key instead.
        if (StringUtils2.isNotEmpty(imgsJson)) {
            Gson gson = new Gson();
            imgBeans = gson.fromJson(imgsJson, new TypeToken<List<ImgBean>>() {
            }.getType());
            if (imgBeans.size() > 0) {
                LogUtil.debug("aa", "imgSize:" + imgBeans.size());
                List<LocalMedia> localImgs = new ArrayList<>();
                for (ImgBean imgBean : imgBeans) {
                    LocalMedia media = new LocalMedia();
                    media.setPath(imgBean.getUrl());
                    media.setCutPath(imgBean.getKey());
                    localImgs.add(media);
                }

                selectedMedia.addAll(localImgs);
            }
        }

        // The anonymity toggle is offered only when creating, since submitEdit does not send the
        // flag.
        if (type!=2){
            ll_anonymity.setVisibility(View.VISIBLE);
        }

        if (type == 1) {
            etUploadContent.setHint("添加回答、配图(选填)");
            tvBarTitle.setText("撰写回答");
        } else if (type == 2) {
            //编辑
            etUploadContent.setText(content);
            tvBarTitle.setText("编辑回答");
        } else {
            tvBarTitle.setText("提问");
        }

        imgBarRight.setVisibility(View.VISIBLE);

        mediaAdapter.setMedia(selectedMedia);
        recyclerView.setAdapter(mediaAdapter);

        // Prefills the field with the tag as #topic# and puts the cursor after it; the text
        // watcher then colours it.
        if (StringUtils2.isNotEmpty(topicFlag)) {
            etUploadContent.setText("#"+topicFlag+"#");
            etUploadContent.setSelection(etUploadContent.length());
        }
    }

    /**
     * Image-only gallery with camera access, taking at least one and at most nine pictures, with
     * GIFs excluded.
     */
    private PictureSelectionModel createPictureSelector() {
        return PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .theme(pictureStyle)
                .maxSelectNum(9)
                .minSelectNum(1)
                .isCamera(true)
                .imageSpanCount(4)
                .selectionMode(2)
                .previewImage(true)
                .isGif(false)
                .openClickSound(false)
                .cropCompressQuality(100)
                .minimumCompressSize(100);
    }

    @OnClick({com.netease.nim.uikit.R.id.img_back, com.netease.nim.uikit.R.id.img_bar_right, R.id.ll_anonymity})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == com.netease.nim.uikit.R.id.img_back) {
            // Nonzero modes finish the host activity; mode 0 pops this fragment instead.
            if (type != 0) getActivity().finish();
            else pop();
        } else if (id == com.netease.nim.uikit.R.id.img_bar_right) {
            if (type == 1 || type == 2) {
                // Removes the first literal occurrence of the tag; Pattern.quote stops # or topic
                // characters from acting as regex. An answer made of the tag alone, such as
                // "#Study#", therefore becomes empty and is rejected.
                answerText = etUploadContent.getText().toString().trim();
                answerText = answerText.replaceFirst(Pattern.quote("#"+topicFlag+"#"),"");
                if (answerText.equals("")) {
                    ToastUtils.show(getActivity(), "请添加回答");
                    return;
                }
            }
            loadingDialog.show();
            // Counts only local pictures: with 4 entries of which 1 has an http path,
            // totalFileCount is 3.
            totalFileCount = mediaAdapter.getMedia().size();
            for (LocalMedia entity : mediaAdapter.getMedia()) {
                if (entity.getPath().contains("http")) totalFileCount--;
            }
            uploadedImagePaths.clear();
            // With local pictures, submitting waits for the upload handler; otherwise it happens
            // straight away.
            if (totalFileCount > 0) {
                uploadImages();
            } else {
                if (type == 1) {
                    submitAnswer();
                }else if (type==2) {
                    // An edit with no new uploads resends the stored keys of every kept picture.
                    uploadedImagePaths.clear();
                    for (LocalMedia entity : mediaAdapter.getMedia()) {
                        uploadedImagePaths.add(entity.getCutPath());
                    }
                    submitEdit();
                }else {
                    submitQuestion();
                }
            }
        }else if (id==R.id.ll_anonymity){
            // Flips between 0 and 1 and swaps the check icon to match.
            if (anonymous==0){
                anonymous=1;
                iv_anonymity.setBackgroundResource(R.drawable.oldic_checked_blue);
            }else {
                anonymous=0;
                iv_anonymity.setBackgroundResource(R.drawable.oldic_uncheck_grey);
            }
        }
    }

    /**
     * Set once the tag has been coloured, so that the setText inside the watcher, which fires the
     * watcher again, does not colour it a second time.
     */
    private boolean topicHighlighted;

    @OnTextChanged(R.id.et_upload_content)
    void onEtUploadContentChange() {
        // Colours the leading tag only when a topic exists, the text starts with it, the
        // fast-click check passes and it is not yet coloured. Because setText moves the cursor,
        // the cursor is put back at the end.
        if (StringUtils2.isNotEmpty(topicFlag)&&etUploadContent.getText().toString().startsWith("#"+topicFlag+"#")&&!ClickUtils.isFastClick()&&!topicHighlighted) {
            etUploadContent.setText(SpanUtils.highlightFirstSnippet(Color.parseColor("#0097EE"), etUploadContent.getText().toString(), "#"+topicFlag+"#"));
            etUploadContent.setSelection(etUploadContent.length());
            topicHighlighted=true;
        }else if (!etUploadContent.getText().toString().startsWith("#"+topicFlag+"#")){
            topicHighlighted=false;
        }
    }

    /**
     * Starts one upload per local picture and adds remote keys directly; results come back through
     * uploadHandler.
     */
    private void uploadImages() {
        ToastUtils.show(getActivity(), "开始上传");
        ossUploader = new OssTransferService(getActivity(), uploadHandler);
        int fileIndex = 0;
        for (LocalMedia entity : mediaAdapter.getMedia()) {
            if (!entity.getPath().contains("http")) {
                // 本地图片才需要上传
                ossUploader.uploadFile((UserSessionManager.getInstance().getUserPhone() + "/" + TimeUtils.getDateString() + "@" + System.currentTimeMillis() + "_" + (fileIndex++) + ".jpg"), entity.getPath(), 11);
            } else {
                uploadedImagePaths.add(entity.getCutPath());
            }
        }
    }

    /**
     * Sends the title, the full field text, the anonymity flag and the collected paths. On success
     * it opens the audit detail page for the returned question id, finishes the activity and
     * records the question integral action.
     */
    private void submitQuestion() {
        subscribeOn(RetrofitClient.getInstance().getCommunityInterface().addQuestion(
                UserSessionManager.getInstance().getUserPhone(),
                UserSessionManager.getInstance().getToken(),
                UserSessionManager.getInstance().getUserId(),
                etUploadTitle.getText().toString(), etUploadContent.getText().toString(),
                anonymous,
                uploadedImagePaths
        ), new HttpSubscriber<String>(getActivity()) {
            @Override
            public void onSuccess(String data) {
                handleSuccess((String) data);
            }

            @Override
            public void onFail(Throwable e) {
                loadingDialog.dismissDelayed();
                ToastUtils.show(getActivity(), "上传失败，请稍后重试");
            }

            public void handleSuccess(String id) {
                loadingDialog.dismissDelayed();
                ToastUtils.show(getActivity(), "上传成功");
                // The page URL carries the session's user id, token and phone number, plus the new
                // id, as query parameters.
                ARouter.getInstance().build("/old/answerWeb")
                        .withString("url", RetrofitClient.baseUrl + "qa/audit-detail?userId="
                                + UserSessionManager.getInstance().getUserId()
                                + "&uuid=" + UserSessionManager.getInstance().getToken()
                                + "&userPhonenumber=" + UserSessionManager.getInstance().getUserPhone()
                                + "&qid=" + id)
                        .withString("title","问题审核中")
                        .navigation();
                getActivity().finish();
                UserSessionManager.getInstance().addIntegralAction("APP_SQ_QUESTION");
            }
        });

    }

    /**
     * Sends answerText (tag removed), the question id, the anonymity flag and the collected paths.
     */
    private void submitAnswer() {
        subscribeOn(RetrofitClient.getInstance().getCommunityInterface().addAnswer(
                UserSessionManager.getInstance().getUserPhone(),
                UserSessionManager.getInstance().getToken(),
                UserSessionManager.getInstance().getUserId(),
                answerText, questionId,anonymous, uploadedImagePaths
        ), new HttpSubscriber<String>(getActivity()) {
            @Override
            public void onSuccess(String data) {
                handleSuccess((String) data);
            }

            @Override
            public void onFail(Throwable e) {
                loadingDialog.dismissDelayed();
                ToastUtils.show(getActivity(), "添加失败，请稍后重试");
            }

            public void handleSuccess(String id) {
                loadingDialog.dismissDelayed();
                ToastUtils.show(getActivity(), "添加成功");
                Intent intent = new Intent();
                // Hands RESULT_OK back to whatever started the host activity for a result.
                getActivity().setResult(Activity.RESULT_OK, intent);
                getActivity().finish();

                UserSessionManager.getInstance().addIntegralAction("APP_SQ_ANSWER");
            }
        });
    }

    /**
     * Sends the raw field text rather than answerText, together with the question and answer ids;
     * no anonymity flag is passed.
     */
    private void submitEdit() {
        subscribeOn(RetrofitClient.getInstance().getCommunityInterface()
                .updateAnswer(UserSessionManager.getInstance().getUserPhone(), UserSessionManager.getInstance().getToken()
                        , etUploadContent.getText().toString(), questionId, uploadedImagePaths,
                        answerId, 1), new HttpSubscriber<String>(getActivity()) {
            @Override
            public void onSuccess(String data) {
                handleSuccess((String) data);
            }

            @Override
            public void onFail(Throwable e) {
                loadingDialog.dismissDelayed();
                ToastUtils.show(getActivity(), "编辑失败，请稍后重试");
            }

            public void handleSuccess(String id) {
                loadingDialog.dismissDelayed();
                ToastUtils.show(getActivity(), "编辑成功");
                getActivity().finish();
            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 188:
                    // 图片选择结果回调
                    selectedMedia = PictureSelector.obtainMultipleResult(data);
                    for (LocalMedia lm : selectedMedia
                    ) {
                        LogUtil.info("图片-----》", lm.getPath());
                        LogUtil.verbose("图片裁剪后地址-----》", lm.getCutPath());
                    }
                    mediaAdapter.setMedia(selectedMedia);
                    mediaAdapter.notifyDataSetChanged();
                    break;
            }
        }
    }


    @Override
    public void onDestroy() {
        // Asks the uploader, if one was created, to cancel its work before the fragment is
        // destroyed.
        if (ossUploader != null) ossUploader.cancelAll();
        super.onDestroy();
    }
}
