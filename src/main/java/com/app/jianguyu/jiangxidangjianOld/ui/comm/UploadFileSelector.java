/*
 * Holds a list of UploadFileBean and edits it through the "/old/uploadFiles" route. launch sends
 * the current list under request code 1001, and onResult takes the list sent back.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.comm;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.app.jianguyu.jiangxidangjianOld.bean.other.UploadFileBean;

import java.util.ArrayList;

public class UploadFileSelector {
    private ArrayList<UploadFileBean> uploadFiles = new ArrayList<>();

    public void launch(Activity activity) {
        ARouter.getInstance().build("/old/uploadFiles")
                .withParcelableArrayList("uploadFiles", uploadFiles)
                .navigation(activity, 1001);
    }

    public void onResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1001) {
            if (data != null) {
                // A result with no intent keeps the previous list, while one with an intent
                // replaces it entirely with the returned list.
                uploadFiles = data.getParcelableArrayListExtra("uploadFiles");
                for (UploadFileBean file : uploadFiles) {
                    file.setFileSize(file.getFileSize());
                }
            }
        }
    }

    /**
     * Returns the held list itself, not a copy.
     */
    public ArrayList<UploadFileBean> getUploadFiles() {
        return uploadFiles;
    }

}
