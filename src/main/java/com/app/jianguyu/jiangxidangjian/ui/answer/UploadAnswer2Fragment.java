/*
 * Screen for posting a question, writing an answer or editing one, chosen by the int type argument
 * (0, 1, 2) read in initView. The user types text, toggles anonymity and picks up to nine images
 * shown in a three-column grid; when editing, the answer's existing images arrive as JSON and go
 * into the grid as entries whose path is a URL. On publish, entries whose path contains "http"
 * count as already stored, local ones go through FileUploadPresenter, and the resulting key list
 * imageKeys is sent by AnswerPresenter as a question, an answer or an update. A leading "#topic#"
 * tag in the text is highlighted and, for answers, stripped before sending.
 */
package com.app.jianguyu.jiangxidangjian.ui.answer;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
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
import com.app.jianguyu.jiangxidangjian.bean.FileBean;
import com.app.jianguyu.jiangxidangjian.bean.other.ImgBean;
import com.app.jianguyu.jiangxidangjian.common.session.NewIntegralTask;
import com.app.jianguyu.jiangxidangjian.common.files.FileContact;
import com.app.jianguyu.jiangxidangjian.common.files.FileUploadPresenter;
import com.app.jianguyu.jiangxidangjian.http.HttpRetrofit;
import com.app.jianguyu.jiangxidangjian.ui.answer.contact.AnswerContact;
import com.app.jianguyu.jiangxidangjian.ui.answer.presenter.AnswerPresenter;
import com.app.jianguyu.jiangxidangjian.ui.circle.adapter.MediaGridAdapter;
import com.app.jianguyu.jiangxidangjian.util.AppUtils;
import com.app.jianguyu.jiangxidangjian.util.ClickThrottle;
import com.app.jianguyu.jiangxidangjian.views.FullyGridLayoutManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evverio.component.annotation.Presenter;
import com.evverio.component.base.BaseFragment;
import com.evverio.component.utils.ContextUtils;
import com.evverio.component.utils.SpanUtils;
import com.evverio.component.utils.ToastUtils;
import com.evverio.component.view.dialog.TextDialogLoading;
import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * 上传问题或回答页
 */
public class UploadAnswer2Fragment extends BaseFragment<AnswerPresenter> {
    @BindView(R.id.tv_bar_title)
    TextView tvBarTitle;
    @BindView(R.id.img_bar_right)
    TextView imgBarRight;
    @BindView(R.id.et_upload_title)
    TextView etUploadTitle;
    @BindView(R.id.et_upload_content)
    EditText etUploadContent;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.iv_anonymity)
    ImageView iv_anonymity;
    @BindView(R.id.ll_anonymity)
    LinearLayout ll_anonymity;
    /**
     * Upload presenter for local image files; its uploadFiles reports progress, success with a
     * FileBean list, or failure to the callback built in uploadImages.
     */
    @Presenter
    FileUploadPresenter fileUploadPresenter;

    private TextDialogLoading loadingDialog;
    /**
     * Answer text with the topic tag removed; set on publish for types 1 and 2 and read by
     * requestAddAnswer.
     */
    private String replyContent;
    /**
     * Image keys sent with each request. Rebuilt before every submit: remote entries contribute
     * their stored key, and uploaded files contribute the key returned by the upload.
     */
    private List<String> imageKeys = new ArrayList<>();//图片key集合
    private int pendingUploadCount;
    private int pendingImageCount;//待上传的本地图片数量
    /**
     * Parsed from imgs in initView; each entry becomes a grid item with path set to its URL and
     * cutPath set to its key.
     */
    private List<ImgBean> existingImages = new ArrayList<>();//编辑界面时已有的上传图片
    private String content, questionId, answerId, topicFlag;
    private String imgs; //编辑时用到的图片（json数据）
    private MediaGridAdapter mediaAdapter;
    /**
     * Picker theme, read once when the picker model is built.
     */
    private int themeStyleRes = R.style.picture_default_style; // 主题样式
    private PictureSelectionModel pictureModel;
    /**
     * Current grid selection; replaced by picker results in onActivityResult and passed to the
     * picker as its starting selection.
     */
    private List<LocalMedia> selectedMedia = new ArrayList<>(); // 已选图片
    private int type; //0表示上传问题,1表示答题，2表示编辑回答
    /**
     * Sent unchanged with all three requests; toggled by the ll_anonymity row.
     */
    private int anonymous = 0;//0，不匿名，1表示匿名

    /**
     * 上传问题
     */
    public static UploadAnswer2Fragment newInstance(String title) {
        // Only ARG_MSG is set, so type reads as 0 in initView and the fragment acts as the
        // question form.
        Bundle args = new Bundle();
        args.putString("ARG_MSG", title);
        UploadAnswer2Fragment fragment = new UploadAnswer2Fragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int setLayoutID() {
        return R.layout.fragment_upload_answer2;
    }

    /**
     * 进入回答问题
     */
    public static UploadAnswer2Fragment newInstanceForTopic(String title, int type, String questionId, String topicFlag) {
        // No answerId, content or imgs are put, so an answer starts with empty text and no
        // existing images.
        Bundle args = new Bundle();
        args.putString("ARG_MSG", title);
        args.putInt("type", type);
        args.putString("questionId", questionId);
        args.putString("topicFlag", topicFlag);
        UploadAnswer2Fragment fragment = new UploadAnswer2Fragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 编辑回答
     */
    public static UploadAnswer2Fragment newInstanceForEdit(String title, int type, String questionId, String answerId, String content, String imgs) {
        // topicFlag is not put, so the edit form gets no topic tag; content and imgs prefill the
        // text and the image grid.
        Bundle args = new Bundle();
        args.putString("ARG_MSG", title);
        args.putInt("type", type);
        args.putString("questionId", questionId);
        args.putString("answerId", answerId);
        args.putString("content", content);
        args.putString("imgs", imgs);
        UploadAnswer2Fragment fragment = new UploadAnswer2Fragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        imgBarRight.setText("发布");
        loadingDialog = new TextDialogLoading(getContext());
        // Arguments that a factory did not put read as null, or as 0 for type.
        etUploadTitle.setText(getArguments().getString("ARG_MSG"));
        type = getArguments().getInt("type");
        questionId = getArguments().getString("questionId");
        answerId = getArguments().getString("answerId");
        content = getArguments().getString("content");
        imgs = getArguments().getString("imgs");
        topicFlag = getArguments().getString("topicFlag");
        FullyGridLayoutManager manager = new FullyGridLayoutManager(getContext(),
                3, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        // The theme is stored before the picker model is created on the next lines, so the model
        // is built with it.
        int themeId = R.style.picture_default_style;
        themeStyleRes = themeId;
        pictureModel = createPictureSelector();
        mediaAdapter = new MediaGridAdapter(getContext(), addPicClickListener);
        // Clicks preview the tapped item: the MIME category picks the library's image viewer (1,
        // opened on the whole list at that position) or its video player (2); other categories do
        // nothing. The size check skips the lookup when the list is empty.
        mediaAdapter.setOnItemClickListener((position, v) -> {
            if (selectedMedia.size() > 0) {
                LocalMedia media = selectedMedia.get(position);
                int pictureType = PictureMimeType.getMimeType(media.getMimeType());
                switch (pictureType) {
                    case 1:
                        // 预览图片
                        PictureSelector.create(this).themeStyle(themeStyleRes).openExternalPreview(position, selectedMedia);
                        break;
                    case 2:
                        // 预览视频
                        PictureSelector.create(this).externalPictureVideo(media.getPath());
                        break;
                    default:
                        break;
                }
            }
        });
        // A non-blank imgs is a JSON array of ImgBean. Each becomes a LocalMedia whose path holds
        // the URL, which publish recognises by its "http", and whose cutPath holds the stored key,
        // reused without uploading.
        if (AppUtils.isNotBlank(imgs)) {//便于获得上面已有的上传图片
            Gson gson = new Gson();
            existingImages = gson.fromJson(imgs, new TypeToken<List<ImgBean>>() {
            }.getType());
            if (existingImages.size() > 0) {
                List<LocalMedia> selectedList = new ArrayList<>();
                for (ImgBean img : existingImages) {
                    LocalMedia media = new LocalMedia();
                    media.setPath(img.getUrl());
                    media.setCutPath(img.getKey());
                    selectedList.add(media);
                }
                selectedMedia.addAll(selectedList);
            }
        }

        //编辑回答时不显示匿名选项
        if (type != 2) {
            ll_anonymity.setVisibility(View.VISIBLE);
        }
        //根据回答，问题，编辑回答分别设置标题
        if (type == 1) {
            etUploadContent.setHint("添加回答、配图(选填)");
            tvBarTitle.setText("撰写回答");
        } else if (type == 2) {
            etUploadContent.setText(content);
            tvBarTitle.setText("编辑回答");
        } else {
            tvBarTitle.setText("提问");
        }
        imgBarRight.setVisibility(View.VISIBLE);
        // The adapter is given the selection built above, so existing images show in the grid from
        // the start.
        mediaAdapter.setData(selectedMedia);
        recyclerView.setAdapter(mediaAdapter);
        // Answers started from a topic open with the "#topic#" tag already typed, and the cursor
        // is put after it so the user writes behind the tag.
        if (AppUtils.isNotBlank(topicFlag)) {
            etUploadContent.setText("#" + topicFlag + "#");
            etUploadContent.setSelection(etUploadContent.length());
        }
    }

    /**
     * Image-only multi-select picker: 1 to 9 items, no camera tile, four columns, preview on, GIFs
     * excluded. Built once in initView and reused by every add-picture click.
     */
    private PictureSelectionModel createPictureSelector() {
        return PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .theme(themeStyleRes)
                .maxSelectNum(9)
                .minSelectNum(1)
                .isCamera(false)
                .imageSpanCount(4)
                .selectionMode(PictureConfig.MULTIPLE)
                .previewImage(true)
                .isGif(false)
                .openClickSound(false)
                .cropCompressQuality(100)
                .minimumCompressSize(100);
    }

    private MediaGridAdapter.OnAddPicClickListener addPicClickListener = new MediaGridAdapter.OnAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            // Syncs with the adapter's list first, so the picker opens with the images already in
            // the grid as its starting selection; the result comes back through onActivityResult.
            selectedMedia = mediaAdapter.getData();
            pictureModel.selectionMedia(selectedMedia).forResult(188);
        }
    };

    @OnClick({R.id.img_back, R.id.img_bar_right, R.id.ll_anonymity})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                // Type 0 pops this fragment off the fragment stack; answers and edits close the
                // whole activity.
                if (type != 0) {
                    getActivity().finish();
                } else {
                    pop();
                }
                break;
            case R.id.img_bar_right:
                // Answers and edits need text beyond the topic tag; questions skip this check.
                // Example with topicFlag "abc": "#abc# hello" becomes " hello" and passes, while
                // "#abc#" alone becomes "" and is rejected.
                if (type == 1 || type == 2) {
                    replyContent = etUploadContent.getText().toString().trim().replaceFirst(Pattern.quote("#" + topicFlag + "#"), "");
                    if (replyContent.equals("")) {
                        ToastUtils.showLongToastDefault(getActivity(), "请添加回答");
                        return;
                    }
                }
                loadingDialog.show();
                // Counts local images: every entry starts counted and each path containing "http"
                // is taken off. Example: three grid items, two of them existing URLs, gives 1, so
                // uploading runs.
                pendingImageCount = mediaAdapter.getData().size();
                for (LocalMedia media : mediaAdapter.getData()) {
                    if (media.getPath().contains("http")) {
                        pendingImageCount = pendingImageCount - 1;
                    }
                }
                if (pendingImageCount > 0) {
                    uploadImages();
                } else {
                    // Nothing to upload: types 1 and 0 send an empty key list, while type 2
                    // resends the stored key of every grid item, taken from cutPath.
                    imageKeys.clear();
                    if (type == 1) {
                        submitAnswer();
                    } else if (type == 2) {
                        imageKeys.clear();
                        for (LocalMedia media : mediaAdapter.getData()) {
                            imageKeys.add(media.getCutPath());
                        }
                        submitEdit();
                    } else {
                        submitQuestion();
                    }
                }
                break;
            case R.id.ll_anonymity:
                // Toggles between 0 and 1 and swaps the checkbox drawable to match.
                if (anonymous == 0) {
                    anonymous = 1;
                    iv_anonymity.setBackgroundResource(R.drawable.ic_checked_blue);
                } else {
                    anonymous = 0;
                    iv_anonymity.setBackgroundResource(R.drawable.ic_uncheck_grey);
                }
                break;
            default:
                break;
        }
    }

    /**
     * True once the tag span has been applied to the current text; cleared when the text stops
     * starting with the tag, so retyping the tag highlights it again.
     */
    private boolean isHighlighted;

    @OnTextChanged(R.id.et_upload_content)
    void onEtUploadContentChange() {
        // setText re-enters this callback through the text watcher. isHighlighted stops the
        // highlight being reapplied in a loop, and a call that ClickThrottle.isRapidClick() flags
        // is skipped.
        if (AppUtils.isNotBlank(topicFlag) && etUploadContent.getText().toString().startsWith("#" + topicFlag + "#")) {
            if (!ClickThrottle.isRapidClick() && !isHighlighted) {
                // Replaces the text with a copy in which the first "#topic#" is coloured #0097EE;
                // setText moves the cursor, so it is put back at the end.
                etUploadContent.setText(SpanUtils.highlightFirstSnippet(Color.parseColor("#0097EE"), etUploadContent.getText().toString(), "#" + topicFlag + "#"));
                etUploadContent.setSelection(etUploadContent.length());
                isHighlighted = true;
            }
        } else if (!etUploadContent.getText().toString().startsWith("#" + topicFlag + "#")) {
            isHighlighted = false;
        }
    }

    /**
     * Splits the grid: URL entries contribute their stored key at once, and local paths are
     * collected for upload. Example: grid [local A, URL B, local C] starts imageKeys as [key of B]
     * and uploads [A, C]. Uploaded keys are appended after the stored ones, and the request goes
     * out only from the success callback or when there is nothing local.
     */
    private void uploadImages() {
        ToastUtils.showLongToastDefault(getActivity(), "开始上传");
        imageKeys.clear();
        List<String> absPaths = new ArrayList<>();
        for (LocalMedia media : mediaAdapter.getData()) {
            if (!media.getPath().contains("http")) {
                absPaths.add(media.getPath());
            } else {
                imageKeys.add(media.getCutPath());
            }
        }
        loadingDialog.show();
        if (!ContextUtils.isEmpty(absPaths)) {
            fileUploadPresenter.uploadFiles(absPaths, new FileContact.GroupUploadView() {
                @Override
                public void onUploadProgress(int progress) {
                    // Shows the raw number after the label, e.g. 40 gives "上传中40".
                    loadingDialog.setMessage("上传中" + progress);
                }

                @Override
                public void onUploadSuc(String message, List<FileBean> list) {
                    loadingDialog.dismissDelayed();
                    for (FileBean bean : list) {
                        imageKeys.add(bean.getAlikey());
                    }
                    submitByType();
                }

                @Override
                public void onUploadFail(String error) {
                    // Nothing is submitted. Pressing publish again restarts from uploadImages,
                    // whose clear discards the keys from this attempt.
                    loadingDialog.dismissDelayed();
                    ToastUtils.showCenteredToast(getActivity(), error);
                }
            });
        } else {
            submitByType();
        }
    }

    /**
     * Routes to the request for the current type; any type other than 1 or 2 is treated as a
     * question.
     */
    private void submitByType() {//根据类型，分别进行不同操作
        if (type == 1) {
            submitAnswer();
            pendingUploadCount = 0;
        } else if (type == 2) {
            submitEdit();
            pendingUploadCount = 0;
        } else {
            submitQuestion();
            pendingUploadCount = 0;
        }
    }

    private void submitQuestion() {
        // Passes requestAddQuestion as a method reference together with the view that handles
        // success and failure. The request sends the title, the full content including any tag,
        // imageKeys and anonymous.
        mPresenter.view(
                this::requestAddQuestion,
                new AnswerContact.QuestionAddView() {
                    @Override
                    public void onQuestionAdded(String result) {
                        loadingDialog.dismissDelayed();
                        ToastUtils.showLongToastDefault(getActivity(), "上传成功");
                        // Opens the detail page for the returned id; e.g. result "42" gives the
                        // base URL plus "app/qa/topic-detail?questionId=42", titled as under
                        // review. The activity is then finished and the question task is reported
                        // to NewIntegralTask.
                        ARouter.getInstance().build("/base/answerWeb")
                                .withString("url", HttpRetrofit.getInstance().getBaseUrl()+"app/qa/topic-detail?questionId=" + result)
                                .withString("title", "问题审核中")
                                .navigation();
                        getActivity().finish();
                        NewIntegralTask.getInstance().completeTask("APP_SQ_QUESTION");
                    }

                    @Override
                    public void onQuestionAddFailed(String error) {
                        loadingDialog.dismissDelayed();
                        ToastUtils.showLongToastDefault(getActivity(), "上传失败，请稍后重试");
                    }
                }
        );
    }

    private void requestAddQuestion() {
        mPresenter.addQuestion(etUploadTitle.getText().toString(), etUploadContent.getText().toString(), imageKeys, anonymous);
    }

    private void submitAnswer() {
        mPresenter.view(
                this::requestAddAnswer,
                new AnswerContact.AnswerAddView() {
                    @Override
                    public void onAnswerAdded(String result) {
                        loadingDialog.dismissDelayed();
                        ToastUtils.showLongToastDefault(getActivity(), "添加成功");
                        // RESULT_OK with an empty intent tells the activity's caller that an
                        // answer was added; the answer task is reported afterwards.
                        Intent intent = new Intent();
                        getActivity().setResult(Activity.RESULT_OK, intent);
                        getActivity().finish();
                        NewIntegralTask.getInstance().completeTask("APP_SQ_ANSWER");
                    }

                    @Override
                    public void onAnswerAddFailed(String error) {
                        loadingDialog.dismissDelayed();
                        ToastUtils.showLongToastDefault(getActivity(), "添加失败，请稍后重试");
                    }
                }
        );
    }

    private void requestAddAnswer() {
        // Sends replyContent, the text with the topic tag removed, unlike requestAddQuestion,
        // which sends the raw text.
        mPresenter.addAnswer(questionId, replyContent, imageKeys, anonymous);
    }

    private void submitEdit() {
        mPresenter.view(
                this::requestUpdateAnswer,
                new AnswerContact.AnswerAddView() {
                    @Override
                    public void onAnswerAdded(String result) {
                        loadingDialog.dismissDelayed();
                        ToastUtils.showLongToastDefault(getActivity(), "编辑成功");
                        // Unlike an added answer, a successful edit finishes without setting a
                        // result.
                        getActivity().finish();
                    }

                    @Override
                    public void onAnswerAddFailed(String error) {
                        loadingDialog.dismissDelayed();
                        ToastUtils.showLongToastDefault(getActivity(), "编辑失败，请稍后重试");
                    }
                }
        );
    }

    private void requestUpdateAnswer() {
        // Sends the editor text as shown rather than replyContent, together with the stored and
        // uploaded keys.
        mPresenter.updateAnswer(questionId, answerId, etUploadContent.getText().toString(), imageKeys, anonymous);
    }


    /**
     * 图片选择结果回调
     *
     * @param requestCode 接收到的标识
     * @param resultCode  返回码
     * @param data        返回的结果
     **/
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a RESULT_OK for CHOOSE_REQUEST replaces the grid contents; a cancelled pick leaves
        // the selection as it was.
        switch (resultCode) {
            case Activity.RESULT_OK:
                switch (requestCode) {
                    case PictureConfig.CHOOSE_REQUEST:
                        // 图片选择结果回调
                        selectedMedia = PictureSelector.obtainMultipleResult(data);
                        mediaAdapter.setData(selectedMedia);
                        mediaAdapter.notifyDataSetChanged();
                        break;
                }
                break;
        }
    }
}
