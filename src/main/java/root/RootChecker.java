/*
 * Checks for root by looking at files. anyPathExists reports whether any listed path exists, and
 * hasBinary hands the search for a named binary to the RootBeer library.
 */
package root;

import android.content.Context;

import com.scottyab.rootbeer.RootBeer;

import java.io.File;
import java.util.List;

/**
 * File checks for root: su binaries, superuser apps and other root tools.
 */
public class RootChecker {
    public final Context context;

    public RootChecker(Context context) {
        this.context = context;
    }

    public boolean anyPathExists(List<String> paths) {
        for (String path : paths) {
            // Stops at the first path that exists; an empty list returns false.
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }

    /**
     * RootBeer looks for the binary in the same folders as Utils.binaryPaths().
     */
    public boolean hasBinary(String name) {
        // Builds a new RootBeer from the stored context on each call.
        return new RootBeer(context).checkForBinary(name);
    }
}
