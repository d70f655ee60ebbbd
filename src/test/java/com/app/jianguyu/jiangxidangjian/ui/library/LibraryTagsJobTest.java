package com.app.jianguyu.jiangxidangjian.ui.library;

import static com.app.jianguyu.jiangxidangjian.ui.home.MainScreen.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.common.session.UserSession;
import com.app.jianguyu.jiangxidangjian.testing.BackendServer;
import com.app.jianguyu.jiangxidangjian.ui.home.MainScreen;
import com.app.jianguyu.jiangxidangjian.views.webview.RSWebView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * On the library's category page the member opens the category bar, which offers the
 * library's categories from the server, and picks one; the page is asked for that category's
 * documents.
 */
@RunWith(RobolectricTestRunner.class)
public class LibraryTagsJobTest {

    @After
    public void tearDown() {
        System.clearProperty("app.server");
    }

    @Test
    public void pickedCategoryIsFetchedByThePage() throws Exception {
        try (BackendServer server = new BackendServer()) {
            Activity main = MainScreen.open(server, "13800000001", "Abc123");
            // The intent ARouter builds for /base/libraryWeb when the library page goes to its
            // category page (view.goto with an http url).
            Intent open = new Intent(main, LibraryWebActivity.class)
                    .putExtra("url", server.baseUrl() + "app/doc/tags?token=" + UserSession.getInstance().getAccessToken())
                    .putExtra("title", "党章党规");
            LibraryWebActivity library = Robolectric.buildActivity(LibraryWebActivity.class, open).setup().get();
            assertNotNull("categories arrive", waitFor(() -> library.libTagList.size() == 3 ? true : null));
            library.findViewById(R.id.iv_arrow).performClick();
            RecyclerView bar = waitFor(() -> tagList(library.getWindow().getDecorView()));
            assertNotNull("the category bar opens", bar);
            // The bar sits on the web view, which lays out no children here: lay it out as a screen would.
            bar.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
            bar.layout(0, 0, 1080, bar.getMeasuredHeight());
            View row = rowWithText(bar, "理论学习");
            assertNotNull("the bar lists the categories", row);
            row.performClick();
            assertEquals("理论学习", ((TextView) library.findViewById(R.id.tv_bar_title)).getText().toString());
            String js = shadowOf((RSWebView) library.findViewById(R.id.rsWebView)).getLastLoadedUrl();
            assertTrue(js, js.contains("app.doc.fetchDocsOfTag") && js.contains("\"tagId\":\"2\""));
        }
    }

    /** The list of the category bar (its adapter is the activity's tag adapter). */
    private static RecyclerView tagList(View view) {
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() != null
                && ((RecyclerView) view).getAdapter().getClass().getSimpleName().equals("LibTagAdapter")) return (RecyclerView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = tagList(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The list row (a direct child of a RecyclerView) that shows the text. */
    private static View rowWithText(View view, String text) {
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View child = ((ViewGroup) view).getChildAt(i);
                if (view instanceof RecyclerView && hasText(child, text)) return child;
                View found = rowWithText(child, text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static boolean hasText(View view, String text) {
        if (view instanceof TextView) return text.contentEquals(((TextView) view).getText());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasText(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
