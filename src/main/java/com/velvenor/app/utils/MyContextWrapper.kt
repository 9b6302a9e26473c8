package com.velvenor.app.utils

import android.content.Context
import android.content.ContextWrapper
import java.util.Locale

/**
 * Base context for attachBaseContext whose resources use the chosen language.
 */
class MyContextWrapper(base: Context) : ContextWrapper(base) {

    companion object {
        /** A null or empty language keeps the context's own locale. */
        @JvmStatic
        fun wrap(context: Context, language: String?): ContextWrapper {
            if (language.isNullOrEmpty()) return MyContextWrapper(context)
            val locale = Locale(language)
            Locale.setDefault(locale)
            val configuration = context.resources.configuration
            configuration.setLocale(locale)
            configuration.setLayoutDirection(locale)
            return MyContextWrapper(context.createConfigurationContext(configuration))
        }
    }
}
