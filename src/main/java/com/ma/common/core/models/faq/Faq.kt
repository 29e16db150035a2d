/*
 * Title and body pair; both are var, so equality changes after mutation.
 */
package com.ma.common.core.models.faq

data class Faq(
    var title: String, var body: String
)
