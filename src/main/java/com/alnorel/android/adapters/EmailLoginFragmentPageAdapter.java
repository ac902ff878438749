package com.alnorel.android.adapters;

import android.support.v4.app.h;
import android.support.v4.app.m;
import android.support.v4.app.q;

import com.alnorel.ErrorReporter;
import com.alnorel.android.ChainedException;
import com.alnorel.android.logging.LogScopes;
import com.alnorel.logger.Logger;

import java.util.List;

public class EmailLoginFragmentPageAdapter extends q {

    private final List<AdapterItem> items;

    /**
     * A null list throws at size() and an empty list is rejected. The list is stored as given, not
     * copied, so later changes to it show through.
     */
    public EmailLoginFragmentPageAdapter(m fm, List<AdapterItem> items) {
        super(fm);
        if (items.size() == 0) {
            throw new IllegalArgumentException("Invalid fragments list");
        }
        this.items = items;
    }

    /**
     * pos must be a valid index into items, or List.get throws.
     */
    @Override
    public final h a(int pos) {
        return createFragment(items.get(pos));
    }

    @Override
    public final int c() {
        return items.size();
    }

    /**
     * Each fragmentClass needs a public no-argument constructor. If reflection fails, the error is
     * logged and reported and a plain h is returned, so this never returns null.
     */
    private static h createFragment(AdapterItem item) {
        h f;
        try {
            f = item.fragmentClass.getConstructor().newInstance();
        } catch (Exception e) {
            Logger.info(LogScopes.SOCIAL, "EmailLoginFragmentPageAdapter", "", e);
            ErrorReporter.report(new ChainedException(e));
            f = new h();
        }
        return f;
    }
    
    @Override
    public final CharSequence b(int position) {
        return items.get(position).title;
    }

    public static class AdapterItem {

        Class<? extends h> fragmentClass;
        String title;

        public AdapterItem(Class<? extends h> fragmentClass, String title) {
            this.fragmentClass = fragmentClass;
            this.title = title;
        }
    }
}
