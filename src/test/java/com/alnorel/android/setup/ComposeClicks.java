package com.alnorel.android.setup;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.node.RootForTest;
import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/** Finds a Compose node by its text through the screen's semantics tree (as accessibility does) and clicks it. */
public final class ComposeClicks {

    private ComposeClicks() {}

    /** The merged node that shows exactly this text, or null. */
    public static SemanticsNode find(Activity activity, String text) {
        return find(activity.getWindow().getDecorView(), text);
    }

    private static SemanticsNode find(View view, String text) {
        if (view instanceof RootForTest) {
            return find(((RootForTest) view).getSemanticsOwner().getRootSemanticsNode(), text);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                SemanticsNode node = find(group.getChildAt(i), text);
                if (node != null) {
                    return node;
                }
            }
        }
        return null;
    }

    private static SemanticsNode find(SemanticsNode node, String text) {
        List<AnnotatedString> texts = node.getConfig().getOrElseNullable(SemanticsProperties.INSTANCE.getText(), () -> null);
        if (texts != null) {
            for (AnnotatedString s : texts) {
                if (s.getText().equals(text)) {
                    return node;
                }
            }
        }
        for (SemanticsNode child : node.getChildren()) {
            SemanticsNode found = find(child, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Scrolls the screen's scrollable list down, as a user's swipe does, until this text is shown. */
    public static SemanticsNode scrollTo(Activity activity, String text) {
        for (int i = 0; i < 30; i++) {
            SemanticsNode node = find(activity, text);
            if (node != null) {
                return node;
            }
            SemanticsNode list = scrollable(activity.getWindow().getDecorView());
            if (list == null) {
                return null;
            }
            AccessibilityAction<Function2<Float, Float, Boolean>> scroll =
                    list.getConfig().get(SemanticsActions.INSTANCE.getScrollBy());
            scroll.getAction().invoke(0f, 200f);
            com.alnorel.android.start.StartHelper.idle();
        }
        return null;
    }

    private static SemanticsNode scrollable(View view) {
        if (view instanceof RootForTest) {
            return scrollable(((RootForTest) view).getSemanticsOwner().getRootSemanticsNode());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                SemanticsNode node = scrollable(group.getChildAt(i));
                if (node != null) {
                    return node;
                }
            }
        }
        return null;
    }

    private static SemanticsNode scrollable(SemanticsNode node) {
        if (node.getConfig().contains(SemanticsActions.INSTANCE.getScrollBy())) {
            return node;
        }
        for (SemanticsNode child : node.getChildren()) {
            SemanticsNode found = scrollable(child);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Clicks the node that shows this text; false when no such clickable node is shown. */
    public static boolean click(Activity activity, String text) {
        SemanticsNode node = scrollTo(activity, text);
        if (node == null || !node.getConfig().contains(SemanticsActions.INSTANCE.getOnClick())) {
            return false;
        }
        AccessibilityAction<Function0<Boolean>> action = node.getConfig().get(SemanticsActions.INSTANCE.getOnClick());
        action.getAction().invoke();
        return true;
    }
}
