package com.velvenor.app.cast

import com.google.android.gms.cast.framework.media.widget.ExpandedControllerActivity

/**
 * The Cast framework's full-screen controller for the media playing on the receiver; opened from
 * the media notification and by the player once a session is loaded.
 */
class ExpandedControlsActivity : ExpandedControllerActivity()
