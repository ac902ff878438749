/*
 * Dialog for adding a custom server. Save checks the label and URL fields, turns the URL into an
 * https one and registers the pair with the server manager, then clears the fields and closes the
 * dialog; Cancel only closes it. onCreateView inflates the layout, applies the dark or light theme
 * and wires both buttons. Closing by any route asks the hosting ServerPickerActivity to rebuild
 * its display.
 */
package com.symetec

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.URLUtil
import android.widget.Button
import android.widget.EditText
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import com.salesforce.androidsdk.ui.ServerPickerActivity
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

class ServerUrlDialog : DialogFragment() {

    /**
     * Set in onCreateView; the click handlers and readUrlField read it, so using it before then
     * throws UninitializedPropertyAccessException.
     */
    lateinit var rootView: View

    /* Save button click action */
    private fun onSaveClicked(view: View) {
        // Gets the values from the UI.
        val labelString = readUrlField(ViewIds.customLabelInput)
        // The label is checked before the URL, so when both fields are invalid only the label
        // toast shows and nothing is saved.
        if (labelString == null) {
            Toast.makeText(context, getString(StringResources.invalidServerLabelToast), Toast.LENGTH_SHORT).show()
            return
        }

        val urlString =  readUrlField(ViewIds.customUrlInput)
        if (urlString == null) {
            Toast.makeText(context, getString(StringResources.invalidServerUrlToast), Toast.LENGTH_SHORT).show()
            return
        }

        // Saves the server.
        ServiceLocator.getInstance().serverManager.addCustomServer(labelString.trim(), urlString.trim())

        // Clear fields for next entry
        rootView.findViewById<EditText>(ViewIds.customLabelInput).text.clear()
        rootView.findViewById<EditText>(ViewIds.customUrlInput).text.clear()

        dismiss()
    }

    /* Cancel button click action */
    private fun onCancelClicked(view: View) {
        dismiss()
    }

    /**
     * Returns the field text, or null when the text is blank or still equals its default hint
     * string. For the URL field it also forces https and returns null if OkHttp cannot parse the
     * result or it has no dot.
     */
    private fun readUrlField(editViewId: Int): String? {
        val editText = rootView.findViewById<EditText>(editViewId)

        var fieldValue = editText.text.toString()

        // hint strings
        val hint = if (editViewId == ViewIds.customLabelInput)
            getString(StringResources.defaultCustomLabel)
        else
            getString(StringResources.defaultCustomUrl)

        // On rejection the text is selected and focused so the user can retype it at once.
        if (fieldValue == hint || fieldValue.isBlank()) {
            editText.selectAll()
            editText.requestFocus()
            return null
        }

        if (editViewId == ViewIds.customUrlInput) {
            // repair of protocol etc
            if (!URLUtil.isHttpsUrl(fieldValue)) {
                fieldValue = if (URLUtil.isHttpUrl(fieldValue))
                    fieldValue.replace("http://", "https://")
                else
                    "https://$fieldValue"
            }

            // reject URLs that don't parse or have no dot
            if (fieldValue.toHttpUrlOrNull() == null || !fieldValue.contains(".")) {
                return null
            }
        }

        return fieldValue
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        // Check if app dark mode is enabled
        val darkModeOn = ServiceLocator.getInstance().isDarkTheme

        // Get the root view
        rootView = inflater.inflate(Layouts.customServerUrlDialog, container)

        // Set the theme
        rootView.context.setTheme(if(darkModeOn) Styles.darkTheme else Styles.lightTheme)

        dialog?.setTitle(StringResources.customServerUrlTitle)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // Set onclick listeners to buttons.
        rootView.findViewById<Button>(ViewIds.saveButton).setOnClickListener { onSaveClicked(it) }
        rootView.findViewById<Button>(ViewIds.cancelButton).setOnClickListener { onCancelClicked(it) }

        return rootView
    }

    /**
     * The cast throws ClassCastException if another activity hosts the dialog; the rebuild runs
     * before super.onDismiss so the list shows a server that was just added.
     */
    override fun onDismiss(dialog: DialogInterface) {
        val activity = activity as ServerPickerActivity
        activity.rebuildDisplay()

        super.onDismiss(dialog)
    }
}
