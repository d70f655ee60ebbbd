/*
 * Checks how PagingHelper fills a BaseQuickAdapter page by page and which placeholder it shows
 * when the first page is empty or fails. Each test builds a RecyclerView, a SmartRefreshLayout and
 * an adapter that binds nothing, and records every load request through bindLoader. The third
 * setData argument marks the last page, which the tests read back through hasMore.
 */
package com.app.jianguyu.jiangxidangjian.common.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PagingHelperTest {

    private BaseQuickAdapter<String, BaseViewHolder> adapter;
    private PagingHelper<String> helper;
    /**
     * Each load request adds its boolean argument here, so the list records the requests in order.
     */
    private final List<Boolean> loads = new ArrayList<>();

    @Before
    public void setUp() {
        Context context = RuntimeEnvironment.getApplication();
        // The app theme is set before any view is built, since the views are created with this
        // context.
        context.setTheme(androidx.appcompat.R.style.Theme_AppCompat);
        RecyclerView recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // convert is left empty because the tests read only the adapter's data, never bound rows.
        adapter = new BaseQuickAdapter<String, BaseViewHolder>(android.R.layout.simple_list_item_1) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
            }
        };
        helper = new PagingHelper<>(new SmartRefreshLayout(context), recyclerView, adapter);
        helper.bindLoader(loads::add);
    }

    @Test
    public void aRefreshReplacesAndANextPageAppends() {
        // A refresh replaces the data with "a" and "b"; the next page appends "c" and, being the
        // last page, makes hasMore false.
        helper.setData(true, new ArrayList<>(Arrays.asList("a", "b")), false);
        helper.setData(false, Arrays.asList("c"), true);
        assertEquals(Arrays.asList("a", "b", "c"), adapter.getData());
        assertEquals(false, helper.hasMore());

        // A refresh request calls the loader with true and makes hasMore true again before any
        // data comes back.
        helper.requestLoad(true);
        assertEquals(Arrays.asList(true), loads);
        assertEquals(true, helper.hasMore());
        // The refreshed page holds only "d", so the earlier three items are gone.
        helper.setData(true, new ArrayList<>(Arrays.asList("d")), false);
        assertEquals(Arrays.asList("d"), adapter.getData());
    }

    @Test
    public void anEmptyOrFailedFirstPageShowsThePlaceholder() {
        // A failed first page puts the retry text into the empty view.
        helper.onFail(true, "网络请求异常");
        assertTrue(texts(adapter.getEmptyView()).contains("加载失败，点击重试"));
        // An empty refresh then replaces it with the no-data text.
        helper.setData(true, new ArrayList<>(), true);
        assertTrue(texts(adapter.getEmptyView()).contains("暂无数据"));
    }

    /**
     * Collects the texts of a view and all its descendants depth first, since the placeholder's
     * texts may sit inside nested layouts.
     */
    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
