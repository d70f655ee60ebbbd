package com.app.jianguyu.jiangxidangjianOld.ui.hearttoheart.adapter;

import android.content.Context;

import com.app.jianguyu.jiangxidangjianOld.ui.circle.adapter.PublishImageAdapter;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

/**
 * The picked pictures of a form, with the "add" cell: the publish grid under the names the
 * feedback and heart-to-heart forms use.
 */
public class MediaAdapter extends PublishImageAdapter {

    public MediaAdapter(Context context, OnAddClickListener addListener) {
        super(context, addListener);
    }

    public List<LocalMedia> getData() {
        return getMedia();
    }

    public void setData(List<LocalMedia> media) {
        setMedia(media);
    }

    public void setSelectMax(int max) {
        setMaxSize(max);
    }
}
