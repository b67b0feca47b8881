/*
 * Callback given a Canvas to draw on and a tick value.
 */
package app.browser.core.util;

import android.graphics.Canvas;

public interface RenderListener {
    void onRender(Canvas canvas, long tick);
}
