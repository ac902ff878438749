/*
 * Shows a list of pets plus an "add pet" entry in a RecyclerView, backed by a ListAdapter that
 * diffs lists of Data items. The adapter maps each Data subtype to a view type and inflates a
 * matching holder. Pet rows are bound from State.Pet. DiffUtilCallback matches pets by id and
 * emits a SelectionChanged payload when only the selected flag differs. The payload lets
 * onBindViewHolder refresh just the radio state instead of reloading the whole row.
 */
package com.alnorel.android.superapp.ui.setup.petselection

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.hl.symetec.AvatarTransformation
import com.alnorel.android.libstyle.drawable.PetAvatarNameDrawable
import com.alnorel.android.superapp.R

public class PetSelectionAdapter(
  public final val onAddPetClickListener: () -> Unit,
  public final val onPetClickListener: (Long) -> Unit
) : ListAdapter<PetSelectionAdapter.Data, RecyclerView.ViewHolder>(PetSelectionAdapter.DiffUtilCallback) {
  override fun getItemViewType(position: Int): Int {
    // The when has no else branch because Data is sealed: PetData maps to 0 and AddPet maps to 1.
    return when (getItem(position)) {
      is Data.PetData -> VIEW_TYPE_PET
      Data.AddPet -> VIEW_TYPE_ADD_PET
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    val holder: RecyclerView.ViewHolder

    when(viewType) {
      VIEW_TYPE_PET -> {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_swipe_pet, parent,
            false)
        holder = PetViewHolder(view, onPetClickListener)
      }
      VIEW_TYPE_ADD_PET -> {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_swipe_add_pet,
            parent, false)
        holder = AddPetViewHolder(view)
        // The add entry carries no per-item data, so its click handler is attached once here
        // rather than in onBindViewHolder.
        view.setOnClickListener {
          onAddPetClickListener()
        }
      }
      else -> throw IllegalArgumentException("Unknown view type is provided, viewType=$viewType!")
    }

    return holder
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    val data = getItem(position)
    // AddPetViewHolder has nothing to bind, and a holder whose item is not PetData is left as is.
    when (holder) {
      is PetViewHolder -> (data as? Data.PetData)?.let { holder.bind(it.pet) }
      else -> {}
    }
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: List<Any>) {
    // Only the first payload is inspected; when several are batched, any later entries are
    // ignored.
    val payload = (payloads.firstOrNull() as? Payloads.SelectionChanged?)
    val data = getItem(position)
    // Only the selection changed: refresh it without rebinding the whole item.
    if (payload != null && holder is PetViewHolder && data is Data.PetData) {
      holder.bindSelection(data.pet)
    } else {
      // The base implementation forwards to the two-argument onBindViewHolder, which performs a
      // full bind.
      super.onBindViewHolder(holder, position, payloads)
    }
  }

  public class PetViewHolder(itemView: View,
      public final val onPetClickListener: (Long) -> Unit) : RecyclerView.ViewHolder(itemView) {
    public final val avatarView: ImageView = itemView.findViewById(R.id.photo)

    public final val nameView: TextView = itemView.findViewById(R.id.name)

    public final val descriptionView: TextView = itemView.findViewById(R.id.description)

    public final val selectionRadioButton: RadioButton =
        itemView.findViewById(R.id.selection_radio_button)

    public fun bind(model: State.Pet) {
      itemView.setEnabled(model.enabled)
      // The click handler is replaced on every bind, so it always reports the id of the pet
      // currently shown.
      itemView.setOnClickListener {
        onPetClickListener(model.id)
      }
      val name = model.name
      nameView.setText(name)
      descriptionView.setText(model.description)
      val photo = model.photo
      // The placeholder is drawn from the pet's name and stays visible until the photo loads, or
      // when the photo is absent.
      Glide.with(avatarView).load(photo).placeholder(PetAvatarNameDrawable(itemView.context,
          name)).transform(AvatarTransformation(), true).into(avatarView)
      bindSelection(model)
    }

    public fun bindSelection(model: State.Pet) {
      // The row's selected state and the radio button are both driven from the one flag, so they
      // stay in sync.
      itemView.setSelected(model.selected)
      selectionRadioButton.setChecked(model.selected)
    }

    public companion object {
      public const val VIEW_TYPE: Int = 0
    }
  }

  public class AddPetViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    public companion object {
      public const val VIEW_TYPE: Int = 0
    }
  }

  public object DiffUtilCallback : DiffUtil.ItemCallback<Data>() {
    public override fun areItemsTheSame(oldItem: Data, newItem: Data): Boolean {
      // AddPet matches any other AddPet, and pets match by id alone; for example, a pet with id 5
      // whose name changed counts as the same item and gets a change animation instead of a remove
      // and insert.
      return ((oldItem is Data.AddPet)) && ((newItem is Data.AddPet)) || ((oldItem is Data.PetData))
          && ((newItem is Data.PetData)) && (oldItem.pet.id == newItem.pet.id)
    }

    public override fun areContentsTheSame(oldItem: Data, newItem: Data): Boolean {
      // For pets this compares the whole State.Pet value through PetData.equals.
      return oldItem == newItem
    }

    public override fun getChangePayload(oldItem: Data, newItem: Data): Any? {
      // Returning null for any other kind of change makes the adapter fall back to a full rebind.
      return if (((oldItem is Data.PetData)) && ((newItem is Data.PetData)) && (oldItem.pet.selected
          != newItem.pet.selected)) {
        Payloads.SelectionChanged
      } else {
        null
      }
    }
  }

  public sealed class Payloads {
    public data object SelectionChanged : Payloads()
  }

  public sealed interface Data {
    public data class PetData(
      public final val pet: State.Pet
    ) : Data {
      /**
       * Equality and hashCode rest on pet alone, which keeps the two consistent for diffing.
       */
      public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PetData) return false

        if (pet != other.pet) return false

        return true
      }

      public override fun hashCode(): Int {
        return pet.hashCode()
      }
    }

    public data object AddPet : Data
  }

  private companion object {
    private const val VIEW_TYPE_PET: Int = 0

    private const val VIEW_TYPE_ADD_PET: Int = 1
  }
}
