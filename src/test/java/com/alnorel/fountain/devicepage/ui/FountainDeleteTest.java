package com.alnorel.fountain.devicepage.ui;

import static com.alnorel.android.start.StartHelper.await;
import static com.alnorel.android.start.StartHelper.backend;
import static com.alnorel.android.start.StartHelper.nextStarted;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.fragment.app.FragmentActivity;

import com.alnorel.android.screens.home.ComposeNodes;
import com.alnorel.android.screens.navigation.MainNavigationActivity;
import com.alnorel.android.start.StartJob;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The page's "more" menu → Delete → confirmed: the fountain leaves the account and the main screen opens. */
public class FountainDeleteTest extends StartJob {

    @Test
    public void deleteRemovesTheFountain() {
        FragmentActivity page = Fountains.openPage(Fountains.startSignedInWithFountain("Water bowl", 3, 3), "Water bowl");
        ComposeNodes.click(await("the more button", () -> moreButton(page.findViewById(com.alnorel.android.R.id.compose_view))));
        ComposeNodes.click(await("the delete action", () -> clickableInWindow("Delete", false)));
        ComposeNodes.click(await("the confirmation", () -> clickableInWindow("Delete", true)));
        nextStarted(page, MainNavigationActivity.class);
        assertTrue(backend.store().table("fountains").list().isEmpty());
        assertTrue(backend.store().table("petcubes").list().isEmpty());
    }

    /** The top bar's button without text or description: the icon of the "more" menu (back is described). */
    private static SemanticsNode moreButton(View root) {
        View compose = root;
        while (!(compose instanceof ViewRootForTest)) {
            compose = ((android.view.ViewGroup) compose).getChildAt(0);
        }
        return findIcon(((ViewRootForTest) compose).getSemanticsOwner().getRootSemanticsNode());
    }

    private static SemanticsNode findIcon(SemanticsNode node) {
        if (node.getConfig().contains(SemanticsActions.INSTANCE.getOnClick())
                && !node.getConfig().contains(SemanticsProperties.INSTANCE.getText())
                && !node.getConfig().contains(SemanticsProperties.INSTANCE.getContentDescription())) {
            return node;
        }
        for (SemanticsNode child : node.getChildren()) {
            SemanticsNode found = findIcon(child);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The clickable node with this text in the first (or, newest first, the last) window that has one. */
    @SuppressWarnings("unchecked")
    private static SemanticsNode clickableInWindow(String text, boolean newest) {
        try {
            Object windows = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null);
            java.lang.reflect.Field views = windows.getClass().getDeclaredField("mViews");
            views.setAccessible(true);
            List<View> roots = new ArrayList<>((List<View>) views.get(windows));
            if (newest) {
                Collections.reverse(roots);
            }
            for (View root : roots) {
                SemanticsNode found = ComposeNodes.clickable(root, text);
                if (found != null) {
                    return found;
                }
            }
            return null;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
