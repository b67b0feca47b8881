package app.web.browser;

import android.content.Context;

import app.web.browser.util.BrowserUtils;
import app.browser.core.util.DeviceInfo;

/**
 * Asks the user to confirm a download of url and hands a confirm to StartDownloadListener. Network
 * state picks the dialog: on Wi-Fi it names the file, on other connections it shows a mobile-data
 * warning. When no network is available, nothing is shown.
 */
class DownloadPromptTask implements Runnable {
    final BrowserActivity browser;
    final Context context;
    final String url;

    DownloadPromptTask(BrowserActivity browserActivity, Context context, String url) {
        this.browser = browserActivity;
        this.context = context;
        this.url = url;
    }

    @Override
    public void run() {
        // On Wi-Fi the download is offered directly; on any other network the user is warned first.
        if (DeviceInfo.isWifiAvailable(this.context)) {
            // The local name appears in the message through the download_confirm_format string.
            String localName = BrowserUtils.getLocalName(this.url);
            MessageDialog messageDialog = new MessageDialog(this.context, true);
            messageDialog.setTitleEx(this.browser.getString(R.string.download_dialog_title));
            // Not cancelable, so the dialog can only be closed with its confirm or cancel button.
            messageDialog.setCancelable(false);
            messageDialog.setMessageEx(String.format(this.context.getString(R.string.download_confirm_format), localName))
                    .setPositiveButton(this.context.getString(R.string.confirm), new StartDownloadListener(this))
                    .setNegativeButton(this.context.getString(R.string.cancel), new OkClickListener()).show();
        } else if (DeviceInfo.isNetworkAvailable(this.context)) {
            try {
                MessageDialog messageDialog = new MessageDialog(this.context, true);
                messageDialog.setCancelable(false);
                messageDialog.setTitleEx(R.string.dialog_title);
                messageDialog.setMessageEx(R.string.mobile_network_warning)
                        .setPositiveButton(this.context.getString(R.string.confirm), new StartDownloadListener(this))
                        .setNegativeButton(this.context.getString(R.string.cancel), new OkClickListener()).show();
            } catch (Exception ignored) {
            }
        }
    }
}
