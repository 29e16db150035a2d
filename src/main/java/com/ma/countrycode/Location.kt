/*
 * Holds the country_code field that Gson fills from a successful location response.
 */
package com.ma.countrycode

data class Location(
    var country_code: String
)
