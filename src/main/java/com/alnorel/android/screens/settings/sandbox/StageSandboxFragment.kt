/*
 * Lets a developer pick a server address from a resource array and apply it: saving stores the
 * choice through ServerAddressConfigurator, runs the log-out use case, then relaunches the app.
 * Dependencies are injected in onViewCreated before setupSettings reads serverAddressProvider, so
 * that order must hold. A completed log-out restarts the process. A failed one shows a toast and
 * leaves the app running with the new address already stored.
 */
package com.alnorel.android.screens.settings.sandbox

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.Spinner
import android.widget.Toast
import com.alnorel.android.R
import com.alnorel.android.core.config.ServerAddressConfigurator
import com.alnorel.android.core.config.ServerAddressProvider
import com.alnorel.android.screens.BaseFragment
import com.alnorel.android.screens.profile.settings.AppLogOutUseCase
import com.alnorel.android.screens.rx.CompletableUseCase2
import javax.inject.Inject

class StageSandboxFragment : BaseFragment() {

    @Inject lateinit var serverAddressProvider: ServerAddressProvider
    @Inject lateinit var serverAddressConfigurator: ServerAddressConfigurator
    @Inject lateinit var appLogOutUseCase: AppLogOutUseCase

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The base class's view is discarded, and the returned view is always the inflated
        // selector layout.
        return super.onCreateView(inflater, container, savedInstanceState).let {
            inflater.inflate(R.layout.fragment_stage_sandbox_selector, container, false)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Injection happens here rather than in an earlier callback, so the lateinit fields throw
        // if read before onViewCreated.
        DaggerStageSandboxComponent.factory().create(alnorelApplicationComponent2).inject(this)

        setupSettings(view)
    }

    private fun setupSettings(view: View) {
        val spinner = view.findViewById<Spinner>(R.id.address_spinner)

        ArrayAdapter.createFromResource(
            view.context,
            R.array.array_of_addresses,
            android.R.layout.simple_spinner_dropdown_item
        ).also { adapter ->
            spinner.adapter = adapter

            // getPosition returns -1 when the stored address is not among the array entries, and
            // then the spinner keeps its default first item.
            val spinnerPosition = adapter.getPosition(serverAddressProvider.value)
            if (spinnerPosition != -1) {
                spinner.setSelection(spinnerPosition)
            }
        }

        val context = coreComponent2.context

        view.findViewById<Button>(R.id.save_button).setOnClickListener {
            onSaveClicked(spinner, context)
        }
    }

    private fun onSaveClicked(spinner: Spinner, context: Context) {
        serverAddressConfigurator.setValue(spinner.getItemAtPosition(spinner.selectedItemPosition).toString())

        appLogOutUseCase.dispose()
        appLogOutUseCase.execute(object : CompletableUseCase2.Subscriber {
            override fun onComplete() = restartAppOnComplete(context)

            override fun onError(e: Throwable) {
                showLogOutFailedToast(context)
            }
        })
    }

    private fun restartAppOnComplete(context: Context) {
        // The !! throws if the package has no launch intent.
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        context.startActivity(Intent.makeRestartActivityTask(intent.component))
        // The process exits right after the restart task is started, so the relaunched activity
        // starts in a fresh process and in-memory state is dropped.
        Runtime.getRuntime().exit(0)
    }

    private fun showLogOutFailedToast(context: Context) {
        Toast.makeText(context, "Try to reopen application!", Toast.LENGTH_LONG).show()
    }
}
