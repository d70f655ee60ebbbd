/*
 * Robolectric test that builds the older operating-guide screen without a server and checks its
 * title and the four entries of its list.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.user;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.jianguyu.jiangxidangjian.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The older version: the "me" page opens /old/operateGuide, which lists the four how-to videos
 * under their titles.
 */
@RunWith(RobolectricTestRunner.class)
public class OperateGuideJobTest {

    @Test
    public void guideListsTheFourVideos() {
        OperateGuideActivity activity = Robolectric.buildActivity(OperateGuideActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Measuring and laying out into a 1080 by 4000 area makes the RecyclerView bind its rows;
        // without this, findViewHolderForAdapterPosition gives null and the title check below
        // could not run.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        assertEquals("操作指南", ((TextView) activity.findViewById(R.id.tv_bar_title)).getText().toString());
        assertEquals(4, list.getAdapter().getItemCount());
        TextView first = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_title);
        assertEquals("功能一：资讯", first.getText().toString());
    }
}
