/*
 * Builds a CompositeSetupErrorHandler on demand for the dependency graph. It holds one Provider
 * per input, and get pulls a value from each provider, then passes them to the module's static
 * provideSetupErrorHandlerFacade. The factory itself builds a new composite on every get. Whether
 * callers share one instance depends on how the graph wraps this factory. A null result from the
 * module method is turned into a NullPointerException with a fixed message.
 */
package com.alnorel.android.screens.setup.setup_process;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.alnorel.android.screens.setup.setup_process.step1.SetupStep1ErrorHandler;
import com.alnorel.android.screens.setup.setup_process.step2.SetupStep2ErrorHandler;
import com.alnorel.android.screens.setup.setup_process.step3.SetupStep3ErrorHandler;
import com.alnorel.android.screens.setup.setup_process.step4.SetupStep4ErrorHandler;
import com.alnorel.android.screens.setup.setup_process.step5.part1.SetupStep5Part1ErrorHandler;
import com.alnorel.android.screens.setup.setup_process.step5.part2.SetupStep5Part2ErrorHandler;
import com.alnorel.android.screens.setup.setup_process.step6.SetupStep6ErrorHandler;
import com.alnorel.android.screens.setup.setup_process.step7.SetupStep7ErrorHandler;

import javax.inject.Provider;

public final class SetupErrorHandlersModule_ProvideSetupErrorHandlerFacadeFactory implements Factory<CompositeSetupErrorHandler> {
  private final SetupErrorHandlersModule module;
  private final Provider<Context> contextProvider;
  /**
   * One provider per step handler, in the same order as the module method's handler parameters.
   */
  private final Provider<SetupStep1ErrorHandler> setupStep1ErrorHandlerProvider;
  private final Provider<SetupStep2ErrorHandler> setupStep2ErrorHandlerProvider;
  private final Provider<SetupStep3ErrorHandler> setupStep3ErrorHandlerProvider;
  private final Provider<SetupStep4ErrorHandler> setupStep4ErrorHandlerProvider;
  private final Provider<SetupStep5Part1ErrorHandler> setupStep5Part1ErrorHandlerProvider;
  private final Provider<SetupStep5Part2ErrorHandler> setupStep5Part2ErrorHandlerProvider;
  private final Provider<SetupStep6ErrorHandler> setupStep6ErrorHandlerProvider;
  private final Provider<SetupStep7ErrorHandler> setupStep7ErrorHandlerProvider;

  /**
   * Private so that instances come only from create. Each null check is an assert, which the JVM
   * evaluates only when assertions are enabled.
   */
  private SetupErrorHandlersModule_ProvideSetupErrorHandlerFacadeFactory(SetupErrorHandlersModule module, Provider<Context> contextProvider, Provider<SetupStep1ErrorHandler> setupStep1ErrorHandlerProvider, Provider<SetupStep2ErrorHandler> setupStep2ErrorHandlerProvider, Provider<SetupStep3ErrorHandler> setupStep3ErrorHandlerProvider, Provider<SetupStep4ErrorHandler> setupStep4ErrorHandlerProvider, Provider<SetupStep5Part1ErrorHandler> setupStep5Part1ErrorHandlerProvider, Provider<SetupStep5Part2ErrorHandler> setupStep5Part2ErrorHandlerProvider, Provider<SetupStep6ErrorHandler> setupStep6ErrorHandlerProvider, Provider<SetupStep7ErrorHandler> setupStep7ErrorHandlerProvider) {  
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert setupStep1ErrorHandlerProvider != null;
    this.setupStep1ErrorHandlerProvider = setupStep1ErrorHandlerProvider;
    assert setupStep2ErrorHandlerProvider != null;
    this.setupStep2ErrorHandlerProvider = setupStep2ErrorHandlerProvider;
    assert setupStep3ErrorHandlerProvider != null;
    this.setupStep3ErrorHandlerProvider = setupStep3ErrorHandlerProvider;
    assert setupStep4ErrorHandlerProvider != null;
    this.setupStep4ErrorHandlerProvider = setupStep4ErrorHandlerProvider;
    assert setupStep5Part1ErrorHandlerProvider != null;
    this.setupStep5Part1ErrorHandlerProvider = setupStep5Part1ErrorHandlerProvider;
    assert setupStep5Part2ErrorHandlerProvider != null;
    this.setupStep5Part2ErrorHandlerProvider = setupStep5Part2ErrorHandlerProvider;
    assert setupStep6ErrorHandlerProvider != null;
    this.setupStep6ErrorHandlerProvider = setupStep6ErrorHandlerProvider;
    assert setupStep7ErrorHandlerProvider != null;
    this.setupStep7ErrorHandlerProvider = setupStep7ErrorHandlerProvider;
  }

  /**
   * Calls every provider on each invocation in parameter order: the context, then the steps 1
   * through 7 with both step-5 parts. Any work those providers do therefore repeats per call
   * unless they are scoped.
   */
  @Override
  public CompositeSetupErrorHandler get() {  
    return Preconditions.checkNotNull(
        SetupErrorHandlersModule.provideSetupErrorHandlerFacade(contextProvider.get(), setupStep1ErrorHandlerProvider.get(), setupStep2ErrorHandlerProvider.get(), setupStep3ErrorHandlerProvider.get(), setupStep4ErrorHandlerProvider.get(), setupStep5Part1ErrorHandlerProvider.get(), setupStep5Part2ErrorHandlerProvider.get(), setupStep6ErrorHandlerProvider.get(), setupStep7ErrorHandlerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");  
  }

  /**
   * Takes the module and the nine providers in the same order as the private constructor.
   */
  public static Factory<CompositeSetupErrorHandler> create(SetupErrorHandlersModule module, Provider<Context> contextProvider, Provider<SetupStep1ErrorHandler> setupStep1ErrorHandlerProvider, Provider<SetupStep2ErrorHandler> setupStep2ErrorHandlerProvider, Provider<SetupStep3ErrorHandler> setupStep3ErrorHandlerProvider, Provider<SetupStep4ErrorHandler> setupStep4ErrorHandlerProvider, Provider<SetupStep5Part1ErrorHandler> setupStep5Part1ErrorHandlerProvider, Provider<SetupStep5Part2ErrorHandler> setupStep5Part2ErrorHandlerProvider, Provider<SetupStep6ErrorHandler> setupStep6ErrorHandlerProvider, Provider<SetupStep7ErrorHandler> setupStep7ErrorHandlerProvider) {  
    return new SetupErrorHandlersModule_ProvideSetupErrorHandlerFacadeFactory(module, contextProvider, setupStep1ErrorHandlerProvider, setupStep2ErrorHandlerProvider, setupStep3ErrorHandlerProvider, setupStep4ErrorHandlerProvider, setupStep5Part1ErrorHandlerProvider, setupStep5Part2ErrorHandlerProvider, setupStep6ErrorHandlerProvider, setupStep7ErrorHandlerProvider);  
  }
}
