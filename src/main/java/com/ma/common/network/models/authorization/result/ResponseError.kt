package com.ma.common.network.models.authorization.result

//Модель ответа на авторизацию

data class ResponseError(val message: String)
