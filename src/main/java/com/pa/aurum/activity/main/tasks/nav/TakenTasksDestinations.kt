package com.pa.aurum.activity.main.tasks.nav

/**
 * 带走之后的任务的目的地。
 */
object TakenTasksDestinations {
    /** 任务列表页面的路由。 */
    const val TASKS: String = "taken_tasks"
}
