/*
 * Holds the app store's task id and package name, plus two reassignable APK download addresses
 * that start equal, so the current one can change while the default stays.
 */
package com.ma.common.network.models.flow.mapped

val APPGALLERY_TASK_ID: Int = -18
val APPGALLERY_APPLICATION_ID: String = "com.huawei.appmarket"
var APPGALLERY_DEFAULT_APK_LINK: String =
    "https://appdlc-drru.hispace.dbankcloud.com/dl/appdl/application/apk/20/207052faa2e945c3a419b5525f7e21a2/com.huawei.appmarket.2110250932.apk?maple=0&trackId=0&distOpEntity=HWSW"
var APPGALLERY_APK_LINK: String =
    "https://appdlc-drru.hispace.dbankcloud.com/dl/appdl/application/apk/20/207052faa2e945c3a419b5525f7e21a2/com.huawei.appmarket.2110250932.apk?maple=0&trackId=0&distOpEntity=HWSW"
