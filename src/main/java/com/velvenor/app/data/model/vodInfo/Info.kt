package com.velvenor.app.data.model.vodInfo

/**
 * The info object of a movie or episode. The app reads none of its keys; Room keeps it as JSON
 * through Converters.
 */
class Info
