/*
 * Wraps an output stream in an encoding and reports that encoding's name.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;

public interface StreamWrapper {
    String getEncoding();

    OutputStream wrap(OutputStream outputStream) throws IOException;
}
