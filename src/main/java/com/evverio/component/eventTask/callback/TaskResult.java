/*
 * Carries the message of a task outcome. Only `of` builds one, since the constructor is private,
 * and it leaves the success flag at its initial true.
 */
package com.evverio.component.eventTask.callback;

import java.util.HashMap;

public class TaskResult {
    private boolean success = true;
    private String message;
    private HashMap<String, Object> extras = new HashMap<>();

    private TaskResult() {

    }

    public static TaskResult of(String message) {
        TaskResult result = new TaskResult();
        result.message = message;
        return result;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return this.message;
    }
}
