/*
 * Animation step for a page switch in SwipeablePageLayout: as the animated fraction grows, the
 * parent layout slides up and fades out while this layout slides up into place.
 */
package app.mobile.browser.web;

import android.animation.ValueAnimator;

class PageAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    final SwipeablePageLayout swipeablePageLayout;

    PageAnimationListener(SwipeablePageLayout swipeablePageLayout) {
        this.swipeablePageLayout = swipeablePageLayout;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The cast needs a Float-valued animator, such as one made by ValueAnimator.ofFloat, or it
        // throws ClassCastException.
        float floatValue = (float) valueAnimator.getAnimatedValue();
        // With switchThreshold 200 and value 0.5, the parent sits at -100 with alpha 0.5 and this
        // page at 100; at 1.0 the parent is at -200 and invisible and the page is at 0.
        this.swipeablePageLayout.parentLayout.setTranslationY(-(this.swipeablePageLayout.switchThreshold * floatValue));
        this.swipeablePageLayout.parentLayout.setAlpha(1.0f - floatValue);
        this.swipeablePageLayout.setTranslationY(this.swipeablePageLayout.switchThreshold * (1.0f - floatValue));
    }
}
