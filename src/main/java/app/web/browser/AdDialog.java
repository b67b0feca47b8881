/*
 * Builds a dialog that spans the screen width and wraps its content height, and whose inflated
 * layout holds an ad container and confirm and cancel buttons. The constructor sizes the window
 * and inflates the content view once. onCreate later attaches that same view, and setAd fills the
 * container created there. Any exception during construction is shown through ShowCommonMessage
 * instead of propagating, and dismiss ignores failures.
 */
package app.web.browser;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.browser.core.base.BaseDialog;
import app.browser.core.util.ScreenInfo;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

public class AdDialog extends BaseDialog {
    /**
     * The starting values 0 and 300 are replaced in the constructor by the screen width and
     * WRAP_CONTENT. The same pair also sizes the content view in onCreate.
     */
    private int dialogWidth = 0;
    private int dialogHeight = 300;
    private TextView confirmButton;
    private TextView cancelButton;
    private RelativeLayout adContainer;
    /**
     * Package-visible, so other classes in this package can read it. Only setPositiveButton
     * assigns it.
     */
    DialogInterface.OnClickListener positiveListener = null;
    protected Context context;
    protected Resources resources;
    private View contentView;

    public AdDialog(Context context) {
        super(context, R.style.dbefiadfeca);
        try {
            this.context = context;
            resources = context.getResources();
            Window window = getWindow();
            // Taking the width from ScreenInfo.screenWidth makes the dialog as wide as the screen.
            dialogWidth = ScreenInfo.screenWidth;
            dialogHeight = WindowManager.LayoutParams.WRAP_CONTENT;
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = dialogWidth;
            lp.height = dialogHeight;
            window.setAttributes(lp);
            // Together with setCancelable(false) below, this means the user cannot close the
            // dialog by tapping outside it or pressing back.
            this.setCanceledOnTouchOutside(false);
            // Inflating here, before onCreate runs, means adContainer exists as soon as the
            // constructor returns. setAd therefore works even before the dialog is first shown.
            contentView = initContentView(context);
            setCancelable(false);

        } catch (Exception e) {
            // Failures are reported in an alert rather than thrown. Fields assigned after the
            // failing step keep their defaults.
            ShowCommonMessage(context, e.getLocalizedMessage());
        }
    }

    /**
     * Shows a plain alert with a fixed title, the given message and a single OK button. A tap
     * outside closes it, and a null context shows nothing.
     */
    public static void ShowCommonMessage(Context context, String message) {
        if (context == null)
            return;
        AlertDialog alertDialog = new AlertDialog.Builder(context)
                .setTitle(context.getString(R.string.abhebiebejn))
                .setMessage(message)
                .setPositiveButton(context.getString(R.string.jbaichjgejd),
                        new OkClickListener())
                .create();

        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The view inflated in the constructor is added with the stored width and height, so it
        // matches the window size set earlier.
        this.addContentView(contentView, new ViewGroup.LayoutParams(
                dialogWidth,
                dialogHeight));
    }

    @Override
    public void show() {
        // Do not show over a finishing or destroyed activity
        Activity ac = (Activity) context;
        if (ac != null) {
            if (ac.isFinishing()) {
                return;
            }
            // isDestroyed exists only from API level 17 (JELLY_BEAN_MR1), so older devices are
            // checked with isFinishing alone.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && ac.isDestroyed()) {
                return;
            }
        }
        super.show();
    }

    @Override
    public void dismiss() {
        try {
            // Exceptions from the platform dismiss, for example when the window is no longer
            // attached, are ignored so callers can dismiss at any time.
            super.dismiss();
        } catch (Exception ignored) {
        }
    }

    private View initContentView(Context context) {
        // mContext belongs to BaseDialog and receives the same context.
        mContext = context;
        View inflate = View.inflate(context, R.layout.cffiddfgebd, null);
        adContainer = inflate.findViewById(R.id.rl_content);
        confirmButton = inflate.findViewById(R.id.tv_confirm);
        cancelButton = inflate.findViewById(R.id.tv_cancel);

        // The confirm button gets a listener holding this dialog, and the cancel button only
        // dismisses it.
        confirmButton.setOnClickListener(new ConfirmClickListener(this));
        cancelButton.setOnClickListener(new DismissClickListener(this));

        return inflate;
    }

    /**
     * Only the listener is stored. The dialog is returned so calls can be chained.
     */
    public AdDialog setPositiveButton(String text, DialogInterface.OnClickListener listener) {
        this.positiveListener = listener;
        return this;
    }

    /**
     * A non-null ad makes the container visible and gives it the ad's view as its only child. A
     * null ad hides the container. Nothing changes if inflation never produced the container.
     */
    public void setAd(TTNativeExpressAd mad) {
        if (adContainer != null) {
            if (mad != null) {
                adContainer.setVisibility(View.VISIBLE);
                // Clearing first means repeated calls replace the previous ad view instead of
                // stacking views.
                adContainer.removeAllViews();
                adContainer.addView(mad.getExpressAdView());
            } else {
                adContainer.setVisibility(View.GONE);
            }
        }

    }
}
