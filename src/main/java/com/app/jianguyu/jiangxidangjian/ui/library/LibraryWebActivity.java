/*
 * Hosts a document-library web page in an RSWebView and links it to native code in both
 * directions. The page URL, injected in initView, decides which title chrome appears and which
 * behaviour applies; substring checks for the index, tag and personal list pages recur in
 * initView, onRestart, invoke and the click handler. The page calls in through invoke with a
 * handler name and JSON data, and native code answers by loading javascript: URLs that call
 * JXRSApi.invoke. Collect-status changes are stored in the "jiangxidangjian" preferences by invoke
 * and replayed into the index page by onRestart, then cleared. downloadSuc, getLibTagSuc and
 * getNoReadNumSuc take results and push them into the page or the tag popup.
 */
package com.app.jianguyu.jiangxidangjian.ui.library;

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
import com.alibaba.android.arouter.launcher.ARouter;
import com.app.jianguyu.jiangxidangjian.BaseApplication;
import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.bean.LikeCollectionBean;
import com.app.jianguyu.jiangxidangjian.bean.lib.FileNameBean;
import com.app.jianguyu.jiangxidangjian.bean.lib.LibBean;
import com.app.jianguyu.jiangxidangjian.bean.lib.LibTagBean;
import com.app.jianguyu.jiangxidangjian.bean.message.Message;
import com.app.jianguyu.jiangxidangjian.bean.message.NoReadMsgNumBean;
import com.app.jianguyu.jiangxidangjian.common.session.BeiPingSession;
import com.app.jianguyu.jiangxidangjian.common.likecollection.LikeCollectionContact;
import com.app.jianguyu.jiangxidangjian.common.likecollection.LikeCollectionPresenter;
import com.app.jianguyu.jiangxidangjian.ui.library.contact.LibDownloadContact;
import com.app.jianguyu.jiangxidangjian.ui.library.presenter.LibDownloadPresenter;
import com.app.jianguyu.jiangxidangjian.ui.message.contract.MessagePresenter2;
import com.app.jianguyu.jiangxidangjian.ui.message.presenter.MessagePresenter;
import com.app.jianguyu.jiangxidangjian.util.ClickThrottle;
import com.app.jianguyu.jiangxidangjian.views.webview.RSWebView;
import com.app.jianguyu.jiangxidangjian.views.webview.JsMessage;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evverio.component.annotation.Presenter;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.utils.AppLogger;
import com.evverio.component.utils.SpUtils;
import com.evverio.component.utils.ToastUtils;
import com.evverio.component.view.dialogplus.DialogPlus;
import com.evverio.component.view.dialogplus.DialogDismissListener;
import com.evverio.component.view.dialogplus.ViewDialogHolder;
import com.evverio.component.view.round.RoundLinearLayout;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * Registered under the same path that invoke uses for absolute web links, so each such link opens
 * another instance of this activity on top of the current one.
 */
@Route(path = "/base/libraryWeb", extras = 3)
public class LibraryWebActivity extends BaseActivity implements LikeCollectionContact.LikeCollectionView, LibDownloadContact.LibDownloadView, MessagePresenter2, RSWebView.OnWebPageListener, RSWebView.OnWebProcessListener, RSWebView.OnWebProgressListener {

    @BindView(R.id.rsWebView)
    RSWebView rsWebView;
    /**
     * Must be non-null: initView, onRestart, invoke and onViewClicked all call contains on it.
     */
    @Autowired
    String url;
    /**
     * Shown in the bar, and passed to the tag adapter as the selected category, so a title equal
     * to a tag's category starts with that tag highlighted.
     */
    @Autowired
    String title;
    @BindView(R.id.pb_progress)
    ProgressBar progressBar;
    @BindView(R.id.tv_bar_title)
    TextView tvBarTitle;
    @BindView(R.id.iv_choice)
    ImageView ivChoice;
    @BindView(R.id.tv_choice)
    TextView tvChoice;
    @BindView(R.id.img_bar_right)
    TextView imgBarRight;
    /**
     * Starts empty so the popup can be built before getLibTagSuc delivers the real list.
     */
    List<LibTagBean> libTagList = new ArrayList<>();
    /**
     * Created on the first showPopupWindow call and reused after that.
     */
    private DialogPlus dialogPlus;
    /**
     * Only created in initView when the URL contains app/doc/tags; showPopupWindow uses it, and
     * that method is only reached under the same check.
     */
    private LibTagAdapter mAdapter;
    /**
     * True while the page is in choose mode; toggled by the right bar button.
     */
    private boolean isCompile;
    /**
     * Select-all state, changed both by taps on the choice icon and by the page through
     * app.doc.changeChooseAllStatus.
     */
    private boolean isChoice;
    @Presenter
    LikeCollectionPresenter likeCollectionPresenter;
    @Presenter
    LibDownloadPresenter downloadPresenter;
    @BindView(R.id.iv_arrow)
    ImageView iv_arrow;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.cl_title)
    ConstraintLayout clTitle;
    @BindView(R.id.search)
    TextView search;
    @BindView(R.id.iv_voice)
    ImageView ivVoice;
    @BindView(R.id.ll_search)
    RoundLinearLayout llSearch;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    /**
     * Counts finished loads of the index page; only the first one schedules the unread-count
     * request.
     */
    private int count;
    /**
     * Last lastId seen in getNoReadNumSuc.
     */
    private String docLastId;
    @Presenter
    MessagePresenter messagePresenter;
    /**
     * Bound to the main looper; onDestroy removes its pending callbacks so the delayed
     * unread-count request cannot run after the activity is gone.
     */
    private Handler handler;
    /**
     * Holds collectedLibIds and uncollectedLibIds as Gson-written JSON arrays of document ids; one
     * editor is reused for every write.
     */
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;

    @Override
    public int setLayoutID() {
        return R.layout.activity_library_web;
    }


    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        this.getWindow().setFormat(PixelFormat.TRANSLUCENT);
        // Has to run before title and url are read below, because it is what fills them from the
        // intent.
        ARouter.getInstance().inject(this);
        sp = BaseApplication.getInstance().getSharedPreferences("jiangxidangjian", MODE_PRIVATE);
        editor = sp.edit();
        handler = new Handler(getMainLooper());
        tvBarTitle.setText(title);
        rsWebView.setOnWebProcessListener(this);
        rsWebView.setOnWebProgressListener(this);
        rsWebView.setOnWebPageListener(this);
        rsWebView.loadUrl(url);
        AppLogger.logError("a", "url：" + url);
        // The index page shows the search bar and back arrow; any other page shows the title bar
        // unless the URL contains fullscreen=1. Example: a URL ending app/doc/readed gets the
        // title bar, app/doc/readed?fullscreen=1 gets neither.
        if (url.contains("app/doc/?")) {//首页
            llSearch.setVisibility(View.VISIBLE);
            ivBack.setVisibility(View.VISIBLE);
        } else if (!url.contains("fullscreen=1")) {
            clTitle.setVisibility(View.VISIBLE);
        }
        // Tags are requested and the adapter created now, so getLibTagSuc can fill the adapter
        // even before the popup has ever been opened.
        if (url.contains("app/doc/tags")) {
            downloadPresenter.getLibTag();
            mAdapter = new LibTagAdapter();
            iv_arrow.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Runs when the user returns from another screen: the index page gets the recorded collect and
     * uncollect changes, the uploaded, read and downloaded lists are reloaded, and the index or
     * tag page is told the id of the last document opened so it can refresh that item's read
     * count.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        if (url.contains("app/doc/?")) {//首页
            // A null value means no change of that kind was recorded since the last replay.
            String collectedLibIds = sp.getString("collectedLibIds", null);
            String uncollectedLibIds = sp.getString("uncollectedLibIds", null);
            try {
                org.json.JSONObject jsonObject = new org.json.JSONObject();
                if (collectedLibIds != null) {
                    // The same JSONObject serves both calls; docIds and status are overwritten
                    // before the second one is sent.
                    jsonObject.put("docIds", new org.json.JSONArray(collectedLibIds));
                    jsonObject.put("status", 1);
                    // The JSON payload is embedded inside a single-quoted JavaScript string, so
                    // the page receives it as text.
                    rsWebView.loadUrl("javascript:JXRSApi.invoke(\"app.doc\",'{\"action\":\"refreshItemStatusOfCollect\",\"data\":" + jsonObject.toString() + "}')");
                }
                if (uncollectedLibIds != null) {
                    jsonObject.put("docIds", new org.json.JSONArray(uncollectedLibIds));
                    jsonObject.put("status", 0);
                    rsWebView.loadUrl("javascript:JXRSApi.invoke(\"app.doc\",'{\"action\":\"refreshItemStatusOfCollect\",\"data\":" + jsonObject.toString() + "}')");
                }
                // Removing both keys after the replay means each recorded change is sent to the
                // page once; this runs even when neither key was set.
                editor.remove("collectedLibIds");
                editor.remove("uncollectedLibIds");
                editor.apply();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (url.contains("app/doc/uploaded") || url.contains("app/doc/readed") || url.contains("app/doc/downloaded")) {
            //上传、阅读、下载列表页返回时刷新列表
            rsWebView.reload();
        }
        if (url.contains("app/doc/?") || url.contains("app/doc/tags")) {
            String docReadCount = SpUtils.getStringOrDefault(this, "docReadCount", "");
            if (!"".equals(docReadCount)) {
                rsWebView.loadUrl("javascript:JXRSApi.invoke(\"app.doc\",'{\"action\":\"refreshItemStatusOfReadCount\",\"data\":{\"docId\":\"" + docReadCount + "\"}}')");
            }
        }

    }

    /**
     * Asks for document-message counts newer than the stored docLastId, using "0" when none has
     * been saved; the counts come back in getNoReadNumSuc.
     */
    public void getNoReadMessageNum() {
        String lastId = SpUtils.getStringOrDefault(this, "docLastId", "0");
        messagePresenter.getDocMsgNum(lastId);
    }

    @Override
    public boolean onIntercept(String url) {
        return false;
    }

    @Override
    public void onPageStart(WebView view, String url) {

    }

    /**
     * Tests the URL of the page that just finished, not the url field. Example: first finish with
     * count 0 posts the request and count becomes 1; a second finish sees 1 and posts nothing, so
     * reloads do not repeat the request.
     */
    @Override
    public void onPageFinish(WebView view, String url) {
        if (url.contains("app/doc/?")) {
            if (count == 0) {
                // Posted on the main-looper handler with a 1000 ms delay; onDestroy drops it if it
                // is still pending.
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

    /**
     * Dispatches page messages by handlerName and ignores unknown names. A missing key in data
     * throws JSONException out of this method, except in the showTopRightAction branch, which
     * catches its own errors.
     */
    @Override
    public void invoke(JsMessage jsMessage) throws JSONException {
        if ("view.goto".equals(jsMessage.handlerName)) {
            String title = jsMessage.data.getString("title");
            String redirectUrl = jsMessage.data.getString("url");
            // Absolute http or https links open in a new instance of this activity with the given
            // title instead of navigating inside this web view.
            if (redirectUrl.startsWith("http://") || redirectUrl.startsWith("https://")) {
                ARouter.getInstance().build("/base/libraryWeb").withString("url", redirectUrl).withString("title", title).navigation();
                return;
            }
            // Opens the reader with the query's url, mineType and id. The from extra depends on
            // the current list page. Example: on a URL containing app/doc/downloaded it is
            // my_downloaded, on app/doc/uploaded it is my_uploaded, elsewhere it is empty.
            if (redirectUrl.startsWith("native://openDoc")) {
                //native:// openDoc
                if (ClickThrottle.isRapidClick()) return;
                org.json.JSONObject queryJson = jsMessage.data.getJSONObject("query");
                //跳转到阅读器页面
                ARouter.getInstance().build("/base/reader").withString("url", queryJson.getString("url"))
                        .withString("type", queryJson.getString("mineType"))
                        .withString("docid", queryJson.getString("id")).withString("from", url.contains("app/doc/downloaded") ? "my_downloaded" : url.contains("app/doc/uploaded") ? "my_uploaded" : "").withString("title", title).navigation();
                // Saved so onRestart can ask the index or tag page to refresh this document's read
                // count.
                SpUtils.putValue(this, "docReadCount", queryJson.get("id"));
            } else if (redirectUrl.startsWith("native://docLatestMsgs")) {
                // Opens the message tips screen starting from the stored docLastId, with "0" when
                // none has been saved.
                ARouter.getInstance().build("/base/messageTips")
                        .withString("lastId", SpUtils.getStringOrDefault(this, "docLastId", "0")).withString("type", "doc").navigation();
            }
        } else if ("app.doc.download".equals(jsMessage.handlerName)) {
            // Gson turns the docs array into LibBean objects; the outcome of each download comes
            // back through downloadSuc or downloadFail.
            List<LibBean> newLibs = new Gson().fromJson(jsMessage.data.getJSONArray("docs").toString(), new TypeToken<List<LibBean>>() {
            }.getType());
            downloadPresenter.downloadLibs(newLibs);
        } else if ("app.doc.changeChooseAllStatus".equals(jsMessage.handlerName)) {
            // Mirrors the page's select-all state so the next tap on the choice icon toggles from
            // the right value; isSelect 1 means all are selected, any other number means not.
            if (jsMessage.data.getInt("isSelect") == 1) {
                isChoice = true;
                ivChoice.setImageResource(R.drawable.icon_choice_yes);
            } else {
                isChoice = false;
                ivChoice.setImageResource(R.drawable.icon_choice_no);
            }

        } else if ("app.doc.audioImport".equals(jsMessage.handlerName)) {
            ARouter.getInstance().build("/base/libVoiceImport").navigation(this);
        } else if ("app.doc.showTopRightAction".equals(jsMessage.handlerName)) {
            // Only honoured on the read, collected, shared and downloaded list pages. isShow 1
            // reveals the right button; any other value hides it with the select-all controls and
            // brings back the back button.
            if (url.contains("app/doc/readed") || url.contains("app/doc/collected") || url.contains("app/doc/shared") || url.contains("app/doc/downloaded")) {
                runOnUiThread(() -> {
                    try {
                        if (jsMessage.data.getInt("isShow") == 1) {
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
                });
            }
        } else if ("app.doc.removeLocalDocs".equals(jsMessage.handlerName)) {
            // Deletes the listed file names under the app's external files directory. Names that
            // resolve outside it, for example ../other, fail isInsideDir and are skipped; names
            // with no existing file are ignored.
            ArrayList<FileNameBean> fileNameBeans = new Gson().fromJson(jsMessage.data.getJSONArray("docs").toString(), new TypeToken<ArrayList<FileNameBean>>() {
            }.getType());
            if (fileNameBeans == null) return;
            File baseDir = new File(getExternalFilesDir(null).getPath());
            for (FileNameBean bean : fileNameBeans) {
                File fileUri = new File(baseDir, bean.getFileName());
                if (!isInsideDir(baseDir, fileUri)) {
                    continue;
                }
                if (fileUri.exists()) {
                    fileUri.delete();
                }
            }
        } else if ("app.doc.refreshIndexPageItemStatusOfCollected".equals(jsMessage.handlerName)) {//记录文档收藏状态，用于再次进入党建文库刷新收藏状态
            // The new ids are merged with the ids already stored for the same status and written
            // back as one JSON array. Example: collectedLibIds holds ["a"] and a status 1 message
            // brings ["b"], so the stored value becomes ["b","a"]; duplicates are not removed.
            ArrayList<String> libIdList = new Gson().fromJson(jsMessage.data.getJSONArray("docIds").toString(), new TypeToken<ArrayList<String>>() {
            }.getType());
            if (jsMessage.data.getInt("status") == 1) {//收藏
                //获取已收藏文档id
                ArrayList<String> collectedList = new Gson().fromJson(sp.getString("collectedLibIds", null), new TypeToken<ArrayList<String>>() {
                }.getType());
                if (collectedList != null) {
                    libIdList.addAll(collectedList);
                }
                editor.putString("collectedLibIds", new Gson().toJson(libIdList));
                AppLogger.logError("new Gson().toJson(libIdList)", new Gson().toJson(libIdList));
            } else {
                //获取已取消收藏文档id
                ArrayList<String> unCollectedList = new Gson().fromJson(sp.getString("uncollectedLibIds", null), new TypeToken<ArrayList<String>>() {
                }.getType());
                if (unCollectedList != null) {
                    libIdList.addAll(unCollectedList);
                }
                editor.putString("uncollectedLibIds", new Gson().toJson(libIdList));
            }
            // Both branches stage their write on the shared editor, and this one apply commits it.
            editor.apply();
        } else if ("view.back".equals(jsMessage.handlerName)) {
            finish();
        }
    }

    /**
     * Handles the title bar, search bar and select-all taps; back and the choose-mode buttons work
     * on every page, while the title and arrow only act on tag pages.
     */
    @OnClick({R.id.img_back, R.id.img_bar_right, R.id.iv_voice, R.id.search, R.id.iv_choice, R.id.tv_choice, R.id.iv_back, R.id.iv_search, R.id.tv_bar_title, R.id.iv_arrow})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
            case R.id.img_back:
                finish();
                break;
            case R.id.img_bar_right:
                try {
                    // Entering choose mode sends 1 to the page, relabels the button, shows the
                    // select-all controls and hides back; leaving sends 0, also resets select-all
                    // to off so the next entry starts unselected, and restores back.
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
                        ivChoice.setImageResource(R.drawable.icon_choice_no);
                        isChoice = false;
                        ivChoice.setVisibility(View.GONE);
                        tvChoice.setVisibility(View.GONE);
                        imgBack.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            case R.id.iv_voice:
                // Both search entries open the same search screen with type 7; the voice icon also
                // sets isVoice.
                ARouter.getInstance().build("/base/searchCommunityMore").withInt("type", 7).withBoolean("isVoice", true).navigation();
                break;
            case R.id.search:
            case R.id.iv_search:
                ARouter.getInstance().build("/base/searchCommunityMore").withInt("type", 7).navigation();
                break;
            case R.id.iv_choice:
            case R.id.tv_choice:
                // Flipped before changeChoiceAll, which then sends the new state to the page.
                isChoice = !isChoice;
                changeChoiceAll();
                break;
            case R.id.tv_bar_title:
            case R.id.iv_arrow:
                // The rotation follows the state before showPopupWindow toggles it: an open popup
                // is about to close, so the arrow resets to 0; a closed or not yet built one is
                // about to open, so it turns to 180.
                if (url.contains("app/doc/tags")) {
                    if (dialogPlus != null && dialogPlus.isShowing()) {
                        iv_arrow.setRotation(0);
                    } else {
                        iv_arrow.setRotation(180);
                    }
                    showPopupWindow();

                }
                break;
        }
    }

    /**
     * Tells the page to select or clear all items with 1 or 0 and keeps the icon in step with
     * isChoice.
     */
    private void changeChoiceAll() {
        if (isChoice) {
            rsWebView.loadUrl("javascript:JXRSApi.invoke('app.doc.isChoiceAll',1)");
            ivChoice.setImageResource(R.drawable.icon_choice_yes);
        } else {
            rsWebView.loadUrl("javascript:JXRSApi.invoke('app.doc.isChoiceAll',0)");
            ivChoice.setImageResource(R.drawable.icon_choice_no);
        }
    }

    /**
     * The bar stays visible while loading and hides only at exactly 100; nothing happens when
     * progressBar is null.
     */
    @Override
    public void onProgress(WebView view, int newProgress) {
        if (progressBar != null) {
            progressBar.setProgress(newProgress);
            progressBar.setVisibility(newProgress == 100 ? View.INVISIBLE : View.VISIBLE);
        }
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {

    }

    /**
     * Pending handler work is removed before the web view is destroyed, so the delayed
     * unread-count request cannot reach a destroyed page.
     */
    @Override
    protected void onDestroy() {
        if (handler != null) handler.removeCallbacksAndMessages(null);
        if (rsWebView != null) rsWebView.destroy();
        super.onDestroy();
    }


    @Override
    public void addOperationSuc(int type, boolean isAgainDownload) {

    }

    @Override
    public void queryOperationSuc(LikeCollectionBean bean) {

    }

    @Override
    public void deleteOperationSuc(int type, boolean isAgainDownload) {

    }

    /**
     * Shows a toast, calls addOperation with the document id, the current user id and the fixed
     * value 10150026, then tells the page to refresh its downloaded state with a payload such as
     * {"docIds":["id"]}.
     */
    @Override
    public void downloadSuc(LibBean bean, File file) {
        ToastUtils.showLongToastDefault(this, "下载已完成");
        likeCollectionPresenter.addOperation(bean.getId(), BeiPingSession.getInstance().getUserId(), 10150026, null);
        try {
            org.json.JSONObject jsonObject = new org.json.JSONObject();
            org.json.JSONArray array = new org.json.JSONArray();
            array.put(bean.getId());
            jsonObject.put("docIds", array);
            AppLogger.logError("aaa", "javascript:JXRSApi.invoke('app.doc.refreshUIOfDownloaded','" + jsonObject.toString() + "')");
            rsWebView.loadUrl("javascript:JXRSApi.invoke('app.doc.refreshUIOfDownloaded','" + jsonObject.toString() + "')");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void downloadProgress(int progress) {

    }

    /**
     * The exception may be null; the failure toast is shown either way.
     */
    @Override
    public void downloadFail(Exception e) {
        if (null != e) {
            e.printStackTrace();
        }
        ToastUtils.showLongToastDefault(this, "下载失败");
    }

    /**
     * Keeps the list for a popup built later, and also refreshes the adapter when initView has
     * already created it; on other pages only the field changes.
     */
    @Override
    public void getLibTagSuc(List<LibTagBean> libTagList) {
        this.libTagList = libTagList;
        if (mAdapter != null) mAdapter.setNewData(libTagList);
    }

    public void getNoReadMessageSuc(List<Message> list) {

    }

    public void getNoReadMessageFailed() {

    }

    public void getALLMessageSuc(List<Message> list) {

    }

    public void getAllMessageFailed() {

    }

    /**
     * Only entries of type wenku are used. Each sends its count, the user image (or a fixed
     * default image URL when userImg is empty) and its lastId to the page's showTopNotices. The
     * stored docLastId is written only while it still reads "0", so the first lastId seen becomes
     * the baseline for later count requests and for the message tips screen.
     */
    public void getNoReadNumSuc(List<NoReadMsgNumBean> noReadNumList) {
        for (NoReadMsgNumBean uMMessage : noReadNumList) {
            if ("wenku".equals(uMMessage.getType())) {
                String msgUrl = "javascript:JXRSApi.invoke('app.doc.showTopNotices','{\"count\":" + uMMessage.getCount() + ",\"img\":" + "\"" + (!TextUtils.isEmpty(uMMessage.getUserImg()) ? uMMessage.getUserImg() : "http://cdn.example/avatar_male.png?Expires=43020012813&OSSAccessKeyId=YOUR_ACCESS_KEY_ID&Signature=YOUR_SIGNATURE") + "\"" + ",\"lastId\":\"" + uMMessage.getLastId() + "\"}')";
                rsWebView.loadUrl(msgUrl);
                docLastId = uMMessage.getLastId();
                if ("0".equals(SpUtils.getStringOrDefault(this, "docLastId", "0"))) {
                    SpUtils.putValue(this, "docLastId", docLastId);
                }
            }
        }
    }

    public void getNoReadNumFailed() {

    }

    /**
     * On the first call builds the tag popup over the web view, at the top with 13 dp side and 8
     * dp top and bottom padding; every call then toggles it, dismissing it if shown and showing it
     * otherwise. Needs mAdapter, so it only works on tag pages.
     */
    private void showPopupWindow() {
        if (dialogPlus == null) {
            View contentView = View.inflate(this, R.layout.popupwindow_lib_tag, null);

            dialogPlus = new DialogPlus.Builder(this)
                    .setContainer(rsWebView)
                    .setGravity(DialogPlus.Gravity.TOP)
                    .setPadding(dp(13), dp(8), dp(13), dp(8))
                    .setHolder(new ViewDialogHolder(contentView))
                    .setDismissOnBackPressed(true)
                    .setOnDismissListener(new DialogDismissListener() {
                        @Override
                        public void onDismiss(DialogPlus dialog) {
                            // Resets the arrow for every dismissal, including the back key and
                            // item taps, not only the title tap.
                            iv_arrow.setRotation(0);
                        }
                    })
                    .create();
            RecyclerView recyclerView = contentView.findViewById(R.id.recyclerView);
            // Tags are laid out four per row.
            GridLayoutManager layoutManager = new GridLayoutManager(this, 4);

            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setHasFixedSize(true);
            // Loads the tags received so far and highlights the one matching the current title.
            mAdapter.setNewData(libTagList);
            mAdapter.setSelectedCategory(title);
            recyclerView.setAdapter(mAdapter);
            mAdapter.bindToRecyclerView(recyclerView);
            // Closes the popup, asks the page to load the documents of the tapped tag id, and
            // makes that tag's category the bar title and the highlighted item.
            mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    dialogPlus.dismiss();
                    try {
                        org.json.JSONObject jsonObject = new org.json.JSONObject();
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
        if (dialogPlus.isShowing()) {
            dialogPlus.dismiss();
        } else {
            dialogPlus.show();
        }
    }

    /**
     * Converts dp to pixels rounded to the nearest whole pixel. Example: at density 2.75, dp(13)
     * is (int)(35.75 + 0.5) = 36.
     */
    private int dp(float value) {
        return (int) (getResources().getDisplayMetrics().density * value + 0.5f);
    }

    /**
     * Compares canonical paths, so .. segments and symbolic links are resolved before the prefix
     * test. A separator is appended to the base so a sibling such as /files2/a is not treated as
     * inside /files. The directory itself returns false, and so does any path that cannot be
     * resolved.
     */
    private static boolean isInsideDir(File dir, File file) {
        try {
            String base = dir.getCanonicalPath();
            String path = file.getCanonicalPath();
            return path.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Binds tag items for the popup grid and colours the item whose category equals
     * selectedCategory.
     */
    private static class LibTagAdapter extends BaseQuickAdapter<LibTagBean, BaseViewHolder> {
        /**
         * Starts empty rather than null so the equals call in bindTagItem always has a receiver.
         */
        private String selectedCategory = "";

        public LibTagAdapter() {
            super(R.layout.item_lib_tag);
        }

        @Override
        protected void convert(BaseViewHolder holder, LibTagBean item) {
            bindTagItem(holder, item);
        }

        protected void bindTagItem(BaseViewHolder holder, LibTagBean item) {
            // The selected tag is drawn in #0097ee and every other tag in #333333.
            holder.setText(R.id.tv_tag_name, item.getCategory())
                    .setTextColor(R.id.tv_tag_name, Color.parseColor(selectedCategory.equals(item.getCategory()) ? "#0097ee" : "#333333"));
        }

        /**
         * A null or empty category keeps the previous selection, but every call redraws all items.
         */
        public void setSelectedCategory(String selectedCategory) {
            if (!TextUtils.isEmpty(selectedCategory)) {
                this.selectedCategory = selectedCategory;
            }
            notifyDataSetChanged();
        }
    }
}
