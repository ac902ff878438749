package com.symetec

import io.ktor.util.StringValues
import io.ktor.util.StringValuesBuilder
import io.ktor.util.caseInsensitiveMap
import io.ktor.util.unmodifiable

/**
 * Builder for [StringValues]
 */
public open class StringValuesBuilderImpl(private val caseInsensitiveName: Boolean, size: Int) :
    StringValuesBuilder {

    /**
     * Map storing values with associated names.
     */
    private val values: MutableMap<String, MutableList<String>> = if (caseInsensitiveName) caseInsensitiveMap() else LinkedHashMap(
        size
    )

    /**
     * getOrPut creates the list only for a new name, so onNameAdded fires once per name. It fires
     * again if the name is removed and later re-added.
     */
    private fun getOrCreateList(name: String): MutableList<String> {
        return values.getOrPut(name) {
            ArrayList<String>().also {
                onNameAdded(name)
            }
        }
    }

    /**
     * Returns a read-only set of all name to values entries.
     */
    override fun entries(): Set<Map.Entry<String, List<String>>> =
        values.entries.unmodifiable()

    /**
     * Checks if [StringValuesBuilder] is set to ignoring the case.
     */
    public final override val isCaseInsensitive: Boolean get() = caseInsensitiveName

    /**
     * Returns the values associated with the given [name].
     */
    public override fun getAll(name: String): List<String>? = values[name]

    /**
     * Removes all values from this builder.
     */
    public override fun clear() {
        // Clearing calls neither hook.
        values.clear()
    }

    /**
     * Appends all values from [stringValues] to this builder.
     */
    public override fun appendAll(stringValues: StringValues) {
        // Here values is the lambda parameter holding this name's list, not the builder's map.
        stringValues.forEach { name, values -> appendAll(name, values) }
    }

    /**
     * Appends all items of the given [values] to the given [name].
     */
    public override fun appendAll(name: String, values: Iterable<String>) {
        // The list is created before the loop. An empty values iterable still registers the name
        // with an empty list, and get then returns null for it.
        val list = getOrCreateList(name)
        for (value in values) {
            // Each value goes through onValueAdded before it is stored. If the hook throws, values
            // already added by this call stay.
            onValueAdded(value)
            list.add(value)
        }
    }

    /**
     * Appends a string [value] to string [name].
     */
    public override fun append(name: String, value: String) {
        // The hook runs before the name is created, so a throwing onValueAdded adds no new name.
        onValueAdded(value)
        getOrCreateList(name).add(value)
    }

    /**
     * Checks whether the given [value] is contained in [StringValues] for a given [name]
     * according to this map case-sensitivity.
     */
    public open operator fun contains(name: String, value: String): Boolean {
        // The name lookup follows the map's case rule, but values are always compared exactly.
        return values[name]?.contains(value) ?: false
    }

    /**
     * Returns the first value for the given [name] or `null` if the list is empty or [name] is not found.
     */
    public open operator fun get(name: String): String? {
        return getAll(name)?.firstOrNull()
    }

    /**
     * Returns `true` if this map is empty.
     */
    public override fun isEmpty(): Boolean {
        return values.isEmpty()
    }

    /**
     * Internal values map in case somebody needs to have a direct access to it.
     */
    protected val valuesMap: Map<String, List<String>>
        get() = values

    /**
     * Replaces all values of [name] with the single [value].
     */
    public open operator fun set(name: String, value: String) {
        onValueAdded(value)
        // An existing list is cleared and reused, so onNameAdded fires only when the name is new.
        getOrCreateList(name).run {
            clear()
            add(value)
        }
    }

    /**
     * Removes all values associated with [name].
     */
    public open fun remove(name: String) {
        values.remove(name)
    }

    /**
     * Returns the set of all names in this builder.
     */
    public override fun names(): Set<String> = values.keys

    /**
     * Called when [name] has been added to this builder.
     */
    protected open fun onNameAdded(name: String) {}

    /**
     * Called when [value] has been added to this builder.
     */
    protected open fun onValueAdded(value: String) {}
}
