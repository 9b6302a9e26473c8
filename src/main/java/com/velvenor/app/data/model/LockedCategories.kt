package com.velvenor.app.data.model

/**
 * Built without arguments, it holds an empty list, not null.
 */
data class LockedCategories(
    val lockedCategories: List<LockCategoriesModel> = emptyList(), // Initialize with an empty list

)
