/*
 * Dagger component for the FAQ screen. create() returns a factory that takes a CoreComponent and
 * builds an implementation, which wires providers for the context, headers provider and private
 * API from that core component and then builds the error-code use case and presenter on top of
 * them. inject hands the presenter to an FAQActivity. The use case and the presenter are each
 * created at most once per component instance, so repeated injections through one component get
 * the same presenter.
 */
package com.alnorel.android.setup.faq;

import android.content.Context;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.core.CoreComponent;
import com.alnorel.android.core.network.PrivateApi;
import com.alnorel.android.core.network.headers.AlnorelHeadersProvider;

public final class DaggerFaqComponent {
  private DaggerFaqComponent() {
  }

  public static FaqComponent.Factory create() {
    return new Factory();
  }

  private static final class Factory implements FaqComponent.Factory {
    @Override
    public FaqComponent create(CoreComponent errorAssistantCoreComponent) {
      // Throws if the CoreComponent is null, so no component is built without its source of
      // dependencies.
      Preconditions.checkBuilderRequirement(errorAssistantCoreComponent, CoreComponent.class);
      return new FaqComponentImpl(errorAssistantCoreComponent);
    }
  }

  private static final class FaqComponentImpl implements FaqComponent {
    private final FaqComponentImpl faqComponentImpl = this;

    private Provider<Context> contextProvider;

    private Provider<AlnorelHeadersProvider> headersProvider;

    private Provider<PrivateApi> privateApiProvider;

    private Provider<ErrorCodeUseCase> errorCodeUseCaseProvider;

    private Provider<FAQPresenter> presenterProvider;

    private FaqComponentImpl(CoreComponent errorAssistantCoreComponent) {
      initialize(errorAssistantCoreComponent);
    }

    /**
     * Order matters: each factory captures the provider objects as they are when it is created, so
     * the core-backed providers must be assigned before the use case factory, and that one before
     * the presenter factory.
     */
    private void initialize(final CoreComponent errorAssistantCoreComponent) {
      this.contextProvider = new GetAppContextProvider(errorAssistantCoreComponent);
      this.headersProvider = new GetHeaderProviderProvider(errorAssistantCoreComponent);
      this.privateApiProvider = new GetPrivateApiProvider(errorAssistantCoreComponent);
      // DoubleCheck keeps the first result, so the presenter is built against a single
      // ErrorCodeUseCase per component.
      this.errorCodeUseCaseProvider = DoubleCheck.provider(FaqModule_ProvideErrorCodeUseCaseFactory.create(privateApiProvider));
      this.presenterProvider = DoubleCheck.provider(FaqModule_ProvideFAQPresenterFactory.create(contextProvider, headersProvider, errorCodeUseCaseProvider));
    }

    @Override
    public void inject(FAQActivity target) {
      injectFAQActivity(target);
    }

    private FAQActivity injectFAQActivity(FAQActivity instance) {
      // presenterProvider.get() builds the presenter on the first injection and returns the same
      // one afterwards.
      FAQActivity_MembersInjector.injectPresenter(instance, presenterProvider.get());
      return instance;
    }

    /**
     * Each of these adapters asks the CoreComponent on every get() and throws if it returns null.
     */
    private static final class GetAppContextProvider implements Provider<Context> {
      private final CoreComponent errorAssistantCoreComponent;

      GetAppContextProvider(CoreComponent errorAssistantCoreComponent) {
        this.errorAssistantCoreComponent = errorAssistantCoreComponent;
      }

      @Override
      public Context get() {
        return Preconditions.checkNotNull(errorAssistantCoreComponent.getContext());
      }
    }

    private static final class GetHeaderProviderProvider implements Provider<AlnorelHeadersProvider> {
      private final CoreComponent errorAssistantCoreComponent;

      GetHeaderProviderProvider(CoreComponent errorAssistantCoreComponent) {
        this.errorAssistantCoreComponent = errorAssistantCoreComponent;
      }

      @Override
      public AlnorelHeadersProvider get() {
        return Preconditions.checkNotNull(errorAssistantCoreComponent.getAlnorelHeadersProvider());
      }
    }

    private static final class GetPrivateApiProvider implements Provider<PrivateApi> {
      private final CoreComponent errorAssistantCoreComponent;

      GetPrivateApiProvider(CoreComponent errorAssistantCoreComponent) {
        this.errorAssistantCoreComponent = errorAssistantCoreComponent;
      }

      @Override
      public PrivateApi get() {
        return Preconditions.checkNotNull(errorAssistantCoreComponent.getPrivateApi());
      }
    }
  }
}
