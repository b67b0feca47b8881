/*
 * Empty package-private class with no members or behaviour.
 */
package app.browser.core.util;

class PlaceholderHolder {
}
