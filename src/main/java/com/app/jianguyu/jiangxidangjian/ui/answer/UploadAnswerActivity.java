/*
 * Routed screen for posting a question, writing an answer or editing one. ARouter fills the fields
 * from the navigation extras, and type picks the root fragment: 1 and 2 load UploadAnswer2Fragment
 * with topic or edit arguments, and anything else loads UploadAnswerFragment. Activity results are
 * passed on to the fragment on top, so the image picker's result reaches the form.
 */
package com.app.jianguyu.jiangxidangjian.ui.answer;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.app.jianguyu.jiangxidangjian.R;
import com.evverio.component.base.BaseActivity;

import me.yokeyword.fragmentation.ISupportFragment;
import me.yokeyword.fragmentation.SupportFragment;

/**
 * 上传问题或回答
 */
@Route(path = "/base/uploadAnswer")
public class UploadAnswerActivity extends BaseActivity {
    @Autowired
    int type;
    @Autowired
    String questionTitle;
    @Autowired
    String questionId;
    @Autowired
    String answerId;
    @Autowired
    String content;
    @Autowired
    String topicFlag;
    @Autowired
    String imgs;

    @Override
    public int setLayoutID() {
        return R.layout.activity_share_selection;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // Injection must run before type is read; without it every field keeps its default, and
        // type 0 loads the question form.
        ARouter.getInstance().inject(this);

        if (type == 1) {
            loadRootFragment(R.id.fl_container, UploadAnswer2Fragment.newInstanceForTopic(questionTitle, type, questionId, topicFlag));
        } else if (type == 2) {
            loadRootFragment(R.id.fl_container, UploadAnswer2Fragment.newInstanceForEdit(questionTitle, type, questionId, answerId, content, imgs));
        } else {
            loadRootFragment(R.id.fl_container, UploadAnswerFragment.newInstance());
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Forwards to whichever fragment is on top, cast to SupportFragment, so a form pushed over
        // the root still receives its picker result.
        ISupportFragment showFragment = getTopFragment();
        ((SupportFragment) showFragment).onActivityResult(requestCode, resultCode, data);
    }

}
