package com.velvenor.app.data.model.series.seriesInfo

/**
 * One entry of a series' seasons list. The app reads none of its keys.
 */
class Season
