/*
 * Decodes an Aztec symbol from a binarized image with the library Detector and Decoder, trying
 * detection with the flag false and, only if that gives no decoded result, once more with the flag
 * true on the same Detector. When both passes fail, the first pass's exception is reported. On
 * success the corner points of the pass that decoded go to an optional callback hint, and the
 * decoded text, raw bytes and any metadata are packed into a Result.
 */
package app.aztec;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.Reader;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.ResultPoint;
import com.google.zxing.ResultPointCallback;
import com.google.zxing.aztec.AztecDetectorResult;
import com.google.zxing.aztec.decoder.Decoder;
import com.google.zxing.aztec.detector.Detector;
import com.google.zxing.common.DecoderResult;

import java.util.List;
import java.util.Map;

public final class AztecReader implements Reader {
    /**
     * Nothing to reset: each decode call builds its own Detector and Decoder.
     */
    @Override
    public void reset() {
    }

    @Override
    public Result decode(BinaryBitmap image) throws NotFoundException, FormatException {
        return decode(image, (Map<DecodeHintType, ?>) null);
    }

    @Override
    public Result decode(BinaryBitmap image, Map<DecodeHintType, ?> hints) throws NotFoundException, FormatException {
        AztecDetectorResult detectorResult;
        ResultPoint[] points = null;
        // getBlackMatrix runs outside the try blocks, so a NotFoundException from binarization
        // reaches the caller with no retry.
        Detector detector = new Detector(image.getBlackMatrix());
        FormatException exception = null;
        NotFoundException notFoundException = null;
        DecoderResult decoderResult = null;
        try {
            detectorResult = detector.detect(false);
            // points is stored before decoding, so if this pass detects but fails to decode, the
            // retry overwrites it with its own points.
            points = detectorResult.getPoints();
            decoderResult = new Decoder().decode(detectorResult);
        } catch (FormatException fe) {
            exception = fe;
        } catch (NotFoundException re) {
            notFoundException = re;
        }
        if (decoderResult == null) {
            try {
                detectorResult = detector.detect(true);
                points = detectorResult.getPoints();
                decoderResult = new Decoder().decode(detectorResult);
            } catch (FormatException fe) {
                // A first-pass exception always wins: a first-pass NotFoundException followed by a
                // second-pass FormatException surfaces as the NotFoundException. The second pass's
                // own error is thrown only if the first pass set neither.
                if (notFoundException != null) {
                    throw notFoundException;
                } else if (exception != null) {
                    throw exception;
                } else {
                    throw fe;
                }
            } catch (NotFoundException ne) {
                if (notFoundException != null) {
                    throw notFoundException;
                } else if (exception != null) {
                    throw exception;
                } else {
                    throw ne;
                }
            }
        }
        if (hints != null) {
            ResultPointCallback rpcb = (ResultPointCallback) hints.get(DecodeHintType.NEED_RESULT_POINT_CALLBACK);
            if (rpcb != null) {
                for (ResultPoint point : points) {
                    rpcb.foundPossibleResultPoint(point);
                }
            }
        }
        Result result = new Result(decoderResult.getText(), decoderResult.getRawBytes(), decoderResult.getNumBits(), points, BarcodeFormat.AZTEC, System.currentTimeMillis());
        List byteSegments = decoderResult.getByteSegments();
        // Metadata entries are added only when the decoder supplied them, so callers must handle
        // their absence.
        if (byteSegments != null) {
            result.putMetadata(ResultMetadataType.BYTE_SEGMENTS, byteSegments);
        }
        String ecLevel = decoderResult.getECLevel();
        if (ecLevel != null) {
            result.putMetadata(ResultMetadataType.ERROR_CORRECTION_LEVEL, ecLevel);
        }
        return result;
    }
}
