/*
 * Opens a fountain's page, chooses Rename from the more menu, sets a new name through the text
 * field's semantics action and saves, then checks that the page shows the name and that both the
 * fountain row and the device row on the backend hold it.
 */
package com.alnorel.fountain.devicepage.ui;

import static com.alnorel.android.start.StartHelper.await;
import static com.alnorel.android.start.StartHelper.backend;
import static com.alnorel.android.start.StartHelper.waitUntil;
import static org.junit.Assert.assertEquals;


import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.fragment.app.FragmentActivity;

import com.alnorel.android.screens.home.ComposeNodes;
import com.alnorel.android.start.StartJob;

import org.junit.Test;


/** The page's "more" menu → Rename → a new name saved: the backend keeps it, for the page and Home's device. */
public class FountainRenameTest extends StartJob {

    @Test
    public void renameSavesTheNewName() {
        FragmentActivity page = Fountains.openPage(Fountains.startSignedInWithFountain("Water bowl", 3, 3), "Water bowl");
        ComposeNodes.click(await("the more button", () -> Fountains.moreButton(page.findViewById(com.alnorel.android.R.id.compose_view))));
        ComposeNodes.click(await("the rename action", () -> Fountains.clickableInWindow("Rename", false)));
        // The rename field is searched newest window first, so the open dialog's field is the one
        // found.
        SemanticsNode field = await("the name field", () -> Fountains.textField());
        // Sets the text through the field's SetText semantics action instead of typing, passing an
        // AnnotatedString with empty span and paragraph style lists.
        field.getConfig().get(SemanticsActions.INSTANCE.getSetText()).getAction()
                .invoke(new androidx.compose.ui.text.AnnotatedString("Kitchen fountain", java.util.List.of(), java.util.List.of()));
        // Save is looked for newest window first.
        ComposeNodes.click(await("save", () -> Fountains.clickableInWindow("Save", true)));
        waitUntil("the new name", () -> Fountains.shows(page, "Kitchen fountain"));
        assertEquals("Kitchen fountain", Fountains.fountainRow().get("name").getAsString());
        // Home's device lives in its own table, so the new name must reach that row as well.
        assertEquals("Kitchen fountain", backend.store().table("petcubes").list().get(0).get("name").getAsString());
    }
}
