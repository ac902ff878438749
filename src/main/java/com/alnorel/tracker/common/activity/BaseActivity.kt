/*
 * Base activity that refuses to start until the tracker device is initialized. Otherwise it
 * inflates the subclass's ViewBinding and calls its setup hooks. The hooks run in a fixed order:
 * tracker component, component, activity ready, view ready. Subclasses can therefore rely on the
 * content view being set before any hook runs.
 */
package com.alnorel.tracker.common.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import com.symetec.PlottLogger
import com.symetec.TrackerDeviceComponent
import com.symetec.trackerAlnorelDevice

abstract class BaseActivity<T : ViewBinding> : AppCompatActivity() {

	/**
	 * Accessing binding before onCreate assigns it, or after an early finish, throws
	 * UninitializedPropertyAccessException.
	 */
	private lateinit var _binding: T

	protected val binding: T
		get() = _binding

	var deviceId: String? = null

	protected abstract fun createBinding(): T
	protected abstract fun onActivityReady(savedInstanceState: Bundle?)
	protected open fun onViewReady() {/* no op */ }

	val trackerComponent: TrackerDeviceComponent
		get() = requireNotNull(this.trackerAlnorelDevice().component)

	protected open fun onTrackerComponentReady(trackerComponent: TrackerDeviceComponent) {/* no op */ }

	protected open fun onComponentReady() {/* no op */ }

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		if (!this.trackerAlnorelDevice().isInitialized()) {
			PlottLogger.errorLazy("BaseActivity") { deviceNotInitializedMessage() }
			finish()
			// Returning here skips the binding and every hook, so subclasses never see an
			// uninitialized device.
			return
		}

		deviceId = intent.getStringExtra("KEY_DEVICE_ID")

		_binding = createBinding()
		setContentView(_binding.root)
		onTrackerComponentReady(trackerComponent)
		onComponentReady()
		onActivityReady(savedInstanceState)
		onViewReady()
	}

	private fun deviceNotInitializedMessage() =
		"onCreate(): trackerAlnorelDevice is not initialized, finishing."
}
