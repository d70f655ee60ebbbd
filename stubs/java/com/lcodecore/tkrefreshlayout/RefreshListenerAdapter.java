// Stand-in for TwinklingRefreshLayout (com.lcodecore.tkrefreshlayout): the listener of a
// TwinklingRefreshLayout; override the calls you need.
package com.lcodecore.tkrefreshlayout;

public abstract class RefreshListenerAdapter {
    public void onRefresh(TwinklingRefreshLayout refreshLayout) {
    }

    public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
    }
}
