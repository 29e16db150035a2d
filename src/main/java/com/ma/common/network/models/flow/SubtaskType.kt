/*
 * Maps each subtask kind to the string key that getSubtaskTypeByString matches.
 */
package com.ma.common.network.models.flow

enum class SubtaskType(val type:String){
    OPEN_URL("openUrl"),
    COPY_REQUEST("copyRequest"),
    INSTALL("install"),
    RUN("run"),
    REWARD("reward"),
    KEEP("keep")
}
