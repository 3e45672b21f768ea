package service.vcat.smartro.com.vcat.ui.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import service.vcat.smartro.com.utility.BmpEncoder;

@RunWith(RobolectricTestRunner.class)
public class PrintBitmapUtilTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * The 128x64 signature the pad saves as a one-bit BMP comes out of the print path as a raster
     * command whose dots are the signature's dark pixels, top line first.
     */
    @Test
    public void signatureBmpBecomesPrinterRaster() throws Exception {
        Bitmap signature = Bitmap.createBitmap(128, 64, Bitmap.Config.ARGB_8888);
        signature.eraseColor(Color.WHITE);
        boolean[][] dark = new boolean[64][128];
        for (int x = 3; x < 117; x++) {
            mark(signature, dark, x, 5 + x * 50 / 117);   // a falling stroke
            mark(signature, dark, x, 60);                 // an underline
        }
        mark(signature, dark, 0, 0);
        mark(signature, dark, 127, 63);               // the last column prints too

        byte[] bmp = BmpEncoder.encodeBmp(signature);
        assertEquals(1086, bmp.length);
        assertEquals('B', bmp[0]);
        assertEquals('M', bmp[1]);
        assertEquals(62, bmp[10]);
        assertEquals(1, bmp[28]);
        File file = folder.newFile("SignPrint.bmp");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bmp);
        }

        byte[] raster = PrintBitmapUtil.loadPrintBitmap(PrintBitmapUtil.PrintMode.NORMAL, file.getAbsolutePath());
        assertEquals(1032, raster.length);
        assertArrayEquals(new byte[] {0x1D, 0x76, 0x30, 0x33, 16, 0, 64, 0}, Arrays.copyOf(raster, 8));
        for (int y = 0; y < 64; y++) {
            for (int x = 0; x < 128; x++) {
                int dot = (raster[8 + y * 16 + x / 8] >> (7 - x % 8)) & 1;
                assertEquals("dot " + x + "," + y, dark[y][x] ? 1 : 0, dot);
            }
        }
    }

    private static void mark(Bitmap bitmap, boolean[][] dark, int x, int y) {
        bitmap.setPixel(x, y, Color.BLACK);
        dark[y][x] = true;
    }
}
