// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh): makes the header of every layout
// that has none in its XML.
package com.scwang.smartrefresh.layout.api;

import android.content.Context;

import androidx.annotation.NonNull;

public interface DefaultRefreshHeaderCreator {
    @NonNull
    RefreshHeader createRefreshHeader(@NonNull Context context, @NonNull RefreshLayout layout);
}
