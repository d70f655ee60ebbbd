/*
 * Drives a three-column photo grid of paths plus a trailing "-1" add cell, shown through
 * PhotoAdapter. Tapping the add cell opens a bottom dialog offering the gallery picker or
 * RecordedActivity. Both return to the host activity, which must pass the result into
 * onPhotoResult so it reaches the callback stored by showPickDialog and the optional listener.
 * Tapping a photo opens PhotoBrowseActivity with the on-screen bounds of the grid images, and the
 * delete button removes an item and restores the add cell. getSelectedPaths reads the current
 * photos without the marker.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.comm;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjianOld.bean.cricle.PhotoBrowseInfo;
import com.app.jianguyu.jiangxidangjianOld.ui.circle.PhotoBrowseActivity;
import com.app.jianguyu.jiangxidangjian.ui.video.RecordedActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evverio.component.utils.ContextUtils;
import com.evverio.component.view.dialog.BaseDialog;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class PhotoPicker {
    /**
     * Created by setupGridWithPhotos. Its data list mixes photo paths with the "-1" marker and is
     * the state every handler here reads and edits.
     */
    private PhotoAdapter adapter;
    /**
     * Target for the next onPhotoResult. Each showPickDialog call replaces it, so only the most
     * recent dialog's callback receives results.
     */
    private PhotosCallback callback;
    /**
     * Optional observer told of every added batch and each removed path, in addition to the grid's
     * own update.
     */
    private PhotoPickerListener listener;

    public void setupGrid(final Activity activity, final RecyclerView recyclerView) {
        // Without presets the grid starts with only the add cell.
        setupGridWithPhotos(activity, recyclerView, null);
    }

    public void setupGridWithPhotos(final Activity activity, final RecyclerView recyclerView,
                                    List<String> presetPhotos) {
        final GridLayoutManager layoutManager = new GridLayoutManager(activity, 3);
        recyclerView.setLayoutManager(layoutManager);

        ArrayList<String> photos = new ArrayList<>();
        if (!ContextUtils.isEmpty(presetPhotos)) {
            photos.addAll(presetPhotos);
        }
        // The add cell is appended only while fewer than nine photos are present, so a preset of
        // nine or more shows no add cell.
        if (photos.size() < 9) {
            photos.add("-1");
        }

        adapter = new PhotoAdapter(photos);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.img_delete) {
                    if (listener != null) {
                        // The path is read before removal because the position no longer refers to
                        // it afterwards.
                        listener.onPhotoRemoved((String) PhotoPicker.this.adapter.getData().get(position));
                    }
                    adapter.remove(position);
                    int size = adapter.getData().size();
                    // Removing from a full grid leaves no marker at the end, so one is appended.
                    // For example, with nine photos, deleting one leaves eight and the add cell
                    // returns. An emptied list also gets the marker.
                    if (size == 0 || !"-1".equals(adapter.getData().get(size - 1))) {
                        PhotoPicker.this.adapter.addData("-1");// 添加号
                    }
                }
            }
        });
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if ("-1".equals(adapter.getData().get(position))) {
                    // The data size counts the marker, so the limit is 9 minus the photo count.
                    // With three photos and the marker the size is 4, and up to 6 more may be
                    // picked.
                    showPickDialog(activity, 10 - adapter.getData().size(), new PhotosCallback() {
                        @Override
                        public void onPhotosSelected(@NonNull List<String> photos) {
                            // Inserting at index 0 keeps the marker last. When the total reaches
                            // ten (nine photos plus the marker), index 9 is the marker and is
                            // dropped.
                            PhotoPicker.this.adapter.getData().addAll(0, photos);
                            if (PhotoPicker.this.adapter.getData().size() == 10) {
                                PhotoPicker.this.adapter.getData().remove(9);
                            }
                            PhotoPicker.this.adapter.notifyDataSetChanged();
                        }
                    });
                } else {
                    // Rectangles are collected only from the child views currently attached, so
                    // the first visible adapter position is passed along with them.
                    int firstVisibleItemAdapterPosition = layoutManager.findFirstVisibleItemPosition();
                    List<String> photos = new ArrayList<>();
                    photos.addAll(PhotoPicker.this.adapter.getData());
                    // The marker is stripped so the browser sees photos only. Position still lines
                    // up with this list because the marker is always last.
                    if ("-1".equals(photos.get(photos.size() - 1))) {
                        photos.remove(photos.size() - 1);
                    }
                    PhotoBrowseInfo photoBrowseInfo =
                            PhotoBrowseInfo.create(photos, collectPhotoRects(recyclerView), position,
                                    firstVisibleItemAdapterPosition);
                    PhotoBrowseActivity.startWithInfo(activity, photoBrowseInfo);
                }
            }
        });
    }

    /**
     * Only RESULT_OK results are handled. CHOOSE_REQUEST carries gallery picks, and 2001 is the
     * request code showPickDialog uses for RecordedActivity, whose "images" extra holds LocalMedia
     * items. Both branches hand the same path list to the callback first and then to the listener.
     */
    public void onPhotoResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            ArrayList<String> photos = new ArrayList<>();
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                List<LocalMedia> localMedias = PictureSelector.obtainMultipleResult(data);
                for (LocalMedia lm : localMedias) {
                    photos.add(lm.getPath());
                }
                if (callback != null) {
                    callback.onPhotosSelected(photos);
                }
                if (listener != null) {
                    listener.onPhotosAdded(photos);
                }
            } else if (requestCode == 2001) {
                ArrayList<LocalMedia> localMedias = data.getParcelableArrayListExtra("images");
                for (LocalMedia lm : localMedias) {
                    photos.add(lm.getPath());
                }
                if (callback != null) {
                    callback.onPhotosSelected(photos);
                }
                if (listener != null) {
                    listener.onPhotosAdded(photos);
                }
            }
        }
    }

    /**
     * Builds a new list, so changes to the returned list do not touch the grid.
     */
    public List<String> getSelectedPaths() {
        List<String> paths = new ArrayList<>();
        if (adapter != null) {
            List<String> list = adapter.getData();
            for (int i = 0; i < list.size(); i++) {
                if (!"-1".equals(list.get(i))) {
                    paths.add(list.get(i));
                }
            }
        }
        return paths;
    }

    /**
     * A null activity returns early without replacing the stored callback. maxCount caps the
     * gallery selection only, and the recording screen is started without it.
     */
    public void showPickDialog(final Activity activity, final int maxCount, PhotosCallback callback) {
        if (activity == null) {
            return;
        }
        this.callback = callback;
        // The layout's video entry is relabelled with the take-photo string, and it is this entry
        // that launches RecordedActivity.
        final View dialogView = activity.getLayoutInflater().inflate(R.layout.olddialog_select_pic, null);
        final TextView tvSelectVideo = dialogView.findViewById(R.id.tv_select_video);
        tvSelectVideo.setText(R.string.take_photo);
        new BaseDialog.Builder(activity)
                .clearPadding()
                .setGravity(Gravity.BOTTOM)
                .setContentView2(dialogView)
                .setClickViewIds(R.id.tv_dialog_cancel, R.id.tv_select_video, R.id.tv_select_pic)
                .setOnClickListener2(new BaseDialog.BaseDialogClickListener() {
                    @Override
                    public void onClick(BaseDialog dialog, View view) {
                        switch (view.getId()) {
                            case R.id.tv_select_pic:
                                // Opens a multi-select image gallery with a minimum of one and the
                                // given maximum. The result comes back to the activity under
                                // CHOOSE_REQUEST.
                                PictureSelector.create(activity)
                                        .openGallery(PictureMimeType.ofImage())
                                        .theme(R.style.picture_default_style)
                                        .maxSelectNum(maxCount)
                                        .minSelectNum(1)// 最小选择数量
                                        .imageSpanCount(4)// 每行显示个数
                                        .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选
                                        .previewImage(true)// 是否可预览图片
                                        .previewVideo(true)// 是否可预览视频
                                        .isCamera(false)// 是否显示拍照按钮
                                        .isZoomAnim(true)// 图片列表点击 缩放效果
                                        .enableCrop(false)// 是否裁剪
                                        .compress(false)// 是否压缩
                                        .synOrAsy(true)//同步true或异步false 压缩
                                        // glideOverride(160, 160): this picker version sizes thumbnails itself
                                        .isGif(true)// 是否显示gif图片
                                        .openClickSound(false)// 是否开启点击声音
                                        .minimumCompressSize(100)// 小于100kb的图片不压缩
                                        .forResult(PictureConfig.CHOOSE_REQUEST);
                                break;
                            case R.id.tv_select_video:
                                Intent intent = new Intent(activity, RecordedActivity.class);
                                intent.putExtra("use_type", 1);
                                intent.putExtra("from", 4);
                                activity.startActivityForResult(intent, 2001);
                                break;
                            default:
                                break;
                        }
                        // Every click on a registered view, the cancel entry included, closes the
                        // dialog.
                        dialog.dismiss();
                    }
                })
                .build()
                .show();
    }

    /**
     * Returns null when nothing is attached. Otherwise it returns one entry per attached child
     * holding the photo view, in child order, and an entry is null when that view has no drawable.
     */
    public static List<Rect> collectPhotoRects(RecyclerView recyclerView) {
        int childCount = recyclerView.getChildCount();
        if (childCount <= 0) {
            return null;
        }
        List<Rect> rects = new LinkedList<>();
        for (int i = 0; i < childCount; i++) {
            View view = recyclerView.getChildAt(i);
            if (view == null) {
                continue;
            }
            ImageView photoView = view.findViewById(R.id.img_take_photo);
            if (photoView == null) {
                continue;
            }
            Rect rect = getImageRect(photoView);
            rects.add(rect);
        }
        return rects;
    }

    /**
     * Maps the drawable's bounds to screen coordinates by offsetting the view's global visible
     * rect with the image matrix translation and scaling the drawable size. For example, a rect at
     * (100, 200), translation (10, -5), a 300x200 drawable and scale 0.5 give left 110, top 195,
     * right 260 and bottom 295.
     */
    private static Rect getImageRect(ImageView photoView) {
        if (photoView == null || photoView.getDrawable() == null) {
            return null;
        }
        Drawable drawable = photoView.getDrawable();
        Rect imageRect = new Rect();
        photoView.getGlobalVisibleRect(imageRect);
        Rect st = drawable.getBounds();
        Matrix m = photoView.getImageMatrix();
        float[] m_values = new float[9];
        // A null matrix leaves all values at zero, which means no offset, and the zero-scale
        // checks below then use a scale of 1.
        if (m != null) {
            m.getValues(m_values);
        }
        // Matrix value indices 2 and 5 are the x and y translation, and 0 and 4 are the x and y
        // scale.
        imageRect.left += (int) m_values[2];
        imageRect.top += (int) m_values[5];
        imageRect.right =
                (int) (imageRect.left + st.width() * (m_values[0] == 0 ? 1.f : m_values[0]));
        imageRect.bottom =
                (int) (imageRect.top + st.height() * (m_values[4] == 0 ? 1.f : m_values[4]));
        return imageRect;
    }

    public interface PhotosCallback {
        /**
         * 选择照片后的回调
         */
        void onPhotosSelected(@NonNull List<String> photos);
    }

    public void setListener(PhotoPickerListener listener) {
        this.listener = listener;
    }

    public interface PhotoPickerListener {
        void onPhotosAdded(ArrayList<String> arrayList);

        void onPhotoRemoved(String path);
    }
}
