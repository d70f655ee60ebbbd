/*
 * Robolectric tests of BaseActivity through a small SampleActivity. The framework is initialised
 * with Component.init before each test, and the activity is then built with a "pageTitle" extra.
 * The first test checks what BaseActivity did during setup: the layout from setLayoutID, the
 * generic presenter in mPresenter, a second @Presenter field, and the @AutoInject fields. Those
 * are filled from the intent and with a HelperController whose own @AutoInject field holds the
 * activity. The second test takes the page down and checks that a bound Flow is cancelled and that
 * both presenters lose their context.
 */
package com.evverio.component.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evverio.component.R;
import com.evverio.component.annotation.AutoInject;
import com.evverio.component.annotation.Presenter;
import com.evverio.component.eventTask.flow.Flow;
import com.evverio.component.mvp.BasePresenter;
import com.evverio.component.mvp.View2;
import com.evverio.component.mvp.controller.BaseController;
import com.evverio.component.view.titlebar.CommTitleBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * A page built on BaseActivity: its layout is set, the title bar works, the generic presenter is
 * created and bound, and annotated fields are filled from the intent and by the injector.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    /**
     * Empty view and presenter types are enough to fill BaseActivity's type parameter; the tests
     * only look at what the framework sets on them.
     */
    public interface SampleView extends View2 {
    }

    public static class SamplePresenter extends BasePresenter<SampleView> {
    }

    public static class HelperController extends BaseController {
        /**
         * The test expects this to hold the owning activity once the controller is injected into
         * SampleActivity.
         */
        @AutoInject
        Activity context;
    }

    /** Test-only page: the framework's empty-state layout with a title bar on top. */
    public static class SampleActivity extends BaseActivity<SamplePresenter> implements SampleView {
        /**
         * Filled from the intent extra with the same key, "pageTitle"; initView reads it, so the
         * injection must happen before initView runs.
         */
        @AutoInject
        String pageTitle;
        @Presenter
        SamplePresenter secondPresenter;
        @AutoInject
        HelperController helper;
        CommTitleBar titleBar;

        @Override
        public int setLayoutID() {
            return R.layout.layout_empty;
        }

        @Override
        public void initView(Bundle savedInstanceState) {
            // The title bar is added in code at index 0 of the content view, so it sits above the
            // empty-state layout.
            titleBar = new CommTitleBar(this);
            ((ViewGroup) findViewById(android.R.id.content)).addView(titleBar, 0);
            titleBar.setTitle(pageTitle);
        }
    }

    @Before
    public void setUp() {
        // as BaseApplication.onCreate does (the manifest does not name it yet)
        Component.init(RuntimeEnvironment.getApplication(), "full_version", "formal", false, "dangjian");
    }

    @Test
    public void startsWithLayoutTitleBarAndPresenters() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SampleActivity.class).putExtra("pageTitle", "党员管理");
        // The extra "党员管理" should reach the title bar through the injected pageTitle field.
        SampleActivity activity = Robolectric.buildActivity(SampleActivity.class, intent).setup().get();

        assertNotNull(activity.findViewById(R.id.tv_empty_tip));
        TextView title = activity.titleBar.findViewById(R.id.tv_title);
        assertEquals("党员管理", title.getText().toString());

        assertNotNull(activity.mPresenter);
        assertSame(activity, activity.mPresenter.getContext());
        assertNotNull(activity.secondPresenter);
        assertSame(activity, activity.secondPresenter.getContext());
        assertSame(activity, activity.helper.context);
        // Besides the injected field, the controller also knows the activity as its parent.
        assertSame(activity, activity.helper.getControllerParent());

        // no left listener: the back area finishes the page
        activity.titleBar.findViewById(R.id.rl_left).performClick();
        assertTrue(activity.isFinishing());
    }

    /** Closing the page cancels a flow still running for it and releases its presenters. */
    @Test
    public void closingThePageReleasesItsRunningWorkAndPresenters() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SampleActivity.class).putExtra("pageTitle", "党员管理");
        ActivityController<SampleActivity> page = Robolectric.buildActivity(SampleActivity.class, intent).setup();
        SampleActivity activity = page.get();
        // The body never calls its callback, so the flow stays running until something cancels it.
        Flow<Void, Void> loading = Flow.create((flow, input, callback) -> { });
        // The flow is bound to the page before retry(), so the page's teardown is what has to
        // cancel it.
        loading.bindLifecycle(activity).retry();

        // Goes through pause and stop before destroy, in the order a real page closes.
        page.pause().stop().destroy();

        assertTrue(loading.isCancelled());
        // A null context means the presenter was unbound, so it no longer holds the destroyed
        // activity.
        assertNull(activity.mPresenter.getContext());
        assertNull(activity.secondPresenter.getContext());
    }
}
