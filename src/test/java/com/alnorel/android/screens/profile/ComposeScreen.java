/*
 * Finds Compose content by walking the view tree from the window's decor view to each Compose
 * root. It lays each root out, then flattens its semantics tree depth-first into one list. The
 * text, shows, click, clickText and clickTopBarAction helpers all rebuild that list on each call,
 * so they read the current screen. Clicks invoke a node's onClick semantics action directly, then
 * call StartHelper.idle.
 */
package com.alnorel.android.screens.profile;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.node.RootForTest;
import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsConfiguration;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;

import com.alnorel.android.start.StartHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import kotlin.jvm.functions.Function0;

/** Reads and clicks a Compose screen through its semantics tree (what accessibility sees). */
public final class ComposeScreen {

    private ComposeScreen() {}

    /** The merged semantics nodes of all Compose roots of the activity's window. */
    public static List<SemanticsNode> nodes(Activity activity) {
        List<SemanticsNode> out = new ArrayList<>();
        collectRoots(activity.getWindow().getDecorView(), out);
        return out;
    }

    private static void collectRoots(View view, List<SemanticsNode> out) {
        if (view instanceof RootForTest) {
            ((RootForTest) view).measureAndLayoutForTest();
            walk(((RootForTest) view).getSemanticsOwner().getRootSemanticsNode(), out);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectRoots(group.getChildAt(i), out);
            }
        }
    }

    private static void walk(SemanticsNode node, List<SemanticsNode> out) {
        // Parents are added before their children, so list order is top-down tree order, and
        // click's "first" follows it.
        out.add(node);
        for (SemanticsNode child : node.getChildren()) {
            walk(child, out);
        }
    }

    /** The texts of a node (Text and edit fields), joined. */
    public static String text(SemanticsNode node) {
        SemanticsConfiguration c = node.getConfig();
        StringBuilder sb = new StringBuilder();
        if (c.contains(SemanticsProperties.INSTANCE.getText())) {
            for (AnnotatedString s : c.get(SemanticsProperties.INSTANCE.getText())) {
                // Each text piece gets a trailing space, so callers trim before exact comparisons,
                // e.g. "back " trims to "back".
                sb.append(s.getText()).append(' ');
            }
        }
        if (c.contains(SemanticsProperties.INSTANCE.getEditableText())) {
            // Editable text gets no trailing space: a field labelled "Name" holding "Ann" yields
            // "Name Ann".
            sb.append(c.get(SemanticsProperties.INSTANCE.getEditableText()).getText());
        }
        if (c.contains(SemanticsProperties.INSTANCE.getContentDescription())) {
            for (String s : c.get(SemanticsProperties.INSTANCE.getContentDescription())) {
                sb.append(s).append(' ');
            }
        }
        return sb.toString();
    }

    public static boolean shows(Activity activity, String text) {
        for (SemanticsNode node : nodes(activity)) {
            // A substring match on the joined text: "Rex" also matches a node reading "Rexa".
            if (text(node).contains(text)) {
                return true;
            }
        }
        return false;
    }

    /** Clicks the first clickable node the predicate takes; false when there is none. */
    @SuppressWarnings("unchecked")
    public static boolean click(Activity activity, Predicate<SemanticsNode> which) {
        for (SemanticsNode node : nodes(activity)) {
            SemanticsConfiguration c = node.getConfig();
            // A node must have an onClick action and pass the predicate; the predicate is only
            // asked about clickable nodes.
            if (c.contains(SemanticsActions.INSTANCE.getOnClick()) && which.test(node)) {
                AccessibilityAction<Function0<Boolean>> action = c.get(SemanticsActions.INSTANCE.getOnClick());
                // The action's Boolean result is not looked at; the method returns true once a
                // matching node was invoked.
                action.getAction().invoke();
                StartHelper.idle();
                return true;
            }
        }
        return false;
    }

    /** Clicks the top bar's action: the clickable node without text beside the "back" button. */
    public static boolean clickTopBarAction(Activity activity) {
        for (SemanticsNode node : nodes(activity)) {
            // Looks for a node whose whole trimmed text is "back", then searches among its
            // parent's children.
            if (text(node).trim().equals("back") && node.getParent() != null) {
                for (SemanticsNode sibling : node.getParent().getChildren()) {
                    SemanticsConfiguration c = sibling.getConfig();
                    // The sibling must be a different node, be clickable and have no text; the
                    // first such sibling is taken.
                    if (sibling.getId() != node.getId() && c.contains(SemanticsActions.INSTANCE.getOnClick())
                            && text(sibling).trim().isEmpty()) {
                        // Clicks by id through click, so the tree is re-read and the same idle
                        // step follows.
                        return click(activity, n -> n.getId() == sibling.getId());
                    }
                }
            }
        }
        return false;
    }

    public static boolean clickText(Activity activity, String text) {
        // Only clickable nodes whose text contains the argument are considered.
        return click(activity, node -> text(node).contains(text));
    }
}
