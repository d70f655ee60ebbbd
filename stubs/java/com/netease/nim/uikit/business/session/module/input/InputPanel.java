// Stand-in for the NetEase IM UIKit (com.netease.nim.uikit.business.session.module.input): the chat's text box, send
// button and "more" row of actions. The call-robot action (titled input_panel_call_robot) stays hidden until
// showCallRebot.
package com.netease.nim.uikit.business.session.module.input;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nim.uikit.business.session.activity.BaseMessageActivity;
import com.netease.nim.uikit.business.session.module.Container;
import com.netease.nimlib.sdk.msg.MessageBuilder;

import java.util.List;

public class InputPanel {
    private final Container container;
    private final EditText editText;
    private final LinearLayout actionsLayout;
    private View robotView;
    private final List<BaseAction> actions;

    public InputPanel(Container container, View root, List<BaseAction> actions) {
        this.container = container;
        this.actions = actions;
        editText = root.findViewById(R.id.editTextMessage);
        actionsLayout = root.findViewById(R.id.actionsLayout);
        root.findViewById(R.id.buttonSendMessage).setOnClickListener(v -> onTextMessageSend());
        View more = root.findViewById(R.id.buttonMoreFuntionInText);
        more.setVisibility(actions.isEmpty() ? View.GONE : View.VISIBLE);
        more.setOnClickListener(v -> actionsLayout.setVisibility(actionsLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE));
        for (BaseAction action : actions) {
            action.setContainer(container);
            action.setIndex(actions.indexOf(action));
            TextView item = new TextView(container.activity);
            item.setText(action.getTitleId());
            item.setCompoundDrawablesWithIntrinsicBounds(0, action.getIconResId(), 0, 0);
            item.setPadding(24, 12, 24, 12);
            item.setOnClickListener(v -> action.onClick());
            if ("input_panel_call_robot".equals(container.activity.getResources().getResourceEntryName(action.getTitleId()))) {
                robotView = item;
                item.setVisibility(View.GONE);
            }
            actionsLayout.addView(item);
        }
    }

    private void onTextMessageSend() {
        String text = editText.getText().toString();
        if (TextUtils.isEmpty(text.trim())) return;
        ((BaseMessageActivity) container.activity).sendMessage(MessageBuilder.createTextMessage(container.account, container.sessionType, text));
        editText.setText("");
    }

    /** Hands an activity result to the action whose request code it carries; false when none does. */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        int index = (requestCode >> 8) - 1;
        if (index < 0 || index >= actions.size()) return false;
        actions.get(index).onActivityResult(requestCode & 0xff, resultCode, data);
        return true;
    }

    /** Shows the call-robot action, for peers that have the robot open. */
    public void showCallRebot() {
        if (robotView != null) robotView.setVisibility(View.VISIBLE);
    }
}
