/*
 * Pairs a response body with the TypeInfo it is expected to become; equality and hashing use both
 * fields, so two containers match only when both type and body are equal.
 */
package com.symetec

public class HttpResponseContainer(
    public val expectedType: TypeInfo,
    public val response: Any
) {
    public fun getPayload(): Any = response

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HttpResponseContainer) return false

        if (expectedType != other.expectedType) return false
        if (response != other.response) return false

        return true
    }

    override fun hashCode(): Int {
        var result = expectedType.hashCode()
        result = 31 * result + response.hashCode()
        return result
    }

    override fun toString(): String = "HttpResponseContainer(expectedType=$expectedType, response=$response)"
}
