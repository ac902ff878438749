/*
 * Shows a bottom sheet of the three map types, marks the one passed to newInstance, and hands a
 * tapped type to a callback before closing. The config travels as a Parcelable in the arguments
 * bundle and is read lazily on first use in onViewCreated. The callback is a plain field, so it is
 * not saved with the fragment's state and must be set again after recreation.
 */
package com.alnorel.android.libstyle.dialog

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.core.view.WindowInsetsCompat
import com.alnorel.android.libstyle.databinding.DialogMapTypeBinding
import com.alnorel.android.libstyle.R.drawable as DrawableResources
import dev.chrisbanes.insetter.Insetter
import com.alnorel.android.libstyle.R.string as StringResources
import kotlinx.parcelize.Parcelize

private const val KEY_DIALOG_CONFIG = "key_dialog_config"

/**
 * Диалог выбора типа карты
 */
class MapTypeDialogFragment : EdgeToEdgeBottomSheetDialogFragment<DialogMapTypeBinding>() {
  companion object {

    @JvmStatic
    fun newInstance(config: Config): MapTypeDialogFragment =
      MapTypeDialogFragment()
        .apply { arguments = bundleOf(KEY_DIALOG_CONFIG to config) }
  }

  @Parcelize
  data class Config(
    val selectedType: Type,
  ) : Parcelable {

    enum class Type {

      DEFAULT, SATELLITE, TERRAIN
    }
  }

  /**
   * Reads the arguments once; requireNotNull throws if the fragment was built without newInstance
   * or the key holds no Config. NONE skips locking, which relies on the value being read only from
   * the main thread.
   */
  private val config: Config by lazy(LazyThreadSafetyMode.NONE) {
    requireNotNull(BundleCompat.getParcelable(requireArguments(), KEY_DIALOG_CONFIG, Config::class.java))
  }

  override fun createBinding(
    inflater: LayoutInflater,
    container: ViewGroup?,
    attachToRoot: Boolean,
  ): DialogMapTypeBinding = DialogMapTypeBinding.inflate(inflater, container, attachToRoot)

  private var onTypeSelected: ((Config.Type) -> Unit)? = null

  fun setOnTypeSelected(onTypeSelected: ((Config.Type) -> Unit)?) {
    this.onTypeSelected = onTypeSelected
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // Each enum value must map to an item binding, a drawable and a string in the when expressions
    // below. Because they are exhaustive, adding a Type stops compilation until every branch set
    // is extended.
    Config.Type.values().forEach { type ->
      val isSelected = type == config.selectedType

      val itemBinding = when (type) {
        Config.Type.DEFAULT -> binding.mapTypeDefault
        Config.Type.SATELLITE -> binding.mapTypeSatellite
        Config.Type.TERRAIN -> binding.mapTypeTerrain
      }
      val itemRoot = itemBinding.root
      val radioButton = itemBinding.radioButton
      val imageBackground = itemBinding.image
      val textName = itemBinding.title

      itemRoot.isSelected = isSelected

      val imageBackgroundRes = when (type) {
        Config.Type.DEFAULT -> DrawableResources.mapTypeDefault
        Config.Type.SATELLITE -> DrawableResources.mapTypeSatellite
        Config.Type.TERRAIN -> DrawableResources.mapTypeTerrain
      }

      val typeNameRes = when (type) {
        Config.Type.DEFAULT -> StringResources.mapTypeDefault
        Config.Type.SATELLITE -> StringResources.mapTypeSatellite
        Config.Type.TERRAIN -> StringResources.mapTypeTerrain
      }

      textName.setText(typeNameRes)

      imageBackground.setImageDrawable(ContextCompat.getDrawable(itemRoot.context, imageBackgroundRes))

      radioButton.isChecked = isSelected
      // A tap checks the radio, notifies the callback if one is set, then closes. State loss is
      // allowed so a tap after the state is saved does not throw.
      itemRoot.setOnClickListener {
        radioButton.isChecked = true
        onTypeSelected?.invoke(type)
        dismissAllowingStateLoss()
      }
    }

    // Отступ снизу под навигационную панель
    Insetter.builder()
      .padding(WindowInsetsCompat.Type.navigationBars())
      .applyToView(view)
  }
}
