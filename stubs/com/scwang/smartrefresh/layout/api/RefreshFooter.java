// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh): marker type of a load-more footer view.
package com.scwang.smartrefresh.layout.api;

public interface RefreshFooter {
}
