/*
 * Supplies the new-post presenter for dependency injection. Each get() takes the account manager,
 * the upload use case, the user and hashtag search use cases and the error handler from their
 * providers and passes them to NewPostModule.providePresenter. A null presenter is rejected with
 * an exception. Instances are made only through the static create method.
 */
package com.alnorel.android.screens.post;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.alnorel.android.account.AccountManager;
import com.alnorel.android.screens.autocomplete.SearchHashtagUseCase;
import com.alnorel.android.screens.autocomplete.SearchUserByUsernameUseCase;

import javax.inject.Provider;

public final class NewPostModule_NewPostPresenterFactory implements Factory<NewPostContract.NewPostViewPresenter> {
    /**
     * True when assertions are disabled for this class, which turns every constructor null check
     * into a pass.
     */
    private static final boolean $assertionsDisabled;
    private final NewPostModule module;
    private final Provider<AccountManager> accountManagerProvider;
    private final Provider<NewPostUseCase> useCaseProvider;
    private final Provider<SearchUserByUsernameUseCase> searchUserUseCaseProvider;
    private final Provider<SearchHashtagUseCase> searchHashtagUseCaseProvider;
    private final Provider<NewPostErrorHandler> errorHandlerProvider;

    static {
        boolean z;
        // The flag is the inverse of desiredAssertionStatus, so enabling assertions for this class
        // switches the null checks on.
        if (!NewPostModule_NewPostPresenterFactory.class.desiredAssertionStatus()) {
            z = true;
        } else {
            z = false;
        }
        $assertionsDisabled = z;
    }

    private NewPostModule_NewPostPresenterFactory(NewPostModule module,
            Provider<AccountManager> accountManagerProvider,
            Provider<NewPostUseCase> useCaseProvider,
            Provider<SearchUserByUsernameUseCase> searchUserUseCaseProvider,
            Provider<SearchHashtagUseCase> searchHashtagUseCaseProvider,
            Provider<NewPostErrorHandler> errorHandlerProvider) {
        // The six checks are nested in parameter order. With assertions on, a null module fails
        // first and a null errorHandlerProvider fails last, and each throws an AssertionError
        // without a message.
        if ($assertionsDisabled || module != null) {
            this.module = module;
            if ($assertionsDisabled || accountManagerProvider != null) {
                this.accountManagerProvider = accountManagerProvider;
                if ($assertionsDisabled || useCaseProvider != null) {
                    this.useCaseProvider = useCaseProvider;
                    if ($assertionsDisabled || searchUserUseCaseProvider != null) {
                        this.searchUserUseCaseProvider = searchUserUseCaseProvider;
                        if ($assertionsDisabled
                                || searchHashtagUseCaseProvider != null) {
                            this.searchHashtagUseCaseProvider = searchHashtagUseCaseProvider;
                            if ($assertionsDisabled || errorHandlerProvider != null) {
                                this.errorHandlerProvider = errorHandlerProvider;
                                return;
                            }
                            throw new AssertionError();
                        }
                        throw new AssertionError();
                    }
                    throw new AssertionError();
                }
                throw new AssertionError();
            }
            throw new AssertionError();
        }
        throw new AssertionError();
    }

    @Override
    public final NewPostContract.NewPostViewPresenter get() {
        // Each provider is queried again on every call, so each get() yields whatever
        // providePresenter builds from fresh lookups. A null result makes checkNotNull throw with
        // the given message.
        return Preconditions.checkNotNull(NewPostModule
                .providePresenter(this.accountManagerProvider.get(), this.useCaseProvider
                        .get(), this.searchUserUseCaseProvider.get(), this.searchHashtagUseCaseProvider
                        .get(), this.errorHandlerProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Public entry point for building this factory; the arguments are stored unchanged.
     */
    public static Factory<NewPostContract.NewPostViewPresenter> create(NewPostModule module,
            Provider<AccountManager> accountManagerProvider,
            Provider<NewPostUseCase> useCaseProvider,
            Provider<SearchUserByUsernameUseCase> searchUserUseCaseProvider,
            Provider<SearchHashtagUseCase> searchHashtagUseCaseProvider,
            Provider<NewPostErrorHandler> errorHandlerProvider) {
        return new NewPostModule_NewPostPresenterFactory(module, accountManagerProvider,
                useCaseProvider, searchUserUseCaseProvider, searchHashtagUseCaseProvider,
                errorHandlerProvider);
    }
}
