package com.evverio.component.utils.compress;

import java.io.File;

/**
 * Compression callbacks, called on the main thread.
 */
public interface CompressCallback {
    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
