/*
 * Screen with two recycler views, one for photos and one for files, that turns off nested
 * scrolling on both. It then hands both views to a FileListManager, together with the "busId"
 * intent extra and a loading dialog, and leaves it to fill them.
 */
package com.app.jianguyu.jiangxidangjian.ui;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.app.jianguyu.jiangxidangjian.common.files.FileListManager;
import com.app.jianguyu.jiangxidangjian.photo.R;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.view.dialog.TextDialogLoading;

public class FileListActivity extends BaseActivity {
    @BindView(R.id.rv_photos)
    RecyclerView rv_photos;
    @BindView(R.id.rv_files)
    RecyclerView rv_files;

    private FileListManager presenter;

    @Override
    public int setLayoutID() {
        return R.layout.activity_file_list;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        rv_photos.setNestedScrollingEnabled(false);
        rv_files.setNestedScrollingEnabled(false);
        presenter = new FileListManager(this, this, new TextDialogLoading(this));
        // If the launching intent has no "busId" extra, getStringExtra returns null and that null
        // is passed on.
        presenter.startUploadWithViews(getIntent().getStringExtra("busId"), false, rv_photos, rv_files);
    }
}
