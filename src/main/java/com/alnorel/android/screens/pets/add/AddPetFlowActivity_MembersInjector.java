package com.alnorel.android.screens.pets.add;

import com.hl.symetec.jp4;

/**
 * Has no fields or methods of its own.
 */
public final class AddPetFlowActivity_MembersInjector implements jp4<AddPetFlowActivity> {
}
