/*
 * Shows a party-day speech and its attached photos for one birthday info card. initView injects
 * the route extras and then requests the card. On success the server's speech replaces speak and
 * the file manager loads photos into rvPhotos; on success or failure, showView picks between the
 * speech panel and the empty panel. The title bar's right action and the write button both open
 * the upload screen with request code 1. A RESULT_OK return from that screen updates speak and
 * reloads the photos.
 */
package com.app.jianguyu.jiangxidangjian.ui.party;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.bean.FileBean;
import com.app.jianguyu.jiangxidangjian.bean.party.InfoCardBirthdayBean;
import com.app.jianguyu.jiangxidangjian.common.files.FileListManager;
import com.app.jianguyu.jiangxidangjian.http.CommunityInterface;
import com.app.jianguyu.jiangxidangjian.http.HttpRetrofit;
import com.app.jianguyu.jiangxidangjian.http.HttpSubscriber2;
import com.app.jianguyu.jiangxidangjian.util.AppUtils;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.view.dialog.TextDialogLoading;
import com.evverio.component.view.titlebar.CommTitleBar;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/base/patrySpeak")
public class PartyDaySpeak extends BaseActivity {

    @BindView(R.id.tv_speak)
    TextView tvSpeak;
    @BindView(R.id.ll_empty)
    LinearLayout ll_empty;
    @BindView(R.id.cl_party_day_speak)
    ConstraintLayout cl_party_day_speak;
    @BindView(R.id.title)
    CommTitleBar title;
    /**
     * Loads the card's photos into rvPhotos for the success path and onActivityResult.
     */
    private FileListManager mFileDelegate;
    /**
     * Set by the file manager callback and forwarded to the upload screen; it stays null until
     * that callback runs.
     */
    private ArrayList<FileBean> fileList;
    @BindView(R.id.rv_photos)
    RecyclerView rvPhotos;
    @Autowired
    String speak;
    @Autowired
    String infoCardBirthdayId;

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // Must come first because getInfoCardBirthday reads infoCardBirthdayId.
        ARouter.getInstance().inject(this);
        getInfoCardBirthday();
        title.setTitleBarRightListener(view -> {
            toUpdate();
        });
        // Uses this activity as both of its first two arguments, with a loading dialog tied to the
        // activity.
        mFileDelegate = new FileListManager(this, this, new TextDialogLoading(this));
    }

    @OnClick(R.id.tv_to_write)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_to_write) {
            toUpdate();
        }
    }

    /**
     * Request code 1 is the one onActivityResult checks for. The current speak, id and fileList
     * are sent so the upload screen starts from what is shown.
     */
    private void toUpdate() {
        ARouter.getInstance()
                .build("/base/uploadPatrySpeak")
                .withString("speak", speak)
                .withString("infoCardBirthdayId", infoCardBirthdayId)
                .withParcelableArrayList("fileList", fileList)
                .navigation(this, 1);
    }


    private void getInfoCardBirthday() {
        subscribeOn(HttpRetrofit.getInstance().getMainService(CommunityInterface.class).getInfoCardBirthday(infoCardBirthdayId), new HttpSubscriber2<InfoCardBirthdayBean>() {
            @Override
            public void onSuccess(InfoCardBirthdayBean infoCardBirthdayBean) {
                showBirthdayInfo(infoCardBirthdayBean);
            }

            @Override
            public void onFail(Throwable throwable) {
                // On failure speak keeps the route extra, so the page shows the passed-in speech
                // or the empty state.
                showView();
            }

            public void showBirthdayInfo(InfoCardBirthdayBean infoCardBirthdayBean) {
                // The server's speech replaces the route extra even when it is blank, and a blank
                // speech leads showView to the empty state.
                speak = infoCardBirthdayBean.speech;
                mFileDelegate.startUploadWithView(infoCardBirthdayId, false, rvPhotos, true);
                mFileDelegate.setCallback(((resultUrl, data) -> {
                    saveFileList(resultUrl, data);
                }));
                showView();
            }

            private void saveFileList(String resultUrl, List data) {
                // The cast checks only that data is an ArrayList; its elements are not checked
                // here.
                fileList = (ArrayList<FileBean>) data;
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if ((requestCode == 1) && (resultCode == RESULT_OK)) {
            // The upload screen returns the edited speech under the same "speak" key used to send
            // it.
            speak = data.getStringExtra("speak");
            showView();
            mFileDelegate.startUploadWithView(infoCardBirthdayId, false, rvPhotos, true);
        }
    }

    private void showView() {
        // The choice of panel depends only on whether speak has text according to
        // AppUtils.isNotBlank.
        if (AppUtils.isNotBlank(speak)) {
            showSpeak();
        } else {
            showNoSpeak();
        }
    }

    private void showSpeak() {
        ll_empty.setVisibility(View.GONE);
        cl_party_day_speak.setVisibility(View.VISIBLE);
        tvSpeak.setText(speak);
        // The right title action, which calls toUpdate, is visible only while a speech is shown.
        title.setRightShow(true);
    }

    private void showNoSpeak() {
        ll_empty.setVisibility(View.VISIBLE);
        cl_party_day_speak.setVisibility(View.GONE);
        // With no speech, the right title action is hidden.
        title.setRightShow(false);
    }

    @Override
    public int setLayoutID() {
        return R.layout.activity_party_day_speak;
    }
}
