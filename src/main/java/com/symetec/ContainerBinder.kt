/*
 * Contract for building a calendar view container from a view and binding data into it.
 */
package com.symetec

import android.view.View
import com.kizitonwose.calendar.view.ViewContainer

internal interface ContainerBinder<Data, Container : ViewContainer> {

    fun createContainer(view: View): Container

    fun bind(container: Container, data: Data)
}
