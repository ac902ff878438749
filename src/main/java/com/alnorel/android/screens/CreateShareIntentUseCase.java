/*
 * Builds a plain-text ACTION_SEND intent whose text is a given Uri's string form. setUri must be
 * called before each execute: buildUseCaseObservable captures the Uri into a callable and then
 * clears the field, and the intent is only created on subscription.
 */
package com.alnorel.android.screens;

import android.content.Intent;
import android.net.Uri;

import java.util.concurrent.Callable;

import rx.Observable;

public class CreateShareIntentUseCase extends UseCase<Intent> {

    private Uri uri;

    public CreateShareIntentUseCase() {
    }

    public final void setUri(Uri uri) {
        if (uri == null) {
            throw new IllegalArgumentException("uri shouldn't be null");
        }
        this.uri = uri;
    }

    @Override
    protected Observable<Intent> buildUseCaseObservable() {
        // Throws when setUri was not called since the last build, because each build clears the
        // field.
        if (uri == null) {
            throw new IllegalArgumentException("mUri shouldn't be null");
        }
        try {
            return Observable.fromCallable(new CreateIntentCallable(uri));
        } finally {
            uri = null;
        }
    }

    private class CreateIntentCallable implements Callable<Intent> {

        private final Uri uri;

        private CreateIntentCallable(Uri uri) {
            this.uri = uri;
        }

        @Override
        public Intent call() throws Exception {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_TEXT, uri.toString());
            intent.setType("text/plain");
            return intent;
        }
    }
}
