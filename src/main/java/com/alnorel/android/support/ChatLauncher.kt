/*
 * Starts a live-agent support chat for an error. It reads the stored user profile and combines it
 * with the error code and device into pre-chat fields and linked Case and Contact records, then
 * configures the chat UI and starts a session. launch stores the context first, because
 * prepareChatData and showError read it. prepareChatData also fills chatFields and caseObjects
 * before the configuration builder reads them. If building the configuration fails, an alert is
 * shown and no chat starts.
 */
package com.alnorel.android.support

import android.app.AlertDialog
import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.salesforce.android.chat.core.model.ChatEntity
import com.salesforce.android.chat.core.model.ChatEntityField
import com.salesforce.android.chat.ui.ChatUIClient
import com.salesforce.android.chat.ui.ChatUI
import com.salesforce.android.chat.core.model.ChatUserData
import com.salesforce.android.chat.ui.model.PreChatTextInputField
import com.alnorel.android.R
import com.alnorel.android.model.types.DeviceType
import com.alnorel.android.screens.newsetup.DeviceType as NewSetupDeviceType
import com.alnorel.android.setup.faq.FAQConstants
import com.alnorel.android.support.utils.ServiceSDKUtils
import com.alnorel.android.support.utils.Utils

@Suppress("DEPRECATION")
class ChatLauncher {
    /**
     * Set at the start of every launch; reading it before then throws because it is lateinit.
     */
    lateinit var context: Context
    /**
     * Pre-chat fields handed to the chat configuration; each prepareChatData call replaces them.
     */
    private var chatFields: List<ChatUserData> = listOf()
    /**
     * The Case and Contact entities, built in the same pass as chatFields.
     */
    private var caseObjects: List<ChatEntity> = listOf()

    fun launch(context: Context, errorCode: FAQConstants.ErrorCode, deviceType: DeviceType?) {
        this.context = context

        // This also fills chatFields and caseObjects as a side effect, so it must run before the
        // builder below. The returned in-app username becomes the visitor name.
        val inappUsernameOrNull = prepareChatData(errorCode, deviceType)
        // Only an IllegalArgumentException from the builder is caught; it becomes an error dialog
        // and a null configuration.
        val configuration = try {
            ServiceSDKUtils.createChatConfiguration(context)
                .chatUserData(chatFields)
                .chatEntities(caseObjects)
                .visitorName(inappUsernameOrNull)
                .build()
        } catch (e: IllegalArgumentException) {
            showError(e.message)
            null
        }
        // With a null configuration nothing more happens, so the dialog is the only visible
        // result.
        configuration?.let {
            // The client arrives later through onResult, and the session starts only there.
            ChatUI
                .configure(ServiceSDKUtils.buildChatOptions(context, it).build())
                .createClient(context)
                .onResult { _, chatUiClient -> configureChatUi(context, chatUiClient) }
        }
    }

    private fun prepareChatData(errorCode: FAQConstants.ErrorCode, deviceType: DeviceType?): String {
        // Each missing preference falls back to "." so the required fields still carry a value.
        val userName = Utils.getStringPreference(context, "prefs_user_name", ".")
        val userEmail = Utils.getStringPreference(context, "prefs_user_email", ".")
        val userInAppUsername = Utils.getStringPreference(context, "prefs_user_username", ".")
        // The concern is the error code and the device's apiName joined by a dot. For a null
        // device type the part after the dot is empty. formatConcern then appends the username and
        // a year-week stamp in brackets.
        @Suppress("LocalVariableName")
        val concern = formatConcern(
            "${errorCode.code}.${deviceType.apiName}",
            userInAppUsername,
        )
        @Suppress("LocalVariableName")
        val productType = deviceType.productType

        val nameField = ChatUserData("First Name", userName, true, "FirstName")
        // The last name is always "." because no last name is stored.
        val lastNameField = ChatUserData("Last Name", ".", true, "LastName")
        val emailField = ChatUserData("Email Address", userEmail, true, "Email__c")
        val userNameField = ChatUserData(
            "In-App Username",
            userInAppUsername,
            true,
            "In_App_Username__c",
        )
        val concernField = ChatUserData(
            "Concern",
            concern,
            true,
        )
        val originField = ChatUserData(
            "Case Origin",
            "Android app chat",
            true,
            "Origin",
        )
        val osField = ChatUserData(
            "OS",
            "Android",
            true,
            "OS__c",
        )
        // This is null when the device type is null, which drops the product type from both the
        // field list and the Case.
        val productTypeField = productType?.let {
            ChatUserData(
                "Product type",
                it,
                true,
                "Product_type__c",
            )
        }

        // Unlike the fixed fields, this is an optional, visible text input that the user fills in,
        // mapped to the transcript's Description field.
        val descriptionField = PreChatTextInputField.Builder()
            .required(false)
            .visible(true)
            .mapToChatTranscriptFieldName("Description")
            .build("Issue description", "Description")

        // Both lists keep the same order and differ only by productTypeField: 8 fields without a
        // device type, 9 with one.
        val chatFieldsToProcess = if (productTypeField == null) {
            listOf(
                nameField,
                lastNameField,
                emailField,
                userNameField,
                concernField,
                originField,
                osField,
                descriptionField,
            )
        } else {
            listOf(
                nameField,
                lastNameField,
                emailField,
                userNameField,
                concernField,
                originField,
                osField,
                productTypeField,
                descriptionField,
            )
        }.toTypedArray()
        // The array is spread into the vararg of Utils.toList.
        chatFields = Utils.toList(*chatFieldsToProcess)

        // Every entity field below has find, exact match and create enabled, and each is built
        // against the pre-chat field whose value it carries. The Case is linked to the
        // transcript's Case field.
        val caseObjectBuilder = ChatEntity.Builder()
            .showOnCreate(true)
            .linkToTranscriptField("Case")
            .addChatEntityField(ChatEntityField.Builder().doFind(true).isExactMatch(true).doCreate(true).build("Subject", concernField))
            .addChatEntityField(ChatEntityField.Builder().doFind(true).isExactMatch(true).doCreate(true).build("Origin", originField))
            .addChatEntityField(ChatEntityField.Builder().doFind(true).isExactMatch(true).doCreate(true).build("OS__c", osField))
            .also {
                // also returns the same builder, so the chain continues and the product-type field
                // is added only when present.
                if (productTypeField != null) {
                    it.addChatEntityField(
                        ChatEntityField
                            .Builder()
                            .doFind(true).isExactMatch(true)
                            .doCreate(true).build("Product_type__c", productTypeField),
                    )
                }
            }
        val caseObject = caseObjectBuilder
            .addChatEntityField(
                ChatEntityField.Builder().doFind(true).isExactMatch(true).doCreate(true).build(
                    "Description",
                    descriptionField,
                ),
            )
            .build("Case")
        // The Contact is linked to the Case through its ContactId field, so caseObject must be
        // built first.
        val contactObject = ChatEntity.Builder().showOnCreate(true).linkToTranscriptField("Contact")
            .linkToEntity(caseObject, "ContactId")
            .addChatEntityField(ChatEntityField.Builder().doFind(true).isExactMatch(true).doCreate(true).build("FirstName", nameField))
            .addChatEntityField(ChatEntityField.Builder().doFind(true).isExactMatch(true).doCreate(true).build("LastName", lastNameField))
            .addChatEntityField(ChatEntityField.Builder().doFind(true).isExactMatch(true).doCreate(true).build("Email", emailField))
            .addChatEntityField(ChatEntityField.Builder().doFind(true).isExactMatch(true).doCreate(true).build("In_App_Username__c", userNameField))
            .build("Contact")
        // Both entities are stored for launch to pass on, Case first.
        caseObjects = Utils.toList(caseObject, contactObject)

        // This is returned even when it is the "." fallback.
        return userInAppUsername
    }

    /**
     * Uses the stored context; a null message is still passed into the formatted string.
     */
    private fun showError(message: String?) {
        AlertDialog.Builder(context)
            .setPositiveButton(context.getString(R.string.general_ok), null)
            .setMessage(context.getString(R.string.service_chat_generic_error, message))
            .create()
            .show()
    }

    /**
     * The context must be a FragmentActivity, or the cast throws. The listener is added before the
     * session starts, so it sees the whole session.
     */
    private fun configureChatUi(context: Context, chatUiClient: ChatUIClient) {
        chatUiClient.addSessionStateListener(ChatSessionListener())
        chatUiClient.startChatSession(context as FragmentActivity)
    }

    /**
     * Value for the Product type field. TRACKER and FOUNTAIN use apiName and the other types use
     * supportName; null gives null, so the field is left out.
     */
    private val DeviceType?.productType: String?
        get() = when (this) {
            null -> null
            DeviceType.TRACKER -> NewSetupDeviceType.AlnorelTracker.apiName
            DeviceType.FOUNTAIN -> NewSetupDeviceType.AlnorelFountain.apiName
            DeviceType.CAM -> NewSetupDeviceType.AlnorelCam.supportName
            DeviceType.CAM_360 -> NewSetupDeviceType.AlnorelCam360.supportName
            DeviceType.BITES -> NewSetupDeviceType.AlnorelBites.supportName
            DeviceType.BITES_2 -> NewSetupDeviceType.AlnorelBites2.supportName
            DeviceType.BITES_3 -> NewSetupDeviceType.AlnorelBites3.supportName
            DeviceType.CAMERA -> NewSetupDeviceType.AlnorelCamera.supportName
            DeviceType.PLAY -> NewSetupDeviceType.AlnorelPlay.supportName
            DeviceType.PLAY_2 -> NewSetupDeviceType.AlnorelPlay2.supportName
            DeviceType.PLAY_2_LITE -> NewSetupDeviceType.AlnorelPlay2Lite.supportName
        }

    /**
     * Code used in the concern text; null gives "" rather than null.
     */
    private val DeviceType?.apiName: String
        get() = when (this) {
            null -> ""
            DeviceType.TRACKER -> NewSetupDeviceType.AlnorelTracker.apiName
            DeviceType.FOUNTAIN -> NewSetupDeviceType.AlnorelFountain.apiName
            DeviceType.CAM -> NewSetupDeviceType.AlnorelCam.apiName
            DeviceType.CAM_360 -> NewSetupDeviceType.AlnorelCam360.apiName
            DeviceType.BITES -> NewSetupDeviceType.AlnorelBites.apiName
            DeviceType.BITES_2 -> NewSetupDeviceType.AlnorelBites2.apiName
            DeviceType.BITES_3 -> NewSetupDeviceType.AlnorelBites3.apiName
            DeviceType.CAMERA -> NewSetupDeviceType.AlnorelCamera.apiName
            DeviceType.PLAY -> NewSetupDeviceType.AlnorelPlay.apiName
            DeviceType.PLAY_2 -> NewSetupDeviceType.AlnorelPlay2.apiName
            DeviceType.PLAY_2_LITE -> NewSetupDeviceType.AlnorelPlay2Lite.apiName
        }
}
