/*
 * Web view that decides for each gesture whether ancestor views may intercept its touches: drags
 * that start in the left fifth of the screen are released to the parent, and all others are kept.
 * Every touch event is first passed to an optional external listener, then dispatched normally.
 * anim switches between shown and hidden with a 120 ms float animation handled by
 * PageAnimationListener. setTwoHead must run before any anim call that changes the state, because
 * anim uses parentLayout.
 */
package app.mobile.browser.web;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import app.web.browser.BrowserActivity;
import app.browser.core.util.ScreenInfo;
import app.browser.core.util.X5WebView;

public class SwipeablePageLayout extends X5WebView {
    /**
     * Stays -1 until setParent assigns an index; it is not read within this class.
     */
    public int parentIndex = -1;
    public BrowserActivity webViewPage;
    protected int pageHeight;
    int switchThreshold = 50;
    /**
     * Raw screen coordinates of the last ACTION_DOWN. Only touchStartX is read, by the MOVE case.
     */
    private float touchStartX, touchStartY;
    private View.OnTouchListener touchListener;
    private ValueAnimator animator;
    /**
     * The state anim last switched to. It starts true, so anim(true) on a new instance does
     * nothing.
     */
    private boolean isShown = true;
    RelativeLayout parentLayout;
    View headView;

    public SwipeablePageLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs);
    }

    public SwipeablePageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwipeablePageLayout(Context context) {
        super(context);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Interception is blocked at the start of every event; only the MOVE case below can allow
        // it again.
        requestDisallowInterceptTouchEvent(true);
        // The external listener sees each event first, and its return value is ignored, so it
        // cannot consume events.
        if (touchListener != null) touchListener.onTouch(this, ev);
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                touchStartY = ev.getRawY();
                touchStartX = ev.getRawX();
            }
            break;
            // If ScreenInfo.screenWidth is 1080, the edge zone is below 216. A drag starting at
            // x=200 lets the parent intercept, while one starting at x=300 does not.
            case MotionEvent.ACTION_MOVE: {
                // Let the parent intercept swipes that start near the left edge
                if (touchStartX < ScreenInfo.screenWidth * 1.0f / 5.0f)
                    requestDisallowInterceptTouchEvent(false);
                else
                    requestDisallowInterceptTouchEvent(true);
            }
            break;
        }
        // The event still goes through normal web view dispatch, so scrolling and taps work
        // whatever the intercept decision was.
        return super.dispatchTouchEvent(ev);
    }

    public void setTwoHead(RelativeLayout parentLayout, View headView) {
        this.parentLayout = parentLayout;
        this.headView = headView;
        // post queues ViewSizeTask on the parent's message queue, so it runs later on the UI
        // thread rather than during this call.
        parentLayout.post(new ViewSizeTask(this));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return super.onInterceptTouchEvent(event);
    }

    //执行动画
    public void anim(boolean show) {
        // A call with the state already in effect returns at once, so no animation restarts.
        if (isShown == show) {
            return;
        }
        // A running animation is cancelled first, so two animators never update the same views at
        // the same time.
        if (animator != null && animator.isRunning()) {
            animator.cancel();
        }
        isShown = show;
        if (isShown) {
            // Showing animates the value from 1 to 0 and hiding from 0 to 1. PageAnimationListener
            // receives these values.
            animator = ValueAnimator.ofFloat(1f, 0f);
        } else {
            animator = ValueAnimator.ofFloat(0f, 1f);
        }
        parentLayout.requestLayout();
        animator.addUpdateListener(new PageAnimationListener(this));
        animator.setDuration(120);
        animator.start();
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        // range is the content width minus the visible width. With range 500, offset 0 reports
        // false for direction -1 and true for direction 1. Offset 499 reports false for direction
        // 1, because range - 1 is the last offset that still allows scrolling right. When range is
        // 0, neither direction scrolls.
        final int offset = computeHorizontalScrollOffset();
        final int range = computeHorizontalScrollRange() - computeHorizontalScrollExtent();
        if (range == 0) return false;
        return direction < 0 ? offset > 0 : offset < range - 1;
    }

    public void setWebViewPage(BrowserActivity webViewPage) {
        this.webViewPage = webViewPage;
    }

    public void setParent(int parentIndex) {
        this.parentIndex = parentIndex;
    }

    /**
     * Replaces any earlier listener; passing null stops the forwarding in dispatchTouchEvent.
     */
    public void setOnTouchListenerWebview(View.OnTouchListener touchListener) {
        this.touchListener = touchListener;
    }
}
