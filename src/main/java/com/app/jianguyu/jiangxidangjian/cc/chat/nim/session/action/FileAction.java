/*
 * Adds an input-panel action that opens the file browser for a result and sends the picked file
 * into the current chat as a file message.
 */
package com.app.jianguyu.jiangxidangjian.cc.chat.nim.session.action;

import android.content.Intent;

import com.app.jianguyu.jiangxidangjian.cc.chat.R;
import com.app.jianguyu.jiangxidangjian.cc.chat.nim.file.browser.FileBrowserActivity;
import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nimlib.sdk.msg.MessageBuilder;

import java.io.File;

/**
 * 文件
 */
public class FileAction extends BaseAction {

    public FileAction() {
        super(R.drawable.message_plus_file_normal, R.string.input_panel_file);
    }

    private void chooseFile() {
        FileBrowserActivity.startActivityForResult(getActivity(), makeRequestCode(3));
    }

    @Override
    public void onClick() {
        chooseFile();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a result with request code 3 is handled. The picked file's path comes back in the
        // EXTRA_DATA_PATH extra, and its file name becomes the message's display name.
        if (requestCode == 3) {
            String filepath = data.getStringExtra("EXTRA_DATA_PATH");
            File file = new File(filepath);
            sendMessage(MessageBuilder.createFileMessage(getAccount(), getSessionType(), file, file.getName()));
        }
    }
}
