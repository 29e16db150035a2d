/*
 * Names each subtask kind and the exact string that identifies it in incoming data.
 */
package com.ma.flow_feature.ui

enum class SubtaskTypeUI(val type: String) {
    OPEN_URL("openUrl"),
    COPY_REQUEST("copyRequest"),
    INSTALL("install"),
    CHANGE_COUNTRY("changeCountry"),
    RUN("run"),
    REWARD("reward"),
    REVIEW("review"),
    KEEP("keep")
}
