/*
 * Turns a cube and its subscription into a service card model. The subscription status picks the
 * badge type and supplies the badge title. The cube supplies the card title, item id and device
 * icon, and the caller passes in the card action shared by every card.
 */
package com.alnorel.android.screens.petservices.caremanagement

import com.alnorel.android.core.network.entity.care.AppServiceStatus
import com.alnorel.android.screens.getDeviceLargeIconRes
import com.alnorel.android.screens.newsetup.DeviceType
import com.alnorel.android.screens.petservices.core.ui.petserviceview.BadgeType
import com.alnorel.android.screens.petservices.core.ui.petserviceview.BadgeUiModel
import com.alnorel.android.screens.petservices.core.ui.petserviceview.BodyUiModel
import com.alnorel.android.screens.petservices.core.ui.petserviceview.HeaderUiModel
import com.alnorel.android.screens.petservices.core.ui.petserviceview.PetServiceUiModel
import java.util.Locale

class CareDeviceToPetServiceUiModelMapper {

  fun toPetServiceUiModel(
    careDevice: CareDevice,
    globalCardAction: String
  ): PetServiceUiModel {
    val appServiceStatus = careDevice.subscription.status?.appServiceStatus

    // A null status or any status not listed falls to PRIMARY, the same as Pending and Paused.
    val badgeType = when (appServiceStatus) {
      AppServiceStatus.Canceled,
      AppServiceStatus.Trial,
      AppServiceStatus.Active -> BadgeType.INFO
      AppServiceStatus.Unpaid -> BadgeType.DANGER
      AppServiceStatus.Pending,
      AppServiceStatus.Paused -> BadgeType.PRIMARY
      else -> BadgeType.PRIMARY
    }

    // The status text is lowercased and its first letter title-cased, so PAUSED becomes Paused; a
    // null status gives an empty title.
    val badgeTitle = appServiceStatus
      ?.toString()
      .orEmpty()
      .lowercase(Locale.ROOT)
      .replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.ROOT) else it.toString() }

    return PetServiceUiModel(
      header = HeaderUiModel(
        logoRes = 2131231428,
        title = careDevice.cube.name,
        badge = BadgeUiModel(
          type = badgeType,
          title = badgeTitle,
        )
      ),
      body = BodyUiModel(
        description = careDevice.subscription.name,
        imgRes = DeviceType.fromApiName(careDevice.cube.deviceType)?.getDeviceLargeIconRes(),
      ),
      cardAction = globalCardAction,
      itemId = careDevice.cube.id,
    )
  }
}
