// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh): the handle a header or footer
// gets in onInitialized to reach its layout.
package com.scwang.smartrefresh.layout.api;

import androidx.annotation.NonNull;

public interface RefreshKernel {
    @NonNull
    RefreshLayout getRefreshLayout();
}
