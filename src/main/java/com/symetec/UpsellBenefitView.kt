package com.symetec

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Shows what an upgrade gives: a title, a description and one row per benefit comparing the
 * current plan with the upgraded one.
 */
class UpsellBenefitView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    private val titleView = TextView(context)
    private val descriptionView = TextView(context)
    private val adapter = UpsellBenefitAdapter()

    init {
        orientation = VERTICAL
        addView(titleView)
        addView(descriptionView)
        addView(RecyclerView(context).also {
            it.layoutManager = LinearLayoutManager(context)
            it.adapter = adapter
        })
    }

    fun bind(title: String, description: String, benefits: Collection<UpsellBenefit>) {
        titleView.text = title
        descriptionView.text = description
        adapter.submitList(benefits.toList())
    }
}
