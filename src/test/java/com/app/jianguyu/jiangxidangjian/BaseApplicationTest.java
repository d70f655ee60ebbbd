/*
 * Checks under Robolectric that the running application is the BaseApplication singleton and that
 * Component's context is that same instance. It also checks that the CC bus answers a call to an
 * unknown component with a failed result rather than throwing.
 */
package com.app.jianguyu.jiangxidangjian;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.billy.cc.core.component.CC;
import com.evverio.component.base.Component;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BaseApplicationTest {

    @Test
    public void startsTheFrameworkAndTheComponentBus() {
        BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();
        assertSame(app, BaseApplication.getInstance());
        assertSame(app, Component.getContext());
        // A component that is not in the build answers "not found"; the bus itself runs.
        assertTrue(!CC.obtainBuilder("NoSuchComponent").setActionName("x").build().call().isSuccess());
    }
}
