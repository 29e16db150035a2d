/*
 * Package names, negative subtask ids and download links for two app stores; the links are var, so
 * other code can replace them at runtime.
 */
package com.ma.common.core.models.flow

const val RUSTORE_APPLICATION_ID: String = "ru.vk.store"

const val RUSTORE_SUBTASK_ID: Int = -19

var RUSTORE_APK_LINK = "https://www.rustore.ru/instruction"


const val APPGALLERY_APPLICATION_ID: String = "com.huawei.appmarket"

const val APPGALLERY_SUBTASK_ID: Int = -18

/**
 * The default and current links start equal, so the default keeps the first value if the current
 * link is reassigned.
 */
var APPGALLERY_DEFAULT_APK_LINK = "https://appdlc-drru.hispace.dbankcloud.com/dl/appdl/application/apk/20/207052faa2e945c3a419b5525f7e21a2/com.huawei.appmarket.2110250932.apk?maple=0&trackId=0&distOpEntity=HWSW"
var APPGALLERY_APK_LINK = "https://appdlc-drru.hispace.dbankcloud.com/dl/appdl/application/apk/20/207052faa2e945c3a419b5525f7e21a2/com.huawei.appmarket.2110250932.apk?maple=0&trackId=0&distOpEntity=HWSW"
