/*
 * Read-only, full-screen view of one village meeting record. initView injects id and buType, sets
 * the heading from buType and asks FourPlusTwoPresenter for the record. getMeetingDiscussSuc then
 * fills the text views and the read-only form rows, and it loads the attachments by business id.
 * The edit button opens the add screen in edit mode with the same id and buType, and closes this
 * screen once that route arrives, so the editor takes this screen's place on the back stack.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.village.fourPlusTwo;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.app.jianguyu.jiangxidangjian.cc.party.bean.fourPlusTwo.MeetingDiscussBean;
import com.app.jianguyu.jiangxidangjian.cc.party.bean.fourPlusTwo.PublicMatterBean;
import com.app.jianguyu.jiangxidangjian.cc.party.contact.FourPlusTwoContact;
import com.app.jianguyu.jiangxidangjian.cc.party.presenter.FourPlusTwoPresenter;
import com.app.jianguyu.jiangxidangjian.views.form.RSFormGroup;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.utils.DateUtils2;
import com.evverio.component.utils.ToastUtils;

/**
 * 村"两委"商议或村民或村民代表大会决议详情
 */
@Route(path = "/party/VillageDiscussionDetail")
public class VillageDiscussionDetailActivity extends BaseActivity<FourPlusTwoPresenter> implements FourPlusTwoContact.MeetingDiscussView {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_branch)
    TextView tv_branch;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_edit)
    TextView tv_edit;
    @BindView(R.id.rsFormGroup)
    RSFormGroup rsFormGroup;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @Autowired
    int buType;
    @Autowired
    String id;
    @Override
    public int setLayoutID() {
        return R.layout.activity_village_discussion_detail;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // Has to come before the lines below, which read buType and id.
        ARouter.getInstance().inject(this);
        // 201601 selects the "两委" heading, and any other value selects the assembly-resolution
        // heading.
        tv_name.setText(buType==201601?"村\"两委\"商议":"村民或村民代表大会决议");
        mPresenter.getMeetingDiscuss(id);
        // Captured so that the click lambdas and the NavCallback can finish this activity.
        VillageDiscussionDetailActivity activity=this;
        iv_back.setOnClickListener(v->activity.finish());
        // finish runs only in onArrival, so this screen stays open if navigation never reaches the
        // editor.
        tv_edit.setOnClickListener(v->ARouter.getInstance().build("/party/VillageDiscussionAdd").withInt("buType",buType).withBoolean("isEdit",true).withString("id",id).navigation(getActivity(), new NavCallback() {
            @Override
            public void onArrival(Postcard postcard) {
                activity.finish();
            }
        }));
    }
    @Override
    public boolean isFullScreen() {
        return true;
    }
    @Override
    @SuppressLint("SetTextI18n")
    public void getMeetingDiscussSuc(MeetingDiscussBean bean) {
        tv_content.setText(bean.title);
        // The "两委" type shows unit and village on two lines, while other types show only the
        // village.
        if (buType==201601){
            tv_branch.setText(bean.unitName+"\n"+bean.villageName);
        }else {
            tv_branch.setText(bean.villageName);
        }

        tv_address.setText(bean.address);
        // Both times are reformatted to the "yyyy-MM-dd HH:mm" pattern and joined with " 至 " to
        // give a single range line.
        tv_time.setText(DateUtils2.reformatDateString(bean.startTime,"yyyy-MM-dd HH:mm") +" 至 "+ DateUtils2.reformatDateString(bean.endTime,"yyyy-MM-dd HH:mm"));
        // Appends 人 to the count, so a joinNum of 12 shows as "12人".
        rsFormGroup.getForm("joinNum").setContent(bean.joinNum+"人");
        rsFormGroup.getForm("host").setContent(bean.host);
        rsFormGroup.getForm("content").setContent(bean.content);
        // The recorder is stored as a raw tag string, and convertTags turns it into the displayed
        // text, as on the add screen.
        rsFormGroup.getForm("recorder").setContent(PublicMatterBean.convertTags(bean.recorder,true));
        // Attachments are looked up by the record's business id, the same id the add screen
        // uploaded them under.
        rsFormGroup.getForm("files").getFileDelegate().loadBusinessFiles(bean.buId);
    }

    @Override
    public void getMeetingDiscussFail(String msg) {
        ToastUtils.showToast(getActivity(),msg);
    }
}
