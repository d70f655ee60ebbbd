/*
 * Parses page JSON into BPPageResult with Gson and hands it to a RefreshView stub that records the
 * list and last-page flag it receives, then checks those values. It also checks that addRecords
 * appends a later page. JUnit makes a new instance per test, so the recorded fields start empty
 * each time.
 */
package com.app.jianguyu.jiangxidangjian.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.evverio.component.mvp.RefreshView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/**
 * A server page handed to a refresh view: the last page is current == pages; later pages append.
 */
public class BPPageResultTest {

    /**
     * Written by the stub's setData and read by the assertions.
     */
    private List<String> shown;
    private boolean last;

    private final RefreshView<String> view = new RefreshView<String>() {
        @Override
        public void setData(boolean isRefresh, List<String> datas, boolean isTotalPage) {
            shown = datas;
            last = isTotalPage;
        }

        @Override
        public void onFail(boolean isRefresh, String msg) {
        }
    };

    private static BPPageResult<String> page(String json) {
        // The anonymous TypeToken keeps the String type argument, so records parse as strings.
        return new Gson().fromJson(json, new TypeToken<BPPageResult<String>>() {
        }.getType());
    }

    @Test
    public void firstOfTwoPagesIsNotLast() {
        // Current 1 of 2 pages, so the flag passed is false.
        page("{\"records\":[\"a\",\"b\"],\"total\":3,\"current\":1,\"pages\":2}").setIRefresh(true, view);
        assertEquals(Arrays.asList("a", "b"), shown);
        assertFalse(last);
    }

    @Test
    public void lastPageEndsTheList() {
        // Current equals pages, so the flag is true on a load-more as well as on a refresh.
        page("{\"records\":[\"c\"],\"total\":3,\"current\":2,\"pages\":2}").setIRefresh(false, view);
        assertTrue(last);
    }

    @Test
    public void addRecordsAppendsTheNextPage() {
        BPPageResult<String> first = page("{\"records\":[\"a\"],\"current\":1,\"pages\":2}");
        // The new records go after the existing ones, in order; total is absent and not needed.
        first.addRecords(new ArrayList<>(Arrays.asList("b", "c")));
        assertEquals(Arrays.asList("a", "b", "c"), first.getRecords());
    }
}
