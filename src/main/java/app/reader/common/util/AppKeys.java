/*
 * Constants naming the config keys that the app reads. The tests set update_check and youtube to
 * "1" to turn a gate on and to "0" to turn it off.
 */
package app.reader.common.util;

/**
 * Names of the remote config keys that the app reads.
 */
public final class AppKeys {
    public static final String updateCheckKey = "update_check";
    public static final String youtubeKey = "youtube";
    public static final String updateMessageKey = "update_message";
    public static final String adUnitKey = "ad_unit_id";
    public static final String imageSuffixKey = "image_suffix";

    private AppKeys() {
    }
}
