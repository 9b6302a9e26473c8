/*
 * Lists six named surface sizing modes in a fixed declaration order.
 */
package com.velvenor.app.ui.live;

public enum SurfaceSize {
    SURFACE_BEST_FIT,
    SURFACE_FIT_SCREEN,
    SURFACE_FILL,
    SURFACE_16_9,
    SURFACE_4_3,
    SURFACE_ORIGINAL
}
