package com.alnorel.android.screens.pets;

import static com.alnorel.android.start.StartHelper.await;
import static com.alnorel.android.start.StartHelper.idle;

import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.node.RootForTest;
import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsOwnerKt;
import androidx.compose.ui.semantics.SemanticsPropertyKey;
import androidx.compose.ui.text.AnnotatedString;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * A user's view of Compose screens: the semantics nodes of every Compose root in the app's windows
 * (activities, dialogs, sheets), found by the text they show, clicked and typed into through their
 * own semantics actions, as TalkBack or a finger would.
 */
public final class ComposeUi {

    private ComposeUi() {}

    /** The app's window roots (activities and dialogs), newest last. */
    @SuppressWarnings("unchecked")
    private static List<View> windows() {
        try {
            Class<?> global = Class.forName("android.view.WindowManagerGlobal");
            Object instance = global.getMethod("getInstance").invoke(null);
            java.lang.reflect.Field views = global.getDeclaredField("mViews");
            views.setAccessible(true);
            return new ArrayList<>((List<View>) views.get(instance));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static void roots(View view, List<RootForTest> out) {
        if (view instanceof RootForTest && view.isAttachedToWindow()) {
            out.add((RootForTest) view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                roots(group.getChildAt(i), out);
            }
        }
    }

    /** Every merged semantics node on screen. */
    public static List<SemanticsNode> nodes() {
        List<RootForTest> roots = new ArrayList<>();
        for (View window : windows()) {
            roots(window, roots);
        }
        List<SemanticsNode> out = new ArrayList<>();
        for (RootForTest root : roots) {
            root.measureAndLayoutForTest();
            out.addAll(SemanticsOwnerKt.getAllSemanticsNodes(root.getSemanticsOwner(), true, true));
        }
        return out;
    }

    static Object get(SemanticsNode node, String key) {
        for (Map.Entry<? extends SemanticsPropertyKey<?>, ?> e : node.getConfig()) {
            if (e.getKey().getName().equals(key)) {
                return e.getValue();
            }
        }
        return null;
    }

    /** The texts a node shows: its text, its field's text and its content description. */
    public static String text(SemanticsNode node) {
        StringBuilder b = new StringBuilder();
        for (String key : new String[]{"Text", "EditableText", "ContentDescription"}) {
            Object v = get(node, key);
            if (v instanceof List) {
                for (Object o : (List<?>) v) {
                    b.append(o).append('\n');
                }
            } else if (v != null) {
                b.append(v).append('\n');
            }
        }
        return b.toString();
    }

    /** What the screen shows, for a failure's message. */
    public static String dump() {
        StringBuilder b = new StringBuilder();
        for (SemanticsNode node : nodes()) {
            b.append(node.getId()).append(' ').append(text(node).replace('\n', '|'))
                    .append(get(node, "OnClick") != null ? " [click]" : "")
                    .append(get(node, "SetText") != null ? " [field]" : "")
                    .append(enabled(node) ? "" : " [disabled]").append('\n');
        }
        return b.toString();
    }

    public static boolean enabled(SemanticsNode node) {
        return get(node, "Disabled") == null;
    }

    /** True when a node shows this text. */
    public static boolean showsText(String text) {
        return find(text, null) != null;
    }

    /** The node whose text is this one (any case), else the last whose text holds it. */
    private static SemanticsNode find(String text, String action) {
        SemanticsNode found = null;
        for (SemanticsNode node : nodes()) {
            if (action != null && get(node, action) == null) {
                continue;
            }
            String shown = text(node);
            for (String line : shown.split("\n")) {
                if (line.trim().equalsIgnoreCase(text)) {
                    return node;
                }
            }
            if (shown.toLowerCase().contains(text.toLowerCase())) {
                found = node;
            }
        }
        return found;
    }

    /** Waits for a node showing this text with this action (null: any), the newest window's first. */
    public static SemanticsNode await(String text, String action) {
        try {
            return com.alnorel.android.start.StartHelper.await("\"" + text + "\" on screen", () -> find(text, action));
        } catch (AssertionError e) {
            throw new AssertionError(e.getMessage() + "\nThe screen shows:\n" + dump(), e);
        }
    }

    public static SemanticsNode waitFor(String text) {
        return await(text, null);
    }

    /** Clicks the node that shows this text (a button, a card, a chip). */
    @SuppressWarnings("unchecked")
    public static void click(String text) {
        SemanticsNode node = await(text, "OnClick");
        if (!enabled(node)) {
            throw new AssertionError("\"" + text + "\" is disabled");
        }
        ((Function0<Boolean>) ((AccessibilityAction<?>) get(node, "OnClick")).getAction()).invoke();
        idle();
    }

    /** Types into the text field that shows this text (its hint, label or current text). */
    @SuppressWarnings("unchecked")
    public static void type(String field, String value) {
        SemanticsNode node = await(field, "SetText");
        ((Function1<AnnotatedString, Boolean>) ((AccessibilityAction<?>) get(node, "SetText")).getAction())
                .invoke(new AnnotatedString(value, new ArrayList<>(), new ArrayList<>()));
        idle();
    }

    /** Clicks the top-right icon of the activity's own screen (an action with no label, as a toolbar's). */
    @SuppressWarnings("unchecked")
    public static void clickTopRightIcon(android.app.Activity activity) {
        List<RootForTest> roots = new ArrayList<>();
        roots(activity.getWindow().getDecorView(), roots);
        SemanticsNode best = null;
        for (RootForTest root : roots) {
            for (SemanticsNode node : SemanticsOwnerKt.getAllSemanticsNodes(root.getSemanticsOwner(), true, true)) {
                if (get(node, "OnClick") == null || !text(node).trim().isEmpty()) {
                    continue;
                }
                if (best == null || node.getBoundsInRoot().getTop() < best.getBoundsInRoot().getTop()
                        || (node.getBoundsInRoot().getTop() == best.getBoundsInRoot().getTop()
                        && node.getBoundsInRoot().getRight() > best.getBoundsInRoot().getRight())) {
                    best = node;
                }
            }
        }
        if (best == null) {
            throw new AssertionError("No icon on screen:\n" + dump());
        }
        ((Function0<Boolean>) ((AccessibilityAction<?>) get(best, "OnClick")).getAction()).invoke();
        idle();
    }

    /** Whether the clickable node showing this text may be clicked now. */
    public static boolean clickable(String text) {
        return enabled(await(text, "OnClick"));
    }
}
