/*
 * A Flow with no input value, built by CallAdapterFactory for methods returning VoidTask<R>.
 */
package com.app.jianguyu.jiangxidangjian.http.request;

import com.evverio.component.eventTask.flow.Flow;
import com.evverio.component.eventTask.runner.TaskRunner;

public final class VoidTask<R> extends Flow<Void, R> {

	protected VoidTask(TaskRunner<Void, R> runner) {
		super(runner);
	}
}
