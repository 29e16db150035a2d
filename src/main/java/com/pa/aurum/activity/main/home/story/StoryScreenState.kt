/*
 * Holds a story id and its page list, which is null by default; a copy never equals the instance
 * it came from.
 */
package com.pa.aurum.activity.main.home.story

data class StoryScreenState(val id: Int = 0, val pages: List<StoryPageUi>? = null) {
    // Compares by identity only.
    override fun equals(other: Any?): Boolean = this === other
}
