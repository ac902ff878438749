package com.symetec

import android.content.Context
import android.content.SharedPreferences

/**
 * Base class for storing a policy (an enabled flag and a timeout) in SharedPreferences,
 * either globally or per account.
 *
 * @property policyKey the base key used for storing policy-related values
 * @property enabledKey the key used to store whether the policy is enabled
 * @property timeoutKey the key used to store the timeout
 */
abstract class PolicyPreferenceStore(
    private val policyKey: String,
    private val enabledKey: String,
    private val timeoutKey: String,
) {
    /**
     * Get the SharedPreferences instance for a specific account.
     */
    fun getAccountPreferences(account: Account): SharedPreferences =
        ServiceLocator.getInstance().context.getSharedPreferences(
            "$policyKey${account.id}",
            Context.MODE_PRIVATE
        )

    /**
     * Get the global SharedPreferences instance.
     */
    fun getPolicyPreferences(): SharedPreferences =
        ServiceLocator.getInstance().context.getSharedPreferences(policyKey, Context.MODE_PRIVATE)

    /**
     * Get the global policy settings.
     */
    fun getPolicyState(): Pair<Boolean, Int> {
        // Missing keys read as disabled with a timeout of 0, so a store that was never written
        // reports a disabled policy.
        val preferences = getPolicyPreferences()
        val enabled = preferences.getBoolean(enabledKey, false)
        val timeout = preferences.getInt(timeoutKey, 0)
        return enabled to timeout
    }

    /**
     * Get the policy settings for a specific account.
     */
    fun getAccountPolicyState(account: Account): Pair<Boolean, Int> {
        // Account values live in their own file, named policyKey followed by the account id, and
        // never fall back to the global values.
        val preferences = getAccountPreferences(account)
        val enabled = preferences.getBoolean(enabledKey, false)
        val timeout = preferences.getInt(timeoutKey, 0)
        return enabled to timeout
    }

    /**
     * Store the policy settings for a specific account.
     */
    open fun setAccountPolicy(account: Account, enabled: Boolean, timeout: Int) {
        // apply() writes to disk in the background but updates the in-memory values at once, so a
        // following read already sees them.
        getAccountPreferences(account).edit()
            .putBoolean(enabledKey, enabled)
            .putInt(timeoutKey, timeout)
            .apply()
    }

    /**
     * Clear the policy settings for a specific account.
     */
    open fun clearAccountPreferences(account: Account) {
        // Removes every key in the account file, not only enabledKey and timeoutKey; both calls
        // return the same preferences file.
        val editor = getAccountPreferences(account).edit()
        getAccountPreferences(account).all.forEach {
            editor.remove(it.key)
        }
        editor.apply()
    }

    /**
     * Kept in memory only: each new instance starts at 0, and the value is never written to the
     * preferences.
     */
    var lastUpdatedAt: Long = 0L
        private set

    /**
     * Mark the policy as updated, which updates the [lastUpdatedAt] timestamp.
     */
    fun markUpdated() {
        lastUpdatedAt = System.currentTimeMillis()
    }

    /**
     * Determines whether the policy should be re-applied.
     */
    abstract fun isPolicyExpired(): Boolean

    /**
     * Applies the current policy state.
     */
    abstract fun applyPolicy()

    /**
     * Checks whether the policy is expired using [isPolicyExpired], and if so, calls
     * [applyPolicy].
     */
    fun refreshPolicyIfNeeded() {
        if (isPolicyExpired()) {
            applyPolicy()
        }
    }
}
