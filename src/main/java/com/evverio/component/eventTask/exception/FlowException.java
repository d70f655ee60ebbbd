/*
 * Carries a TaskResult that describes a failure in a flow. Each constructor sets it, either
 * wrapping a message or a cause's message. getMessage reads the message back from it and falls
 * back to a fixed text when that message is null or empty.
 */
package com.evverio.component.eventTask.exception;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.evverio.component.eventTask.callback.TaskResult;

public class FlowException extends Exception {

    public FlowException(String detailMessage) {
        super(detailMessage);
        failData = TaskResult.of(detailMessage);
    }

    public FlowException(Throwable throwable) {
        super(throwable);
        failData = TaskResult.of(throwable.getMessage());
    }

    private TaskResult failData;

    public FlowException(TaskResult failData) {
        this.failData = failData;
    }

    @NonNull
    @Override
    public String getMessage() {
        String message = failData.getMessage();
        if (TextUtils.isEmpty(message)){
            return "未知错误";
        }
        return message;
    }

    public TaskResult getFailData() {
        return failData;
    }
}
