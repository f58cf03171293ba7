/*
 * Implemented by Progresshelper to receive scroll updates and the end-of-touch signal from
 * ViewLine.
 */
package com.prilafen.monitoring.ui.details.view;

public interface ViewLineInterface {

    void update(int dy);

    //手指抬起后,可能需要调用
    void onFingerUp();

}
