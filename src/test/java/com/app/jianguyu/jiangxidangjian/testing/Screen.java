package com.app.jianguyu.jiangxidangjian.testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.jianguyu.jiangxidangjian.ui.home.MainScreen;

import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * What a user sees and taps: a view of a screen (or of a dialog or popup over it) that shows a
 * text, laid out with a size; lists are scrolled row by row to bring the text into view.
 */
public final class Screen {

    private Screen() {
    }

    /** Waits until the screen shows the text (exactly, else as a part) in a view with a size, and returns that view. */
    public static View shown(Activity screen, String text) {
        View view = MainScreen.waitFor(() -> find(screen, text));
        if (view == null) throw new AssertionError(screen.getClass().getSimpleName() + " shows no " + text + ": " + texts(screen));
        return view;
    }

    /** Taps the shown text where it is: the nearest view with a click listener, the list row that holds it, else the nearest clickable view. */
    public static void tap(Activity screen, String text) {
        View v = shown(screen, text);
        // a text may show before the view that takes its tap does (a bar filled by a later answer)
        if (target(v) == null) v = MainScreen.waitFor(() -> {
            View s = find(screen, text);
            return s != null && target(s) != null ? s : null;
        });
        if (v == null) throw new AssertionError(text + " can't be tapped");
        View c = target(v);
        if (c.getParent() instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) c.getParent();
            int row = list.getPositionForView(c);
            list.performItemClick(c, row, list.getItemIdAtPosition(row));
        } else {
            c.performClick();
        }
    }

    /** The view that takes a tap on v: the nearest with a click listener or a list row, else the nearest clickable view (a tab of a TabLayout handles its own click). */
    private static View target(View v) {
        View clickable = null;
        for (View c = v; c != null; c = c.getParent() instanceof View ? (View) c.getParent() : null) {
            if (c.hasOnClickListeners() || c.getParent() instanceof RecyclerView || c.getParent() instanceof AdapterView) return c;
            if (clickable == null && c.isClickable()) clickable = c;
        }
        return clickable;
    }

    /** Waits for the app to start the screen, opens it as the system would and returns it. */
    public static <T extends Activity> T next(Class<T> screen) throws InterruptedException {
        Intent intent = SignedInApp.awaitStart(screen, 45000);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Hands the result the finished screen set to the screen that started it for one, as the system does. */
    public static void answer(Activity opener, Activity finished) {
        MainScreen.waitFor(finished::isFinishing);
        shadowOf(opener).receiveResult(shadowOf(opener).getNextStartedActivityForResult().intent,
                shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
    }

    /** Lets ButterKnife's taps through: its guard is static, released by a post an earlier test's looper may not run. */
    public static void letTapsThrough() throws ReflectiveOperationException {
        Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /** The texts the screen shows, for a failure's message. */
    public static List<String> texts(Activity screen) {
        List<String> out = new ArrayList<>();
        for (View w : windows(screen)) collect(w, out);
        return out;
    }

    private static View find(Activity screen, String text) {
        shadowOf(Looper.getMainLooper()).idle();
        // the exact text anywhere (in any row of a list) before a text that holds it as a part
        for (boolean exact : new boolean[]{true, false}) {
            for (View w : windows(screen)) {
                View v = find(w, text, exact);
                if (v != null) return v;
            }
            for (View w : windows(screen)) {
                List<RecyclerView> lists = new ArrayList<>();
                lists(w, lists);
                for (RecyclerView list : lists) {
                    for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
                        list.scrollToPosition(i);
                        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
                        View v = find(list, text, exact);
                        if (v != null) return v;
                    }
                }
            }
        }
        return null;
    }

    private static View find(View v, String text, boolean exact) {
        if (!v.isShown() || v.getWidth() == 0 || v.getHeight() == 0) return null;
        if (v instanceof TextView) {
            String s = String.valueOf(((TextView) v).getText());
            if (exact ? s.equals(text) : s.contains(text)) return v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View r = find(g.getChildAt(i), text, exact);
                if (r != null) return r;
            }
        }
        return null;
    }

    private static void lists(View v, List<RecyclerView> out) {
        if (!v.isShown()) return;
        if (v instanceof RecyclerView && v.getHeight() > 0 && ((RecyclerView) v).getAdapter() != null) out.add((RecyclerView) v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) lists(((ViewGroup) v).getChildAt(i), out);
        }
    }

    private static void collect(View v, List<String> out) {
        if (!v.isShown()) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }

    /** The screen's window and the dialogs and popups over it, the top one first. */
    @SuppressWarnings("unchecked")
    private static List<View> windows(Activity screen) {
        List<View> out = new ArrayList<>();
        try {
            Class<?> global = Class.forName("android.view.WindowManagerGlobal");
            Field views = global.getDeclaredField("mViews");
            views.setAccessible(true);
            List<View> all = new ArrayList<>((List<View>) views.get(global.getMethod("getInstance").invoke(null)));
            for (int i = all.size() - 1; i >= 0; i--) {
                View w = all.get(i);
                if (w.isShown() && (w == screen.getWindow().getDecorView() || activity(w.getContext()) == screen)) out.add(w);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return out;
    }

    private static Activity activity(Context c) {
        while (c instanceof ContextWrapper && !(c instanceof Activity)) c = ((ContextWrapper) c).getBaseContext();
        return c instanceof Activity ? (Activity) c : null;
    }
}
