/*
 * Groups the server address, credentials and action name into one value.
 */
package com.velvenor.app.data.model.liveCategories

class LiveCategoryBody(val baseUrl: String, val userName: String,val password: String,val action: String)
