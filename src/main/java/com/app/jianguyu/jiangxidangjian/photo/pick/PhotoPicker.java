/*
 * Manages a three-column photo grid of at most nine images plus a trailing "-1" add tile, opens
 * the PictureSelector gallery to add photos, and opens the viewer to browse them. setup builds the
 * PhotoAdapter and wires its clicks. attachTo must also be called so that the host activity's
 * results reach onActivityResult2, which hands the chosen paths to the listener passed to open and
 * to the optional PhotoCallback. Tapping the add tile opens the gallery with the remaining count
 * and prepends the picks, while tapping a photo starts PhotoBrowseActivity with the visible
 * thumbnail rects.
 */
package com.app.jianguyu.jiangxidangjian.photo.pick;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.jianguyu.jiangxidangjian.photo.R;
import com.app.jianguyu.jiangxidangjian.photo.browse.PhotoBrowseActivity;
import com.app.jianguyu.jiangxidangjian.photo.browse.PhotoBrowseInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evverio.component.lifecycle.ActivityDestroyWatcher;
import com.evverio.component.lifecycle.LifecycleManager;
import com.evverio.component.utils.ContextUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class PhotoPicker {
  private OnSelectedListener selectListener;
  private PhotoCallback callback;
  /**
   * albumRequestCode is only checked when results arrive; open always launches with
   * pictureRequestCode.
   */
  private int albumRequestCode = 2001;
  private int pictureRequestCode = 188;

  private PhotoAdapter adapter;
  private boolean showAdd;
  private boolean camera;

  public PhotoPicker attachTo(Activity activity) {
    LifecycleManager.getInstance().addActivityCallback(new ActivityDestroyWatcher(activity) {
      @Override
      public void onActivityResult(Activity activity, int request, int resultCode, @Nullable Intent data) {
        // The watcher is told about results for other activities too; isSameActivity keeps only
        // the activity given here.
        if (isSameActivity(activity)) {
          onActivityResult2(request, resultCode, data);
        }
      }
    });
    return this;
  }

  /**
   * Read only when open builds the gallery request, so the change affects later opens.
   */
  public void setCamera(boolean camera) {
    this.camera = camera;
  }

  public void setup(Activity activity, RecyclerView recyclerView) {
    setup(activity, recyclerView, null);
  }

  public void setup(Activity activity, RecyclerView recyclerView, List<String> initData) {
    setup(activity, recyclerView, initData, true);
  }

  /**
   * showAdd controls both the add tile and the delete icons.
   */
  public void setup(Activity activity, RecyclerView recyclerView, List<String> initData, boolean showAdd) {
    this.showAdd = showAdd;
    GridLayoutManager imgLayoutManager = new GridLayoutManager(activity, 3);
    recyclerView.setLayoutManager(imgLayoutManager);
    ArrayList<String> data = new ArrayList<>();
    if (!ContextUtils.isEmpty(initData)) {
      data.addAll(initData);
    }
    // The add tile is appended only when fewer than nine initial photos are given; with nine or
    // more the grid starts full.
    if (this.showAdd && (initData == null || initData.size() < 9)) {
      data.add("-1");
    }
    adapter = new PhotoAdapter(data, this.showAdd);
    adapter.setOnItemChildClickListener((adapter, view, position) -> {
      onItemChildClick(adapter, view, position);
    });
    recyclerView.setAdapter(adapter);
    adapter.setOnItemClickListener((adapter, view, position) -> onItemClick(activity, imgLayoutManager, recyclerView, adapter, view, position));
  }

  private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    if (view.getId() == R.id.img_delete) {
      if (callback != null) {
        // The callback runs before the removal, while position still points at the deleted path.
        callback.onPhotoRemoved((String) this.adapter.getData().get(position));
      }
      adapter.remove(position);
      int selectedSize = adapter.getData().size();
      // If the add tile is still last, nothing more is needed. Otherwise the grid had been full at
      // nine photos, and the tile is restored when showAdd is on; a list emptied by the delete
      // also gets the tile here.
      if (selectedSize != 0 && "-1".equals(adapter.getData().get(selectedSize - 1))) {
        return;
      }
      if (showAdd) {
        this.adapter.addData("-1");
      }
    }
  }

  private void onItemClick(Activity activity, GridLayoutManager imgLayoutManager, RecyclerView recyclerView, BaseQuickAdapter adapter, View view, int position) {
    if ("-1".equals(adapter.getData().get(position))) {
      // data.size() includes the add tile, so 10 minus it equals 9 minus the photo count; for
      // example, 4 photos plus the tile leave 5 to pick.
      int selectedSize = 10 - adapter.getData().size();
      // prependPhotos becomes the selectListener and runs when onActivityResult2 receives the
      // result.
      open(activity, selectedSize, this::prependPhotos);
    } else {
      // The rects cover only attached children, starting from this first visible position, which
      // is passed on as the info's position.
      int firstVisiblePosition = imgLayoutManager.findFirstVisibleItemPosition();
      List<String> copyList = new ArrayList<>();
      copyList.addAll(this.adapter.getData());
      int lastIndex = copyList.size() - 1;
      // The trailing add tile is dropped so the viewer gets photos only; position stays valid
      // because the tile is always last.
      if ("-1".equals(copyList.get(lastIndex))) {
        copyList.remove(lastIndex);
      }
      PhotoBrowseActivity.start(activity, PhotoBrowseInfo.create(copyList, getVisibleRects(recyclerView), position, firstVisiblePosition));
    }
  }

  private void prependPhotos(List<String> results) {
    // New picks go in front of the existing photos, which leaves the add tile last.
    adapter.getData().addAll(0, results);
    // Ten items means nine photos plus the tile, so the tile at index 9 is dropped; for example, 4
    // photos plus the tile plus 5 picks.
    if (adapter.getData().size() == 10) {
      adapter.getData().remove(9);
    }
    adapter.notifyDataSetChanged();
  }

  /**
   * 设置添加图片按钮与删除按钮的显示
   */
  public void setShowAdd(boolean showAdd) {
    this.showAdd = showAdd;
    // Before setup only the flag is stored, and setup then replaces it with its own argument.
    if (adapter == null) return;
    int selectedSize = adapter.getData().size();
    // show
    if (showAdd) {
      // At nine items the grid either holds nine photos or already ends with the tile, so nothing
      // is added.
      if (selectedSize != 9) {
        if (selectedSize == 0 || !"-1".equals(adapter.getData().get(selectedSize - 1))) {
          adapter.addData("-1");
        }
      }
    } else {
      // hide
      if (selectedSize > 0 && "-1".equals(adapter.getData().get(selectedSize - 1))) {
        adapter.remove(selectedSize - 1);
      }
    }
    adapter.setShowDeleteButton(this.showAdd);
  }

  public void onActivityResult2(int requestCode, int resultCode, Intent data) {
    // Cancelled or failed results are ignored.
    if (resultCode == Activity.RESULT_OK) {
      ArrayList<String> fileList = new ArrayList<>();
      if (requestCode == pictureRequestCode) {
        List<LocalMedia> results = PictureSelector.obtainMultipleResult(data);
        for (LocalMedia localMedia : results) {
          fileList.add(localMedia.getPath());
        }
        if (selectListener != null) {
          selectListener.onSelected(fileList);
        }
        if (callback != null) {
          callback.onPhotosSelected(fileList);
        }
      } else if (requestCode == albumRequestCode) {
        // The album branch reads LocalMedia items from the "images" extra and does nothing when
        // that extra is absent.
        ArrayList<LocalMedia> images = data.getParcelableArrayListExtra("images");
        if (images != null) {
          for (LocalMedia localMedia : images) {
            fileList.add(localMedia.getPath());
          }
          if (selectListener != null) {
            selectListener.onSelected(fileList);
          }
          if (callback != null) {
            callback.onPhotosSelected(fileList);
          }
        }
      }
    }
  }

  /**
   * Returns a new list of the photo paths without the add tile, or an empty list before setup.
   */
  public List<String> getSelectedPaths() {
    List<String> selectedPaths = new ArrayList<>();
    if (adapter != null) {
      List<String> list = adapter.getData();
      for (int i = 0; i < list.size(); i++) {
        if (!"-1".equals(list.get(i))) {
          selectedPaths.add(list.get(i));
        }
      }
    }
    return selectedPaths;
  }


  public void open(Activity activity, int remainNumber, OnSelectedListener listener) {
    if (activity == null) {
      return;
    }
    selectListener = listener;
    // maxSelectNum caps how many photos can be picked this time, which keeps the grid at nine or
    // fewer; results come back under pictureRequestCode.
    PictureSelector.create(activity)
        .openGallery(PictureMimeType.ofImage())
        .imageEngine(GlideEngine.createGlideEngine())
        .theme(R.style.picture_default_style)// 主题样式
        .maxSelectNum(remainNumber) // 最大张数
        .minSelectNum(1)
        .imageSpanCount(4)
        .selectionMode(PictureConfig.MULTIPLE)
        .previewImage(true)
        .previewVideo(true)
        .isCamera(camera)
        .isZoomAnim(true)
        .enableCrop(false)
        .compress(false)
        .synOrAsy(true)
        .isGif(true)
        .openClickSound(false)
        .isOriginalImageControl(true)
        .minimumCompressSize(100) // 小于100kb的图片不压缩
        .forResult(pictureRequestCode);
  }




  /**
   * Returns null when the RecyclerView has no children, and a single rect may be null when its
   * thumbnail has no drawable yet.
   */
  public static List<Rect> getVisibleRects(RecyclerView recyclerView) {
    int childCount = recyclerView.getChildCount();
    if (childCount <= 0) {
      return null;
    }
    List<Rect> collect = new LinkedList<>();
    for (int i = 0; i < childCount; i++) {
      View childAt = recyclerView.getChildAt(i);
      if (childAt != null) {
        ImageView photo = childAt.findViewById(R.id.img_take_photo);
        if (photo != null) {
          collect.add(computeImageRect(photo));
        }
      }
    }
    return collect;
  }


  /**
   * 计算某个  imageView 内图片在根布局坐标系中的位置
   */
  private static Rect computeImageRect(ImageView imageView) {
    // Returns null without a view or drawable.
    if (imageView == null || imageView.getDrawable() == null) {
      return null;
    }
    Drawable drawable = imageView.getDrawable();
    Rect imageBounds = new Rect();
    // Starts from the view's visible rect in root-view coordinates; the drawable's offset and
    // scale are applied below.
    imageView.getGlobalVisibleRect(imageBounds);
    Rect rect = drawable.getBounds();
    Matrix matrix = imageView.getImageMatrix();
    float[] values = new float[9];
    if (matrix != null) {
      matrix.getValues(values);
    }
    // Matrix values 2 and 5 are the x and y translation, and 0 and 4 the x and y scale; a null
    // matrix leaves them all zero, meaning no shift and a scale of 1. Example: a view at (100,
    // 200), a shift of (-20, 0), a 400 by 300 drawable and a scale of 0.5 give left 80, top 200,
    // right 280, bottom 350.
    imageBounds.left = imageBounds.left + (int) values[2];
    imageBounds.top = imageBounds.top + (int) values[5];
    imageBounds.right = (int) (imageBounds.left + rect.width() * (values[0] == 0 ? 1 : values[0]));
    imageBounds.bottom = (int) (imageBounds.top + rect.height() * (values[4] == 0 ? 1 : values[4]));
    return imageBounds;
  }



  public void setRequestCodes(int requestCode) {
    // Album results use the given code and gallery results use the code plus 10000, so 5 gives 5
    // and 10005 and the two stay apart.
    albumRequestCode = requestCode;
    pictureRequestCode = requestCode + 10000;
  }

  /**
   * 选择照片回调监听
   */
  public interface OnSelectedListener {
    void onSelected(@NonNull List<String> paths);
  }

  public void setCallback(PhotoCallback callback) {
    this.callback = callback;
  }

  /**
   * Optional and independent of the open listener; both receive the same selected paths.
   */
  public interface PhotoCallback {
    void onPhotosSelected(ArrayList<String> paths);

    void onPhotoRemoved(String path);
  }


}
