/*
 * Returns null as the key for every item, whatever is passed in.
 */
package com.pa.aurum.activity.withdraw

internal object NullItemKey : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? = null
}
