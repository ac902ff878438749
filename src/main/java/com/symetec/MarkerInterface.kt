/*
 * Empty interface with no members; implementing it adds no behavior.
 */
package com.symetec

interface MarkerInterface
