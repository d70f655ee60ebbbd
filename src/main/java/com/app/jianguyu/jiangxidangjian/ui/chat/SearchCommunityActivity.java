/*
 * Hosts a search screen with a tabbed ViewPager of SearchCommunityFragment pages, a saved search
 * history and voice input. A query can be submitted from the keyboard, tapped in the history list,
 * or recognized from speech, and each path ends in addHistoryAndSearch. That method hides the
 * history, moves the query to the front of the stored list and sends it to the current page's
 * fragment. Switching tabs reruns the box's text on the new page. History is one list shared with
 * its adapter and is rewritten as JSON in preferences under one key after each change. Voice
 * search passes through the RECORD_AUDIO runtime permission flow before the recognizer dialog
 * opens.
 */
package com.app.jianguyu.jiangxidangjian.ui.chat;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.bean.other.SpeechBean;
import com.app.jianguyu.jiangxidangjian.util.AppUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.iflytek.cloud.ErrorCode;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.ui.RecognizerDialog;
import com.iflytek.cloud.ui.RecognizerDialogListener;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.base.BaseFragmentPagerAdapter;
import com.evverio.component.utils.AppLogger;
import com.evverio.component.utils.KeyboardUtils;
import com.evverio.component.utils.SpUtils;
import com.evverio.component.utils.ToastUtils;
import com.evverio.component.view.tableLayout.DachshundTabLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

/**
 * 搜索界面
 */
@Route(path = "/base/searchCommunity")
@RuntimePermissions
public class SearchCommunityActivity extends BaseActivity {
    @BindView(R.id.et_search)
    EditText etSearch;
    private Activity mContext;
    @BindView(R.id.img_voice)
    ImageView imgVoice;
    @BindView(R.id.tabStrip)
    DachshundTabLayout tabStrip;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    /**
     * Holds one fragment per tab, in the same order as tabs; search calls index it by the pager's
     * current item.
     */
    private SearchCommunityFragment[] fragments;
    private String[] tabs;
    @BindView(R.id.img_clear_all)
    ImageView imgClearAll;
    private CommunitySearchHistoryAdapter historyAdapter;
    @BindView(R.id.recyclerViewHistory)
    RecyclerView recyclerViewHistory;
    /**
     * This exact list object is handed to historyAdapter, so it must be changed in place
     * afterwards; reassigning it would leave the adapter showing a stale list.
     */
    private List<String> historyList = new LinkedList<>();
    @BindView(R.id.ll_history)
    LinearLayout llHistory;
    /**
     * Set from the launch extras by the ARouter inject call in initView; a value of 1 opens voice
     * search as soon as the screen starts.
     */
    @Autowired
    int type;
    // 语音听写UI
    private RecognizerDialog mIatDialog;
    private SpeechBean speech;
    /**
     * Chooses the tab set in initView; null, empty or unknown values fall back to the six-tab
     * layout.
     */
    @Autowired
    String tabType;

    @Override
    public int setLayoutID() {
        return R.layout.activity_search_community;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        mContext = this;
        // Must run before tabType and type are read below, or both would keep their defaults.
        ARouter.getInstance().inject(this);
        mIatDialog = new RecognizerDialog(this, mInitListener);
        // Default page types used by the six-tab layout; the "discover" and "message" cases
        // replace this with their own arrays. Each array is the same length as its fragments
        // array, e.g. "message" builds four fragments of types 6, 1, 2, 3.
        int[] fragmentType = new int[]{0, 1, 2, 3, 4, 5};
        if (!TextUtils.isEmpty(tabType)) {
            switch (tabType) {
                case "discover":
                    etSearch.setHint("搜问答、资料");
                    fragments = new SearchCommunityFragment[3];
                    fragmentType = new int[]{7, 4, 5};
                    tabs = getResources().getStringArray(R.array.search_discover_tabs);
                    break;
                case "message":
                    etSearch.setHint("搜好友、聊天");
                    fragments = new SearchCommunityFragment[4];
                    fragmentType = new int[]{6, 1, 2, 3};
                    tabs = getResources().getStringArray(R.array.search_message_tabs);
                    break;
                default:
                    fragments = new SearchCommunityFragment[6];
                    tabs = getResources().getStringArray(R.array.search_community_tabs);
                    break;

            }
        } else {
            tabs = getResources().getStringArray(R.array.search_community_tabs);
            fragments = new SearchCommunityFragment[6];
        }
        for (int i = 0; i < fragments.length; i++) {
            fragments[i] = SearchCommunityFragment.newInstance(fragmentType[i]);
        }

        // Runs after mContext is set, because it reads preferences with it, and before any search
        // can reach addOrChangeSearchHis, which needs historyAdapter.
        initSearchHistory();

        viewPager.setAdapter(new BaseFragmentPagerAdapter(getSupportFragmentManager(), tabs) {
            @Override
            public Fragment getItem(int position) {
                return fragments[position];
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // Stores whatever instance super returns, so later search() calls reach the
                // fragment the pager actually shows even when it is not the one built in the loop
                // above.
                Object item = super.instantiateItem(container, position);
                fragments[position] = (SearchCommunityFragment) item;
                return item;
            }
        });
        // Keeps every tab's fragment alive while paging, so switching back does not rebuild a
        // page.
        viewPager.setOffscreenPageLimit(6);
        tabStrip.setupWithViewPager(viewPager);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Reruns the box's text on the newly selected page, even when it is empty, so each
                // tab shows results for the same query.
                String query = etSearch.getText().toString();
                fragments[position].search(query);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                // Accepts the keyboard's search action or a hardware Enter key. An empty query
                // returns false, leaving the event unconsumed and skipping both search and
                // history.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    String query = etSearch.getText().toString();
                    if (!TextUtils.isEmpty(query)) {
                        addHistoryAndSearch(query);
                        return true;
                    }
                }
                return false;
            }
        });
        if (type == 1) {
            // Same permission path as tapping the voice button, so the recognizer can open without
            // a tap.
            RecordAudioPermission.requestRecordAudio(SearchCommunityActivity.this);
        }
    }

    private void addHistoryAndSearch(String query) {
        // History is hidden whenever a search runs; onTextChanged shows it again only once the box
        // is cleared.
        if (llHistory.getVisibility() == View.VISIBLE) {
            llHistory.setVisibility(View.GONE);
        }
        addOrChangeSearchHis(query);
        // Only the visible tab searches here; other tabs catch up through onPageSelected when they
        // are selected.
        fragments[viewPager.getCurrentItem()].search(query);
        KeyboardUtils.hideKeyboard(this);
    }


    /**
     * 初始化搜索列表
     */
    private void initSearchHistory() {

        String communityHistory = SpUtils.getString2(mContext, "communitySearchHistory");

        recyclerViewHistory.setLayoutManager(new LinearLayoutManager(this));
        // Gson yields null for a missing or empty stored value, which the null check below turns
        // into an empty list.
        historyList = new Gson().fromJson(communityHistory, new TypeToken<List<String>>() {
        }.getType());
        if (historyList == null) {
            historyList = new ArrayList<>();
        }
        historyAdapter = new CommunitySearchHistoryAdapter(historyList);
        historyAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_clear:
                        removeHistory(position);
                        break;
                }
            }
        });
        historyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Concatenating with "" turns the item into a String; setText then fills the box
                // before the search runs.
                String query = adapter.getItem(position) + "";
                etSearch.setText(query);
                searchWithHistory(query);
            }
        });
        recyclerViewHistory.setAdapter(historyAdapter);
    }

    @OnTextChanged(R.id.et_search)
    void onTextChanged() {
        // Shows history only when the box becomes empty; non-empty text never hides it here.
        if ("".equals(etSearch.getText().toString())) {
            llHistory.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.img_voice, R.id.img_clear_all, R.id.tv_cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_voice:
                RecordAudioPermission.requestRecordAudio(SearchCommunityActivity.this);
                break;
            case R.id.img_clear_all:
                removeAllHistory();
                break;
            case R.id.tv_cancel:
                finish();
                break;
        }
    }


    private void showDialog() {
        // Returning early when the dialog is already open stops a second tap from showing it
        // again.
        if (mIatDialog.isShowing()) {
            return;
        }

        // The listener is set before each show, so results always go to mRecognizerDialogListener.
        mIatDialog.setListener(mRecognizerDialogListener);
        mIatDialog.show();
    }


    private void searchWithHistory(String query) {
        llHistory.setVisibility(View.GONE);
        // An empty query only hides the history, without saving or searching.
        if (!TextUtils.isEmpty(query)) {
            addHistoryAndSearch(query);
        }
    }

    /**
     * 更新搜索列表
     */
    private void addOrChangeSearchHis(String text) {
        // Removes every equal entry, including duplicates, before the text is reinserted at the
        // front. For example, ["b","a","c"] with "a" becomes ["a","b","c"], and the whole list is
        // then saved.
        Iterator<String> iter = historyList.iterator();
        while (iter.hasNext()) {
            if (text.equals(iter.next())) {
                iter.remove();
            }
        }
        historyList.add(0, text);
        historyAdapter.notifyDataSetChanged();
        SpUtils.putValue(mContext, "communitySearchHistory", new Gson().toJson(historyList));
    }

    /**
     * 删除搜索记录
     *
     * @param position 位置
     */
    private void removeHistory(int position) {
        // The position comes from the adapter click, so it indexes the same shared list;
        // notifyItemRemoved updates only that row.
        historyList.remove(position);
        historyAdapter.notifyItemRemoved(position);
        SpUtils.putValue(mContext, "communitySearchHistory", new Gson().toJson(historyList));
    }

    /**
     * 清除所有记录
     */
    private void removeAllHistory() {
        // The preference key is removed rather than set to an empty array; the next
        // initSearchHistory reads null and starts from an empty list.
        historyList.clear();
        historyAdapter.notifyDataSetChanged();
        SpUtils.remove(mContext, "communitySearchHistory");
    }


    /**
     * An inner class, so each instance is tied to this activity.
     */
    public class CommunitySearchHistoryAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        public CommunitySearchHistoryAdapter(@Nullable List<String> data) {
            super(R.layout.item_new_search_history, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            bindHistoryItem(helper, item);

        }

        protected void bindHistoryItem(BaseViewHolder helper, String item) {
            // Registers the clear icon as a child click target, so its taps reach onItemChildClick
            // and delete that row, while taps elsewhere on the row run onItemClick.
            helper.setText(R.id.tv_title, item).addOnClickListener(R.id.iv_clear);
        }
    }

    @NeedsPermission(Manifest.permission.RECORD_AUDIO)
    void toLuyin() {
        showDialog();
    }

    @OnShowRationale(Manifest.permission.RECORD_AUDIO)
    void showRationaleForRecord(PermissionRequest request) {
        // The dialog cannot be dismissed by tapping outside, so the user must choose either to
        // continue the request or to cancel it.
        new AlertDialog.Builder(mContext)
                .setPositiveButton("好的", (dialog, which) -> {
                    request.proceed();

                })
                .setNegativeButton("取消", (dialog, which) -> {
                    request.cancel();
                })
                .setCancelable(false)
                .setMessage("需要音频权限，应用将要申请音视频权限")
                .show();
    }

    @OnPermissionDenied(Manifest.permission.RECORD_AUDIO)
    void showRecordDenied() {
        ToastUtils.showToast(mContext, "拒绝音频权限将无法语音搜索");

    }

    /** The answer to RecordAudioPermission's request (code 3). */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty grantResults array, as when the request is interrupted, counts as denied.
        if (requestCode == 3) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                toLuyin();
            } else {
                showRecordDenied();
            }
        }
    }

    @OnNeverAskAgain(Manifest.permission.RECORD_AUDIO)
    void onRecordNeverAskAgain() {
        // The positive button opens this app's system details page in a new task so the permission
        // can be turned on by hand; both buttons close the dialog.
        new AlertDialog.Builder(mContext)
                .setPositiveButton("好的", (dialog, which) -> {
                    Intent intent = new Intent();
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.setData(Uri.fromParts("package", mContext.getPackageName(), null));
                    startActivity(intent);
                    dialog.cancel();
                })
                .setNegativeButton("取消", (dialog, which) -> {
                    dialog.cancel();
                })
                .setCancelable(false)
                .setMessage("您已经禁止了音频权限,是否现在去开启")
                .show();

    }


    /**
     * Given to the RecognizerDialog in initView; it only logs the init result code, and any
     * non-success code is logged as an error.
     */
    private InitListener mInitListener = new InitListener() {

        @Override
        public void onInit(int code) {
            Log.d("a", "SpeechRecognizer init() code = " + code);
            if (code != ErrorCode.SUCCESS) {
                AppLogger.logError("a", "初始化失败，错误码：" + code);
            }
        }
    };

    /**
     * 听写UI监听器
     */
    private RecognizerDialogListener mRecognizerDialogListener = new RecognizerDialogListener() {

        @Override
        public void onResult(RecognizerResult results, boolean isLast) {
            // Starts empty so that any result without usable words fails the isNotBlank check
            // below and triggers no search.
            String spokenText = "";
            AppLogger.logError("aa", "识别结果：" + results.getResultString());
            Gson gson = new Gson();
            speech = gson.fromJson(results.getResultString(), SpeechBean.class);
            // Only the segment with sn 1 is used, joining its words and dropping commas and
            // exclamation marks. Any other segment leaves spokenText empty, so nothing is searched.
            if (speech.getSn() == 1) {
                List<SpeechBean.WsBean> speechBeanList = speech.getWs();
                for (SpeechBean.WsBean speechBean : speechBeanList) {
                    for (SpeechBean.WsBean.CwBean cwBean : speechBean.getCw()) {
                        // For example, words "ab", ",", "c", "!" produce "abc".
                        if (!cwBean.getW().equals(",") && !cwBean.getW().equals("!")) {
                            spokenText += cwBean.getW();
                        }
                    }
                }
            }
            // Blank or whitespace-only text is dropped. Otherwise the text fills the box and is
            // searched like typed input, which also saves it to history.
            if (AppUtils.isNotBlank(spokenText)) {
                AppLogger.logError("speech_str", spokenText);
                etSearch.setText(spokenText);
                addHistoryAndSearch(spokenText);
            }
        }

        /**
         * 识别回调错误.
         */
        @Override
        public void onError(SpeechError error) {
            // One specific error code gets an extra line appended to the log; every other error
            // logs only its plain description.
            if (error.getErrorCode() == 14002) {
                AppLogger.logError("a", error.getPlainDescription(true) + "\n请确认是否已开通翻译功能");
            } else {
                AppLogger.logError("a", error.getPlainDescription(true));
            }
        }

    };


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Hides the soft keyboard as the screen is torn down.
        KeyboardUtils.hideKeyboard(this);
    }
}
