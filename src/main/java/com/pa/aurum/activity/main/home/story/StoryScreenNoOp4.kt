/*
 * Singleton callback that ignores its call and returns Unit.
 */
package com.pa.aurum.activity.main.home.story

internal object StoryScreenNoOp4 : () -> Unit {
    override fun invoke() = Unit
}
