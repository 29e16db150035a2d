/*
 * Turns a per-item content type function into one that takes an index and reads items at that
 * position.
 */
package com.pa.aurum.activity.main.more.subfragments.supportChat

public class IndexedContentTypeLookup<T, CT>(private val contentType: Function1<T, CT>,
                                             private val items: List<T>) : Function1<Int, CT> {
    override fun invoke(index: Int): CT {
        return contentType.invoke(items[index])
    }
}
