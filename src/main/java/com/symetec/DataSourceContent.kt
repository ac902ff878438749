/*
 * Coil fetch result holding an image source, an optional MIME type and the data source it came
 * from, with value equality over all three fields.
 */
package com.symetec

import coil.decode.DataSource
import coil.decode.ImageSource
import coil.fetch.FetchResult

class DataSourceContent(
    private val source: ImageSource,
    private val mimeType: String?,
    private val dataSource: DataSource,
) : FetchResult() {

    fun getDataSource(): DataSource {
        return dataSource
    }

    fun getSource(): ImageSource {
        return source
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other is DataSourceContent) {
            // The source and mimeType fields use equals, but dataSource must be the very same
            // instance.
            return source == other.source && mimeType == other.mimeType && dataSource === other.dataSource
        }
        return false
    }

    /**
     * Combines the three hashes with multiplier 31, using 0 for a null mimeType.
     */
    override fun hashCode(): Int {
        var result = source.hashCode()
        result = 31 * result + (mimeType?.hashCode() ?: 0)
        result = 31 * result + dataSource.hashCode()
        return result
    }
}
