package app.web.browser.util;

public class BrowserUtils {

    // The file name a URL is saved under: its last path segment without the query.
    public static String getLocalName(String url) {
        String name = url.substring(url.lastIndexOf("/") + 1);
        if (name.contains("?")) {
            name = name.substring(0, name.indexOf("?"));
        }
        return name;
    }
}
