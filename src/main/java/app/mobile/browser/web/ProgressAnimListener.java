/*
 * Animator listener that copies each animated integer into both the controller's progress bar and
 * its progress field, which onProgressChanged reads. The animator must produce Integer values, or
 * the cast in onAnimationUpdate fails.
 */
package app.mobile.browser.web;

import android.animation.ValueAnimator;

class ProgressAnimListener implements ValueAnimator.AnimatorUpdateListener {
    final BrowserController browserController;

    ProgressAnimListener(BrowserController browserController) {
        this.browserController = browserController;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        int value = (int) valueAnimator.getAnimatedValue();
        browserController.progressBar.setProgress(value);
        browserController.progress = value;
    }
}
