/*
 * Detects a "--tag" argument and builds "key: value" lines from alternating pairs.
 */
package teldara;

public class IxeMeta {
	public static boolean tag(String[] args, String tag) {
		for(String arg : args) {
			if(arg.equals("--" + tag)) {
				return true;
			}
		}
		return false;
	}
	
	public static String meta(String... pairs) {
		String meta = "";
		// An odd final element has no partner and is skipped.
		for(int i = 0; i + 1 < pairs.length; i += 2) {
			meta += (i == 0 ? "" : "\n") + pairs[i] + ": " + pairs[i + 1];
		}
		return meta;
	}
}
