/*
 * Bundles a RecyclerView with a type, a tag, a result code, and either a file adapter or a photo
 * picker. The constructor sets only the view, tag and type; the other fields start null or 0.
 */
package com.app.jianguyu.jiangxidangjian.bean;

import androidx.annotation.IntDef;
import androidx.recyclerview.widget.RecyclerView;

import com.app.jianguyu.jiangxidangjian.common.files.FileAdapter;
import com.app.jianguyu.jiangxidangjian.photo.pick.PhotoPicker;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class FileRecycler {

    /**
     * Source-only annotation that limits the constructor's type argument to IMAGE or FILE during
     * lint checks.
     */
    @IntDef({IMAGE,FILE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface RECYCLE_TYPE{}

    public static final int IMAGE=1;
    public static final int FILE=0;

    public FileAdapter fileAdapter;
    public PhotoPicker photoPicker;

    public int resultCode;
    public RecyclerView recyclerView;

    public int type;
    public String tag;

    public FileRecycler(@RECYCLE_TYPE int type,String tag,RecyclerView recyclerView){
        this.recyclerView=recyclerView;
        this.tag=tag;
        this.type=type;
    }

}
