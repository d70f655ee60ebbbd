/*
 * Lets the user pick activity tags from two fixed options plus one free-text entry, then returns
 * the result to the caller. The caller's current tags arrive in activityTags: fixed ones start
 * ticked in the list, and any other tag goes into the text box. Row taps toggle a tag in the
 * adapter's selectedTags. The title bar's right button rebuilds activityTags from that list and
 * the text box, then finishes with RESULT_OK.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.meeting.activity;

import com.alibaba.android.arouter.launcher.ARouter;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.app.jianguyu.jiangxidangjian.cc.party.R2;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.view.titlebar.CommTitleBar;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/party/ActivityTag")
public class ActivityTagSelectActivity extends BaseActivity {
	@BindView(R2.id.title)
	CommTitleBar title;
	@BindView(R2.id.rcv_has_tag)
	RecyclerView rcvHasTag;
	@BindView(R2.id.et_tag_add)
	EditText etTagAdd;

	private ActivityTagsAdapter activityTagsAdapter;
	/**
	 * The fixed choices shown as rows; the adapter uses this list as its data.
	 */
	private ArrayList<String> defaultTags = new ArrayList<>();
	/**
	 * Must be non-null, because setData loops over it and the confirm handler clears and refills
	 * it.
	 */
	@Autowired
	ArrayList<String> activityTags;

	@Override
	public int setLayoutID() {
		return R.layout.activity_tag_select;
	}

	@Override
	public void initView(@Nullable Bundle savedInstanceState) {
		ARouter.getInstance().inject(this);
		defaultTags.add("三重一大");
		defaultTags.add("四议两公开");
		// The adapter must exist before setData runs, because setData writes into its
		// selectedTags.
		initRecyclerView(defaultTags);
		setData();
		final ActivityTagSelectActivity activity = this;
		title.setTitleBarRightListener(view -> {
			// Selected tags come first, in the order they were added, followed by the typed text
			// if there is any. For example, selecting "四议两公开" and typing "X" gives ["四议两公开", "X"].
			// The list goes back under the same key it arrived with.
			activity.activityTags.clear();
			activity.activityTags.addAll(activity.activityTagsAdapter.selectedTags);
			if (!TextUtils.isEmpty(activity.etTagAdd.getText())) {
				activity.activityTags.add(activity.etTagAdd.getText().toString());
			}
			Intent intent = new Intent();
			intent.putStringArrayListExtra("activityTags", activity.activityTags);
			activity.setResult(RESULT_OK, intent);
			activity.finish();
		});
	}

	/**
	 * A tag found in defaultTags becomes ticked; any other tag is written into the text box,
	 * replacing what was there. notifyDataSetChanged then redraws every row so the ticks show.
	 */
	private void setData() {
		for (String tag : activityTags) {
			if (!defaultTags.contains(tag)) {
				etTagAdd.setText(tag);
			} else {
				activityTagsAdapter.selectedTags.add(tag);
			}
		}
		activityTagsAdapter.notifyDataSetChanged();
	}

	private void initRecyclerView(ArrayList<String> tags) {
		rcvHasTag.setLayoutManager(new LinearLayoutManager(this));
		activityTagsAdapter = new ActivityTagsAdapter(tags);
		final ActivityTagSelectActivity activity = this;
		// A tap toggles the row's tag in selectedTags, then redraws only that row so its icon
		// matches.
		activityTagsAdapter.setOnItemClickListener((adapter, view, position) -> {
			String tag = (String) adapter.getData().get(position);
			if (activity.activityTagsAdapter.selectedTags.contains(tag)) {
				activity.activityTagsAdapter.selectedTags.remove(tag);
			} else {
				activity.activityTagsAdapter.selectedTags.add(tag);
			}
			activity.activityTagsAdapter.notifyItemChanged(position);
		});
		rcvHasTag.setAdapter(activityTagsAdapter);

	}

	/**
	 * selectedTags is public, and the activity reads and writes it directly.
	 */
	public static class ActivityTagsAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
		public ArrayList<String> selectedTags = new ArrayList<>();

		@Override
		protected void convert(BaseViewHolder holder, String tag) {
			bindTagItem(holder, tag);
		}

		public ActivityTagsAdapter(@Nullable List<String> data) {
			super(R.layout.item_activity_tag_select, data);
		}

		protected void bindTagItem(BaseViewHolder helper, String tag) {
			helper.setText(R.id.tv_tag_name, tag);
			ImageView image = helper.getView(R.id.iv_tag_status);
			// The icon's selected state marks whether the tag is ticked; the drawable decides how
			// that looks.
			image.setSelected(selectedTags.contains(tag));
		}
	}
}
