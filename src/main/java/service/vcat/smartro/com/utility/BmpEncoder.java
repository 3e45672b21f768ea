/*
 * Converts an Android Bitmap into monochrome BMP bytes in one pass. The headers and the palette go
 * to fixed offsets, then each source row is read with getPixels, thresholded by isDark and packed
 * eight pixels to a byte, leftmost pixel in the top bit. Any exception is logged and turned into
 * null.
 */
package service.vcat.smartro.com.utility;

import android.graphics.Bitmap;
import android.graphics.Color;

import service.vcat.smartro.com.LogHelper;

/**
 * Writes a bitmap as a one-bit BMP file: 14-byte file header, 40-byte info header, a two-entry
 * palette (0 black, 1 white) and bottom-up rows padded to four bytes, so the pixel data starts at
 * byte 62. A 128x64 signature gives 1086 bytes, the layout PrintBitmapUtil reads back and inverts
 * for the printer.
 */
public final class BmpEncoder {

	private static final int HEADER_SIZE = 62;

	private BmpEncoder() {
	}

	/**
	 * Dark, opaque pixels become 0 (black) and all others, transparent ones included, 1 (white).
	 * Returns null when the bitmap is null or cannot be read.
	 */
	public static byte[] encodeBmp(Bitmap bitmap) {
		if (bitmap == null) {
			return null;
		}
		try {
			int width = bitmap.getWidth();
			int height = bitmap.getHeight();
			// The row length is rounded up to a multiple of four bytes. Width 128 gives (159 / 32)
			// * 4 = 16 bytes, so 64 rows take 1024 bytes.
			int rowBytes = ((width + 31) / 32) * 4;
			int imageSize = rowBytes * height;
			int fileSize = HEADER_SIZE + imageSize;
			byte[] out = new byte[fileSize];
			int[] pixels = new int[width];

			// BITMAPFILEHEADER
			out[0] = 'B';
			out[1] = 'M';
			putInt(out, 2, fileSize);
			putInt(out, 10, HEADER_SIZE);
			// BITMAPINFOHEADER
			putInt(out, 14, 40);
			putInt(out, 18, width);
			putInt(out, 22, height);
			putShort(out, 26, 1);
			putShort(out, 28, 1);
			putInt(out, 34, imageSize);
			putInt(out, 38, 3780);
			putInt(out, 42, 3780);
			// Two palette colours. Entry 0 at bytes 54 to 57 stays zero, which is black, because a
			// new array starts zeroed.
			putInt(out, 46, 2);
			// palette: index 0 black, index 1 white (B, G, R, reserved)
			out[58] = (byte) 0xFF;
			out[59] = (byte) 0xFF;
			out[60] = (byte) 0xFF;

			for (int y = 0; y < height; y++) {
				bitmap.getPixels(pixels, 0, width, 0, y, width, 1);
				// BMP rows run bottom-up, so source row 0 is written as the last row in the file.
				int rowStart = HEADER_SIZE + (height - 1 - y) * rowBytes;
				for (int x = 0; x < width; x++) {
					if (!isDark(pixels[x])) {
						// Only light pixels set a bit, since the zeroed buffer already means
						// black. Pixel x 10 sets 0x20 in byte 1 of its row.
						out[rowStart + (x >> 3)] |= (byte) (0x80 >> (x & 7));
					}
				}
			}
			return out;
		} catch (Exception e) {
			LogHelper.logger.error(e);
		}
		return null;
	}

	private static boolean isDark(int color) {
		if (Color.alpha(color) < 0x80) {
			return false;
		}
		// Integer luma weights. A pure mid-grey of 128 gives luminance 128 and counts as light.
		int luminance = (Color.red(color) * 299 + Color.green(color) * 587 + Color.blue(color) * 114) / 1000;
		return luminance < 0x80;
	}

	private static void putInt(byte[] out, int pos, int value) {
		out[pos] = (byte) value;
		out[pos + 1] = (byte) (value >> 8);
		out[pos + 2] = (byte) (value >> 16);
		out[pos + 3] = (byte) (value >> 24);
	}

	private static void putShort(byte[] out, int pos, int value) {
		out[pos] = (byte) value;
		out[pos + 1] = (byte) (value >> 8);
	}
}
