package com.app.jianguyu.jiangxidangjianOld.ui.unit;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.testing.BackendServer;
import com.app.jianguyu.jiangxidangjianOld.testing.OldSession;
import com.app.jianguyu.jiangxidangjianOld.ui.mine.MyBranchActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Older "我的组织" -> 党组织信息: the older unit info screen loads the member's unit record from the
 * server; a member without a post sees it read-only.
 */
@RunWith(RobolectricTestRunner.class)
public class OldUnitInfoJobTest {

    @After
    public void tearDown() {
        System.clearProperty("app.server");
    }

    @Test
    public void memberSeesTheUnitRecordReadOnly() throws Exception {
        try (BackendServer server = new BackendServer()) {
            System.setProperty("app.server", server.baseUrl());
            OldSession.signIn("13800000004", "Zhao1975");

            MyBranchActivity branch = Robolectric.buildActivity(MyBranchActivity.class).setup().get();
            branch.findViewById(R.id.tv_party_information).performClick();
            Intent next = shadowOf(branch).getNextStartedActivity();
            assertEquals(PartyUnitInfoActivity.class.getName(), next.getComponent().getClassName());

            PartyUnitInfoActivity info = Robolectric.buildActivity(PartyUnitInfoActivity.class, next).setup().get();
            TextView name = info.findViewById(R.id.et_unit_name);
            OldSession.waitFor(() -> name.getText().length() > 0);
            assertEquals("示例市直机关第二党支部", name.getText().toString());
            assertEquals(View.GONE, info.findViewById(R.id.tv_edit).getVisibility());
            assertEquals(View.GONE, info.findViewById(R.id.tv_confirm).getVisibility());
            assertEquals("暂无地址，可提醒组织联系人添加", ((TextView) info.findViewById(R.id.tv_address)).getHint().toString());
        }
    }
}
