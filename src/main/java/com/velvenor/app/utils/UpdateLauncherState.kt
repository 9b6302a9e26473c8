/*
 * Plain mutable holder of update-dialog, download and result flags; nothing keeps the fields
 * consistent with each other.
 */
package com.velvenor.app.utils

import java.io.File

class UpdateLauncherState {
    var showUpdateDialog: Boolean = false
    var startApp: Boolean = false
    var isDownloading: Boolean = false
    var progress: Int = 0
    var updateFile: File? = null
    var onError: Boolean = false
    var onSuccess: Boolean = false
}
