/*
 * Abstracts analytics startup from an API key and a profile id.
 */
package com.ma.metrics

interface IMetrica {
    fun initAppMetrica(key: String, profileId: String)
}
