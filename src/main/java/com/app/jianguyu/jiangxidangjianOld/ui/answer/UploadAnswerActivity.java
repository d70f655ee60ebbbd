/*
 * Hosts the question, answer and edit screens at the route /old/uploadAnswer. After ARouter fills
 * the fields from the launch extras, type picks the root fragment: 1 and 2 open
 * UploadAnswer2Fragment in answer or edit mode, and any other value opens UploadAnswerFragment.
 * Activity results are passed on to the top fragment.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.answer;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.app.jianguyu.jiangxidangjian.R;
import com.evverio.component.base.BaseActivity;

import me.yokeyword.fragmentation.SupportFragment;

@Route(path = "/old/uploadAnswer")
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
    String imgs;
    @Autowired
    String topicFlag;

    @Override
    public int setLayoutID() {
        return R.layout.oldactivity_share_selection;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // Must run before type is read; without it every field keeps its default and type 0 is
        // taken.
        ARouter.getInstance().inject(this);
        if (type == 1) {
            loadRootFragment(R.id.fl_container, UploadAnswer2Fragment.newInstanceWithTopic(questionTitle,type,questionId,topicFlag));
        } else if (type == 2) {
            loadRootFragment(R.id.fl_container, UploadAnswer2Fragment.newInstanceForEdit(questionTitle,type,questionId,answerId,content,imgs));
        } else {
            loadRootFragment(R.id.fl_container, UploadAnswerFragment.newInstance());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwarding lets the top fragment see results delivered to this activity, such as the
        // request code 188 that UploadAnswer2Fragment handles.
        super.onActivityResult(requestCode, resultCode, data);
        ((SupportFragment)getTopFragment()).onActivityResult(requestCode, resultCode, data);
    }
}
