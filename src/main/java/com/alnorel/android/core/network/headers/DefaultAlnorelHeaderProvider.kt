/*
 * Builds request headers from three sources: the device's configured locale, tokens fetched from
 * TokenRepository, and a version name trimmed once at construction. getHeaders passes each
 * requested type through getHeader and collects the pairs into one map. Token and locale values
 * are read on every call, so they follow the current state.
 */
package com.alnorel.android.core.network.headers

import android.content.Context
import androidx.core.os.ConfigurationCompat
import androidx.core.os.LocaleListCompat
import com.alnorel.android.core.CoreConfig
import com.alnorel.android.core.account.TokenRepository
import com.alnorel.android.core.network.headers.AlnorelHeadersProvider.HeaderType
import java.util.Locale

internal class DefaultAlnorelHeaderProvider(
    private val context: Context,
    private val tokenRepository: TokenRepository,
    coreConfig: CoreConfig
) : AlnorelHeadersProvider {

    // Version name without anything after the first '-'
    private var appVersion = coreConfig.versionName.split("-", limit = 2).first()

    /**
     * Joins language and country with an underscore and drops the suffix when country is blank:
     * Locale("en", "US") gives en_US, and Locale("fr") gives fr.
     */
    private fun formatLocale(locale: Locale): String {
        val language = locale.language
        val country = locale.country.takeIf { it.isNotBlank() }
            ?.let { "_$it" }
            .orEmpty()

        return "$language$country"
    }

    private fun currentLocale(): Locale {
        val configuration = context.resources.configuration
        val locales: LocaleListCompat = ConfigurationCompat.getLocales(configuration)

        // Takes the first, highest-preference configured locale; a null entry throws
        // IllegalArgumentException.
        return locales[0] ?: throw IllegalArgumentException("Required value was null.")
    }

    /**
     * OLD_TOKEN and both JWT types share the Authorization key, so if a set holds more than one of
     * them, associate keeps only the pair iterated last.
     */
    override fun getHeaders(types: Set<HeaderType>): Map<String, String> =
        types.associate { getHeader(it) }

    override fun getHeader(headerType: HeaderType): Pair<String, String> =
        when (headerType) {
            HeaderType.OLD_TOKEN ->
                "Authorization" to
                        "Token %s".format(tokenRepository.getToken(TokenRepository.Type.OLD_TOKEN))

            HeaderType.LOCALE ->
                "Locale" to formatLocale(currentLocale())

            HeaderType.JSON_CONTENT_TYPE ->
                "Content-Type" to "application/json"

            HeaderType.JWT_ACCESS_TOKEN ->
                "Authorization" to
                        "Bearer %s".format(tokenRepository.getToken(TokenRepository.Type.JWT_ACCESS))

            HeaderType.JWT_REFRESH_TOKEN ->
                "Authorization" to
                        "Bearer %s".format(tokenRepository.getToken(TokenRepository.Type.JWT_REFRESH))

            HeaderType.APP_VERSION ->
                "X-App-AVer" to appVersion

            HeaderType.APP_PLATFORM ->
                "X-App-Platform" to "android"

            // Unlike the Locale header, this sends a BCP 47 tag with a hyphen, such as en-US.
            HeaderType.ACCEPT_LANGUAGE ->
                "Accept-Language" to currentLocale().toLanguageTag()

            HeaderType.PLATFORM ->
                "Platform" to "in-app"
        }
}
