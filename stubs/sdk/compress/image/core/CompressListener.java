/*
 * Stand-in for the outside image compression library's listener; not the real library.
 * Called on the main thread.
 */
package compress.image.core;

import java.io.File;
import java.util.List;

public interface CompressListener {
    void onStart();

    /** One compressed file per input file, in input order. */
    void onSuccess(List<File> files);

    void onError(Throwable e);
}
