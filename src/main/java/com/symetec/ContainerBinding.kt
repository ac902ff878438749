/*
 * Fixes ContainerBinder's item type to ContainerItem; contravariant in container type.
 */
package com.symetec

internal interface ContainerBinding<in Container : HeaderFooterView> : ContainerBinder<ContainerItem, Container>
