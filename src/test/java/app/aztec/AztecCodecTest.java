/*
 * Checks that the Aztec writer and reader agree: it encodes a string, draws the code into an ARGB
 * pixel array with a white border, and decodes that image back to the same text.
 */
package app.aztec;

import static org.junit.Assert.assertEquals;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import org.junit.Test;

public class AztecCodecTest {
    @Test
    public void textEncodedByTheWriterIsReadBack() throws Exception {
        // A size of 0 by 0 leaves the writer's natural size, with one pixel per module.
        BitMatrix code = new AztecWriter().encode("approval 30001234", BarcodeFormat.AZTEC, 0, 0);
        // A four-pixel white quiet zone surrounds the symbol, giving the reader a clear edge
        // around it.
        int margin = 4;
        int width = code.getWidth() + 2 * margin;
        int height = code.getHeight() + 2 * margin;
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                boolean dark = x >= margin && y >= margin && x < width - margin && y < height - margin
                        && code.get(x - margin, y - margin);
                // Opaque black and opaque white, which RGBLuminanceSource turns into darkest and
                // lightest luminance.
                pixels[y * width + x] = dark ? 0xFF000000 : 0xFFFFFFFF;
            }
        }
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
        assertEquals("approval 30001234", new AztecReader().decode(image).getText());
    }
}
