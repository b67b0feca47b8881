/*
 * Builds a browser page panel: it inflates a layout and puts a SwipeablePageLayout at the back of
 * its web view container. It then places the page below the bar or over the whole area, following
 * the host activity's fullscreen mode. The search background and mic icon get click listeners, and
 * the container is registered for a context menu. The panel also serves as a touch listener that
 * lets a view be dragged around a FrameLayout.
 */
package app.mobile.browser.web;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import app.web.browser.R;
import app.web.browser.BrowserActivity;

public class WebViewPanel extends Activity implements View.OnTouchListener{

	public FrameLayout rootLayout;

	SwipeablePageLayout webView;
	public String url;

	private RelativeLayout webViewRoot;

	private ProgressBar progressBar;

	private View searchBackground;

	private ImageView micIcon;
	
	private int downY;
	private int downX;
	private int dragOffsetX;
	private int dragOffsetY;
    boolean moved;
	
	public Activity activity;
	public BrowserActivity host;
	
	/**
	 * The context must be an Activity, or the cast throws; host stays null for any other Activity,
	 * and then the top margin is never adjusted.
	 */
	public WebViewPanel(Context context){
		activity = (Activity)context;
		if(context instanceof BrowserActivity){
			host = (BrowserActivity)context;
		}
		
		initView();
	}

	/**
	 * Tagging the root with this panel lets code that only holds the view get the panel back
	 * through getTag().
	 */
	public View getView(){
		rootLayout.setTag(this);
		return rootLayout;
	}

	public View initView() {

		LayoutInflater layoutInflater = LayoutInflater.from(activity);

		// With a null parent, the root element's own layout_ attributes are ignored until the view
		// is added to a container.
		rootLayout = (FrameLayout) layoutInflater.inflate(R.layout.bbebbedfeab,
				null);
		micIcon = rootLayout.findViewById(R.id.mike_icon);
		searchBackground = rootLayout.findViewById(R.id.rl_searchbg);
		progressBar = rootLayout.findViewById(R.id.progressbar);
		progressBar.setVisibility(View.VISIBLE);

		webViewRoot = rootLayout.findViewById(R.id.rl_webview_root);

		// Index 0 puts the page behind the container's other children, so those draw on top of it.
		webView  = new SwipeablePageLayout(activity);
		RelativeLayout.LayoutParams webViewLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT ,RelativeLayout.LayoutParams.MATCH_PARENT );
		webView.setLayoutParams(webViewLayoutParams);
		webViewRoot.addView(webView, 0);
		// This runs after the page is added, so its params replace the plain match-parent ones set
		// just above.
		setFullScreenWebViewLayoutParam();
		
		searchBackground.setOnClickListener(new SearchClickListener(this));
		micIcon.setOnClickListener(new ReloadClickListener(this));

		// Register the webViewRoot for a context menu
		activity.registerForContextMenu(webViewRoot);

		return rootLayout;
	}
	
	public void setFullScreenWebViewLayoutParam() {
		
		int ab_height = activity.getResources().getDimensionPixelSize(R.dimen.decdhfgfead);
		if(host==null){
			return ;
		}
		// Each branch builds fresh params, so margins set earlier are dropped; outside fullscreen
		// the page starts ab_height pixels down, below the bar.
		if (host.isFullScreenMode()) {
			RelativeLayout.LayoutParams fullScreenWebViewLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
			fullScreenWebViewLayoutParams.topMargin = 0;
			webView.setLayoutParams(fullScreenWebViewLayoutParams);
		}else{
			RelativeLayout.LayoutParams fullScreenWebViewLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
			fullScreenWebViewLayoutParams.topMargin = ab_height;
			webView.setLayoutParams(fullScreenWebViewLayoutParams);
		}
	}

	// Drags the touched view; the event is consumed once it moved more than 10px.
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Raw coordinates are relative to the screen, so they stay steady while the dragged view
		// moves under the finger.
		final int X = (int) event.getRawX();
		final int Y = (int) event.getRawY();

		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_UP:
			break;
		case MotionEvent.ACTION_DOWN:
			// The view needs FrameLayout.LayoutParams. The offset is the finger's distance from
			// the view's margins: a finger at x 300 over leftMargin 100 gives 200, so moving to
			// 350 sets leftMargin 150.
			FrameLayout.LayoutParams lParams = (FrameLayout.LayoutParams) v.getLayoutParams();
			this.dragOffsetX = X - lParams.leftMargin;
			this.dragOffsetY = Y - lParams.topMargin;
            this.downX = X;
            this.downY = Y;
            moved=false;
			
			break;
		case MotionEvent.ACTION_MOVE:
		    FrameLayout.LayoutParams lParams2  = (FrameLayout.LayoutParams) v.getLayoutParams();
			lParams2.leftMargin = X - dragOffsetX;
			lParams2.topMargin = Y - dragOffsetY;
			// Negative right and bottom margins keep the view from being squeezed when it is
			// dragged toward those edges of its parent.
			lParams2.rightMargin = -250;
			lParams2.bottomMargin = -250;
			v.setLayoutParams(lParams2);
			
			// The flag stays set for the rest of the gesture, even if the finger comes back, and
			// resets only at the next ACTION_DOWN.
			if (Math.abs(X-downX) > 10 || Math.abs(Y-downY) > 10) {
			    moved=true;
			}
		
			rootLayout.invalidate();
			break;
		}

		// Returning true consumes the event, so a drag doesn't end in a click, while a tap that
		// stays within 10px still reaches the view's click handling.
		if (this.moved) {
		    return true;
		} else {
		    return false;
		}
	}

	/**
	 * Returns the page created in initView.
	 */
	public SwipeablePageLayout getWebView() {
		return webView;
	}

	final void showSearch(String query) {
	}
}
