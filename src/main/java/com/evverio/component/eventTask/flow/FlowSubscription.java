/*
 * Adapts a Flow to Unsubscribable so a controller can cancel it; Flow.bindLifecycle wraps the
 * chain's root in one.
 */
package com.evverio.component.eventTask.flow;

import com.evverio.component.mvp.Unsubscribable;

/**
 * 流程订阅包装类，主要用来绑定生命周期
 */

public class FlowSubscription implements Unsubscribable {
    private Flow flow;

    public FlowSubscription(Flow flow) {
        this.flow = flow;
    }

    @Override
    public void unSubscribe() {
        flow.cancel();
    }

    @Override
    public boolean isUnSubscribe() {
        return flow.isCancelled();
    }
}
