/*
 * Carries the arguments for the photo viewer: the image urls, optional on-screen rects of the
 * thumbnails, the tapped index and an extra position value. Instances come only from the create
 * factories or from a Parcel. Parcelling keeps urls, rects and index but drops position, which
 * reads back as 0.
 */
package com.app.jianguyu.jiangxidangjian.photo.browse;

import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;

import com.evverio.component.utils.ContextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片查看功能 参数信息实体类
 */
public class PhotoBrowseInfo implements Parcelable {
  /**
   * 图片地址集合 Url
   */
  private List<String> urls;

  /**
   * Rect 集合（可选）
   */
  private List<Rect> rects = new ArrayList<>();
  /**
   * -1 means no image was chosen, and isAvailable rejects it.
   */
  private int index = -1;
  /**
   * 附加的位置信息（不参与序列化）
   */
  private int position;

  private PhotoBrowseInfo(List<String> urls, List<Rect> rects, int index, int position) {
    // urls is copied, so later changes to the caller's list do not reach this object; a null urls
    // throws NullPointerException here.
    this.urls = new ArrayList<>(urls);
    // Null or empty rects leave the empty list from the field initializer.
    if (rects != null && rects.size() > 0) {
      this.rects.addAll(rects);
    }
    this.index = index;
    this.position = position;
  }

  /**
   * 创建图片查看参数
   *
   * @param urls  图片集
   * @param index 点击的图片所在索引
   */
  public static PhotoBrowseInfo create(List<String> urls, int index) {
    // No rects are given, so rects stays empty and position is 0.
    return new PhotoBrowseInfo(urls, null, index, 0);
  }

  /**
   * 创建图片查看参数
   *
   * @param urls  图片集
   * @param rects 图片位置集合
   * @param index 点击的图片所在索引
   */
  public static PhotoBrowseInfo create(List<String> urls, List<Rect> rects, int index) {
    return new PhotoBrowseInfo(urls, rects, index, 0);
  }

  /**
   * 创建图片查看参数
   *
   * @param urls     图片集
   * @param rects    图片位置集合
   * @param index    点击的图片所在索引
   * @param position 附加的位置信息
   */
  public static PhotoBrowseInfo create(List<String> urls, List<Rect> rects, int index, int position) {
    return new PhotoBrowseInfo(urls, rects, index, position);
  }

  public List<String> getUrls() {
    return urls;
  }

  public List<Rect> getRects() {
    return rects;
  }

  public int getIndex() {
    return index;
  }

  public int getCount() {
    // Returns 0 for a null or empty url list instead of failing.
    return ContextUtils.isEmpty(urls) ? 0 : urls.size();
  }

  public boolean isAvailable() {
    return !ContextUtils.isEmpty(urls) && index != -1;
  }

  /**
   * Reads the fields in the same order that writeToParcel writes them; position is never read and
   * stays 0.
   */
  protected PhotoBrowseInfo(Parcel in) {
    urls = in.createStringArrayList();
    rects = in.createTypedArrayList(Rect.CREATOR);
    index = in.readInt();
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeStringList(urls);
    dest.writeTypedList(rects);
    dest.writeInt(index);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public static final Creator<PhotoBrowseInfo> CREATOR = new Creator<PhotoBrowseInfo>() {
    @Override
    public PhotoBrowseInfo createFromParcel(Parcel in) {
      return new PhotoBrowseInfo(in);
    }

    @Override
    public PhotoBrowseInfo[] newArray(int size) {
      return new PhotoBrowseInfo[size];
    }
  };

  public int getPosition() {
    return position;
  }
}
