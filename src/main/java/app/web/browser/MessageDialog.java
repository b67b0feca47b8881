/*
 * Builds a fixed-width dialog with a title, an HTML-formatted message and two buttons, set through
 * chainable setters. The setters only store text and listeners, because the view is inflated in
 * onCreate. They therefore take effect only if called before the dialog is first shown. The
 * constructors size the window from a dimension resource, one of them making cancelation optional,
 * and report failures through ShowCommonMessage. show refuses a finishing or destroyed activity,
 * and dismiss ignores errors.
 */
package app.web.browser;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JsResult;
import android.widget.TextView;

import app.browser.core.base.BaseDialog;

public class MessageDialog extends BaseDialog {
    private int dialogWidth = 0;
    /**
     * Both constructors replace these values with the dimension width and WRAP_CONTENT, and
     * setSize changes them again. onCreate uses them to size the content view.
     */
    private int dialogHeight = 300;
    private CharSequence titleText = null;
    /**
     * Rendered through Html.fromHtml when the view is built, so simple HTML tags in it are
     * formatted.
     */
    private String messageText = null;
    private CharSequence positiveText = null;
    private CharSequence negativeText = null;
    /**
     * Package-visible so click listeners such as NegativeClickListener can invoke them with this
     * dialog.
     */
    DialogInterface.OnClickListener positiveListener = null;
    DialogInterface.OnClickListener negativeListener = null;
    /**
     * An arbitrary object attached by setTag. When it is a JsResult, closeJsPrompt cancels it.
     */
    private Object tag = null;
    protected Context context;
    protected Resources resources;

    public MessageDialog(Context context) {
        super(context, R.style.dbefiadfeca);
        try {
            this.context = context;
            resources = context.getResources();
            Window window = getWindow();
            // The width is a pixel size read from a dimension resource, so it stays fixed
            // regardless of content.
            dialogWidth = context.getResources().getDimensionPixelSize(R.dimen.ddhhddececb);
            dialogHeight = WindowManager.LayoutParams.WRAP_CONTENT;

            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = dialogWidth;
            lp.height = dialogHeight;
            window.setAttributes(lp);
            // By default neither an outside tap nor the back key closes the dialog.
            this.setCanceledOnTouchOutside(false);
            this.setCancelable(false);
        } catch (Exception e) {
            ShowCommonMessage(context, e.getLocalizedMessage());
        }
    }

    /**
     * Same setup as the first constructor, except that one flag controls both outside-tap and
     * back-key cancelation.
     */
    public MessageDialog(Context context, boolean cancelable) {
        super(context, R.style.dbefiadfeca);
        try {
            this.context = context;
            resources = context.getResources();
            Window window = getWindow();
            dialogWidth = context.getResources().getDimensionPixelSize(R.dimen.ddhhddececb);
            dialogHeight = WindowManager.LayoutParams.WRAP_CONTENT;

            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = dialogWidth;
            lp.height = dialogHeight;
            window.setAttributes(lp);
            this.setCanceledOnTouchOutside(cancelable);
            this.setCancelable(cancelable);
        } catch (Exception e) {
            ShowCommonMessage(context, e.getLocalizedMessage());
        }
    }

    /**
     * Differs from AdDialog's helper by adding an icon and putting the alert in the system-alert
     * window type rather than the activity's own window layer.
     */
    public static void ShowCommonMessage(Context context, String message) {
        if (context == null)
            return;
        AlertDialog alertDialog = new AlertDialog.Builder(context)
                .setTitle(context.getString(R.string.abhebiebejn))
                .setMessage(message).setIcon(R.drawable.adfcdfjjedc)
                .setPositiveButton(context.getString(R.string.jbaichjgejd),
                        new OkClickListener())
                .create();
        alertDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);

        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The view is built here, so it reflects setters called before the first show. Setter
        // calls made later do not update views already created.
        this.addContentView(initContentView(context), new ViewGroup.LayoutParams(
                dialogWidth,
                dialogHeight));
    }

    @Override
    public void show() {
        Activity ac = (Activity) context;
        if (ac != null) {
            if (ac.isFinishing()) {
                return;
            }
            // isDestroyed exists only from API level 17, so older devices are checked with
            // isFinishing alone.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && ac.isDestroyed()) {
                return;
            }
        }
        super.show();
    }

    private void closeJsPrompt() {
        // Cancelling a pending JavaScript dialog's result lets the page's script continue as if
        // the user declined.
        if (tag != null && tag instanceof JsResult) {
            ((JsResult) tag).cancel();
        }
    }

    @Override
    public void dismiss() {
        try {
            // Exceptions from the platform dismiss, for example when the window is already
            // detached, are ignored.
            super.dismiss();
        } catch (Exception ignored) {
        }
    }

    private View initContentView(Context context) {
        mContext = context;
        // Besides the content text, the layout provides a title, a cancel button and a confirm
        // button.
        View inflate = View.inflate(context, R.layout.jebabgcaebc, null);

        TextView cancel = inflate.findViewById(R.id.cancel);
        TextView titleText = inflate.findViewById(R.id.tv_tips);
        TextView sure = inflate.findViewById(R.id.sure);
        TextView contentText = inflate.findViewById(R.id.content_text);

        contentText.setText(Html.fromHtml(messageText));
        titleText.setText(this.titleText);
        // Cancel goes to NegativeClickListener and the confirm button to SureClickListener. Both
        // receive this dialog, so they can read its listener fields.
        cancel.setOnClickListener(new NegativeClickListener(this));
        sure.setOnClickListener(new SureClickListener(this));
        // Button texts stay null when the matching setter was never called. A TextView shows null
        // text as empty.
        cancel.setText(negativeText);
        sure.setText(positiveText);
        return inflate;
    }

    public MessageDialog setMessageEx(String messageText) {
        this.messageText = messageText;
        return this;
    }

    /**
     * The resource is resolved at call time through the resources saved in the constructor.
     */
    public MessageDialog setMessageEx(int messageId) {
        this.messageText = resources.getString(messageId);
        return this;
    }

    /**
     * The label and its listener are stored together, and both are used only when the view is
     * built.
     */
    public MessageDialog setPositiveButton(String text, OnClickListener listener) {
        this.positiveText = text;
        this.positiveListener = listener;
        return this;
    }

    public MessageDialog setNegativeButton(String text, OnClickListener listener) {
        this.negativeText = text;
        this.negativeListener = listener;
        return this;
    }

    public MessageDialog setTitleEx(CharSequence title) {
        this.titleText = title;
        return this;
    }
    public MessageDialog setTitleEx(int titleId) {
        this.titleText = resources.getString(titleId);
        return this;
    }

    public MessageDialog setTag(Object tag) {
        this.tag = tag;
        return this;
    }

    /**
     * Changes only the window height and reapplies the stored width. dialogHeight is left
     * unchanged, so the content view added in onCreate keeps the earlier height. For example,
     * setHeight(500) gives a 500 px window whose content still wraps its height.
     */
    public MessageDialog setHeight(int height) {
        WindowManager.LayoutParams attributes = this.getWindow().getAttributes();
        attributes.width = dialogWidth;
        attributes.height = height;
        this.getWindow().setAttributes(attributes);
        return this;
    }

    /**
     * Updates both the window and the stored size. Called before the first show, for example
     * setSize(600, 400), it gives the content view in onCreate the same 600 by 400 size as the
     * window.
     */
    public MessageDialog setSize(int width, int height) {
        this.dialogHeight = height;
        this.dialogWidth = width;
        WindowManager.LayoutParams attributes = this.getWindow().getAttributes();
        attributes.width = width;
        attributes.height = height;
        this.getWindow().setAttributes(attributes);
        return this;
    }

    public MessageDialog setTitleIcon(int i) {
        return this;

    }
}
