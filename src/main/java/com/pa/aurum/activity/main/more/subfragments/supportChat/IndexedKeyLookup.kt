/*
 * Turns a per-item key function into one that takes an index into items.
 */
package com.pa.aurum.activity.main.more.subfragments.supportChat

public class IndexedKeyLookup<T, K>(private val key: Function1<T, K>, private val
    items: List<T>) : Function1<Int, K> {
    override fun invoke(index: Int): K {
        return key.invoke(items[index])
    }
}
