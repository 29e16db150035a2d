/*
 * Turns an index into a key by passing it with items[index] to key.
 */
package com.pa.aurum.activity.flow.ui

private class ItemKeyFunction(
    private val key: (Int, Any?) -> Any,
    private val items: List<Any?>,
):(Int) -> Any {
    override fun invoke(index: Int): Any {
        return key(index, items[index])
    }
}
