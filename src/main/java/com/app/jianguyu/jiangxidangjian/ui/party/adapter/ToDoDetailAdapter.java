/*
 * Binds the rows of a task detail page from MultiItemResult items, switching on item type. The row
 * kinds are attachments with size and icon, plain extra text, answer titles, a selectable
 * participant header, styled message lines, a left/right divider pair and a row of up to three
 * photos. Two flags, participantsSelected and hideBranchPrefix, change how the header and the
 * answer titles are drawn. Each type expects a specific class in getData, and message lines also
 * read a String tag that selects their style. Tapping a photo opens PhotoBrowseActivity with the
 * full photo list.
 */
package com.app.jianguyu.jiangxidangjian.ui.party.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjianOld.bean.MultiItemResult;
import com.app.jianguyu.jiangxidangjian.bean.work.WorkTaskDetailBean;
import com.app.jianguyu.jiangxidangjian.photo.browse.PhotoBrowseActivity;
import com.app.jianguyu.jiangxidangjian.photo.browse.PhotoBrowseInfo;
import com.app.jianguyu.jiangxidangjian.ui.hearttoheart.adapter.PhotoListAdapter;
import com.app.jianguyu.jiangxidangjian.util.AppUtils;
import com.app.jianguyu.jiangxidangjian.util.FileUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evverio.component.view.photo.PhotoContents;

import java.util.ArrayList;
import java.util.List;

public class ToDoDetailAdapter extends BaseMultiItemQuickAdapter<MultiItemResult, BaseViewHolder> {



    /**
     * Both flags are read at bind time, so rows change only once they are bound again.
     */
    private boolean participantsSelected;
    private boolean hideBranchPrefix;

    @Override
    protected void convert(BaseViewHolder helper, MultiItemResult item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper, MultiItemResult item) {
        switch (item.getItemType()) {
            case 1:
                WorkTaskDetailBean.FileInfoBean data = (WorkTaskDetailBean.FileInfoBean) item.getData();
                // The file name must be non-null, since it is trimmed here and again for the icon
                // lookup.
                helper.setText(R.id.tv_task_detail_file_name, data.getName().trim());
                // Size is read as kilobytes. Missing, non-numeric or below 1 shows "1KB".
                // Otherwise the value is scaled before the cast, so "2.5" becomes 2560 bytes.
                if (data.getFileSize() == null || !AppUtils.isNumeric(data.getFileSize())) {
                    helper.setText(R.id.tv_task_detail_file_size, "1KB");
                } else if (Double.parseDouble(data.getFileSize()) < 1) {
                    helper.setText(R.id.tv_task_detail_file_size, "1KB");
                } else {
                    helper.setText(R.id.tv_task_detail_file_size, FileUtils.formatFileSize((long) (Double.parseDouble(data.getFileSize()) * 1024L)));
                }
                // The icon is chosen from the trimmed name, so surrounding spaces do not affect
                // the match.
                helper.setImageResource(R.id.iv_task_detail_file_icon, FileUtils.getFileIconRes(data.getName().trim()));
                break;
            case 2:
                helper.setText(R.id.tv_task_detail_more, (String) item.getData());
                break;
            case 4:
                // Prefixes '本支部' unless hideBranchPrefix is set. The data is joined by string
                // concatenation, so a null prints as "null".
                helper.setText(R.id.tv_task_detail_answer_title, (hideBranchPrefix ? "" : "本支部") + item.getData());
                break;
            case 5:
                TextView participantTitle = helper.getView(R.id.tv_task_detail_participant_title);
                // The header's selected state follows participantsSelected on every bind.
                if (participantsSelected) {
                    participantTitle.setSelected(true);
                } else {
                    participantTitle.setSelected(false);
                }
                // Clicks anywhere on the header container go to the child-click listener.
                helper.addOnClickListener(R.id.rcl_task_detail_participant_title);
                break;
            case 6:

                ImageView icon = helper.getView(R.id.tv_task_detail_message_icon);
                TextView text = helper.getView(R.id.tv_task_detail_message);

                // A recycled view may still carry the icon, bold text or gravity of another tag,
                // so each bind resets them first.
                icon.setVisibility(View.GONE);
                text.getPaint().setFakeBoldText(false);
                text.setGravity(Gravity.START);


                // The tag must be a non-null String, since a switch on null throws; each case sets
                // size, color and text.
                switch ((String) item.getTag()) {
                    case "TASK_TITLE":
                        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                        text.setTextColor(mContext.getResources().getColor(R.color.base_title_color));
                        text.setText((String) item.getData());
                        // Bold is applied after the text is set and is used only for the title
                        // style.
                        text.getPaint().setFakeBoldText(true);
                        break;
                    case "MAIN_CONTENT":
                        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                        text.setTextColor(mContext.getResources().getColor(R.color.base_title_color));
                        text.setText((String) item.getData());
                        break;
                    case "SPONSOR":
                        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                        text.setTextColor(mContext.getResources().getColor(R.color.bp_color_5b8ef2));
                        text.setText((String) item.getData());
                        // Sponsor lines are the only ones that show the icon.
                        icon.setVisibility(View.VISIBLE);
                        break;
                    case "EMPTY":
                        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                        text.setTextColor(mContext.getResources().getColor(R.color.base_title_color));
                        text.setText((String) item.getData());
                        // Empty-state text is the only line that is centered.
                        text.setGravity(Gravity.CENTER);
                        break;
                    case "TIME":
                    // Time and address lines share one style.
                    case "ADDRESS":
                        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                        text.setTextColor(mContext.getResources().getColor(R.color.base_text_color));
                        text.setText((String) item.getData());
                        break;
                }
                break;
            case 7:
                ImageView divider_right = helper.getView(R.id.iv_task_detail_divider_right);
                ImageView divider_left = helper.getView(R.id.iv_task_detail_divider_left);

                // The data must be a Boolean: true shows the left divider and false the right one,
                // never both.
                if ((boolean) item.getData() == true) {
                    divider_left.setVisibility(View.VISIBLE);
                    divider_right.setVisibility(View.GONE);
                } else {
                    divider_left.setVisibility(View.GONE);
                    divider_right.setVisibility(View.VISIBLE);
                }

                break;
            case 9:
                PhotoContents photoContents = helper.getView(R.id.photo_contents);
                // The data holds the full list of photo URLs, and that full list is later handed
                // to the browser.
                final List<String> photos = (List<String>) item.getData();
                // only the first three photos are shown
                List<String> mData = new ArrayList<>();
                // Keeps only the first three URLs: with five photos, three thumbnails are shown.
                int index = 0;
                for(String photo : photos){
                    if (index < 3){
                        mData.add(photo);
                    }
                    index++;
                }
                // The PhotoListAdapter is created once per view and reused on later binds by
                // swapping its URLs.
                if (photoContents.getAdapter() == null) {
                    photoContents.setElementType(9);
                    photoContents.setShowFourFold(false);
                    photoContents.setAdapter(new PhotoListAdapter(mContext, mData));
                } else {
                    ((PhotoListAdapter) photoContents.getAdapter()).replaceUrls(mData);
                }
                // The listener is replaced on every bind so it always refers to this item's
                // photos.
                photoContents.setmOnItemClickListener(new PhotoContents.OnItemClickListener() {
                    @Override
                    public void onItemClick(ImageView photoView, int position) {
                        // The browser receives the full list, the rects of the shown thumbnails
                        // and the tapped position, e.g. tapping the second of five opens at index
                        // 1.
                        PhotoBrowseInfo photoBrowseInfo = PhotoBrowseInfo.create(photos, photoContents.getContentViewsDrawableRects(), position);
                        PhotoBrowseActivity.start(mContext, photoBrowseInfo);

                    }
                });
                break;
        }
    }

    /**
     * Protected, so instances come only from this package or from subclasses.
     */
    protected ToDoDetailAdapter() {
        super(null);
    }
}
