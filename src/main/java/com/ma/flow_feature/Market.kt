/*
 * Lists the app stores a flow can target, each paired with a lowercase string name.
 */
package com.ma.flow_feature

enum class Market(val marketName: String) {
    GOOGLE_PLAY("google_play"),
    APPGALLERY("appgallery"),
    MI_STORE("mi_store"),
    GALAXY_STORE("galaxy_store"),
    RUSTORE("rustore")

}
