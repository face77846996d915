// Stand-in for SwipeToLoadLayout's OnRefreshListener (com.aspsine:swipetoloadlayout, not served by any registry): told when a pull starts a refresh.
package com.aspsine.swipetoloadlayout;

public interface OnRefreshListener {
    void onRefresh();
}
