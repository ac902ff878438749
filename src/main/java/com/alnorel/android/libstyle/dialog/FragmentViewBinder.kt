package com.alnorel.android.libstyle.dialog

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

/**
 * Минимальный интерфейс для задания фабрики [ViewBinding] в [AlnorelDialogFragment]
 */
interface FragmentViewBinder<B : ViewBinding> {

    /**
     * Сигнатура совпадает со статическим `inflate` сгенерированных [ViewBinding]:
     * * `inflate(inflater: LayoutInflater, container: ViewGroup?, attachToRoot: Boolean): B`
     */
    fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToRoot: Boolean
    ): B
}
