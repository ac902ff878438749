/*
 * Shows one found Bluetooth device in the search screen when run, by handing the stored wrapper to
 * the presenter's view; if no view is attached at run time, nothing happens.
 */
package com.alnorel.android.screens.setup.search;

class NotifyDeviceFoundRunnable implements Runnable {
    final SearchForDevicePresenter.OnDeviceFoundDispatcher dispatcher;
    final BTDeviceWrapper wrapper;

    NotifyDeviceFoundRunnable(SearchForDevicePresenter.OnDeviceFoundDispatcher onDeviceFoundDispatcher, BTDeviceWrapper btDeviceWrapper) {
        this.dispatcher = onDeviceFoundDispatcher;
        this.wrapper = btDeviceWrapper;
    }

    public void run() {
        if (this.dispatcher.presenter.isViewAttached()) {
            this.dispatcher.presenter.getView().onDeviceFound(this.wrapper);
        }
    }
}
