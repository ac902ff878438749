// Stand-in for the Salesforce Service SDK for Android (Snap-ins Chat), written for this project; it
// is not the real library. Only the members the app calls are here. The chat service is a plain
// stand-in: no agent is ever reached, a started session ends at once with NoAgentsAvailable.
package com.salesforce.android.service.common.utilities.control;

/** The result of an operation that finishes later; handlers added after it finished run at once. */
public interface Async<T> {
    Async<T> onResult(ResultHandler<? super T> handler);

    interface ResultHandler<T> {
        void handleResult(Async<?> operation, T result);
    }
}
