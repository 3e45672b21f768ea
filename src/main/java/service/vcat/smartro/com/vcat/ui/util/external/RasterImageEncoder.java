/*
 * Builds the whole command in one array: an eight-byte header, then the rows. It reads the bitmap
 * a row at a time, thresholds each pixel, and repeats each row and each pixel factor times to
 * scale the image up.
 */
package service.vcat.smartro.com.vcat.ui.util.external;

import android.graphics.Bitmap;
import android.graphics.Color;

/**
 * Encodes a bitmap as a receipt printer raster image command: GS v 0, the mode byte, the width in
 * bytes and the height in dots (each low byte first), then the rows top to bottom, eight dots a
 * byte with the most significant bit leftmost and 1 for a printed (dark) dot.
 */
public class RasterImageEncoder {

	private final int mode;

	/**
	 * @param mode the m byte of GS v 0: 0 normal, 1 double width, 2 double height, 3 both
	 */
	public RasterImageEncoder(int mode) {
		this.mode = mode;
	}

	/**
	 * @param bitmap image to print; dark, opaque pixels print
	 * @param scale every pixel becomes scale x scale dots; values below 1 count as 1
	 * @return the complete command
	 */
	public byte[] encodeBitmap(Bitmap bitmap, int scale) {
		// A scale of 0 or less is treated as 1.
		int factor = Math.max(scale, 1);
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		int dotsWide = width * factor;
		int dotsHigh = height * factor;
		// Each row is rounded up to whole bytes. For example, 100 pixels at scale 2 give 200 dots
		// and 25 bytes, while 201 dots would need 26 bytes.
		int rowBytes = (dotsWide + 7) / 8;

		// The new array starts at zero, so every dot is white until a dark pixel sets its bit.
		byte[] out = new byte[8 + rowBytes * dotsHigh];
		out[0] = 0x1D;
		out[1] = 0x76;
		out[2] = 0x30;
		out[3] = (byte) mode;
		// Width and height are split into a low byte and a high byte. For example, 300 becomes 44
		// then 1.
		out[4] = (byte) (rowBytes % 256);
		out[5] = (byte) (rowBytes / 256);
		out[6] = (byte) (dotsHigh % 256);
		out[7] = (byte) (dotsHigh / 256);

		// A single row buffer is reused for every y, so memory grows with the width and not with
		// the whole bitmap.
		int[] pixels = new int[width];
		for (int y = 0; y < height; y++) {
			bitmap.getPixels(pixels, 0, width, 0, y, width, 1);
			for (int dy = 0; dy < factor; dy++) {
				int rowStart = 8 + (y * factor + dy) * rowBytes;
				for (int x = 0; x < width; x++) {
					if (isDark(pixels[x])) {
						for (int dx = 0; dx < factor; dx++) {
							int dot = x * factor + dx;
							// For example, dot 10 lands in byte 1 of the row with mask 0x80 >> 2,
							// which is 0x20.
							out[rowStart + (dot >> 3)] |= (byte) (0x80 >> (dot & 7));
						}
					}
				}
			}
		}
		return out;
	}

	private static boolean isDark(int color) {
		// Mostly transparent pixels count as white, whatever their colour.
		if (Color.alpha(color) < 0x80) {
			return false;
		}
		// Weighted luminance from 0 to 255. A pixel is dark below 128, so mid grey (128,128,128)
		// stays white.
		int luminance = (Color.red(color) * 299 + Color.green(color) * 587 + Color.blue(color) * 114) / 1000;
		return luminance < 0x80;
	}
}
