package com.symetec

/**
 * The pages of a list loaded so far: their items in order, the index of the last page loaded
 * (pages count from 0), the page size and the total the server reports.
 */
data class PagingModel<T>(
    val items: List<T>,
    val page: Int,
    val pageSize: Int,
    val totalCount: Int,
) {
    /** True while the server holds more items than the pages loaded. */
    val hasNextPage: Boolean
        get() = items.size < totalCount

    fun isEmpty(): Boolean = items.isEmpty()

    /** These pages followed by [newPagingModel]'s items; page and total come from the new page. */
    fun merge(newPagingModel: PagingModel<T>): PagingModel<T> =
        newPagingModel.copy(items = items + newPagingModel.items)
}

/** One page of the API as the first page of a [PagingModel]. */
fun <T> ActivityPage<T>.toPagingModel(): PagingModel<T> =
    PagingModel(items = items, page = pageIndex, pageSize = pageSize, totalCount = totalItems)
