/*
 * Six kinds of mock scenario, covering default, task, transaction, withdrawal and chat.
 */
package com.ma.common

enum class MockType {
    DEFAULT,
    TASK,
    TRANSACTION,
    WITHDRAW_SUCCESS,
    WITHDRAW_ERROR,
    CHAT
}
