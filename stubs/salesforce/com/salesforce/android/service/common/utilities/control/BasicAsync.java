// Stand-in for the Salesforce Service SDK for Android (Snap-ins Chat), written for this project; it
// is not the real library. Only the members the app calls are here. The chat service is a plain
// stand-in: no agent is ever reached, a started session ends at once with NoAgentsAvailable.
package com.salesforce.android.service.common.utilities.control;

import java.util.ArrayList;
import java.util.List;

/** An Async completed by calling setResult. */
public class BasicAsync<T> implements Async<T> {
    private final List<ResultHandler<? super T>> handlers = new ArrayList<>();
    private boolean done;
    private T result;

    public static <T> BasicAsync<T> immediate(T result) {
        BasicAsync<T> async = new BasicAsync<>();
        async.setResult(result);
        return async;
    }

    public synchronized void setResult(T result) {
        this.result = result;
        this.done = true;
        for (ResultHandler<? super T> handler : handlers) {
            handler.handleResult(this, result);
        }
        handlers.clear();
    }

    @Override
    public synchronized Async<T> onResult(ResultHandler<? super T> handler) {
        if (done) {
            handler.handleResult(this, result);
        } else {
            handlers.add(handler);
        }
        return this;
    }
}
