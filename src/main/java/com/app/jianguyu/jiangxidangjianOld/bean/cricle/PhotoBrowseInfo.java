/*
 * A Parcelable bundle for the photo browser. The create factories copy the caller's urls and rects
 * into new lists. The Parcel constructor reads the fields back in the same order writeToParcel
 * writes them. isValided gates use of the bundle: it requires at least one url and a position
 * other than -1.
 */
package com.app.jianguyu.jiangxidangjianOld.bean.cricle;

import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * What the photo browser shows: the photo urls, the on-screen rects of their thumbnails (for the
 * zoom animation), the photo to open first and the first visible list position.
 */
public class PhotoBrowseInfo implements Parcelable {

    private List<String> photoUrls;
    /**
     * Starts empty, so a null rects argument leaves an empty list rather than null; the Parcel
     * constructor replaces it with what was written.
     */
    private List<Rect> viewLocalRects = new ArrayList<>();
    /**
     * -1 marks no chosen photo; every constructor overwrites this, so -1 appears only when a
     * caller passes it.
     */
    private int currentPhotoPosition = -1;
    private int firstStartPosition;

    private PhotoBrowseInfo(List<String> urls, List<Rect> rects, int current, int firstStart) {
        // Copies the list, so later changes to the caller's list do not show here; a null urls
        // list throws NullPointerException.
        this.photoUrls = new ArrayList<>(urls);
        if (rects != null) {
            this.viewLocalRects.addAll(rects);
        }
        this.currentPhotoPosition = current;
        this.firstStartPosition = firstStart;
    }

    public static PhotoBrowseInfo create(List<String> urls, List<Rect> rects, int current) {
        // The three-argument form sets firstStartPosition to 0.
        return new PhotoBrowseInfo(urls, rects, current, 0);
    }

    public static PhotoBrowseInfo create(List<String> urls, List<Rect> rects, int current, int firstStart) {
        return new PhotoBrowseInfo(urls, rects, current, firstStart);
    }

    public List<String> getPhotoUrls() {
        return photoUrls;
    }

    public List<Rect> getViewLocalRects() {
        return viewLocalRects;
    }

    public int getCurrentPhotoPosition() {
        return currentPhotoPosition;
    }

    public int getFirstStartPosition() {
        return firstStartPosition;
    }

    public int getPhotosCount() {
        // The null check covers a bundle rebuilt from a Parcel that held a null list, since
        // createStringArrayList returns null then.
        return photoUrls == null ? 0 : photoUrls.size();
    }

    /** True when there are photos and one of them is chosen. */
    public boolean isValided() {
        // Only -1 counts as unset, and the position is not compared to the count: 3 urls with
        // position 0 gives true, and 0 urls gives false.
        return getPhotosCount() > 0 && currentPhotoPosition != -1;
    }

    /**
     * Reads urls, rects, current, then firstStart; this order must match writeToParcel, or values
     * shift into the wrong fields.
     */
    protected PhotoBrowseInfo(Parcel in) {
        photoUrls = in.createStringArrayList();
        viewLocalRects = in.createTypedArrayList(Rect.CREATOR);
        currentPhotoPosition = in.readInt();
        firstStartPosition = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is urls, rects, current, then firstStart, the same order the Parcel
        // constructor reads.
        dest.writeStringList(photoUrls);
        dest.writeTypedList(viewLocalRects);
        dest.writeInt(currentPhotoPosition);
        dest.writeInt(firstStartPosition);
    }

    @Override
    public int describeContents() {
        // 0, since the bundle holds no file descriptors.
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
}
