/*
 * Pins two pure mappings. WorkflowLauncher.resolveResultCode turns a source, a reject flag and a
 * fallback code into a result code. WorkflowPresenter.getWorkTaskActionName turns an action code
 * into the label used in push messages.
 */
package com.app.jianguyu.jiangxidangjian.workflow;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class WorkflowRulesTest {

    @Test
    public void resultCodeFollowsSourceAndRejectFlag() {
        // The reject code 151003 is returned only for source 1. Sources 0 and 1 without reject
        // give 151001. Source 2, and source 0 with reject, return the fallback passed as the third
        // argument.
        assertEquals(151003, WorkflowLauncher.resolveResultCode(1, true, 151010));
        assertEquals(151001, WorkflowLauncher.resolveResultCode(1, false, 151010));
        assertEquals(151001, WorkflowLauncher.resolveResultCode(0, false, 151010));
        assertEquals(151010, WorkflowLauncher.resolveResultCode(2, false, 151010));
        assertEquals(151005, WorkflowLauncher.resolveResultCode(0, true, 151005));
    }

    @Test
    public void actionNamesForPushMessages() {
        WorkflowPresenter presenter = new WorkflowPresenter();
        // Both 100381 and 100390 map to 发起, and an unmapped code such as 100388 gives an empty
        // string, not null.
        assertEquals("发起", presenter.getWorkTaskActionName(100381));
        assertEquals("通过", presenter.getWorkTaskActionName(100382));
        assertEquals("驳回", presenter.getWorkTaskActionName(100383));
        assertEquals("发起", presenter.getWorkTaskActionName(100390));
        assertEquals("", presenter.getWorkTaskActionName(100388));
    }
}
