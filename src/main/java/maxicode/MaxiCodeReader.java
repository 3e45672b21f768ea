package maxicode;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.Reader;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.DecoderResult;
import com.google.zxing.maxicode.decoder.Decoder;

import java.util.Map;

/**
 * This implementation can detect and decode a MaxiCode in an image.
 *
 */
public final class MaxiCodeReader implements Reader {

  private static final ResultPoint[] EMPTY_POINTS = new ResultPoint[0];
  private static final int ROWS = 33;
  private static final int COLUMNS = 30;

  private final Decoder decoder = new Decoder();

  /**
   * Locates and decodes a MaxiCode in an image.
   *
   * @return the decoded result
   * @throws NotFoundException if the PURE_BARCODE hint is missing or no code is found
   */
  @Override
  public Result decode(BinaryBitmap image,
      Map<DecodeHintType,?> hints) throws NotFoundException, ChecksumException, FormatException {

    // Note that MaxiCode reader effectively always assumes PURE_BARCODE mode
    // and can't detect it in an image
    if (hints == null || !hints.containsKey(DecodeHintType.PURE_BARCODE)) {
      // A null hint map is rejected too, so the one-argument decode always ends here.
      throw NotFoundException.getNotFoundInstance();
    }

    BitMatrix bits = sampleBits(image.getBlackMatrix());

    DecoderResult decoderResult = decoder.decode(bits, hints);
    Result result = new Result(decoderResult.getText(), decoderResult.getRawBytes(), EMPTY_POINTS, BarcodeFormat.MAXICODE);

    // Metadata is added only when the decoder reports a level.
    String ecLevel = decoderResult.getECLevel();
    if (ecLevel != null) {
      result.putMetadata(ResultMetadataType.ERROR_CORRECTION_LEVEL, ecLevel);
    }
    return result;
  }

  @Override
  public Result decode(BinaryBitmap image) throws NotFoundException, ChecksumException, FormatException {
    return decode(image, null);
  }

  /**
   * Nothing to clear: the only field is the decoder, reused across calls.
   */
  @Override
  public void reset() {
    // do nothing
  }

  /**
   * This method detects a code in a "pure" image -- that is, pure monochrome image
   * which contains only an unrotated, unskewed, image of a code, with some white border
   * around it.
   */
  private static BitMatrix sampleBits(BitMatrix image) throws NotFoundException {
    // Now just read off the bits
    int[] enclosingRectangle = image.getEnclosingRectangle();
    // Without an enclosing rectangle nothing can be sampled, so this reports not found.
    if (enclosingRectangle == null) {
      throw NotFoundException.getNotFoundInstance();
    }
    int left = enclosingRectangle[0];
    int top = enclosingRectangle[1];
    int width = enclosingRectangle[2];
    int height = enclosingRectangle[3];

    // Width comes first: 30 columns by 33 rows.
    BitMatrix bits = new BitMatrix(MaxiCodeReader.COLUMNS, MaxiCodeReader.ROWS);

    for (int y = 0; y < MaxiCodeReader.ROWS; y++) {
      // This samples each row's centre: height 66 gives y=0 at top+1 and y=1 at top+3.
      int iy = top + (y * height + height / 2) / MaxiCodeReader.ROWS;
      for (int x = 0; x < MaxiCodeReader.COLUMNS; x++) {
        // odd rows are shifted by half a module
        int ix = left + (x * width + width / 2 + (y & 0x01) * width / 2) / MaxiCodeReader.COLUMNS;
        if (image.get(ix, iy)) {
          bits.set(x, y);
        }
      }
    }
    return bits;
  }

}
