/*
 * Holds the character-to-escape table that CamWifiCredentialsInteractor uses both to find and to
 * replace special characters in Wi-Fi credentials.
 */
@file:JvmName("CamWifiCredentialsInteractorKt")

package com.alnorel.android.setup.screens.setup.camwififix

/**
 * Values are raw triple-quoted strings, so each holds two literal backslashes followed by x and a
 * two-character code. Characters that are not keys pass through unchanged.
 */
val specialCharEscapes: Map<Char, String> = mapOf(
    '~' to """\\x7e""",
    '`' to """\\x60""",
    '!' to """\\x21""",
    '@' to """\\x40""",
    '#' to """\\x23""",
    '$' to """\\x24""",
    '%' to """\\x25""",
    '^' to """\\x5e""",
    '&' to """\\x26""",
    '*' to """\\x2a""",
    '(' to """\\x28""",
    ')' to """\\x29""",
    '=' to """\\x3d""",
    '[' to """\\x5b""",
    ']' to """\\x5d""",
    '{' to """\\x7b""",
    '}' to """\\x7d""",
    '\\' to """\\x5c""",
    '|' to """\\x7c""",
    ';' to """\\x3b""",
    ':' to """\\x3a""",
    '\'' to """\\x27""",
    '"' to """\\x22""",
    ',' to """\\x2c""",
    '.' to """\\x2e""",
    '<' to """\\x3c""",
    '>' to """\\x3e""",
    '?' to """\\x3f""",
    ' ' to """\\x20"""
)
