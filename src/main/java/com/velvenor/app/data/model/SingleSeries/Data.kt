/*
 * Pairs one Seasons value with one Series value; neither may be null.
 */
package com.velvenor.app.data.model.SingleSeries

data class Data(
    val seasons: Seasons,
    val series: Series,

)
