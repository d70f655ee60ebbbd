/*
 * Models a menu tree in which each node's url is a dot-separated path such as home.news, and
 * children are found by matching a name against the end of their urls. addChild prefixes a child's
 * url with its parent's, getChild resolves names through a per-node cache, and setChildState uses
 * that lookup to show, label or hide views. Nodes travel as a Parcelable, but enable and the cache
 * are not parcelled, so an unparcelled node has enable true.
 */
package com.app.jianguyu.jiangxidangjian.bean.party;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.collection.ArrayMap;

import com.app.jianguyu.jiangxidangjian.presenter.AppMenuPresenter;
import com.evverio.component.utils.ContextUtils;

import java.util.ArrayList;
import java.util.List;

public class MenuBean implements Parcelable {

  private String id;
  private String name;
  private String menuType;
  private String parentId;
  private String menuDesc;
  private String url;
  private int sort;
  private String createAt;
  private String icon;
  private List<MenuBean> children;
  public boolean enable = true;
  public String ext;
  /**
   * Maps each queried name to the child found for it. setChildren and removeChild reset it to
   * null, and getChild rebuilds it lazily.
   */
  private ArrayMap<String,MenuBean> cacheChildren;

  public MenuBean() {
  }

  protected MenuBean(Parcel in) {
    id = in.readString();
    name = in.readString();
    menuType = in.readString();
    parentId = in.readString();
    menuDesc = in.readString();
    url = in.readString();
    sort = in.readInt();
    createAt = in.readString();
    icon = in.readString();
    children = new ArrayList<>();
    in.readList(children,MenuBean.class.getClassLoader());
    ext = in.readString();
  }

  public MenuBean(String name, String url) {
    this.name = name;
    this.url = url;
  }

  public static MenuBean create(String name, String url){
    return new MenuBean(name,url);
  }
  public static MenuBean create(String name, String url,boolean enable){
    MenuBean menuBean = new MenuBean(name, url);
    menuBean.enable = enable;
    return menuBean;
  }
  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public String getMenuType() {
    return menuType;
  }

  public String getParentId() {
    return parentId;
  }

  public void setParentId(String parentId) {
    this.parentId = parentId;
  }

  public String getUrl() {
    return url;
  }
  public String getLastUrl() {

    if(TextUtils.isEmpty(url)){
      return  url;
    }
    // Returns the last dot-separated segment, trimmed, so home.party.news gives news. A url made
    // only of dots splits into an empty array and is returned unchanged.
    String[] split = url.split("\\.");
    if (split.length > 0) {
      return split[split.length - 1].trim();
    } else {
      return url;
    }
  }
  public void setUrl(String url) {
    this.url = url;
  }

  public int getSort() {
    return sort;
  }

  public void setSort(int sort) {
    this.sort = sort;
  }

  public String getCreateAt() {
    return createAt;
  }

  public void setCreateAt(String createAt) {
    this.createAt = createAt;
  }

  public List<MenuBean> getChildren() {
    return children;
  }

  public MenuBean setChildren(List<MenuBean> children) {
    this.children = children;
    cacheChildren = null;
    return this;
  }
  public MenuBean removeChild(String name){
    MenuBean child = getChild(name);
    if(child != null){
      getChildren().remove(child);
      cacheChildren = null;
    }
    return  this;
  }

  public boolean hasChild(String name){
    return getChild(name)!=null;
  }
  public MenuBean addChild(MenuBean child){
    if (children == null) {
      children = new ArrayList<>();
    }
    // The child's url becomes the parent url, a dot and its own url, so parent home with child
    // news gives home.news; the parent's url must already be set.
    child.setUrl(getUrl()+"."+child.url);
    children.add(child);
    return this;
  }

  public MenuBean getChild(String name) {
    if (ContextUtils.isEmpty(children)) {
      return null;
    }
    // A newly created cache skips the lookup, and a cached hit returns at once. Misses are never
    // cached, so they rescan the children each time.
    if(cacheChildren == null){
      cacheChildren = new ArrayMap<>(children.size());
    }else{
      MenuBean tmpMenu =  cacheChildren.get(name);
      if(tmpMenu != null){
        return tmpMenu;
      }
    }
    // Tries the full path, parent url plus name, before the bare name. Matching is by suffix, and
    // the first child in list order wins.
    MenuBean tmpMenu = getChild(children, getUrl()+"."+name);
    if (tmpMenu == null) {
      tmpMenu = getChild(children, name);
    }
    if(tmpMenu != null){
      cacheChildren.put(name,tmpMenu);
    }
    return tmpMenu;
  }
  /**
   * Joins the parts with dots and compares the result with url, so equal(home, news) is true for
   * home.news. At least one part is needed, since with none substring(0, -1) throws.
   */
  public boolean equal(String ... name){
    StringBuilder builder = new StringBuilder();
    for (String s : name) {
      builder.append(s).append(".");
    }
    return  builder.substring(0,builder.length()-1).equals(getUrl());
  }
  /**
   * The url argument is used as a child name. If a child is found, each non-null view is shown,
   * with TextViews given its name and ImageViews its icon through AppMenuPresenter.stringToBitmap
   * when those are non-empty; otherwise each non-null view is hidden.
   */
  public void setChildState(String url,View ... viewArray){
    MenuBean child = getChild(url);
    if(child != null) {
        for (View view : viewArray) {
            if(view != null) {
                view.setVisibility(View.VISIBLE);
                if (view instanceof TextView&& !TextUtils.isEmpty(child.getName())) {
                    ((TextView) view).setText(child.getName());
                } else if (view instanceof ImageView && !TextUtils.isEmpty(child.getIcon())) {
                    ((ImageView) view).setImageBitmap(AppMenuPresenter.stringToBitmap(child.getIcon()));
                }
            }
        }
    }else{
        for (View view : viewArray) {
            if(view != null) {
                view.setVisibility(View.GONE);
            }
        }
    }
  }
  /**
   * Returns the first child whose url ends with s, or null; an empty or null s never matches.
   */
  public static MenuBean getChild(List<MenuBean> children, String s) {
    for (MenuBean child : children) {
      if (!TextUtils.isEmpty(s) && (child.url.endsWith(s))) {
        return child;
      }
    }
    return null;
  }

  public String getIcon() {
    return icon;
  }

  public void setIcon(String icon) {
    this.icon = icon;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(this.id);
    dest.writeString(this.name);
    dest.writeString(this.menuType);
    dest.writeString(this.parentId);
    dest.writeString(this.menuDesc);
    dest.writeString(this.url);
    dest.writeInt(this.sort);
    dest.writeString(this.createAt);
    dest.writeString(this.icon);
    dest.writeList(this.children);
    dest.writeString(this.ext);
  }

  public static final Parcelable.Creator<MenuBean> CREATOR = new Parcelable.Creator<MenuBean>() {
    @Override
    public MenuBean createFromParcel(Parcel source) {
      return new MenuBean(source);
    }

    @Override
    public MenuBean[] newArray(int size) {
      return new MenuBean[size];
    }
  };
}
