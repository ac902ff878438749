package com.symetec

import java.time.format.DateTimeFormatter

/**
 * Provides a date formatter configured with the format of yyyyMMdd
 */
val formatter: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyyMMdd")
