/*
 * Kinds of subtask, each paired with a string identifier, for example INSTALL with "install".
 */
package com.ma.common.core.dto

enum class SubtaskTypeDTO(val type: String) {
    OPEN_URL("openUrl"),
    COPY_REQUEST("copyRequest"),
    INSTALL("install"),
    CHANGE_COUNTRY("changeCountry"),
    RUN("run"),
    REWARD("reward"),
    REVIEW("review"),
    KEEP("keep")
}
