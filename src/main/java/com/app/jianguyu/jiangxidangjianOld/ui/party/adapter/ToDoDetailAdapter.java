/*
 * Binds a mixed list of MultiItemResult rows for a work task detail screen, with each integer item
 * type tied to its own layout. The span lookup set in the constructor sizes rows in a grid, and
 * bindItem fills each row by its type and, for type 6, by its string tag. Two flags, set from
 * outside through setters, are read during binding, so a caller that changes one must refresh the
 * rows for it to show. Clickable children are registered on the holder so that the adapter's
 * child-click listener receives the taps.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.party.adapter;

import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjianOld.bean.MultiItemResult;
import com.app.jianguyu.jiangxidangjianOld.bean.cricle.PhotoBrowseInfo;
import com.app.jianguyu.jiangxidangjianOld.bean.work.WorkTaskAnswerBean;
import com.app.jianguyu.jiangxidangjianOld.bean.work.WorkTaskDetailBean;
import com.app.jianguyu.jiangxidangjianOld.ui.circle.PhotoBrowseActivity;
import com.app.jianguyu.jiangxidangjianOld.ui.hearttoheart.adapter.PhotoGridAdapter;
import com.app.jianguyu.jiangxidangjianOld.util.FileUtils;
import com.app.jianguyu.jiangxidangjianOld.util.StringUtils2;
import com.app.jianguyu.jiangxidangjianOld.views.custom.RoundImageView;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evverio.component.view.photo.PhotoContents;

import java.util.ArrayList;
import java.util.List;

public class ToDoDetailAdapter extends BaseMultiItemQuickAdapter {

    /**
     * Mirrored into the selected state of the participant title row (type 5) on each bind.
     */
    private boolean participantSelected = false;
    private NotificationManager notificationManager;
    private SharedPreferences preferences;
    /**
     * When true, the type-4 title row shows its data without the fixed branch prefix.
     */
    private boolean hideBranchPrefix = false;

    @Override
    protected void convert(BaseViewHolder holder, Object item) {
        bindItem(holder, (MultiItemResult) item);
    }

    public void setHideBranchPrefix(boolean hideBranchPrefix) {
        this.hideBranchPrefix = hideBranchPrefix;
    }

    /**
     * Item types 1 to 9 map to layouts here, and bindItem handles every type except 8, which falls
     * to its default and only shows its layout.
     */
    public ToDoDetailAdapter(List data) {
        super(data);
        addItemType(1, R.layout.olditem_work_task_detail_file);
        addItemType(9, R.layout.olditem_work_task_detail_file_img);
        addItemType(2, R.layout.olditem_work_task_detail_more);
        addItemType(3, R.layout.olditem_work_task_detail_answer);
        addItemType(4, R.layout.olditem_work_task_detail_answer_title);
        addItemType(5, R.layout.olditem_work_task_detail_participant_title);
        addItemType(6, R.layout
                .olditem_work_task_detail_message);
        addItemType(7, R.layout.olditem_work_task_detail_divider);
        addItemType(8, R.layout.olditem_work_task_detail_empty);

        setSpanSizeLookup(new SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int i) {
                if (((MultiItemResult) getData().get(i)).getItemType() == 5) {
                    return 1;
                } else if (((MultiItemResult) getData().get(i)).getItemType() == 6 &&
                        "SPONSOR".equals(((MultiItemResult) getData().get(i)).getTag())) {
                    return 3;
                } else {
                    return 4;
                }
            }
        });
    }

    /**
     * Needs a Context. It fetches the notification service and the private preferences file named
     * "jiangxidangjian" into the fields.
     */
    public void initSystemServices(Context context) {
        notificationManager = (NotificationManager) context.getSystemService(Context
                .NOTIFICATION_SERVICE);
        preferences = context.getSharedPreferences("jiangxidangjian", Context.MODE_PRIVATE);
    }

    public boolean isParticipantSelected() {
        return participantSelected;
    }

    public void setParticipantSelected(boolean participantSelected) {
        this.participantSelected = participantSelected;
    }

    /**
     * Every case casts item.getData() to the type it expects, so a row whose data does not match
     * its item type throws ClassCastException.
     */
    protected void bindItem(BaseViewHolder helper, MultiItemResult item) {
        switch (item.getItemType()) {
            case 1:
                WorkTaskDetailBean.FileInfoBean fileInfoBean = (WorkTaskDetailBean.FileInfoBean) item.getData();
                helper.setText(R.id.tv_task_detail_file_name, fileInfoBean.getName().trim());
                // Sizes that are null or not numeric, and numeric sizes below 1, all show "1B".
                if (fileInfoBean.getFileSize() != null && StringUtils2.isNumeric(fileInfoBean.getFileSize())) {
                    if (Double.parseDouble(fileInfoBean.getFileSize()) < 1) {
                        helper.setText(R.id.tv_task_detail_file_size, "1B");
                    } else {
                        // The parsed double is cast to long, which drops the fraction: "2048.7"
                        // becomes 2048 before formatting.
                        helper.setText(R.id.tv_task_detail_file_size, FileUtils.formatFileSize((long) Double.parseDouble(fileInfoBean.getFileSize())));
                    }
                } else {
                    helper.setText(R.id.tv_task_detail_file_size, "1B");
                }
                // The icon is chosen from the trimmed file name, so the name must not be null,
                // here or in the text above.
                helper.setImageResource(R.id.iv_task_detail_file_icon, FileUtils.getFileIcon(fileInfoBean.getName().trim()));
                break;
            case 2:
                helper.setText(R.id.tv_task_detail_more, (String) item.getData());
                break;
            case 3:
                WorkTaskAnswerBean.ListBean answerBean = (WorkTaskAnswerBean.ListBean) item.getData();
                RoundImageView riv_task_detail_answer_icon = (RoundImageView) helper.getView(R.id.riv_task_detail_answer_icon);

                if (StringUtils2.isContextAlive(mContext)) {
                    // Clearing first cancels any load still pending on this recycled view, so an
                    // earlier row's avatar cannot arrive after this bind.
                    Glide.with(mContext).clear(riv_task_detail_answer_icon);
                }
                // The default header is shown when the path is empty or the context is no longer
                // alive.
                riv_task_detail_answer_icon.setImageResource(R.drawable.old_icon_default_header_user);
                if (StringUtils2.isContextAlive(mContext) && !TextUtils.isEmpty(answerBean.getImgPath())) {
                    Glide.with(mContext).load(answerBean.getImgPath()).into(riv_task_detail_answer_icon);
                }
                if (!TextUtils.isEmpty(answerBean.getTime())) {
                    helper.setText(R.id.tv_task_detail_answer_time, answerBean.getTime());
                } else {
                    // build "MM-dd HH:mm" with zero padding
                    String date = "";
                    // Integer.parseInt throws on a null or non-numeric part. For month "3", day
                    // "15", hour "9" and minute "5", the result is "03-15 09:05".
                    if (Integer.parseInt(answerBean.getMonth()) < 10) {
                        date += "" + 0;
                    }
                    date += answerBean.getMonth() + "-";
                    if (Integer.parseInt(answerBean.getDay()) < 10) {
                        date += "0";
                    }
                    date += answerBean.getDay() + " ";

                    if (Integer.parseInt(answerBean.getHour()) < 10) {
                        date += "0";
                    }
                    date += answerBean.getHour() + ":";

                    if (Integer.parseInt(answerBean.getMinute()) < 10) {
                        date += "0";
                    }
                    date += answerBean.getMinute();
                    helper.setText(R.id.tv_task_detail_answer_time, date);
                }
                helper.setText(R.id.tv_task_detail_answer_name, answerBean.getUserName());
                helper.setText(R.id.tv_task_detail_answer_content, answerBean.getFeedback());
                helper.setText(R.id.tv_task_detail_answer_party, answerBean.getUnitName());
                // Only the like view is registered for child clicks in answer rows.
                helper.addOnClickListener(R.id.tv_task_detail_answer_like);
                break;
            case 4:
                // Data is joined by string concatenation: "本支部" followed by the data, or the data
                // alone when hideBranchPrefix is set.
                helper.setText(R.id.tv_task_detail_answer_title, (hideBranchPrefix ? "" : "本支部") + item.getData());
                break;
            case 5:
                TextView tv_task_detail_participant_title = (TextView) helper.getView(R.id.tv_task_detail_participant_title);
                // The selected state is set on every bind, so a recycled row never keeps the state
                // of an earlier one.
                if (participantSelected) {
                    tv_task_detail_participant_title.setSelected(true);
                } else {
                    tv_task_detail_participant_title.setSelected(false);
                }
                // The click is registered on the enclosing rcl view, not on the text itself.
                helper.addOnClickListener(R.id.rcl_task_detail_participant_title);
                break;
            case 7:
                ImageView iv_task_detail_divider_right = (ImageView) helper.getView(R.id.iv_task_detail_divider_right);
                ImageView iv_task_detail_divider_left = (ImageView) helper.getView(R.id.iv_task_detail_divider_left);
                // Unboxing needs a non-null Boolean. True shows only the left image and false
                // shows only the right one.
                if ((Boolean) item.getData()) {
                    iv_task_detail_divider_left.setVisibility(View.VISIBLE);
                    iv_task_detail_divider_right.setVisibility(View.GONE);
                } else {
                    iv_task_detail_divider_left.setVisibility(View.GONE);
                    iv_task_detail_divider_right.setVisibility(View.VISIBLE);
                }
                break;
            case 6:
                ImageView messageIcon = (ImageView) helper.getView(R.id.tv_task_detail_message_icon);
                TextView message = (TextView) helper.getView(R.id.tv_task_detail_message);
                // The icon, bold text and gravity are reset before the tag switch, so a recycled
                // row that was styled as TASK_TITLE or SPONSOR carries neither bold nor icon into
                // another tag.
                messageIcon.setVisibility(View.GONE);
                message.getPaint().setFakeBoldText(false);
                message.setGravity(Gravity.START);
                // A switch on a String throws NullPointerException when the tag is null.
                switch ((String) item.getTag()) {
                    case "EMPTY":
                        message.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                        message.setTextColor(mContext.getResources().getColor(com.gtlm.app.comm.R.color.base_title_color));
                        message.setText((String) item.getData());
                        message.setGravity(Gravity.CENTER);
                        break;
                    case "TASK_TITLE":
                        message.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                        message.setTextColor(mContext.getResources().getColor(com.gtlm.app.comm.R.color.base_title_color));
                        message.setText((String) item.getData());
                        message.getPaint().setFakeBoldText(true);
                        break;
                    case "TIME":
                    case "ADDRESS":
                        message.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                        message.setTextColor(mContext.getResources().getColor(com.gtlm.app.comm.R.color.base_text_color));
                        message.setText((String) item.getData());
                        break;
                    case "MAIN_CONTENT":
                        message.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                        message.setTextColor(mContext.getResources().getColor(com.gtlm.app.comm.R.color.base_title_color));
                        message.setText((String) item.getData());

                        break;
                    // Only SPONSOR makes the icon visible, and only SPONSOR rows get span 3 in the
                    // lookup.
                    case "SPONSOR":
                        message.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                        message.setTextColor(mContext.getResources().getColor(com.gtlm.app.comm.R.color.color_0097ee));
                        message.setText((String) item.getData());
                        messageIcon.setVisibility(View.VISIBLE);
                        break;
                    default:
                        break;
                }
                break;
            case 9:
                final PhotoContents photoContents = helper.getView(R.id.photo_contents);
                final List<String> photos = (List<String>) item.getData();
                // only the first three photos are shown
                List<String> tempPhotos = new ArrayList<>();
                // The counter runs over the whole list, but only items with i at 0, 1 or 2 are
                // copied, so a list of five yields three.
                int i = 0;
                for (String s : photos) {
                    if (i < 3) {
                        tempPhotos.add(s);
                    }
                    i++;
                }
                // The grid adapter is created once per view with type 9 and four-fold layout off.
                // Later binds of a recycled view only swap its data.
                if (photoContents.getAdapter() == null) {
                    photoContents.setElementType(9);
                    photoContents.setShowFourFold(false);
                    photoContents.setAdapter(new PhotoGridAdapter(mContext, tempPhotos));
                } else {
                    ((PhotoGridAdapter) photoContents.getAdapter()).setData((tempPhotos));
                }
                // The listener is replaced on every bind, so it captures this row's full list and
                // not a recycled row's.
                photoContents.setmOnItemClickListener(new PhotoContents.OnItemClickListener() {
                    @Override
                    public void onItemClick(ImageView imageView, int i) {
                        // The browser gets the full list, not the trimmed one, with the tapped
                        // index. With five photos, tapping the second tile opens all five at index
                        // 1.
                        PhotoBrowseInfo photoBrowseInfo = PhotoBrowseInfo.create(photos,
                                photoContents.getContentViewsDrawableRects(), i);
                        PhotoBrowseActivity.startFromContext(mContext, photoBrowseInfo);
                    }
                });

                break;
            default:
                break;
        }
    }

}
