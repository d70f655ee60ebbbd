/*
 * Signs a member in, then opens a branch's member screen straight from an intent like the one the
 * structure screen sends. The test waits until the member lists contain both 李明 and 王芳. names
 * reads the names from the adapters' data rather than from drawn rows.
 */
package com.app.jianguyu.jiangxidangjian.ui.chat;

import static com.app.jianguyu.jiangxidangjian.ui.home.MainScreen.waitFor;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.app.jianguyu.jiangxidangjian.bean.unit.MemberBean;
import com.app.jianguyu.jiangxidangjian.testing.BackendServer;
import com.app.jianguyu.jiangxidangjian.ui.home.MainScreen;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** From the organisation structure a member opens her branch and sees its members. */
@RunWith(RobolectricTestRunner.class)
public class UnitPeopleJobTest {

    /**
     * Clears the server property so later tests do not reach this closed server.
     */
    @After
    public void tearDown() {
        System.clearProperty("app.server");
    }

    @Test
    public void branchMembersAreListed() throws Exception {
        try (BackendServer server = new BackendServer()) {
            // Signs in through the main screen, so the session is set before the member screen
            // loads.
            Activity main = MainScreen.open(server, "13800000002", "Pass1234");
            // The intent ARouter builds for /base/unitPeople when a unit of the structure is tapped.
            ArrayList<String> trail = new ArrayList<>();
            trail.add("中共示例市直机关工委");
            // The unit id goes as the String "2002" and type as the int 0. The trail holds the one
            // parent unit's name.
            Intent open = new Intent(main, UnitPeopleActivity.class).putStringArrayListExtra("unitNameList", trail)
                    .putExtra("unitName", "示例市直机关第一党支部").putExtra("unitId", "2002").putExtra("type", 0);
            // Built directly with Robolectric rather than through navigation; setup() resumes it,
            // which starts loading the members.
            UnitPeopleActivity people = Robolectric.buildActivity(UnitPeopleActivity.class, open).setup().get();
            // The supplier yields null until the name appears, and waitFor keeps asking until
            // then.
            assertNotNull(waitFor(() -> names(people.getWindow().getDecorView()).contains("李明") ? true : null));
            assertNotNull(waitFor(() -> names(people.getWindow().getDecorView()).contains("王芳") ? true : null));
        }
    }

    /** The names in the screen's member lists. */
    private static List<String> names(View view) {
        // Recursive. A RecyclerView with a UnitPeopleAdapter gives the names from its data list,
        // including rows not drawn on screen, and is not searched further. Any other ViewGroup,
        // including other RecyclerViews, has its children searched. A plain view adds nothing, so
        // an empty list means no such adapter was found.
        List<String> out = new ArrayList<>();
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() instanceof UnitPeopleActivity.UnitPeopleAdapter) {
            for (MemberBean m : ((UnitPeopleActivity.UnitPeopleAdapter) ((RecyclerView) view).getAdapter()).getData()) {
                out.add(m.getName());
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(names(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }
}
