/*
 * Shows dialogs one at a time. Each show call queues a task, and a task runs either when it is
 * alone in the queue or when the dialog before it is dismissed.
 */
package com.evverio.component.base.order;

import android.app.Dialog;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 管理多个 dialog 显示
 */
public class DialogShowOrderAgent implements IDialogShowOrder {

    private CopyOnWriteArrayList<Runnable> dialogQueue;

    @Override
    public void show(Dialog dialog) {
        if (dialogQueue == null) {
            dialogQueue = new CopyOnWriteArrayList<>();
        }
        dialogQueue.add(() -> {
            dialog.show();
            dialog.setOnDismissListener(dialog1 -> {
                dialogQueue.remove(0);
                if (dialogQueue.size() > 0) {
                    dialogQueue.get(0).run();
                }
            });
        });

        // The task runs immediately only when no earlier dialog is still waiting or showing.
        if (dialogQueue.size() == 1) {
            dialogQueue.get(0).run();
        }

    }
}
