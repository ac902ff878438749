package com.symetec

import android.view.View

/**
 * Separates making a Container from a view from filling it with data.
 */
internal interface ContainerBinder<Data, Container : HeaderFooterView> {

    fun createContainer(view: View): Container

    fun bind(container: Container, data: Data)
}
