/*
 * Shows the signed-in user's mail list, one of four folders at a time, with pull-to-refresh,
 * paging and a drop-down folder picker under the title. onCreate reads the phone and token from
 * preferences, then starts the inbox fetch for page 0. Each folder has its own loader: it requests
 * a 10-item page and either replaces mailList (page 0) or appends to it. It then posts a Handler
 * message that hands the list to the adapter. The fields mailType and pageIndex tell the refresh
 * and load-more callbacks which loader to call and which page to ask for. An EventBus event can
 * force a refresh from elsewhere.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.mail;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjianOld.event.MailChangedEvent;
import com.app.jianguyu.jiangxidangjianOld.bean.mail.MailBean;
import com.app.jianguyu.jiangxidangjian.common.session.BaseCompatActivity;
import com.app.jianguyu.jiangxidangjianOld.http.RetrofitClient;
import com.app.jianguyu.jiangxidangjianOld.http.response.ResponseParser;
import com.app.jianguyu.jiangxidangjianOld.ui.mail.adapter.MailAdapter;
import com.app.jianguyu.jiangxidangjianOld.util.LogUtil;
import com.app.jianguyu.jiangxidangjianOld.views.custom.CustomRecyclerView;
import com.app.jianguyu.jiangxidangjianOld.views.recyclerView.CustomSGLayoutManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evverio.component.utils.DensityUtils;
import com.evverio.component.view.recycler.ColorDividerItemDecoration;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.Subscriber;

/**
 * 邮箱
 */
public class MailActivity extends BaseCompatActivity {
    @BindView(R.id.refreshLayout)
    TwinklingRefreshLayout refreshLayout;
    @BindView(com.evverio.component.R.id.recyclerView)
    CustomRecyclerView recyclerView;
    @BindView(R.id.tv_mail_title)
    TextView tv_mail_title;
    @BindView(R.id.arrow_down_mail)
    ImageView arrow_down_mail;
    @BindView(R.id.ll_no_mail)
    LinearLayout ll_no_mail;
    /**
     * Read once in loadUserInfo and passed unchanged as the first two arguments of every list
     * request; they are empty strings when the preferences hold no value.
     */
    private String userPhone;
    private String token;
    private int mailType = 1;// 1:收信箱  2：星标邮箱  3：发信箱  4：草稿箱
    private KProgressHUD progressHud;
    private String TAG = "MailActivity";
    private PopupWindow popupWindow;
    private TextView starMailView, allMailView, sendMailView, draftMailView;
    /**
     * Running total of the title arrow's rotation. Opening the picker adds 180 and the popup's
     * dismiss adds another 180, so after one open/close cycle it is 360, which looks the same as
     * 0.
     */
    private float arrowRotation = 0f;
    private MailAdapter mailAdapter;
    /**
     * Zero-based page of the current folder. The success callbacks read this field, not the
     * loader's argument, to decide between replacing and appending, so it must be set before a
     * loader is called.
     */
    private int pageIndex = 0;
    /**
     * Backing list for the adapter and for item clicks. A page-0 response replaces the reference
     * with a freshly parsed list, and later pages append to it.
     */
    private java.util.List<MailBean> mailList = new ArrayList<MailBean>();
    /**
     * Holds only the most recently parsed non-first page before it is appended to mailList.
     */
    private java.util.List<MailBean> tempMailList = new ArrayList<MailBean>();
    /**
     * The single in-flight list request, shared by all four loaders; each loader cancels it before
     * starting a new one.
     */
    private rx.Subscription listSubscription;
    /**
     * Created with no explicit Looper while the activity is being constructed, so it handles
     * messages on the main thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Message 0 is the only one sent. It passes the current mailList reference to the
            // adapter, which matters because a page-0 response swaps that reference.
            if (msg.what == 0) {
                mailAdapter.setData(mailList);
                mailAdapter.notifyDataSetChanged();
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy; onEventMainThread below receives
        // MailChangedEvent while registered.
        EventBus.getDefault().register(this);
        // Must run before the first load, because the request reads userPhone and token.
        loadUserInfo();
        loadReceiveMails(pageIndex);
        // Built after the inbox request has started. The request's callbacks are delivered on the
        // main thread through AndroidSchedulers.mainThread, so they cannot run before onCreate
        // returns and progressHud is assigned.
        progressHud = KProgressHUD.create(this)
                .setWindowColor(0)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(true)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f);
        progressHud.show();

        CustomSGLayoutManager customSGLayoutManager = new CustomSGLayoutManager(1, 1);
        customSGLayoutManager.setScrollFactor(.55);
        recyclerView.setLayoutManager(customSGLayoutManager);
        recyclerView.setflingScale(.5);

        ColorDividerItemDecoration colorDividerItemDecoration = new ColorDividerItemDecoration(
                getResources().getColor(com.gtlm.app.comm.R.color.itemgray), DensityUtils.dp2px(this, 8), DensityUtils.dp2px(this, 0), 0);
        colorDividerItemDecoration.setDrawLastItem(true);
        recyclerView.addItemDecoration(colorDividerItemDecoration);

        mailAdapter = new MailAdapter(this);
        mailAdapter.setOnItemClickListener(new MailAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Position indexes mailList, which matches the adapter only as of the last handled
                // message 0. Drafts (type 4) open the compose screen with type 4, and all other
                // folders open the detail screen with the current folder type.
                if (mailType != 4) {
                    Intent intent = new Intent(MailActivity.this, InboxMailDetailActivity.class);
                    intent.putExtra("mail_id", mailList.get(position).getMail_id());
                    intent.putExtra("mailType", mailType);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(MailActivity.this, SendMailActivity.class);
                    intent.putExtra("mail_id", mailList.get(position).getMail_id());
                    LogUtil.d(TAG, mailList.get(position).getMail_id() + "getMail_id");
                    intent.putExtra("type", 4);
                    startActivity(intent);
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });

        recyclerView.setAdapter(mailAdapter);
        // Load-more by pull is turned off here. onLoadMore below still advances the page whenever
        // the layout calls it.
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setAutoLoadMore(true);
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // A refresh restarts at page 0, so the success callback replaces mailList instead
                // of appending to it.
                pageIndex = 0;
                if (mailType == 1)
                    loadReceiveMails(pageIndex);
                else if (mailType == 2)
                    loadCollectionMails(pageIndex);
                else if (mailType == 3)
                    loadSendMails(pageIndex);
                else if (mailType == 4)
                    loadDraftMails(pageIndex);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // Example: after page 0 of the inbox, this makes pageIndex 1. loadReceiveMails(1)
                // then requests offset 10, and the result is appended.
                pageIndex++;
                if (mailType == 1)
                    loadReceiveMails(pageIndex);
                else if (mailType == 2)
                    loadCollectionMails(pageIndex);
                else if (mailType == 3)
                    loadSendMails(pageIndex);
                else if (mailType == 4)
                    loadDraftMails(pageIndex);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MailChangedEvent event) {
        // startRefresh drives the layout's onRefresh above, which reloads page 0 of whichever
        // folder is shown.
        if (event.isRefresh())
            refreshLayout.startRefresh();
    }

    @OnClick({R.id.add_mail, R.id.icon_back, R.id.ll_mail_title})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.add_mail:
                startActivity(new Intent(MailActivity.this, SendMailActivity.class));
                break;
            case R.id.icon_back:
                finish();
                break;
            case R.id.ll_mail_title:
                // Flips the arrow when the picker opens; the popup's dismiss override flips it
                // back.
                arrowRotation = arrowRotation + 180f;
                arrow_down_mail.setRotation(arrowRotation);
                showPopupWindow(tv_mail_title);
                break;
        }
    }

    public int dpToPx(float dp) {
        // Adds 0.5 so the cast rounds instead of truncating. Example: 150 dp at density 2.75 gives
        // 412.5 + 0.5 = 413 px.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    public int setLayoutID() {
        return R.layout.oldactivity_mail;
    }

    private void showPopupWindow(View view) {
        // The popup and its four listeners are built only on the first open; later opens reuse
        // them and only reposition and re-show.
        if (popupWindow == null) {
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View popupView = inflater.inflate(R.layout.oldpopupwindow_mail, null);

            // Fixed width of 150 dp and wrap-content height. dismiss is overridden so every way of
            // closing, including a tap outside, also restores the arrow and the window alpha.
            popupWindow = new PopupWindow(popupView, dpToPx(150), ViewGroup.LayoutParams.WRAP_CONTENT) {
                @Override
                public void dismiss() {
                    super.dismiss();
                    arrowRotation = arrowRotation + 180f;
                    arrow_down_mail.setRotation(arrowRotation);
                    // Undoes the 0.7 dim applied when the popup is shown.
                    WindowManager.LayoutParams params = getWindow().getAttributes();
                    params.alpha = 1.0f;
                    getWindow().setAttributes(params);
                }
            };
            starMailView = popupView.findViewById(R.id.tv_star_mail);
            allMailView = popupView.findViewById(R.id.tv_all_mail);
            sendMailView = popupView.findViewById(R.id.tv_send_mail);
            draftMailView = popupView.findViewById(R.id.tv_draft_mail);

            // 收件箱
            allMailView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                    // pageIndex is reset even when the inbox is already shown; in that case
                    // nothing reloads, and the next load-more continues from page 1.
                    pageIndex = 0;
                    if (mailType != 1) {
                        mailType = 1;
                        starMailView.setTextColor(Color.parseColor("#353535"));
                        allMailView.setTextColor(Color.parseColor("#E83D33"));
                        sendMailView.setTextColor(Color.parseColor("#353535"));
                        draftMailView.setTextColor(Color.parseColor("#353535"));
                        tv_mail_title.setText("收件箱");

                        loadReceiveMails(pageIndex);
                        progressHud.show();
                    }
                }
            });
            // 星标邮箱
            starMailView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pageIndex = 0;
                    popupWindow.dismiss();
                    // Switching folders highlights the chosen entry with one color and resets the
                    // others, retitles the header, and loads page 0 with the HUD shown. Re-picking
                    // the current folder does none of this.
                    if (mailType != 2) {
                        mailType = 2;

                        starMailView.setTextColor(Color.parseColor("#E83D33"));
                        allMailView.setTextColor(Color.parseColor("#353535"));
                        sendMailView.setTextColor(Color.parseColor("#353535"));
                        draftMailView.setTextColor(Color.parseColor("#353535"));
                        tv_mail_title.setText("星标邮件");

                        loadCollectionMails(pageIndex);
                        progressHud.show();
                    }
                }
            });
            // 发信箱
            sendMailView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pageIndex = 0;
                    popupWindow.dismiss();
                    // Same sequence for the outbox, mailType 3.
                    if (mailType != 3) {
                        mailType = 3;
                        starMailView.setTextColor(Color.parseColor("#353535"));
                        allMailView.setTextColor(Color.parseColor("#353535"));
                        sendMailView.setTextColor(Color.parseColor("#E83D33"));
                        draftMailView.setTextColor(Color.parseColor("#353535"));
                        tv_mail_title.setText("发件箱");
                        loadSendMails(pageIndex);
                        progressHud.show();
                    }
                }
            });
            // 草稿箱
            draftMailView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pageIndex = 0;
                    popupWindow.dismiss();
                    // Same sequence for drafts, mailType 4, which also changes what an item click
                    // opens.
                    if (mailType != 4) {
                        mailType = 4;
                        starMailView.setTextColor(Color.parseColor("#353535"));
                        allMailView.setTextColor(Color.parseColor("#353535"));
                        sendMailView.setTextColor(Color.parseColor("#353535"));
                        draftMailView.setTextColor(Color.parseColor("#E83D33"));
                        tv_mail_title.setText("草稿箱");
                        loadDraftMails(pageIndex);
                        progressHud.show();
                    }
                }
            });
        }

        // Focusable plus outside-touchable lets a tap outside close the popup through the
        // overridden dismiss.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.update();
        // A transparent background drawable is set so the popup can react to outside touches,
        // without painting anything behind the inflated layout.
        ColorDrawable dw = new ColorDrawable(0x00000000);
        popupWindow.setBackgroundDrawable(dw);
        popupWindow.setAnimationStyle(com.netease.nim.uikit.R.style.AnimationPreview);
        // 弹窗相对标题水平居中的偏移
        int xOff_ = -popupWindow.getWidth() / 2;
        int xOff = xOff_ + tv_mail_title.getWidth() / 2;

        // Drops the popup 30 dp below the anchor, using the centered horizontal offset.
        popupWindow.showAsDropDown(view, xOff, dpToPx(30));

        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Dims the whole activity window while the picker is open; dismiss sets it back to 1.0.
        params.alpha = 0.7f;
        getWindow().setAttributes(params);
    }

    /**
     * 获取 收件箱 邮箱列表
     */
    private void loadReceiveMails(int index) {
        // Offset is page × 10 and the last argument is always 10. Example: page 2 sends start 20
        // and end 10.
        int start = index * 10;
        int end = 10;
        // Cancels any earlier request, from this or another folder, so a slow stale response
        // cannot overwrite the list after a folder switch.
        if (listSubscription != null) listSubscription.unsubscribe();
        // The network call runs on the IO scheduler and all callbacks come back on the main
        // thread, so they can touch views directly.
        listSubscription = RetrofitClient
                .getInstance()
                .getHttpInterface()
                .getReceiveMailList(userPhone, token, start, end)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onNext(Object o) {
                        // The list endpoints are typed loosely here, so each emitted item is cast
                        // to the raw response body.
                        handleResponse((ResponseBody) o);
                    }

                    @Override
                    public void onCompleted() {
                        // The refresh indicators and the HUD are only finished when refreshLayout
                        // is non-null.
                        if (refreshLayout != null) {
                            refreshLayout.finishLoadmore();
                            refreshLayout.finishRefreshing();
                            progressHud.dismiss();
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // RxJava calls either onError or onCompleted, never both, so on failure
                        // the indicators and the HUD are finished here as well.
                        Toast.makeText(MailActivity.this, "提交失败，请稍后再试!!", Toast.LENGTH_LONG).show();
                        progressHud.dismiss();
                        refreshLayout.finishLoadmore();
                        refreshLayout.finishRefreshing();
                    }

                    // ResponseParser decides whether the body counts as success; only then does
                    // success receive the JSON text, which must contain a "rows" array.
                    public void handleResponse(ResponseBody responseBody) {
                        ResponseParser.parseResponse(MailActivity.this, responseBody, new ResponseParser.ResponseCallback() {
                            @Override
                            public void success(String jsonObject) {
                                try {
                                    JSONObject jsonObject_1 = new JSONObject(jsonObject);
                                    Gson gson = new Gson();
                                    // Page 0 drops the old contents and takes the parsed list as
                                    // the new mailList reference.
                                    if (pageIndex == 0) {
                                        mailList.clear();
                                        mailList = gson.fromJson(jsonObject_1.getJSONArray("rows").toString(),
                                                new TypeToken<java.util.List<MailBean>>() {
                                                }.getType());
                                    } else {
                                        // Later pages are parsed separately and appended. Example:
                                        // 10 existing mails plus a 10-row page 1 gives 20.
                                        tempMailList.clear();
                                        tempMailList = gson.fromJson(jsonObject_1.getJSONArray("rows").toString(),
                                                new TypeToken<java.util.List<MailBean>>() {
                                                }.getType());
                                        mailList.addAll(tempMailList);
                                    }
                                    // The adapter update is deferred to the handler, while the
                                    // empty-state view below is toggled right away from the same
                                    // list.
                                    handler.sendEmptyMessage(0);
                                    // The empty-state layout is shown only when the combined list
                                    // has no mails, for example when page 0 returns an empty
                                    // "rows" array.
                                    if (mailList != null && mailList.size() > 0) {
                                        LogUtil.d(TAG, "邮件数：" + mailList.size());
                                        ll_no_mail.setVisibility(View.GONE);
                                    } else {
                                        ll_no_mail.setVisibility(View.VISIBLE);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                });
    }

    /**
     * 获取 星标邮箱 邮箱列表
     */
    private void loadCollectionMails(int index) {
        // Same paging and cancel-previous scheme as loadReceiveMails, but against the starred-mail
        // endpoint, mailType 2.
        int start = index * 10;
        int end = 10;
        if (listSubscription != null) listSubscription.unsubscribe();
        listSubscription = RetrofitClient
                .getInstance()
                .getHttpInterface()
                .getCollectionMailList(userPhone, token, start, end)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onNext(Object o) {
                        handleResponse((ResponseBody) o);
                    }

                    @Override
                    public void onCompleted() {
                        // Unlike the inbox loader, this finishes the HUD and the indicators
                        // without checking refreshLayout for null.
                        progressHud.dismiss();
                        refreshLayout.finishLoadmore();
                        refreshLayout.finishRefreshing();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(MailActivity.this, "提交失败，请稍后再试!!", Toast.LENGTH_LONG).show();
                        progressHud.dismiss();
                        refreshLayout.finishLoadmore();
                        refreshLayout.finishRefreshing();
                    }

                    public void handleResponse(ResponseBody responseBody) {
                        ResponseParser.parseResponse(MailActivity.this, responseBody, new ResponseParser.ResponseCallback() {
                            @Override
                            public void success(String jsonObject) {
                                try {
                                    Gson gson = new Gson();
                                    JSONObject jsonObject_1 = new JSONObject(jsonObject);
                                    // Same replace-or-append rule driven by pageIndex as in the
                                    // inbox loader.
                                    if (pageIndex == 0) {
                                        mailList.clear();
                                        mailList = gson.fromJson(jsonObject_1.getJSONArray("rows").toString(),
                                                new TypeToken<java.util.List<MailBean>>() {
                                                }.getType());
                                    } else {
                                        tempMailList.clear();
                                        tempMailList = gson.fromJson(jsonObject_1.getJSONArray("rows").toString(),
                                                new TypeToken<java.util.List<MailBean>>() {
                                                }.getType());
                                        mailList.addAll(tempMailList);
                                    }
                                    handler.sendEmptyMessage(0);
                                    if (mailList != null && mailList.size() > 0) {
                                        LogUtil.d(TAG, "邮件数：" + mailList.size());
                                        ll_no_mail.setVisibility(View.GONE);
                                    } else {
                                        ll_no_mail.setVisibility(View.VISIBLE);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                });
    }

    /**
     * 获取 发信箱 邮箱列表
     */
    private void loadSendMails(int index) {
        // Outbox loader, mailType 3; paging, cancellation and list handling match
        // loadReceiveMails.
        int start = index * 10;
        int end = 10;
        if (listSubscription != null) listSubscription.unsubscribe();
        listSubscription = RetrofitClient
                .getInstance()
                .getHttpInterface()
                .getSendMailList(userPhone, token, start, end)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onNext(Object o) {
                        handleResponse((ResponseBody) o);
                    }

                    @Override
                    public void onCompleted() {
                        progressHud.dismiss();
                        refreshLayout.finishLoadmore();
                        refreshLayout.finishRefreshing();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(MailActivity.this, "提交失败，请稍后再试!!", Toast.LENGTH_LONG).show();
                        progressHud.dismiss();
                        refreshLayout.finishLoadmore();
                        refreshLayout.finishRefreshing();
                    }

                    public void handleResponse(ResponseBody responseBody) {
                        ResponseParser.parseResponse(MailActivity.this, responseBody, new ResponseParser.ResponseCallback() {
                            @Override
                            public void success(String jsonObject) {
                                try {
                                    JSONObject jsonObject_1 = new JSONObject(jsonObject);
                                    Gson gson = new Gson();
                                    // Page 0 replaces the outbox list, and later pages append to
                                    // it.
                                    if (pageIndex == 0) {
                                        mailList.clear();
                                        mailList = gson.fromJson(jsonObject_1.getJSONArray("rows").toString(),
                                                new TypeToken<java.util.List<MailBean>>() {
                                                }.getType());
                                    } else {
                                        tempMailList.clear();
                                        tempMailList = gson.fromJson(jsonObject_1.getJSONArray("rows").toString(),
                                                new TypeToken<java.util.List<MailBean>>() {
                                                }.getType());
                                        mailList.addAll(tempMailList);
                                    }
                                    handler.sendEmptyMessage(0);
                                    if (mailList != null && mailList.size() > 0) {
                                        LogUtil.d(TAG, "邮件数：" + mailList.size());
                                        ll_no_mail.setVisibility(View.GONE);
                                    } else {
                                        ll_no_mail.setVisibility(View.VISIBLE);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                });
    }

    /**
     * 获取 草稿箱 邮箱列表
     */
    private void loadDraftMails(int index) {
        // Drafts loader, mailType 4. Items loaded here open the compose screen on click instead of
        // the detail screen.
        int start = index * 10;
        int end = 10;
        if (listSubscription != null) listSubscription.unsubscribe();
        listSubscription = RetrofitClient
                .getInstance()
                .getHttpInterface()
                .getDraftMailList(userPhone, token, start, end)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onNext(Object o) {
                        handleResponse((ResponseBody) o);
                    }

                    @Override
                    public void onCompleted() {
                        // Stops both pull indicators and then the HUD, whichever operation started
                        // them.
                        refreshLayout.finishLoadmore();
                        refreshLayout.finishRefreshing();
                        progressHud.dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(MailActivity.this, "提交失败，请稍后再试!!", Toast.LENGTH_LONG).show();
                        progressHud.dismiss();
                        refreshLayout.finishLoadmore();
                        refreshLayout.finishRefreshing();
                    }

                    public void handleResponse(ResponseBody responseBody) {
                        ResponseParser.parseResponse(MailActivity.this, responseBody, new ResponseParser.ResponseCallback() {
                            @Override
                            public void success(String jsonObject) {
                                try {
                                    Gson gson = new Gson();
                                    JSONObject jsonObject_1 = new JSONObject(jsonObject);
                                    // Same replace-or-append rule as the other loaders, so the
                                    // draft list shares mailList with every folder.
                                    if (pageIndex == 0) {
                                        mailList.clear();
                                        mailList = gson.fromJson(jsonObject_1.getJSONArray("rows").toString(),
                                                new TypeToken<java.util.List<MailBean>>() {
                                                }.getType());
                                    } else {
                                        tempMailList.clear();
                                        tempMailList = gson.fromJson(jsonObject_1.getJSONArray("rows").toString(),
                                                new TypeToken<java.util.List<MailBean>>() {
                                                }.getType());
                                        mailList.addAll(tempMailList);
                                    }
                                    handler.sendEmptyMessage(0);
                                    if (mailList != null && mailList.size() > 0) {
                                        LogUtil.d(TAG, "邮件数：" + mailList.size());
                                        ll_no_mail.setVisibility(View.GONE);
                                    } else {
                                        ll_no_mail.setVisibility(View.VISIBLE);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });

                    }
                });
    }

    /**
     * Reads the credentials from the app's private "jiangxidangjian" preferences file, defaulting
     * each to an empty string.
     */
    private void loadUserInfo() {
        SharedPreferences preferences =
                getSharedPreferences("jiangxidangjian", MODE_PRIVATE);
        userPhone = preferences.getString("userphone", "");
        token = preferences.getString("token", "");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops event delivery to this destroyed activity.
        EventBus.getDefault().unregister(this);
        // Cancels any pending list request, so its callbacks do not touch the views or the HUD
        // after destruction.
        if (listSubscription != null) listSubscription.unsubscribe();
    }
}
