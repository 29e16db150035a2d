/*
 * Pairs a reason id with its name.
 */
package com.ma.common.core.models.complaint

data class ReasonComplaint(
    val id: Int,
    val name: String
){
    companion object {
        /**
         * Builds a reason with the fixed id -100 and the given name.
         */
        fun DefaultReason(name: String)
                    = ReasonComplaint(id = -100, name = name)
    }
}
