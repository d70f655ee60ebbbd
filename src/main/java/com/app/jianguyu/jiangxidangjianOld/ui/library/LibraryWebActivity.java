/*
 * Hosts a library web page in an RSWebView and bridges it to native features. The page URL and
 * title arrive through ARouter injection. Substrings of that URL (doc/index, docs_of_tag,
 * my_uploaded and others) decide which header, tag popup and refresh behaviour apply. Page
 * requests reach invoke as action strings and become navigation, downloads, file removal or
 * preference updates, while native events go back to the page as javascript:JXRSApi.invoke calls
 * through loadUrl. Shared preferences carry collect, read and last-message state between this
 * screen and the ones it opens, and onRestart replays that state into the page when the user
 * returns.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.library;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.app.jianguyu.jiangxidangjian.BaseApplication;
import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.bean.lib.FileNameBean;
import com.app.jianguyu.jiangxidangjian.bean.lib.LibBean;
import com.app.jianguyu.jiangxidangjian.bean.lib.LibTagBean;
import com.app.jianguyu.jiangxidangjian.bean.message.Message;
import com.app.jianguyu.jiangxidangjian.bean.message.NoReadMsgNumBean;
import com.app.jianguyu.jiangxidangjianOld.ui.library.contract.LibContract;
import com.app.jianguyu.jiangxidangjianOld.ui.library.presenter.LibDownloadPresenter;
import com.app.jianguyu.jiangxidangjianOld.ui.message.contract.MessageContract;
import com.app.jianguyu.jiangxidangjianOld.ui.message.presenter.MessagePresenter;
import com.app.jianguyu.jiangxidangjianOld.util.ClickUtils;
import com.app.jianguyu.jiangxidangjianOld.util.LogUtil;
import com.app.jianguyu.jiangxidangjianOld.util.ToastUtils;
import com.app.jianguyu.jiangxidangjianOld.views.webview.RSWebView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evverio.component.annotation.Presenter;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.utils.SpUtils;
import com.evverio.component.view.dialogplus.DialogDismissListener;
import com.evverio.component.view.dialogplus.DialogPlus;
import com.evverio.component.view.dialogplus.ViewDialogHolder;
import com.evverio.component.view.round.RoundLinearLayout;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

@Route(path = "/old/libraryWeb", extras = 3)
public class LibraryWebActivity extends BaseActivity implements LibContract.LibView,MessageContract.MessageView, RSWebView.OnWebProcessListener, RSWebView.OnWebProgressListener, RSWebView.OnWebPageListener {
    @BindView(R.id.rsWebView)
    RSWebView rsWebView;
    @BindView(R.id.pb_progress)
    ProgressBar progressBar;
    @BindView(R.id.cl_title)
    ConstraintLayout clTitle;
    @BindView(R.id.ll_search)
    RoundLinearLayout llSearch;
    @BindView(R.id.iv_arrow)
    ImageView iv_arrow;
    @BindView(R.id.iv_choice)
    ImageView ivChoice;
    @BindView(R.id.tv_choice)
    TextView tvChoice;

    @BindView(com.netease.nim.uikit.R.id.img_back)
    ImageView imgBack;
    @BindView(com.gtlm.app.comm.R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.iv_voice)
    ImageView ivVoice;
    /**
     * Filled from the "url" intent extra by the injection in initView; every URL-substring check
     * in this class reads this field and assumes it is non-null.
     */
    @Autowired
    String url;
    /**
     * Page title from the "title" extra; it also decides which tag the tag popup highlights first.
     */
    @Autowired
    String title;
    @BindView(com.netease.nim.uikit.R.id.img_bar_right)
    TextView imgBarRight;
    @BindView(com.netease.nim.uikit.R.id.tv_bar_title)
    TextView tvBarTitle;
    @BindView(R.id.search)
    TextView search;
    /**
     * True while the page is in choose mode, toggled by the right-hand header button.
     */
    private boolean isCompile;
    /**
     * Mirror of the page's select-all state, set either by the choice button or by the page's
     * changeChooseAllStatus action.
     */
    private boolean isChoice;
    /**
     * Tag popup, built on first use by showPopupWindow and afterwards only shown or dismissed.
     */
    private DialogPlus dialogPlus;
    /**
     * Latest tags from getLibTagSuc; starts empty so the popup can be built before the tags
     * arrive.
     */
    List<LibTagBean> libTagList = new ArrayList<>();
    @Presenter
    LibDownloadPresenter downloadPresenter;
    /**
     * Created only for docs_of_tag pages, the same condition that guards the call to
     * showPopupWindow.
     */
    private TagAdapter mAdapter;
    /**
     * Main-looper handler for the delayed unread-count request; its callbacks are cleared in
     * onDestroy.
     */
    private Handler handler;
    /**
     * Number of times a doc/index page has finished loading; only the first one schedules the
     * unread-count request.
     */
    private int count;
    @Presenter
    MessagePresenter messagePresenter;
    /**
     * Last message id reported in getNoReadNumSuc.
     */
    private String docLastId;
    /**
     * Holds the pending collected and uncollected id lists that invoke writes and onRestart reads.
     */
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;

    @Override
    public int setLayoutID() {
        return R.layout.oldactivity_library_web;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        // Must run before title and url are read below, since it fills both from the intent
        // extras.
        com.alibaba.android.arouter.launcher.ARouter.getInstance().inject(this);
        sp = BaseApplication.getInstance().getSharedPreferences("jiangxidangjian", Context.MODE_PRIVATE);
        editor = sp.edit();
        handler = new Handler(getMainLooper());
        tvBarTitle.setText(title);
        rsWebView.setOnWebProcessListener(this);
        rsWebView.setOnWebProgressListener(this);
        rsWebView.setOnWebPageListener(this);
        rsWebView.loadUrl(url);
        LogUtil.d("a", "url：" + url);
        // Index pages show the search bar and its back icon; every other page shows the plain
        // title bar instead.
        if (url.contains("doc/index")) {
            llSearch.setVisibility(View.VISIBLE);
            ivBack.setVisibility(View.VISIBLE);
        } else {
            clTitle.setVisibility(View.VISIBLE);
        }
        // Tag pages request the tag list and create the adapter that the title-tap popup needs.
        if (url.contains("docs_of_tag")) {//标签界面
            downloadPresenter.getLibTag();
            mAdapter = new TagAdapter();
            iv_arrow.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Replays collect changes recorded by invoke while other screens were open. Each stored id
        // list is sent to the page once, with status 1 for collected or 0 for uncollected, and
        // then both keys are removed. A JSON parse failure jumps to the catch before the removal,
        // leaving the keys in place.
        if (url.contains("doc/index")) {
            String collectedIds = sp.getString("collectedLibIds", null);
            String uncollectedIds = sp.getString("uncollectedLibIds", null);
            try {
                JSONObject jsonObject = new JSONObject();
                if (collectedIds != null) {
                    // Example: a stored value of ["a","b"] becomes {"docIds":["a","b"],"status":1}
                    // inside the refreshItemStatusOfCollect call.
                    org.json.JSONArray jsonArray = new org.json.JSONArray(collectedIds);
                    jsonObject.put("docIds", jsonArray);
                    jsonObject.put("status", 1);
                    LogUtil.d("aaa", "javascript:JXRSApi.invoke(\"app.doc\",'{\"action\":\"refreshItemStatusOfCollect\",\"data\":" + jsonObject.toString() + "}')");
                    rsWebView.loadUrl("javascript:JXRSApi.invoke(\"app.doc\",'{\"action\":\"refreshItemStatusOfCollect\",\"data\":" + jsonObject.toString() + "}')");
                }
                if (uncollectedIds != null) {
                    // Reuses the same object, so docIds and status are overwritten for this second
                    // call.
                    org.json.JSONArray jsonArray = new org.json.JSONArray(uncollectedIds);
                    jsonObject.put("docIds", jsonArray);
                    jsonObject.put("status", 0);
                    LogUtil.d("aaa", "javascript:JXRSApi.invoke(\"app.doc\",'{\"action\":\"refreshItemStatusOfCollect\",\"data\":" + jsonObject.toString() + "}')");
                    rsWebView.loadUrl("javascript:JXRSApi.invoke(\"app.doc\",'{\"action\":\"refreshItemStatusOfCollect\",\"data\":" + jsonObject.toString() + "}')");
                }
                editor.remove("collectedLibIds");
                editor.remove("uncollectedLibIds");
                editor.apply();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (url.contains("my_uploaded") || url.contains("my_readed") || url.contains("my_downloaded")) {
            rsWebView.reload();
        }

        // The id saved under docReadCount when a document was opened from invoke is sent so the
        // page can update that item's read count. It is not cleared here, so each restart resends
        // the last id.
        if (url.contains("doc/index") || url.contains("doc/docs_of_tag")) { // 获取阅读的文件id
            String docReadCount = SpUtils.getStringOrDefault(this, "docReadCount", "");
            if (!"".equals(docReadCount)) {
                LogUtil.d("aaa", "javascript:JXRSApi.invoke(\"app.doc\",'{\"action\":\"refreshItemStatusOfReadCount\",\"data\":{\"docId\":\"" + docReadCount + "\"}}')");
                rsWebView.loadUrl("javascript:JXRSApi.invoke(\"app.doc\",'{\"action\":\"refreshItemStatusOfReadCount\",\"data\":{\"docId\":\"" + docReadCount + "\"}}')");
            }
        }
    }

    /**
     * Asks the message presenter for unread document messages newer than the stored docLastId, or
     * "0" when none has been saved; the result comes back in getNoReadNumSuc.
     */
    public void getNoReadMessageNum() {
        String docLastId = SpUtils.getStringOrDefault(this, "docLastId", "0");
        messagePresenter.getDocMsgNum(docLastId);
    }

    @Override
    public void invoke(String action, JSONObject data, JSONObject resp, String token) throws JSONException {
        // Inside this branch the local title and url are the link target, while this.url is still
        // the current page.
        if ("view.goto".equals(action)) {
            String title = data.getString("title");
            String url = data.getString("url");
            // Non-http links are native commands: openDoc opens the reader and docLatestMsgs opens
            // the message list, and any other scheme does nothing. Http and https links open
            // another instance of this screen.
            if (!(url.startsWith("http://") || url.startsWith("https://"))) {
                // When ClickUtils reports a fast repeat click, the openDoc request is dropped, so
                // the reader is not opened twice.
                if (url.startsWith("native://openDoc") && !ClickUtils.isFastClick()) {
                    JSONObject query = data.getJSONObject("query");
                    // The from value tells the reader whether this page lists downloaded or
                    // uploaded documents; otherwise it is empty.
                    com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/old/reader").withString("url", query.getString("url")).
                            withString("type", query.getString("mineType")).withString("docid", query.getString("id"))
                            .withString("from", this.url.contains("my_downloaded") ? "my_downloaded" :
                                    this.url.contains("my_uploaded") ? "my_uploaded" : "")
                            .withString("title", title).navigation();
                    // Remembered so onRestart can ask the page to refresh this document's read
                    // count.
                    SpUtils.putValue(this, "docReadCount", query.get("id"));
                } else if (url.startsWith("native://docLatestMsgs")) {
                    com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/old/messageTips").withString("lastId", SpUtils.getStringOrDefault(this, "docLastId", "0")).withString("type", "doc").navigation();
                }
            } else
                com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/old/libraryWeb").withString("url", url).withString("title", title).navigation();
        } else if ("app.doc.download".equals(action)) { //下载文件
            // Each entry of docs becomes a LibBean for the presenter; completion comes back in
            // downloadSuc.
            List<LibBean> list = new Gson().fromJson(data.getJSONArray("docs").toString(), new TypeToken<List<LibBean>>() {
            }.getType());
            downloadPresenter.downloadLibs(list);
        } else if ("app.doc.changeChooseAllStatus".equals(action)) {
            // Page-driven select-all change: only the native flag and icon follow it, and nothing
            // is sent back to the page.
            if (data.getInt("isSelect") == 1) {
                isChoice = true;
                ivChoice.setImageResource(R.drawable.oldicon_choice_yes);
            } else {
                isChoice = false;
                ivChoice.setImageResource(R.drawable.oldicon_choice_no);
            }
        } else if ("app.doc.audioImport".equals(action)) { //语音录入
            com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/old/libVoiceImport").navigation(this);
        } else if ("app.doc.showTopRightAction".equals(action)) { //显示隐藏选择/取消 文件选中头
            // Here url is the field again, so only these page types react. The view changes are
            // posted with runOnUiThread so they run on the main thread.
            if (url.contains("my_readed") || url.contains("my_collected") || url.contains("doc/share") || url.contains("my_downloaded")) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // An isShow of 1 reveals the right button; any other value hides the
                            // choose controls and restores the back icon.
                            if (data.getInt("isShow") == 1) {
                                imgBarRight.setVisibility(View.VISIBLE);
                            } else {
                                imgBack.setVisibility(View.VISIBLE);
                                imgBarRight.setVisibility(View.INVISIBLE);
                                ivChoice.setVisibility(View.GONE);
                                tvChoice.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

            }
        } else if ("app.doc.removeLocalDocs".equals(action)) {  //移除本地文件
            ArrayList<FileNameBean> fileNameList = new Gson().fromJson(data.getJSONArray("docs").toString(), new TypeToken<ArrayList<FileNameBean>>() {
            }.getType());
            // Each named file is resolved under the app's external files directory and deleted
            // only when isInsideDir confirms that its canonical path stays inside it, so a name
            // such as ../x is skipped.
            if (fileNameList == null)
                return;
            File baseDir = getExternalFilesDir(null);
            for (FileNameBean fileNameBean : fileNameList) {
                File file = new File(baseDir.getPath(), fileNameBean.getFileName());
                if (isInsideDir(baseDir, file) && file.exists())
                    file.delete();
            }
        } else if ("app.doc.refreshIndexPageItemStatusOfCollected".equals(action)) {
            // Collect changes are not sent to the page now; they are appended to the stored list
            // for their status and replayed by onRestart. Example: stored ["a"] plus new ["b"]
            // saves ["b","a"]. Duplicates are kept.
            ArrayList<String> libIdList = new Gson().fromJson(data.getJSONArray("docIds").toString(), new TypeToken<ArrayList<String>>() {
            }.getType());
            if (data.getInt("status") == 1) {
                ArrayList<String> sharedList = new Gson().fromJson(sp.getString("collectedLibIds", null), new TypeToken<ArrayList<String>>() {
                }.getType());
                if (sharedList != null)
                    libIdList.addAll(sharedList);
                editor.putString("collectedLibIds", new Gson().toJson(libIdList));
                LogUtil.d("new Gson().toJson(libIdList)", new Gson().toJson(libIdList));
            } else {
                ArrayList<String> sharedList = new Gson().fromJson(sp.getString("uncollectedLibIds", null), new TypeToken<ArrayList<String>>() {
                }.getType());
                if (sharedList != null)
                    libIdList.addAll(sharedList);
                editor.putString("uncollectedLibIds", new Gson().toJson(libIdList));
            }
            editor.apply();
        }


    }

    @OnClick({R.id.img_back, R.id.iv_search, R.id.search, R.id.img_bar_right, R.id.tv_bar_title, R.id.iv_arrow, R.id.iv_choice, R.id.tv_choice, R.id.iv_back, R.id.iv_voice})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
            case com.gtlm.app.comm.R.id.iv_back:
                finish();
                break;
            case R.id.iv_search:
            case R.id.search:
                com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/old/searchCommunityMore").withInt("type", 7).navigation();
                break;
            case R.id.iv_voice:
                com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/old/searchCommunityMore").withInt("type", 7)
                        .withBoolean("isVoice", true).navigation();
                break;
            // Toggles choose mode in the page and swaps the header between a cancel state with
            // select-all controls and the normal back-button state.
            case R.id.img_bar_right:
                try {
                    isCompile = !isCompile;
                    if (isCompile) {
                        rsWebView.loadUrl("javascript:JXRSApi.invoke('app.doc.isChangeToChooseMode',1)");
                        imgBarRight.setText("取消");
                        ivChoice.setVisibility(View.VISIBLE);
                        tvChoice.setVisibility(View.VISIBLE);
                        imgBack.setVisibility(View.INVISIBLE);
                    } else {
                        rsWebView.loadUrl("javascript:JXRSApi.invoke('app.doc.isChangeToChooseMode',0)");
                        imgBarRight.setText("选择");
                        // Leaving choose mode also resets select-all, so the next entry into
                        // choose mode starts unselected.
                        ivChoice.setImageResource(R.drawable.oldicon_choice_no);
                        isChoice = false;
                        ivChoice.setVisibility(View.GONE);
                        tvChoice.setVisibility(View.GONE);
                        imgBack.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case com.netease.nim.uikit.R.id.tv_bar_title:
            case R.id.iv_arrow:
                // Only tag pages have the popup. The arrow is turned for the state it is about to
                // enter, 180 when opening and 0 when closing, before showPopupWindow toggles the
                // popup.
                if (url.contains("docs_of_tag")) {
                    if (dialogPlus != null && dialogPlus.isShowing()) {
                        iv_arrow.setRotation(0);
                    } else {
                        iv_arrow.setRotation(180);
                    }
                    showPopupWindow();
                }
                break;
            case R.id.tv_choice:
            case R.id.iv_choice:
                // Flips the local select-all flag and pushes it to the page.
                isChoice = !isChoice;
                changeChoiceAll();
                break;
        }

    }

    //是否选中
    private void changeChoiceAll() {
        // Sends 1 or 0 to the page's isChoiceAll handler and sets the icon to match.
        if (isChoice) {
            rsWebView.loadUrl("javascript:JXRSApi.invoke('app.doc.isChoiceAll',1)");
            ivChoice.setImageResource(R.drawable.oldicon_choice_yes);
        } else {
            rsWebView.loadUrl("javascript:JXRSApi.invoke('app.doc.isChoiceAll',0)");
            ivChoice.setImageResource(R.drawable.oldicon_choice_no);
        }

    }


    @Override
    public void onProgress(WebView webView, int progress) {
        if (progressBar != null) {
            progressBar.setProgress(progress);
            // The bar hides once progress reaches 100 and is visible for any lower value.
            progressBar.setVisibility(progress == 100 ? View.INVISIBLE : View.VISIBLE);
        }

    }

    @Override
    protected void onDestroy() {
        // Pending delayed requests are dropped so none run after destruction; the web view is
        // destroyed before the superclass teardown.
        if (handler != null)
            handler.removeCallbacksAndMessages(null);
        if (rsWebView != null)
            rsWebView.destroy();
        super.onDestroy();
    }

    @Override
    public void downloadSuc(LibBean libBean, File file) {
        ToastUtils.showToast(this, "下载已完成");
        try {
            JSONObject jsonObject = new JSONObject();
            org.json.JSONArray jsonArray = new org.json.JSONArray();
            // Only the finished document's id is sent, as {"docIds":[id]} passed in quotes to
            // refreshUIOfDownloaded.
            jsonArray.put(libBean.getId());
            jsonObject.put("docIds", jsonArray);
            LogUtil.d("aaa", "javascript:JXRSApi.invoke('app.doc.refreshUIOfDownloaded','" + jsonObject.toString() + "')");
            rsWebView.loadUrl("javascript:JXRSApi.invoke('app.doc.refreshUIOfDownloaded','" + jsonObject.toString() + "')");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void downloadFailure(String msg) {

    }

    @Override
    public void downloadProgress(int pr) {

    }

    @Override
    public void getLibTagSuc(List<LibTagBean> libTagBeanList) {
        // Stored even when the adapter does not exist yet, because showPopupWindow loads
        // libTagList when it first builds the popup.
        this.libTagList = libTagBeanList;
        if (mAdapter != null)
            mAdapter.setNewData(libTagBeanList);
    }

    @Override
    public void getNoReadNumFailed() {

    }

    @Override
    public void getNoReadNumSuc(List<NoReadMsgNumBean> numBean) {
        // Only entries of type wenku are used; each one sends its count, an avatar and its lastId
        // to the page's showTopNotices handler.
        for (NoReadMsgNumBean noReadMsgNumBean : numBean) {
            if ("wenku".equals(noReadMsgNumBean.getType())) {
                String userImg = "http://cdn.example/avatar_male.png?Expires=43020012813&OSSAccessKeyId=YOUR_ACCESS_KEY_ID&Signature=YOUR_SIGNATURE";
                // An empty user image falls back to the fixed avatar URL above.
                String jsonStr = "javascript:JXRSApi.invoke('app.doc.showTopNotices','{\"count\":" + noReadMsgNumBean.getCount() + ",\"img\":\"" + (TextUtils.isEmpty(noReadMsgNumBean.getUserImg()) ? userImg : noReadMsgNumBean.getUserImg()) + "\",\"lastId\":\"" + noReadMsgNumBean.getLastId() + "\"}')";
                rsWebView.loadUrl(jsonStr);
                docLastId = noReadMsgNumBean.getLastId();
                // docLastId is saved only while the stored value is still the default "0", so
                // later responses do not overwrite it here.
                if ("0".equals(SpUtils.getStringOrDefault(this, "docLastId", "0"))) {
                    SpUtils.putValue(this, "docLastId", docLastId);
                }
            }
        }
    }

    @Override
    public void getNoReadMessageSuc(List<Message> list) {
    }

    @Override
    public void getNoReadMessageFailed() {

    }

    @Override
    public void getALLMessageSuc(List<Message> list) {

    }

    @Override
    public void getAllMessageFailed() {

    }

    private void showPopupWindow() {
        // Built once: inflates the tag grid with 4 columns, fills it from libTagList, highlights
        // the tag matching title and wires item clicks. Later calls only toggle visibility.
        if (dialogPlus == null) {
            View view = View.inflate(this, R.layout.oldpopupwindow_lib_tag, null);
            dialogPlus = new DialogPlus.Builder(this).setContainer(rsWebView)
                    .setGravity(DialogPlus.Gravity.TOP).setPadding(dp2px(13), dp2px(8), dp2px(13), dp2px(8))
                    .setHolder(new ViewDialogHolder(view)).setDismissOnBackPressed(true)
                    .setOnDismissListener(new DialogDismissListener() {
                        @Override
                        public void onDismiss(DialogPlus dialog) {
                            // Resets the arrow on any dismissal, including a back press.
                            iv_arrow.setRotation(0);

                        }
                    }).create();
            RecyclerView recyclerView = view.findViewById(com.evverio.component.R.id.recyclerView);
            recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
            recyclerView.setHasFixedSize(true);
            mAdapter.setNewData(libTagList);
            mAdapter.setSelectedCategory(title);
            recyclerView.setAdapter(mAdapter);
            mAdapter.bindToRecyclerView(recyclerView);
            mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // A tag tap closes the popup, asks the page to load that tag's documents, and
                    // makes the tag both the new title and the highlighted entry.
                    dialogPlus.dismiss();
                    try {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("tagId", mAdapter.getItem(position).getId());
                        rsWebView.loadUrl("javascript:JXRSApi.invoke('app.doc.fetchDocsOfTag','" + jsonObject.toString() + "')");
                        tvBarTitle.setText(mAdapter.getItem(position).getCategory());
                        mAdapter.setSelectedCategory(mAdapter.getItem(position).getCategory());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });


        }
        // A call made while the popup is showing closes it instead of showing it again.
        if (dialogPlus.isShowing()) {
            dialogPlus.dismiss();
            return;
        }
        dialogPlus.show();
    }

    private int dp2px(float dpValue) {
        // Rounds to the nearest pixel: 13 dp at density 2.75 gives 35.75 + 0.5 = 36.25, so 36.
        final float scale = this.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    private static boolean isInsideDir(File dir, File file) {
        try {
            // The trailing separator stops a sibling such as files2 from matching a base of files;
            // any I/O error counts as outside.
            String base = dir.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }

    @Override
    public void onPageStart(WebView webView, String url) {

    }

    @Override
    public void onPageFinish(WebView webView, String url) {
        // Only the first finished index load schedules the unread-count request, one second later;
        // later loads only raise count.
        if (url.contains("doc/index")) {
            if (count == 0) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getNoReadMessageNum();
                    }
                }, 1000);
            }
            count++;
        }
    }

    @Override
    public boolean onIntercept(String url) {
        return false;
    }

    /**
     * Tag grid adapter that colours the tag equal to selectedCategory #0097ee and every other tag
     * #333333.
     */
    private static class TagAdapter extends BaseQuickAdapter<LibTagBean, BaseViewHolder> {

        public TagAdapter() {
            super(R.layout.olditem_lib_tag);
        }

        /**
         * Compared with each tag's category when a row is drawn; empty until setSelectedCategory
         * is called.
         */
        private String selectedCategory = "";

        @Override
        protected void convert(BaseViewHolder helper, LibTagBean item) {
            convertTag(helper, item);
        }

        protected void convertTag(BaseViewHolder helper, LibTagBean item) {
            helper.setText(R.id.tv_tag_name, item.getCategory())
                    .setTextColor(R.id.tv_tag_name, Color.parseColor(selectedCategory.equals(item.getCategory()) ? "#0097ee" : "#333333"));
        }

        /**
         * Redraws every row, so the old highlight is cleared when the new one is set.
         */
        public void setSelectedCategory(String selectedCategory) {
            this.selectedCategory = selectedCategory;
            notifyDataSetChanged();
        }
    }
}
