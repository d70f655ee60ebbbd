/*
 * Binds the rows of a notice detail list, where each MultiItemResult carries an item type and a
 * payload whose class depends on that type. Title and body rows carry a NoticeInfo, attachment
 * rows a FileBean, and the attachment header a count. The constructor maps each type to its row
 * layout, and convert hands each row to bindItem, which switches on the type, casts the payload
 * and fills the views. Tapping an inline image in the rich-text body opens a full-screen photo
 * browser at that image.
 */
package com.app.jianguyu.jiangxidangjian.ui.notice.adapter;

import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.bean.FileBean;
import com.app.jianguyu.jiangxidangjianOld.bean.MultiItemResult;
import com.app.jianguyu.jiangxidangjian.bean.notice.NoticeInfo;
import com.app.jianguyu.jiangxidangjian.photo.browse.PhotoBrowseActivity;
import com.app.jianguyu.jiangxidangjian.photo.browse.PhotoBrowseInfo;
import com.app.jianguyu.jiangxidangjian.text.RichText;
import com.app.jianguyu.jiangxidangjian.util.FileUtils;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class NoticeDetailAdapter extends BaseMultiItemQuickAdapter<MultiItemResult, BaseViewHolder> {
	/**
	 * These type codes must match the itemType values set on the MultiItemResult rows. ITEM_MORE
	 * has a layout but no case in bindItem, so its row is inflated and left as laid out.
	 */
	private final int ITEM_TITLE = 1;
	private final int ITEM_TITLE_FILE = 5;
	private final int ITEM_MORE = 3;
	private final int ITEM_FILE = 2;
	private final int ITEM_CONTENT = 4;
	private RequestOptions requestOptions;
	private boolean editable;
	private SharedPreferences preferences;
	private NotificationManager notificationManager;
	
	public NoticeDetailAdapter(List<MultiItemResult> data) {
		super(data);
		addItemType(ITEM_TITLE, R.layout.item_notice_detail_title);
		addItemType(ITEM_TITLE_FILE, R.layout.item_notice_detail_file_title);
		addItemType(ITEM_FILE, R.layout.item_work_task_detail_file);
		addItemType(ITEM_MORE, R.layout.item_work_task_detail_more);
		addItemType(ITEM_CONTENT, R.layout.item_notice_detail_content);
		requestOptions = new RequestOptions().centerCrop().priority(Priority.HIGH)
				.placeholder(R.drawable.icon_default_header_user)
				.error(R.drawable.icon_default_header_user)
				.dontAnimate();
	}
	
	/**
	 * Stores the notification service and the app's private preferences on the adapter; both
	 * fields stay null until this runs.
	 */
	public void initServices(Context context){
		notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		preferences = context.getSharedPreferences("jiangxidangjian", Context.MODE_PRIVATE);
	}
	
	@Override
	protected void convert(BaseViewHolder helper, MultiItemResult item) {
		bindItem(helper, item);
	}
	
	protected void bindItem(BaseViewHolder helper, MultiItemResult item) {
		switch (item.getItemType()) {
			case ITEM_TITLE:
				// This type needs a NoticeInfo payload, and any other class throws
				// ClassCastException here. Clicks on tv_executive_content reach the adapter's
				// child-click listener.
				NoticeInfo info = (NoticeInfo) item.getData();
				helper.setText(R.id.tv_notice_title, "通知公告: " + info.getTitle());
				helper.setText(R.id.tv_notice_detail_company_name, info.getUnitName());
				helper.setText(R.id.tv_notice_detail_start_time, "发布时间: " + info.getGmtPublish())
						.addOnClickListener(R.id.tv_executive_content);
				break;
			case ITEM_FILE:
				FileBean bean = (FileBean) item.getData();
				helper.setText(R.id.tv_task_detail_file_name, bean.getName().trim());
				// The stored size is multiplied by 1024 before formatting, so a size of 3 is
				// passed on as 3072.0.
				helper.setText(R.id.tv_task_detail_file_size, FileUtils.formatFileSize(bean.getSize() * 1024.0));
				helper.setImageResource(R.id.iv_task_detail_file_icon, FileUtils.getFileIconRes(bean.getName().trim()));
				break;
			case ITEM_TITLE_FILE:
				// The payload is printed as is with a suffix, so a payload of 3 shows as 3项.
				String fileCount = item.getData() + "项";
				helper.setText(R.id.tv_file_num, fileCount);
				break;
			case ITEM_CONTENT:
				NoticeInfo noticeInfo = (NoticeInfo) item.getData();
				String content = noticeInfo.getText();
				RichText.from(content)
						.setImageClickListener((imageUrls, position) -> showPhotoBrowse(imageUrls, position))
						.setAutoFix(false)
						.into(helper.getView(R.id.web_notice_detail_content_txt));
				break;
			default:
				break;
		}
	}

	private void showPhotoBrowse(List imageUrls, int position) {
		PhotoBrowseInfo browseInfo = PhotoBrowseInfo.create(imageUrls, null, position);
		PhotoBrowseActivity.launch(mContext, browseInfo);
	}
	
	public void setEditable(boolean editable) {
		this.editable = editable;
	}
}
