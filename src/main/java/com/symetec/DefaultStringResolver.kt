/*
 * A single shared StringResolver instance that adds no members.
 */
package com.symetec

object DefaultStringResolver : StringResolver
