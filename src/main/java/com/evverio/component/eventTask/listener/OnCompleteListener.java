package com.evverio.component.eventTask.listener;

import com.evverio.component.eventTask.runner.ActionTask;

/**
 * Called when a flow completes: run(flow).
 */
@FunctionalInterface
public interface OnCompleteListener extends ActionTask {
}
