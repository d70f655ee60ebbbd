/*
 * Holds one learning-list item, classifies it for a multi-item list adapter, and carries it
 * between Android components as a Parcelable. getItemType looks at contentType and two attachment
 * lists: sysFileVo first, and sysFilesVo only when the first is empty. As a side effect it fills
 * videoPath, videoCover and picPath. The lazy getters for those fields call getItemType when their
 * value is empty, and getUri calls it to choose between a video link and a study link.
 * SysFilesVoBean describes one attached file, and its tag and name drive the classification.
 */
package com.app.jianguyu.jiangxidangjian.bean.party;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.evverio.component.utils.ContextUtils;

import java.util.ArrayList;
import java.util.List;

public class LearningListBean implements Parcelable ,MultiItemEntity{

  public String columnId;
    private String modifyBy;
    private String modifyAt;
    public String createAt;
    private int collectFlag;
    private int commentBackNum;
    public int commentCount;
    private int supporterFlag;
    private String title;
    private String userName;
    private int clickNum;
    public int readCount;
    private String id;
    private int contentType;
    private int mustStudy;
    /**
     * getItemType checks this list first and reads sysFilesVo only when this one is empty, so if
     * both are filled the files here decide the item type.
     */
    private List<SysFilesVoBean> sysFileVo;
  private List<SysFilesVoBean> sysFilesVo;
    /**
     * videoPath, videoCover and picPath are derived values that getItemType overwrites for the
     * matching contentType. They are also parcelled, so a received copy keeps the last derived
     * values.
     */
    private String videoPath;
    private String videoCover;
    private List<String> picPath;

    public String unitName;
    public int studyState;
    public int studyTime;
    public int studiedTime;
    public String validDate;

    /**
     * getItemType returns one of these values, and the multi-item adapter uses it to choose a row
     * layout; anything not recognised as video or multi-picture falls back to NORMAL_TYPE.
     */
    public static final int NORMAL_TYPE =0;
    public static final int MANY_PIC_TYPE =1;
    public static final int VIDEO_TYPE =2;


  public int getMustStudy() {
    return mustStudy;
  }

  public String getModifyBy() {
        return modifyBy;
    }

    public String getModifyAt() {
        return modifyAt;
    }

    public int getCollectFlag() {
        return collectFlag;
    }

    public void setCollectFlag(int collectFlag) {
        this.collectFlag = collectFlag;
    }

    public int getCommentBackNum() {
        return commentBackNum;
    }

    public int getSupporterFlag() {
        return supporterFlag;
    }

    public void setSupporterFlag(int supporterFlag) {
        this.supporterFlag = supporterFlag;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getClickNum() {
        return clickNum;
    }

    public void setClickNum(int clickNum) {
        this.clickNum = clickNum;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getContentType() {
        return contentType;
    }

    @Override
    public int getItemType() {
        // For contentType 2, each file tagged video or videoFile sets videoPath, and every other
        // file, including one with no tag, sets videoCover, so the last file of each kind wins.
        // Both fields are cleared first so values from an earlier call do not survive.
        if(contentType == 2 && !ContextUtils.isEmpty(sysFileVo)){
            videoPath = null;
            videoCover = null;
            for (SysFilesVoBean sysFilesVoBean : sysFileVo) {
                if("video".equals(sysFilesVoBean.tag) || "videoFile".equals(sysFilesVoBean.tag)){
                    videoPath = sysFilesVoBean.getPath();
                }else{
                    videoCover = sysFilesVoBean.getPath();
                }
            }
            // A type-2 item without a video path falls through to NORMAL_TYPE, because the picture
            // branch below needs contentType 1.
            if(!TextUtils.isEmpty(videoPath)){
                return VIDEO_TYPE;
            }
        }else if(contentType == 2 && !ContextUtils.isEmpty(sysFilesVo)){
            videoPath = null;
            videoCover = null;
            for (SysFilesVoBean sysFilesVoBean : sysFilesVo) {
                if("video".equals(sysFilesVoBean.tag) || "videoFile".equals(sysFilesVoBean.tag)){
                    videoPath = sysFilesVoBean.getPath();
                }else{
                    videoCover = sysFilesVoBean.getPath();
                }
            }
            if(!TextUtils.isEmpty(videoPath)){
                return VIDEO_TYPE;
            }
        }
        // For contentType 1, picPath is rebuilt from scratch with the paths of files whose name
        // passes isImageFile and whose path is non-empty. Example: a.jpg, b.png and c.pdf, all
        // with paths, give two paths and MANY_PIC_TYPE; a.jpg alone gives one path and
        // NORMAL_TYPE.
        if(contentType == 1 && !ContextUtils.isEmpty(sysFileVo)){
            picPath = new ArrayList<>();
            for (SysFilesVoBean sysFilesVoBean : sysFileVo) {
               if(isImageFile(sysFilesVoBean.getName()) && !TextUtils.isEmpty(sysFilesVoBean.getPath())){
                   picPath.add(sysFilesVoBean.getPath());
               }
            }
            if(!ContextUtils.isEmpty(picPath) && picPath.size() > 1){
                return MANY_PIC_TYPE;
            }
        }else  if(contentType == 1 && !ContextUtils.isEmpty(sysFilesVo)){
            picPath = new ArrayList<>();
            for (SysFilesVoBean sysFilesVoBean : sysFilesVo) {
                if(isImageFile(sysFilesVoBean.getName()) && !TextUtils.isEmpty(sysFilesVoBean.getPath())){
                    picPath.add(sysFilesVoBean.getPath());
                }
            }
            if(!ContextUtils.isEmpty(picPath) && picPath.size() > 1){
                return MANY_PIC_TYPE;
            }
        }
        // Reached for other content types, for empty attachment lists and for the fall-through
        // cases above. picPath is untouched unless contentType is 1, and the video fields are
        // untouched unless it is 2.
        return NORMAL_TYPE;
    }
  /**
   * The suffix test is case-sensitive, so photo.JPG returns false, and a null or empty name is
   * never an image.
   */
  public boolean isImageFile(String name) {
    if(TextUtils.isEmpty(name)){
        return  false;
    }
    return name.endsWith(".png") || name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".gif");
  }
    /**
     * 返回URL
     */
    public String getUri() {
       if(getItemType() == VIDEO_TYPE){
           return "dangjian://video?url="+videoPath;
       }else{
           return "dangjian://study?contentid="+id;
       }
    }

    public List<SysFilesVoBean> getSysFileVo() {
        return sysFileVo;
    }

    public void setSysFileVo(List<SysFilesVoBean> sysFileVo) {
        this.sysFileVo = sysFileVo;
    }

    public String getVideoPath() {
        // When empty, the value is derived through getItemType; it stays empty for items that are
        // not type 2 with a video file.
        if(TextUtils.isEmpty(videoPath)){
            getItemType();
        }
        return videoPath;
    }

    public String getVideoCover() {
        // A type-2 item whose files are all non-video still gets a cover here, even though
        // getItemType returns NORMAL_TYPE.
        if(TextUtils.isEmpty(videoCover)){
            getItemType();
        }
        return videoCover;
    }

    public List<String> getPicPath() {
        // Refilled through getItemType only when empty. For contentType 1 with attachments this
        // yields a new list; otherwise the current value is returned and may be null.
        if(ContextUtils.isEmpty(picPath)){
            getItemType();
        }
        return picPath;
    }

    public void setPicPath(List<String> picPath) {
        this.picPath = picPath;
    }

  public void setSysFilesVo(List<SysFilesVoBean> sysFilesVo) {
    this.sysFilesVo = sysFilesVo;
  }

  /**
   * Android uses this creator to rebuild an item through the protected Parcel constructor.
   */
  public static final Creator<LearningListBean> CREATOR = new Creator<LearningListBean>() {
        @Override
        public LearningListBean createFromParcel(Parcel in) {
            return new LearningListBean(in);
        }

        @Override
        public LearningListBean[] newArray(int size) {
            return new LearningListBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.modifyBy);
        dest.writeString(this.modifyAt);
        dest.writeString(this.createAt);
        dest.writeInt(this.collectFlag);
        dest.writeInt(this.commentBackNum);
        dest.writeInt(this.commentCount);
        dest.writeInt(this.supporterFlag);
        dest.writeString(this.title);
        dest.writeString(this.userName);
        dest.writeInt(this.clickNum);
        dest.writeInt(this.readCount);
        dest.writeString(this.id);
        dest.writeInt(this.contentType);
        dest.writeInt(this.mustStudy);
        dest.writeTypedList(this.sysFileVo);
    dest.writeTypedList(this.sysFilesVo);
        dest.writeString(this.videoPath);
        dest.writeString(this.videoCover);
        dest.writeStringList(this.picPath);
        dest.writeString(this.unitName);
        dest.writeInt(this.studyState);
        dest.writeInt(this.studyTime);
        dest.writeInt(this.studiedTime);
        dest.writeString(this.validDate);
        dest.writeString(this.columnId);
    }

    public LearningListBean() {
    }

    protected LearningListBean(Parcel in) {
        this.modifyBy = in.readString();
        this.modifyAt = in.readString();
        this.createAt = in.readString();
        this.collectFlag = in.readInt();
        this.commentBackNum = in.readInt();
        this.commentCount = in.readInt();
        this.supporterFlag = in.readInt();
        this.title = in.readString();
        this.userName = in.readString();
        this.clickNum = in.readInt();
        this.readCount = in.readInt();
        this.id = in.readString();
        this.contentType = in.readInt();
        this.mustStudy = in.readInt();
        // Both attachment lists are rebuilt through the SysFilesVoBean creator, in the order they
        // were written.
        this.sysFileVo = in.createTypedArrayList(SysFilesVoBean.CREATOR);
    this.sysFilesVo = in.createTypedArrayList(SysFilesVoBean.CREATOR);
        this.videoPath = in.readString();
        this.videoCover = in.readString();
        picPath = in.createStringArrayList();
        this.unitName = in.readString();
        this.studyState = in.readInt();
        this.studyTime = in.readInt();
        this.studiedTime = in.readInt();
        this.validDate = in.readString();
        this.columnId = in.readString();
    }

    /**
     * One attached file. getItemType reads tag directly to tell video files from cover images, and
     * isImageFile tests name.
     */
    public static class SysFilesVoBean implements Parcelable {

        private String id;
        private String buId;
        private int type;
        private String alikey;
        private String path;
        private String name;
        private int state;
        private String size;
        private String createBy;
        private String realName;
        public String tag;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getBuId() {
            return buId;
        }

        public void setBuId(String buId) {
            this.buId = buId;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getAlikey() {
            return alikey;
        }

        public void setAlikey(String alikey) {
            this.alikey = alikey;
        }

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public String getSize() {
            return size;
        }

        public void setSize(String size) {
            this.size = size;
        }

        public String getCreateBy() {
            return createBy;
        }

        public void setCreateBy(String createBy) {
            this.createBy = createBy;
        }

        public static final Creator<SysFilesVoBean> CREATOR = new Creator<SysFilesVoBean>() {
            @Override
            public SysFilesVoBean createFromParcel(Parcel in) {
                return new SysFilesVoBean(in);
            }

            @Override
            public SysFilesVoBean[] newArray(int size) {
                return new SysFilesVoBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.id);
            dest.writeString(this.buId);
            dest.writeInt(this.type);
            dest.writeString(this.alikey);
            dest.writeString(this.path);
            dest.writeString(this.name);
            dest.writeInt(this.state);
            dest.writeString(this.size);
            dest.writeString(this.createBy);
            dest.writeString(this.realName);
            dest.writeString(this.tag);
        }

        public SysFilesVoBean() {
        }

        protected SysFilesVoBean(Parcel in) {
            this.id = in.readString();
            this.buId = in.readString();
            this.type = in.readInt();
            this.alikey = in.readString();
            this.path = in.readString();
            this.name = in.readString();
            this.state = in.readInt();
            this.size = in.readString();
            this.createBy = in.readString();
            this.realName = in.readString();
            this.tag = in.readString();
        }
    }
}
