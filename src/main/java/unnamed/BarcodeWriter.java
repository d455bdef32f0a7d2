/*
 * Contract for encoding a string as a barcode matrix of the given format, size and ZXing hints.
 */
package unnamed;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;

import java.util.Map;

public interface BarcodeWriter {
    BarcodeMatrix encode(String contents, BarcodeFormat format, int width, int height,
               Map<EncodeHintType,?> hints) throws BarcodeWriteException;
}
