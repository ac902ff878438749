/*
 * Lets tests find and tap Compose content that view ids cannot reach. clickable walks a view tree
 * depth-first until it meets a Compose root. It then searches that root's semantics tree for a
 * node that has both a click action and text containing the wanted text, ignoring case.
 * clickableInAnyWindow runs the same search over every root view the platform's window manager
 * holds, read by reflection. click invokes the found node's click action directly, without touch
 * events.
 */
package com.alnorel.android.screens.home;

import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;

import java.util.Locale;

/** Finds a clickable Compose node by its text under a view, and taps it as a user would. */
public final class ComposeNodes {

    private ComposeNodes() {}

    /** The clickable node under this view whose text holds this text (any case: buttons show capitals), or null. */
    public static SemanticsNode clickable(View view, String text) {
        if (view instanceof ViewRootForTest) {
            // The wanted text is lowercased once with Locale.ROOT; find lowers each node's text
            // the same way, so case is ignored whatever the device locale.
            return find(((ViewRootForTest) view).getSemanticsOwner().getRootSemanticsNode(), text.toLowerCase(Locale.ROOT));
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Children are tried from last to first, so when two siblings hold the text, the later
            // one, drawn on top, wins.
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                SemanticsNode found = clickable(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The same, in any window of the app (a Compose bottom sheet has its own window). */
    @SuppressWarnings("unchecked")
    public static SemanticsNode clickableInAnyWindow(String text) {
        try {
            // WindowManagerGlobal and its mViews field are hidden platform internals reached by
            // reflection; any lookup failure becomes an IllegalStateException.
            Object windows = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null);
            java.lang.reflect.Field views = windows.getClass().getDeclaredField("mViews");
            views.setAccessible(true);
            // The list is copied before the walk, so windows added or removed during the search do
            // not disturb the loop.
            for (View root : new java.util.ArrayList<>((java.util.List<View>) views.get(windows))) {
                SemanticsNode found = clickable(root, text);
                if (found != null) {
                    return found;
                }
            }
            return null;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void click(SemanticsNode node) {
        // Meant for nodes that clickable returned, which are only returned when they carry the
        // click action.
        node.getConfig().get(SemanticsActions.INSTANCE.getOnClick()).getAction().invoke();
    }

    private static SemanticsNode find(SemanticsNode node, String text) {
        // The text property is a list, so its string form reads like [Water bowl]; contains still
        // finds water bowl inside it.
        if (node.getConfig().contains(SemanticsActions.INSTANCE.getOnClick())
                && node.getConfig().contains(SemanticsProperties.INSTANCE.getText())
                && node.getConfig().get(SemanticsProperties.INSTANCE.getText()).toString()
                        .toLowerCase(Locale.ROOT).contains(text)) {
            return node;
        }
        // Depth-first, parent before children; the first match in child order is returned.
        for (SemanticsNode child : node.getChildren()) {
            SemanticsNode found = find(child, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
