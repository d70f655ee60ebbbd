/*
 * Error callback that shows a FlowException's message as a centered toast on the component's
 * global context; Flow.catchException installs it on a step.
 */
package com.evverio.component.eventTask.exception;

import com.evverio.component.base.Component;
import com.evverio.component.eventTask.flow.Flow;
import com.evverio.component.eventTask.runner.InputTask;
import com.evverio.component.utils.ToastUtils;

public class ToastErrorHandler implements InputTask<FlowException> {
    @Override
    public void run(Flow flow, FlowException input) {
        showError(flow, input);
    }
    public void showError(Flow<FlowException, Void> flow, FlowException input) {
        ToastUtils.showCenteredToast(Component.getContext(), input.getMessage());
    }
}
