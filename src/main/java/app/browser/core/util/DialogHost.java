/*
 * A bare holder for a host activity field, with no methods.
 */
package app.browser.core.util;

import android.app.Activity;

class DialogHost {
    Activity hostActivity;
}
