/*
 * Separates failures with no network connection from an unreachable server.
 */
package com.ma.common.core.models

enum class NetworkError {
    NETWORK_NOT_AVAILABLE,
    SERVER_NOT_AVAILABLE
}
