/*
 * Reads the country JSON raw resource into MappedCountry objects, then sets each lastNumber to a
 * non-null value.
 */
package com.ma.common.withdraw

import android.content.res.Resources
import androidx.annotation.RawRes
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

class CountryFileReader {
    companion object {
        @JvmStatic
        fun readCountryList(
            resources: Resources,
            @RawRes fileId: Int = R.raw.mapped_country
        ): List<MappedCountry> {
            val inputStream = resources.openRawResource(fileId)

            val fileContent = inputStream.use {
                ByteArray(it.available()).also { bytes -> it.read(bytes) }
            }

            val listType: Type = object : TypeToken<List<MappedCountry>>() {}.type
            val gson = Gson()
            // Gson builds these objects without running the Kotlin constructor, so a missing
            // lastNumber arrives as null rather than taking the calling_code default. This pass
            // turns null or blank values into an empty string.
            return gson.fromJson<List<MappedCountry>>(
                String(fileContent),
                listType
            ).onEach { mappedCountry ->
                mappedCountry.lastNumber =
                    if (mappedCountry?.lastNumber.isNullOrBlank()) "" else mappedCountry.lastNumber
            }
        }
    }
}
