/*
 * Separates a missing device connection from an unreachable server when reporting failures.
 */
package com.ma.common.domain.utilit

enum class NetworkError {
    NETWORK_NOT_AVAILABLE,
    SERVER_NOT_AVAILABLE
}
