/*
 * Lets BrowserController hide its progress bar when an animation ends.
 */
package app.mobile.browser.web;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

// Hides the progress bar once its animation has reached the end.
class AnimEndListener extends AnimatorListenerAdapter {
    final BrowserController browserController;

    AnimEndListener(BrowserController browserController) {
        this.browserController = browserController;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Checked at the end, so if progress is still under 100 the bar stays visible after the
        // animation.
        if (browserController.progress >= 100)
            browserController.progressBar.setVisibility(View.GONE);
    }
}
