/*
 * Runs EntryManager.startEntry from a bare BaseActivity and checks how the outcome, its message
 * and Component's version flag depend on the stored phone or entry key and on whether the server
 * answers. Each test initialises Component as the application does, sets "app.server" when it
 * needs a server, and clears that property afterwards. enter builds the activity, starts the entry
 * with empty arguments, and waits until the callback has delivered a result.
 */
package com.app.jianguyu.jiangxidangjian.common.entry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.app.jianguyu.jiangxidangjian.testing.BackendServer;
import com.app.jianguyu.jiangxidangjian.ui.home.MainScreen;
import com.evverio.component.R;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.base.Component;
import com.evverio.component.storage.SharedStorage;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EntryManagerTest {

    /** Test-only page that starts the entry, as SplashActivity does. */
    public static class EntryActivity extends BaseActivity {
        @Override
        public int setLayoutID() {
            return R.layout.layout_empty;
        }

        @Override
        public void initView(Bundle savedInstanceState) {
        }
    }

    @Before
    public void setUp() {
        // as BaseApplication.onCreate does
        Component.init(RuntimeEnvironment.getApplication(), "full_version", "formal", false, "dangjian");
    }

    @After
    public void tearDown() {
        // Clears the server address so a test that set none is not affected by an earlier one.
        System.clearProperty("app.server");
    }

    /**
     * The callback stores the success flag in the caller's reference and the result here;
     * MainScreen.waitFor then waits until that result has been set.
     */
    private EntryManager.EntryResult enter(AtomicReference<Boolean> ok) throws InterruptedException {
        EntryActivity activity = Robolectric.buildActivity(EntryActivity.class).setup().get();
        AtomicReference<EntryManager.EntryResult> result = new AtomicReference<>();
        new EntryManager().startEntry(activity, null, null, new HashMap<>(), (success, r) -> {
            ok.set(success);
            result.set(r);
        });
        return MainScreen.waitFor(result::get);
    }

    @Test
    public void anUnreachableServerFailsTheEntry() throws Exception {
        String closed;
        // Closing the server at the end of this block leaves an address on which nothing listens.
        try (BackendServer server = new BackendServer()) {
            closed = server.baseUrl();
        }
        System.setProperty("app.server", closed);
        // A stored phone makes the entry ask the server for the user's version, which fails here.
        SharedStorage.getInstance().put("userphone", "13800000000");

        AtomicReference<Boolean> ok = new AtomicReference<>();
        EntryManager.EntryResult result = enter(ok);
        assertFalse(ok.get());
        assertFalse(result.success);
        assertEquals("网络异常，请稍后再试", result.message);
    }

    @Test
    public void theServerChoosesTheVersionOfTheUser() throws Exception {
        try (BackendServer server = new BackendServer()) {
            System.setProperty("app.server", server.baseUrl());
            AtomicReference<Boolean> ok = new AtomicReference<>();
            // With only this phone stored, the server picks the version whose message is checked
            // next, and the BP flag stays false.
            SharedStorage.getInstance().put("userphone", "13800000004");
            assertEquals("当前为西北坡环境", enter(ok).message);
            assertFalse(Component.getInstance().isBpVersion());

            // The phone stays stored, yet once the entry key is set the server answers with the BP
            // version, so the key takes precedence.
            SharedStorage.getInstance().put("sp_entry_key", "13800000001");
            assertEquals("当前为北平环境", enter(ok).message);
            assertTrue(ok.get());
            assertTrue(Component.getInstance().isBpVersion());
        }
    }

    @Test
    public void withoutAKeyTheNewVersionIsAssumed() throws Exception {
        // No phone or key is put in storage here, so the entry falls back to the default BP
        // version.
        AtomicReference<Boolean> ok = new AtomicReference<>();
        EntryManager.EntryResult result = enter(ok);
        assertTrue(ok.get());
        assertTrue(Component.getInstance().isBpVersion());
        // A fresh EntryManager has no switcher after an entry made without a key.
        assertNull(new EntryManager().getSwitcher());
        assertEquals("当前为默认北平环境", result.message);
    }
}
