/*
 * Screen for editing a list of text tags. Incoming tags arrive as one string joined with "##", are
 * split and shown as chips in a FlowLayout, while placeList keeps the same strings in the same
 * order. New tags come from the input field through the keyboard's Next action or a tap on the
 * layout. A chip shows its delete icon only once it is selected. The title bar's right button
 * joins placeList back into one "##"-separated string and returns it as the "tags" result extra.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.village.fourPlusTwo;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.view.round.RoundTextView;
import com.evverio.component.view.titlebar.CommTitleBar;

import java.util.ArrayList;
import java.util.List;

import org.apmem.tools.layouts.FlowLayout;

@Route(path = "/party/TagSelect")
public class TagSelectActivity extends BaseActivity {
    public static final int OPEN_PLACE_TAG = 0x11;
    public static final int PEOLPLE_TAG = 0x12;

    @BindView(R.id.flowLayout)
    FlowLayout flowLayout;
    @BindView(R.id.et_input)
    EditText et_input;
    @BindView(R.id.titleBar)
    CommTitleBar titleBar;
    /**
     * Tag strings in display order; each entry has one chip in flowLayout, and both are added and
     * removed together.
     */
    List<String> placeList;

    /**
     * Chip currently highlighted with its delete icon shown; null until the first chip is tapped.
     */
    private View selectView;
    @Autowired
    String title;
    @Autowired
    String tags;

    @Override
    public int setLayoutID() {
        return R.layout.activity_open_place;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        ARouter.getInstance().inject(this);
        if (!TextUtils.isEmpty(title)) {
            titleBar.setTitle(title);
        }
        placeList = new ArrayList<>();
        if (!TextUtils.isEmpty(tags)) {
            // For example "a##b" gives two tags, "a" and "b"; empty pieces such as those from
            // "a####b" are skipped by addTagView.
            String[] split = tags.split("##");
            for (String tag : split) {
                addTagView(tag);
            }
        }

        // Returning false lets the editor carry on with its default handling of the action.
        et_input.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_NEXT) {
                addTagView(et_input.getText().toString());
            }
            return false;
        });

        flowLayout.setOnClickListener(v->{
            addTagView(et_input.getText().toString());
        });

        titleBar.setTitleBarRightListener(v -> {
            StringBuilder builder = new StringBuilder();
            Intent intent = new Intent();
            // For example ["a","b"] builds "a##b##", and the trailing two characters are then cut,
            // leaving "a##b"; an empty list returns "" rather than no extra.
            if (placeList.size() > 0) {
                for (int i = 0; i < placeList.size(); i++) {
                    builder.append(placeList.get(i)).append("##");
                }
                // drop the trailing "##" separator
                builder.delete(builder.length() - 2, builder.length());
                setResult(RESULT_OK, intent.putExtra("tags", builder.toString()));
            } else {
                setResult(RESULT_OK, intent.putExtra("tags", ""));
            }
            finish();
        });
    }

    private void addTagView(String s) {
        // Duplicate or empty text adds no chip, yet the input is still cleared below.
        if (!placeList.contains(s)) {
            if(!TextUtils.isEmpty(s)){
                placeList.add(s);
                View v = LayoutInflater.from(getActivity()).inflate(R.layout.view_place_open_item, null);
                TextView tv_name = v.findViewById(R.id.tv_name);
                ImageView iv_delete = v.findViewById(R.id.iv_delete);
                tv_name.setText(s);
                // Hidden until the chip is selected, so a tag can only be deleted after it is
                // tapped.
                iv_delete.setVisibility(View.INVISIBLE);
                // Removes by value; this is sound because placeList never holds duplicates.
                iv_delete.setOnClickListener(iv -> {
                    flowLayout.removeView(v);
                    placeList.remove(s);
                });
                v.setOnClickListener(iv -> {
                    // The previous selection is set back to its unselected colors and its delete
                    // icon is hidden before the new chip is highlighted.
                    if (selectView != null) {
                        selectView.findViewById(R.id.iv_delete).setVisibility(View.INVISIBLE);
                        RoundTextView text = selectView.findViewById(R.id.tv_name);
                        text.setTextColor(getResources().getColor(R.color.bp_color_5b8ef2));
                        text.getDelegate().setBackgroundColor(getResources().getColor(R.color.bp_color_ffffff));
                    }
                    iv.findViewById(R.id.iv_delete).setVisibility(View.VISIBLE);
                    RoundTextView tv_title = iv.findViewById(R.id.tv_name);
                    tv_title.setTextColor(getResources().getColor(R.color.bp_color_ffffff));
                    tv_title.getDelegate().setBackgroundColor(getResources().getColor(R.color.bp_color_5b8ef2));
                    selectView = iv;
                });
                // Inserted at the index the tag has in placeList, so chip order follows the list
                // and the chips stay ahead of any other children of flowLayout.
                flowLayout.addView(v, placeList.size() - 1);
            }
        }

        // Clearing and then requesting focus again keeps the input ready for the next tag.
        et_input.setText("");
        et_input.clearFocus();
        et_input.requestFocus();
    }
}
