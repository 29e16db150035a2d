package com.pa.aurum.activity.flow

/**
 * Why a started task cannot go on; null from TaskMapper.handleJobStartResult means it can.
 */
sealed class TaskStartError {
    data object RequiredDataMissing : TaskStartError()
    data object NeedHuaweiAuthentication : TaskStartError()
    data class NeedToInstallGoogleService(val message: String?) : TaskStartError()
    data object RustoreTokenMissing : TaskStartError()
    data object CancellField : TaskStartError()
}
