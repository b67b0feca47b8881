/*
 * An empty class with no fields or methods.
 */
package app.mobile.browser.web;

class FullscreenHolder {
}
