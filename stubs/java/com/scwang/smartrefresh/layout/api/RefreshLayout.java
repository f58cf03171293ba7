// Stand-in for the pull-to-refresh layout 1.x's layout interface (not served).
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    void finishRefresh();
}
