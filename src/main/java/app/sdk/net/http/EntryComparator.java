/*
 * Orders map entries by key in case-sensitive String order; a null key throws.
 */
package app.sdk.net.http;

import java.util.Comparator;
import java.util.Map;

/*package*/class EntryComparator implements Comparator<Map.Entry<String, String>> {

	@Override
	public int compare(Map.Entry<String, String> a, Map.Entry<String, String> b) {
		return a.getKey().compareTo(b.getKey());
	}
}
