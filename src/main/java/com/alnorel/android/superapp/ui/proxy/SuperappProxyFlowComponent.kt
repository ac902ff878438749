/*
 * Per-activity Dagger graph for the proxy screen. It depends on the application component for
 * shared bindings and adds SuperappProxyFlowModule. The flow is passed in as a bound instance, so
 * the module can hand it to the view model.
 */
package com.alnorel.android.superapp.ui.proxy

import com.alnorel.android.AlnorelApplicationComponent
import com.alnorel.android.di.PerActivity
import dagger.BindsInstance
import dagger.Component

@PerActivity
@Component(
    dependencies = [AlnorelApplicationComponent::class],
    modules = [SuperappProxyFlowModule::class]
)
interface SuperappProxyFlowComponent {
    fun inject(activity: SuperappProxyFlowActivity)

    @Component.Factory
    interface Factory {
        fun create(
            applicationComponent: AlnorelApplicationComponent,
            @BindsInstance proxyFlow: SuperappProxyFlow
        ): SuperappProxyFlowComponent
    }
}
