/*
 * View fed each page of data or a failure, flagged as refresh or next page.
 */
package com.evverio.component.mvp;

import java.util.List;

public interface RefreshView<T> extends View2 {
    void setData(boolean isRefresh, List<T> datas, boolean isTotalPage);

    void onFail(boolean isRefresh, String msg);
}
