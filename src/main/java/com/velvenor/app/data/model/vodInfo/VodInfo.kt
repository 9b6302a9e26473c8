package com.velvenor.app.data.model.vodInfo

/**
 * The answer of the vod info action. The app reads none of its keys.
 */
class VodInfo
