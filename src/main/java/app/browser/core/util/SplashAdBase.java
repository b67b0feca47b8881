/*
 * Base for splash ads: a subclass loads its ad into the given container and releases it in
 * destory, which jump calls.
 */
package app.browser.core.util;

import android.app.Activity;
import android.widget.RelativeLayout;

public abstract class SplashAdBase {
    protected final Activity activity;

    public SplashAdBase(Activity activity) {
        this.activity = activity;
    }

    public abstract void load(RelativeLayout container);

    // The splash is over: its ad goes away.
    protected void jump() {
        destory();
    }

    public abstract void destory();
}
