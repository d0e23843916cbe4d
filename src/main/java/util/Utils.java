/*
 * Lists the file-system locations that the root checks look at, and builds the folder list used
 * when searching for binaries. The fixed folders come first, then PATH's folders in their order,
 * each once and ending in a slash.
 */
package util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Utils {
    /**
     * Full paths of su binaries and a superuser app, given as exact files to test for existence.
     */
    public static final String[] SU_PATHS = {
            "/system/app/Superuser.apk", "/sbin/su", "/system/bin/su", "/system/xbin/su",
            "/data/local/xbin/su", "/data/local/bin/su", "/system/sd/xbin/su",
            "/system/bin/failsafe/su", "/data/local/su", "/su/bin/su"};

    /**
     * More paths of superuser apps, daemons and their data folders, also tested for existence.
     */
    public static final String[] EXTRA_SU_PATHS = {
            "/system/app/SuperSU.apk", "/system/app/SuperSU", "/system/app/Kinguser.apk",
            "/system/xbin/daemonsu", "/system/etc/init.d/99SuperSUDaemon",
            "/dev/com.koushikdutta.superuser.daemon/", "/data/data/eu.chainfire.supersu",
            "/data/data/com.noshufou.android.su", "/data/data/com.topjohnwu.magisk"};

    /**
     * System folders written without trailing slashes, unlike the entries that binaryPaths()
     * returns.
     */
    public static final String[] READ_ONLY_PATHS = {
            "/system", "/system/bin", "/system/sbin", "/system/xbin", "/vendor/bin", "/sbin", "/etc"};

    /**
     * The folders where su binaries live, then the folders of the PATH, each ending in "/".
     */
    public static String[] binaryPaths() {
        List<String> paths = new ArrayList<>(Arrays.asList(
                "/data/local/", "/data/local/bin/", "/data/local/xbin/", "/sbin/", "/su/bin/",
                "/system/bin/", "/system/bin/.ext/", "/system/bin/failsafe/", "/system/sd/xbin/",
                "/system/usr/we-need-root/", "/system/xbin/"));
        // PATH may be unset; getenv then returns null and only the fixed folders are returned.
        String path = System.getenv("PATH");
        if (path != null) {
            for (String folder : path.split(":")) {
                // The slash is added before the duplicate check, so "/sbin" in PATH matches the
                // fixed "/sbin/" and is not listed twice.
                String withSlash = folder.endsWith("/") ? folder : folder + "/";
                // Skips an empty entry, such as one from "::" or a leading colon, instead of
                // adding "/".
                if (!folder.isEmpty() && !paths.contains(withSlash)) {
                    paths.add(withSlash);
                }
            }
        }
        // For example, PATH "/sbin:/vendor/bin" gives the eleven fixed folders plus
        // "/vendor/bin/".
        return paths.toArray(new String[0]);
    }
}
