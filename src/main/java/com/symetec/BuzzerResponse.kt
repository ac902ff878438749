package com.symetec

/**
 * Buzzerの状態のレスポンスデータ
 *
 * @property enabled [Boolean]
 * @property seconds [Int] 秒指定
 */
data class BuzzerResponse(
    val enabled: Boolean,
    val seconds: Int
)
