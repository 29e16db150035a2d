/*
 * Country entry for phone input whose identity is its calling code together with its country code.
 * Companion factories give a Russian default and placeholder entries.
 */
package com.ma.common.withdraw

data class MappedCountry(
    val name: String,
    val calling_code: String,
    val code: String,
    val flag: String,
    var lastNumber: String = calling_code
) {
    /**
     * name, flag and lastNumber are ignored, so two entries that differ only in lastNumber are
     * equal and share a hash code.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is MappedCountry) {
            calling_code == other.calling_code && code == other.code
        } else false
    }

    override fun hashCode(): Int = 31 * calling_code.hashCode() + code.hashCode()

    companion object {
        fun default(lastNumber: String = ""): MappedCountry = rus(lastNumber)

        fun rus(lastNumber: String = ""): MappedCountry = MappedCountry(
            name = "Россия",
            code = "RU",
            flag = "https://restcountries.eu/data/rus.svg",
            calling_code = "7",
            lastNumber = lastNumber
        )

        // fromNumber and undefined produce equal objects, because both use code "--" and an empty
        // calling_code. In undefined, lastNumber defaults to that empty calling_code.
        fun fromNumber(lastNumber: String = ""): MappedCountry =
            MappedCountry(
                name = "Undefined",
                code = "--",
                flag = "",
                calling_code = "",
                lastNumber = lastNumber
            )

        fun undefined(): MappedCountry =
            MappedCountry(name = "Undefined", code = "--", flag = "", calling_code = "")
    }

}
