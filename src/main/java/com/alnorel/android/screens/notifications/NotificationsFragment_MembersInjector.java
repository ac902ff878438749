package com.alnorel.android.screens.notifications;

import com.hl.symetec.FieldInjector;

/**
 * Field injector for NotificationsFragment, declared with an empty body.
 */
public final class NotificationsFragment_MembersInjector implements FieldInjector<NotificationsFragment> {

}
