/*
 * Shows a greeting for a member's party-joining anniversary, built from a JSON string the router
 * passes in, and lets the user send the editable text to a one-to-one chat or a group. initView
 * injects content, parses it into contentObject, and fills the portrait, the editable greeting,
 * the @name label and the anniversary line. onViewClicked reads the current edited text. It then
 * either calls the chat component's startP2PSession action or routes to the team list with the
 * name label prefixed. contentObject stays null if parsing fails, and the chat branch checks for
 * that.
 */
package com.app.jianguyu.jiangxidangjian.ui.party.birth;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.common.session.BeiPingSession;
import com.billy.cc.core.component.CC;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.view.portrait.CircleImageView;
import com.evverio.component.view.round.RoundLinearLayout;
import com.evverio.component.view.round.RoundTextView;

import org.json.JSONException;
import org.json.JSONObject;

@Route(path = "/base/birthMsgDetail")
public class BirthMsgDetailActivity extends BaseActivity {

    @BindView(R.id.tv_join)
    TextView tvJoin;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.rll_content)
    RoundLinearLayout rllContent;
    @BindView(R.id.rtv_send_group)
    RoundTextView rtvSendGroup;
    @BindView(R.id.rtv_send_chat)
    RoundTextView rtvSendChat;
    @BindView(R.id.civ_portrait)
    CircleImageView civPortrait;
    @BindView(R.id.et_content)
    EditText etContent;
    @Autowired
    String content;
    /**
     * The first %s takes birthday and the second takes annual; birthday "07-01" with annual "5"
     * gives "07-01是您的“政治生日”，祝贺您加入中国共产党5周年！…".
     */
    String tempStr = "%s是您的“政治生日”，祝贺您加入中国共产党%s周年！在这样一个特别的日子里，向您致以亲切的问候和崇高的敬意";
    /**
     * Null until initView parses content; it stays null when parsing throws JSONException.
     */
    JSONObject contentObject;

    @SuppressLint("SetTextI18n")
    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // Must run before parsing, because content is empty until the intent extra is injected.
        ARouter.getInstance().inject(this);
        try {
            contentObject = new JSONObject(this.content);
            civPortrait.setUserInfo(contentObject.optString("userAvatar"), contentObject.optString("userName"),
                    contentObject.optInt("userSex") == 100351);
            // optString returns "" for missing keys, so absent fields leave blanks in the template
            // rather than failing.
            etContent.setText(String.format(tempStr, contentObject.optString("birthday"), contentObject.optString("annual")));
            tvName.setText("@" + contentObject.optString("userName"));
            tvJoin.setText(contentObject.optString("userName") + "入党" + contentObject.optString("annual") + "周年");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int setLayoutID() {
        return R.layout.activity_birth_msg_detail;
    }


    @OnClick({R.id.rtv_send_chat, R.id.rtv_send_group})
    public void onViewClicked(View view) {
        // Read at click time so any edits the user made to the greeting are what gets sent.
        String message = etContent.getText().toString();
        switch (view.getId()) {
            case R.id.rtv_send_chat:
                String accid = "";
                if (contentObject != null) {
                    // optString gives "" when accid is missing, which triggers the fallback below.
                    accid = contentObject.optString("accid");
                }
                // Without a target account, the chat is opened with the current user's id
                CC.obtainBuilder("ComponentChat").setContext(this).setActionName("startP2PSession")
                        .addParam("userId", TextUtils.isEmpty(accid) ? BeiPingSession.getInstance().getUserId() : accid)
                        .addParam("message", message).build().call();
                break;
            case R.id.rtv_send_group:
                // The group message is the @name label, a space, then the edited text, e.g. "@name
                // 祝贺…".
                ARouter.getInstance().build("/chat/TeamListActivity").withString("message", tvName.getText().toString() + " " + message).navigation();
                break;
        }
    }
}
