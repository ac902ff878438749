/*
 * Builds HTTP header name/value pairs from a static table that maps each header type to a factory
 * function. getHeader looks up the factory and runs it against this instance, and getHeaders does
 * the same for every HeaderType value, collecting the pairs into a new map. The token header reads
 * the account manager's token on each call and the locale header reads the default Locale on each
 * call, so neither value is cached.
 */
package com.alnorel.android;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import com.alnorel.ErrorReporter;
import com.alnorel.android.account.AccountManager;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class DefaultAlnorelHeaderProvider implements AlnorelHeadersProvider {

    private static final Map<HeaderType, HeaderFactory> headerFactories;

    static {
        // The map is filled in an anonymous EnumMap subclass's initializer, so
        // checkFullEnumMapping receives the table only after both entries are in; an exception
        // thrown here fails class initialization.
        headerFactories = new EnumMap<HeaderType, HeaderFactory>(HeaderType.class) {{
            put(HeaderType.TOKEN, DefaultAlnorelHeaderProvider::createTokenHeader);
            put(HeaderType.LOCALE, provider -> createLocaleHeader());

            ErrorReporter.checkFullEnumMapping(HeaderType.class, this, () -> {
                return new IllegalStateException("Not full enum mapping");
            });
        }};
    }

    private final Context context;
    private final AccountManager accountManager;

    DefaultAlnorelHeaderProvider(Context context, AccountManager accountManager) {
        if (context == null) {
            throw new NullPointerException("context not provided");
        }
        if (accountManager == null) {
            throw new NullPointerException("accountManager not provided");
        }
        this.context = context;
        this.accountManager = accountManager;
    }

    @Override
    public final Pair<String, String> getHeader(HeaderType headerType) {
        return headerFactories.get(headerType).createHeader(this);
    }

    @Override
    public final Map<String, String> getHeaders() {
        final Map<String, String> headers = new HashMap<>();
        for (HeaderType headerType: HeaderType.values()) {
            final Pair<String, String> header = getHeader(headerType);
            headers.put(header.first, header.second);
        }
        return headers;
    }

    static Pair createLocaleHeader() {
        final Locale locale = Locale.getDefault();
        final String language = locale.getLanguage();
        final String country = locale.getCountry();
        // Example: default locale en_US gives "en_US", while a language-only locale such as "fr"
        // gives "fr" with no underscore.
        return Pair.create(
                "Locale",
                language + (!TextUtils.isEmpty(country) ? "_" + country : "")
        );
    }

    static Pair createTokenHeader(DefaultAlnorelHeaderProvider provider) {
        return Pair.create(
                "Authorization",
                String.format(Locale.US, "Token %s", provider.accountManager.getToken())
        );
    }

    interface HeaderFactory {
        Pair<String, String> createHeader(DefaultAlnorelHeaderProvider provider);
    }
}
