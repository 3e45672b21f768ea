package service.vcat.smartro.com.vcat.ui.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

import service.vcat.smartro.com.vcat.ui.util.external.RasterImageEncoder;

/**
 * Every BMP path here assumes a fixed 128×64 one-bit image whose pixel data starts at byte 62 and
 * fills 1024 bytes.
 */
public class PrintBitmapUtil {

	/***
	 * 비트맵 변환 방식.
	 * NORMAL: BMP 파일 데이터를 반전 및 마스크 처리하여 래스터 이미지로 변환
	 * C1IT: 외부 인코더로 변환한 데이터 앞에 0x1C를 붙임
	 * ZOA: BMP 파일 데이터를 반전만 하여 래스터 이미지로 변환
	 */
	public enum PrintMode
	{
		NORMAL,
		C1IT,
		ZOA
	}

	/**
	 * BMP 데이터를 반전 및 마스크 처리하여 행 순서를 뒤집은 래스터 이미지 명령으로 변환한다.
	 *
	 * @param arrBitmapData BMP 파일 데이터
	 * @param iOffset 픽셀 데이터 시작 위치
	 * @param iWidth 너비 (픽셀)
	 * @param iHeight 높이 (픽셀)
	 * @return 변환된 데이터
	 */
	static byte[] encodeRasterMasked( byte[] arrBitmapData, int iOffset, int iWidth, int iHeight)
	{
		// The buffer holds 8 header bytes plus 1024 pixel bytes. A width of 128 gives 16 bytes per
		// line, and 16 × 64 lines = 1024.
		byte[] btBuff = new byte[1032];
		int index = 0;
		int iBytesPerLine = 0;

		// 래스터 이미지 명령 헤더
		btBuff[index++] = 0x1D;
		btBuff[index++] = 0x76;
		btBuff[index++] = 0x30;
		btBuff[index++] = 0x33;


		// Addition binds before &, so the width is rounded up to a multiple of 32 bits: width 100
		// becomes 128, i.e. 16 bytes per line.
		iBytesPerLine = (iWidth + 31 & -32) / 8;

		btBuff[index++] = (byte) ((iBytesPerLine) % 255 & 0xFF); // width bytes, lower
		btBuff[index++] = (byte) ((iBytesPerLine) / 255); // width bytes, higher
		btBuff[index++] = (byte) ((iHeight) % 255 & 0xFF); // height pixels, lower
		btBuff[index++] = (byte) ((iHeight) / 255); // height pixels

		boolean iEqualBytesPerline_bool = false;
		int iExtraBits = iWidth % 32;
		int iBytesToUse = 0;

		// Trailing padding bytes of each line are written as zero. For width 100 the 4 extra bits
		// give 3 padding bytes, leaving 13 data bytes of 16.
		if (iExtraBits != 0)
		{
			// width is non-integer multiple of 32
			iBytesToUse = 4 - (iExtraBits / 8 + 1);
		}

		// 8로 나눈 나머지 계산
		iExtraBits = iWidth % 8;
		int iMask = 0;
		switch (iExtraBits)
		{
		case 1:     iMask = 0x80;   break;
		case 2:     iMask = 0xC0;   break;
		case 3:     iMask = 0xE0;   break;
		case 4:     iMask = 0xF0;   break;
		case 5:     iMask = 0xF8;   break;
		case 6:     iMask = 0xFC;   break;
		case 7:     iMask = 0xFE;   break;

		default:
			break;
		}


		if (iBytesToUse == 0 && iExtraBits == 0)
			iEqualBytesPerline_bool = true;

		// 마지막 행부터 채워 행 순서를 뒤집는다
		int iBitMapIndex = (iHeight - 1) * iBytesPerLine;
		for (int y = 0; y < iHeight; y++)
		{
			for (int x = 0; x < iBytesPerLine; x++)
			{
				if (x >= iBytesPerLine - iBytesToUse)
					btBuff[index + iBitMapIndex] = 0;
				else if (x == iBytesPerLine - iBytesToUse - 1 && !iEqualBytesPerline_bool)
				{
					btBuff[index + iBitMapIndex] = (byte) (iMask & (arrBitmapData[iOffset] ^ 0xFF));
				} else
				{
					// Every source byte is bit-inverted with ^ 0xFF.
					btBuff[index + iBitMapIndex] = (byte) (arrBitmapData[iOffset] ^ 0xFF);
				}
				iBitMapIndex++;
				if (iBitMapIndex % iBytesPerLine == 0)
				{
					iBitMapIndex -= iBytesPerLine * 2;
				}
				iOffset++;
			}
		}
		return btBuff;
	}

	/**
	 * 주어진 경로와 모드에 따라 프린트 가능한 형식으로 변환하여 반환한다.
	 * @param mode 변환될 모드
	 * @param strLogoPath 변환할 로고를 포함하고 있는 경로
	 * @return 변환된 로고
	 */
	public static byte[] loadPrintBitmap(PrintMode mode, String strLogoPath) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inScaled = false;
		// A missing or undecodable file returns null. For NORMAL and ZOA the decoded bitmap only
		// gates the work, and the raw file bytes are read again.
		Bitmap logo = BitmapFactory.decodeFile(strLogoPath, options);

		byte[] logoData = null;

		if(logo != null) {
			if (mode == PrintMode.C1IT)
			{
				byte[] encodedImage = new RasterImageEncoder(0).encodeBitmap(logo, 1);
				logoData = new byte[encodedImage.length + 1];
				// 0x1C precedes the encoder output, so the result is one byte longer than the
				// encoded image.
				logoData[0] = 0x1C;
				System.arraycopy(encodedImage, 0, logoData, 1, encodedImage.length);
			} else if(mode == PrintMode.ZOA)
			{
				try (FileInputStream in = new FileInputStream(strLogoPath))
				{
					// 1086 = 62 header bytes + 1024 pixel bytes. A shorter file leaves the
					// remaining bytes zero, and an exception leaves the result null.
					byte[] bitmapFile = new byte[1086];
					in.read(bitmapFile, 0, 1086);
					logoData = encodeRasterInverted(bitmapFile, 62, 128, 64);
				} catch (Exception e){ e.printStackTrace();}
			} else
			{
				try (FileInputStream in = new FileInputStream(strLogoPath))
				{
					byte[] bitmapFile = new byte[1086];

					in.read(bitmapFile, 0, 1086);

					logoData = encodeRasterMasked(bitmapFile, 62, 128, 64);
				} catch (FileNotFoundException e) { e.printStackTrace();}
				catch (IOException e) { e.printStackTrace();}
			}
		}

		return logoData;
	}

	/**
	 * BMP 데이터를 반전하고 행 순서를 뒤집어 래스터 이미지 명령으로 변환한다.
	 *
	 * @param arrBitmapData BMP 파일 데이터
	 * @param iOffset 픽셀 데이터 시작 위치
	 * @param iWidth 한 행의 바이트 수
	 * @param iHeight 높이 (픽셀)
	 * @return 변환된 데이터
	 */
	static byte[] encodeRasterRowFlipped( byte[] arrBitmapData, int iOffset, int iWidth, int iHeight)
	{
		// The buffer holds 9 header bytes plus 1024 pixel bytes. iWidth here is bytes per line,
		// and iWidth × iHeight must equal 1024, e.g. 16 × 64.
		byte[] btBuff = new byte[1035];
		btBuff[0] = 0x1D;
		btBuff[1] = 0x76;
		btBuff[2] = 0x30;
		btBuff[3] = 0x00;
		btBuff[4] = 0x33;

		// 너비, 높이 (하위, 상위 바이트)
		btBuff[5] = (byte) (iWidth % 256);
		btBuff[6] = (byte) (iWidth / 256);
		btBuff[7] = (byte) (iHeight % 256);
		btBuff[8] = (byte) (iHeight / 256);

		byte[] invertedPixels = new byte[1024];
		for (int i = 0; i < 1024; i++)
		{
			invertedPixels[i] = (byte) (arrBitmapData[i + iOffset] ^ 0xFF);
		}

		byte[] flippedPixels = new byte[1024];
		int lastRow = iHeight - 1;

		for (int y = lastRow; y >= 0;y--)
		{
			for (int x = 0; x < iWidth; x++)
			{
				// Source line y goes to line lastRow - y, which reverses line order.
				flippedPixels[(Math.abs(y - lastRow) * iWidth) + x] = invertedPixels[y*iWidth+x];
			}
		}

		System.arraycopy(flippedPixels, 0, btBuff, 9, 1024);

		return btBuff;
	}

	/**
	 * BMP 데이터를 반전만 하여 래스터 이미지 명령으로 변환한다.
	 *
	 * @param arrBitmapData BMP 파일 데이터
	 * @param iOffset 픽셀 데이터 시작 위치
	 * @param iWidth 너비 (픽셀)
	 * @param iHeight 높이 (픽셀)
	 * @return 변환된 데이터
	 */
	static byte[] encodeRasterInverted( byte[] arrBitmapData, int iOffset, int iWidth, int iHeight)
	{
		byte[] btBuff = new byte[1032];
		int index = 0;
		int iBytesPerLine = 0;

		// 래스터 이미지 명령 헤더
		btBuff[index++] = 0x1D;
		btBuff[index++] = 0x76;
		btBuff[index++] = 0x30;
		btBuff[index++] = 0x33;


		iBytesPerLine = (iWidth + 31 & -32) / 8;

		btBuff[index++] = (byte) ((iBytesPerLine) % 255 & 0xFF); // width bytes, lower
		btBuff[index++] = (byte) ((iBytesPerLine) / 255); // width bytes, higher
		btBuff[index++] = (byte) ((iHeight) % 255 & 0xFF); // height pixels, lower
		btBuff[index++] = (byte) ((iHeight) / 255); // height pixels

		// Pixel bytes follow the 8-byte header with bits inverted but in file line order, unlike
		// encodeRasterMasked.
		for (int i = 0; i < 1024; i++) {
			btBuff[i + 8] =(byte) (arrBitmapData[i + iOffset] ^ 0xFF);
		}

		return btBuff;
	}
}
