package com.ma.common.core

/**
 * Обёртка для признака отладочной сборки.
 */
class BuildConfigWrapper {

    companion object {

        @JvmStatic
        fun isDebug(): Boolean {
            return false
        }
    }
}
