package com.prilafen.monitoring.ui.details.view;

public interface RefreshViewInterface {

    /**
     * xx is the 0 to 1 fraction through the current row, and position is that row's index.
     */
    void refreshData(double xx,int position);
}
