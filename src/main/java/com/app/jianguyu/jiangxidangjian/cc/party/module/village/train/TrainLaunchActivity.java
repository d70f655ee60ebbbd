/*
 * A form screen for creating a training record, or for editing one when a non-empty id arrives
 * through routing. initView injects id, seeds the unit from the session, and wires the "person"
 * field to a picker screen whose result replaces selectUserList and isAllParty. It also wires the
 * title bar's right button to gather every form value into one map and hand it to the presenter.
 * initData loads the detail only when id is set, and getTrainDetailSuc then overwrites the form,
 * unitId and the selection state. A successful save opens the detail screen and closes this one,
 * while any failure only shows a toast.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.village.train;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.app.jianguyu.jiangxidangjian.bean.FileBean;
import com.app.jianguyu.jiangxidangjian.bean.SelectUserBean;
import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.app.jianguyu.jiangxidangjian.cc.party.bean.train.TrainBean;
import com.app.jianguyu.jiangxidangjian.cc.party.contact.TrainContact;
import com.app.jianguyu.jiangxidangjian.cc.party.presenter.TrainPresenter;
import com.app.jianguyu.jiangxidangjian.common.session.UserSession;
import com.app.jianguyu.jiangxidangjian.views.form.RSFormGroup;
import com.evverio.component.RequestHelper;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.utils.DateUtils2;
import com.evverio.component.utils.ToastUtils;
import com.evverio.component.view.dialog.TextDialogLoading;
import com.evverio.component.view.titlebar.CommTitleBar;

import java.util.ArrayList;
import java.util.HashMap;

@Route(path = "/party/TrainLaunch")
public class TrainLaunchActivity extends BaseActivity<TrainPresenter> implements TrainContact.AddTrainView, TrainContact.TrainDetailView {

    @BindView(R.id.commTitleBar)
    CommTitleBar commTitleBar;
    @BindView(R.id.formGroup)
    RSFormGroup formGroup;
    @BindView(R.id.nestScroll)
    NestedScrollView nestScroll;
    private TextDialogLoading loading;
    /**
     * Chosen attendees, sent as uaCentralizedTrainingUserVoList. Each picker result or loaded
     * detail replaces the whole list rather than adding to it.
     */
    ArrayList<SelectUserBean> selectUserList;
    /**
     * True when the picker chose everyone. It is sent as isAll 1 or 0, and the person field then
     * shows "全体党员" instead of a count.
     */
    private boolean isAllParty;
    /**
     * Null or empty means a new record. Otherwise it names the record to load in initData and is
     * sent back with the save.
     */
    @Autowired
    String id;
    /**
     * Starts as the session's unit in initView; getTrainDetailSuc replaces it with the loaded
     * record's unit.
     */
    String unitId;

    @Override
    public int setLayoutID() {
        return R.layout.activity_train_launch;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // Fills id from the Intent, and initData relies on it being set.
        ARouter.getInstance().inject(this);
        unitId = UserSession.getInstance().getUnitId();
        selectUserList = new ArrayList<>();
        loading = new TextDialogLoading(this);
        formGroup.setContent("unit", UserSession.getInstance().getUnitName());
        formGroup.setOnFormClickListener((type, form, view) -> {
            switch (type) {
                case "person":
                    RequestHelper.startForResult(TrainLaunchActivity.this, ARouter.getInstance().build("/party/TrainSetting")
                            .withParcelableArrayList("selectUserList", selectUserList).withBoolean("isAllParty", isAllParty), (resultCode, data) -> {
                        // A false resultCode or absent data counts as a cancel and keeps the
                        // previous selection.
                        if (!resultCode || data == null) return;
                        selectUserList = data.getParcelableArrayListExtra("selectUserList");
                        isAllParty = data.getBooleanExtra("isAllParty", false);
                        // Example: three users picked with isAllParty false shows "已选择3人"; zero
                        // users shows an empty field.
                        int count = selectUserList.size();
                        formGroup.setContent("person", isAllParty ? "全体党员" : (count <= 0 ? "" : "已选择" + count + "人"));
                    });
                    break;
            }
        });
        commTitleBar.setTitleBarRightListener(v -> {
            // Returns without sending anything when any form field fails validation.
            if (!formGroup.validate()) return;
            HashMap<String, Object> params = new HashMap<>();
            // Only an edit carries the id key; a new record is sent without it.
            if (!TextUtils.isEmpty(id)) {
                params.put("id", id);
            }
            params.put("address", formGroup.getContent("address"));
            params.put("content", formGroup.getContent("content"));
            params.put("unitId", unitId);
            // The "time" form supplies both ends of the range, and the "periods" form below
            // supplies both stage and year.
            params.put("endTime", formGroup.getForm("time").getEndTime());
            params.put("startTime", formGroup.getForm("time").getStartTime());
            params.put("isAll", isAllParty ? 1 : 0);
            params.put("result", formGroup.getContent("result"));
            params.put("stage", formGroup.getForm("periods").getPeriod());
            params.put("year", formGroup.getForm("periods").getYear());
            params.put("classHour", formGroup.getContent("classHour"));
            params.put("title", formGroup.getContent("title"));
            params.put("userId", UserSession.getInstance().getUserId());
            // Converts the attachments held by the files form into the upload format before
            // sending.
            params.put("uaCentralizedTrainingFiles", FileBean.convertUploadFiles(formGroup.getForm("files").getFileDelegate().getFiles()));
            params.put("uaCentralizedTrainingUserVoList", selectUserList);
            // The dialog stays up until addTrainSuc or addTrainFail dismisses it.
            loading.show();
            mPresenter.addUpdateTrain(params);
        });
    }

    @Override
    public void initData() {
        // A new record skips loading and keeps the defaults set in initView.
        if (!TextUtils.isEmpty(id)) {
            mPresenter.getTrainDetail(id);
        }
    }

    @Override
    public void addTrainSuc(String id) {
        loading.dismissDelayed();
        ToastUtils.showToast(this, "发布集中培训成功");
        // Opens the saved record's detail with NEW_TASK and CLEAR_TOP flags. It then reports
        // RESULT_OK to whoever started this form and closes it.
        ARouter.getInstance().build("/party/TrainDetail").withString("id", id)
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP).navigation();
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void addTrainFail(String msg) {
        loading.dismissDelayed();
        ToastUtils.showToast(this, msg);
    }

    @Override
    public void getTrainDetailSuc(TrainBean bean) {
        // From here on a save sends the record's own unit rather than the session's.
        unitId = bean.unitId;
        formGroup.setContent("address", bean.address).setContent("unit", bean.unitName)
                .setContent("content", bean.content).setContent("result", bean.result)
                .setContent("classHour", bean.classHour + "").setContent("title", bean.title);
        formGroup.getForm("files").getFileDelegate().uploadFiles(bean.id, bean.files, beans -> "files");
        // A null users list becomes empty, so the count below is 0 and the field shows nothing
        // unless isAll is 1.
        selectUserList = bean.users == null ? new ArrayList<>() : bean.users;
        isAllParty = bean.isAll == 1;
        int count = selectUserList.size();
        formGroup.setContent("person", isAllParty ? "全体党员" : (count == 0 ? "" : "已选择" + count + "人"));
        // The display text is cut from "yyyy-MM-dd HH:mm:ss" to "yyyy-MM-dd HH:mm", while the full
        // raw value is passed alongside it.
        formGroup.getForm("time").setStartTime(DateUtils2.convertDateFormat(bean.startTime, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm"), bean.startTime);
        formGroup.getForm("time").setEndTime(DateUtils2.convertDateFormat(bean.endTime, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm"), bean.endTime);
        formGroup.getForm("periods").setYearAndPeriod(bean.year, bean.stage);
    }

    @Override
    public void getTrainDetailFail(String msg) {
        // On failure the form keeps its initView defaults, so a later save would go out with the
        // id but without the loaded fields.
        ToastUtils.showToast(this, msg);
    }
}
