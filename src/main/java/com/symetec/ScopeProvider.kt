/*
 * Declares one read-only scope property of type ScopeHandle for implementers to expose.
 */
package com.symetec

interface ScopeProvider {
    val scope: ScopeHandle
}
