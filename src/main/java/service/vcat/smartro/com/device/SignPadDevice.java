/*
 * Runs one sign-pad command in two phases: it first gets a channel to the pad, then sends the
 * request that matches the command and waits for its response. The channel is either the dongle's
 * driver, reused as is when the dongle-control flag is on, or the dongle's driver opened here, or
 * a separately connected pad identified by an init exchange. For signing, a listener paints each
 * pad point into a 128x64 bitmap and queues it on a SigningImageSender thread, which forwards it
 * to the session callback as a draw event. A successful signature is saved as a scaled PNG and a
 * BMP, whose paths go into the session results. Before returning, the channel is closed if it was
 * opened here, and the sender thread is stopped.
 */
package service.vcat.smartro.com.device;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.io.File;
import java.io.FileOutputStream;
import java.util.LinkedList;
import java.util.Queue;

import org.json.JSONArray;
import org.json.JSONObject;

import service.vcat.smartro.com.LogHelper;
import service.vcat.smartro.com.SessionManager;
import service.vcat.smartro.com.protocol.SpMessageHandler;
import service.vcat.smartro.com.scheme.SchemeController;
import service.vcat.smartro.com.utility.BmpEncoder;

/**
 * @brief 사인패드 통신을 담당하는 클래스 입니다.
 * 연결된 사인패드에 따라 지원되지 않는 기능이 있을 수 있습니다.<br>
 */
public class SignPadDevice extends SchemeController {
    /**
     * Number of SP_INIT_REQ attempts made to identify a directly connected pad; if both attempts
     * fail, the command fails.
     */
    public static final int RETRY_LIMIT = 2;

    @Override
    public ResultCode executeCommand2(final CommandType command) {
        super.executeCommand2(command);

        // isCommunicationOpen records that this call opened the channel and so must close it;
        // onSigning limits the image saving below to signature requests.
        boolean isCommunicationOpen = false, onSigning = false;
        // Starts as an error, so an unhandled command or any exception caught below returns
        // RESULT_ERROR unless a later step overwrites it.
        ResultCode resultCode = ResultCode.RESULT_ERROR;
        final Bitmap bitmap = Bitmap.createBitmap(128, 64, Bitmap.Config.ARGB_8888);
        // The constructor starts the thread at once, so it runs for every command, including ones
        // that never sign, and has to be interrupted on each exit path.
        final SigningImageSender signingImageSender = new SigningImageSender(getSessionManager());

        try {
            switch (command) {
                case COMMAND_MAIN_PROCESSING:
                case COMMAND_GETTING_SIGNPAD_INFO:
                case COMMAND_GETTING_SIGN:
                case COMMAND_GETTING_NUMBER:
                case COMMAND_GETTING_PIN:
                case COMMAND_GETTING_QR_SCANNING:
                    SessionManager.DongleModel2 model = (getSessionManager().getDongleModel());
                    if (getSessionManager().isDongle(model)) {
                        // With the dongle-control flag on, the dongle's driver is attached without
                        // being opened, so isCommunicationOpen stays false and closeDriver is
                        // skipped at the end.
                        if (getSessionManager().getDataValue(SessionManager.DataKey2.KEY_DURING_DONGLE_CONTROL_FLAG).equals("FLAG_ON"))
                        {
                            isCommunicationOpen = false;
                            super.setDriver(getSessionManager().getDongleModel().getDriver());
                            resultCode = ResultCode.RESULT_GOOD;
                        }
                        else {
                            getSessionManager().setStatus(SessionManager.StatusCode.STATUS_OPENING_SIGNPAD_COMM);
                            resultCode = super.openDriver(getSessionManager().getDongleModel().getDriver().getChannelInfo());
                            if (resultCode != ResultCode.RESULT_GOOD)
                                throw new Exception("openChannel() ERROR!");

                            isCommunicationOpen = true;
                        }
                    }
                    else{
                        getSessionManager().setStatus(SessionManager.StatusCode.STATUS_OPENING_SIGNPAD_COMM);
                        // Connects using the main device comm setting when the additional-comm
                        // flag is FLAG_ON, and the additional device comm setting otherwise.
                        resultCode = super.connect(getSessionManager().getDataValue(SessionManager.DataKey2.KEY_USING_DEVICE_COMM_IN_ADDITIONAL_COMM).equals("FLAG_ON") ? SessionManager.ConfigKey.KEY_DEVICE_COMM : SessionManager.ConfigKey.KEY_ADDITIONAL_DEVICE_COMM);
                        if (resultCode != ResultCode.RESULT_GOOD)
                            throw new Exception("openChannel() ERROR!");

                        isCommunicationOpen = true;

                        SessionManager.DongleModel2 tmpModel = null;
                        // The first good init response ends the loop; the model is looked up from
                        // the production code that the init exchange stored, and the general
                        // sign-pad model is the fallback when no model matches.
                        for (int i = 0; i < RETRY_LIMIT; i++) {
                            resultCode = executeSignPadCommand(SpMessageHandler.SpRequestCode.SP_INIT_REQ, SpMessageHandler.SpResponseCode.SP_INIT_RES);
                            if (resultCode == ResultCode.RESULT_GOOD) {
                                tmpModel = getSessionManager().findDongleModel(getSessionManager().getDataValue(SessionManager.DataKey2.KEY_SP_INIT_PRODUCTION_CODE));
                                if (tmpModel == null)
                                    tmpModel = SessionManager.DongleModel2.INIT_SMT_GENERAL_SIGNPAD;
                                break;
                            }
                        }
                        if (resultCode != ResultCode.RESULT_GOOD)
                            throw new Exception("transferMessage(PadRequestCommands.SP_INIT_REQ, PadResponseCommands.SP_INIT_RES) ERROR!");

                        model = tmpModel;
                    }
                    // On every path the chosen model is bound to the driver this controller now
                    // holds and stored in the session, so later steps see the pad actually in use.
                    model.setDriver(getDriver());
                    getSessionManager().setDongleModel(model);

                    break;

                // Commands not listed above open nothing; the sender is stopped and RESULT_ERROR
                // is returned.
                default:
                    signingImageSender.interrupt();
                    return resultCode;
            }

            SpMessageHandler.SpRequestCode reqCode = null;
            SpMessageHandler.SpResponseCode resCode = null;
            switch (command) {
                case COMMAND_MAIN_PROCESSING:
                case COMMAND_GETTING_SIGN:
                    getSessionManager().setStatus(SessionManager.StatusCode.STATUS_REQUIRING_INPUT_SIGN);

                    // Resets every pixel to white, so only points reported by the pad end up
                    // black.
                    for (int i = 0; i < 128; i++)
                        for (int j = 0; j < 64; j++)
                            bitmap.setPixel(i, j, Color.WHITE);

                    setSignPadListener(new SignPadListener() {
                        @Override
                        public void onCancel() {
                            LogHelper.logger.debug("* clearSigning!");
                            for (int i = 0; i < 128; i++)
                                for (int j = 0; j < 64; j++)
                                    bitmap.setPixel(i, j, Color.WHITE);
                        }

                        @Override
                        public void onWait() {
                            LogHelper.logger.debug("* finishSigning!");
                            signingImageSender.interrupt();
                            clearListener();

                            try {
                                JSONObject event = new JSONObject();
                                event.put(SessionManager.EventKey.EVENT_EVENT.toString(), SessionManager.EventKey.EVENT_SIGN_END);
                                LogHelper.logger.debug(String.format("SmartroVCatCallback.onServiceEvent(%s)", event.toString()));
                                getSessionManager().getCallback().onServiceEvent(event.toString());
                                sendSignPadRequest(SpMessageHandler.SpRequestCode.SP_SIGNED_DATA_REQ);
                            } catch (Exception e) {
                                LogHelper.logger.error(e);
                            }
                        }

                        @Override
                        public void onPosition(int x, int y) {
                            bitmap.setPixel(x, y, Color.BLACK);
                            signingImageSender.addPoint(x, y);
                        }
                    });
                    // The request starts signing, but the awaited response is the signed-data
                    // response, so the command blocks until onWait has asked for that data.
                    reqCode = SpMessageHandler.SpRequestCode.SP_SIGN_REQ;
                    resCode = SpMessageHandler.SpResponseCode.SP_SIGNED_DATA_RES;
                    onSigning = true; // END of CASE GETTING_SIGN!
                    break;

                case COMMAND_GETTING_NUMBER:
                    getSessionManager().setStatus(SessionManager.StatusCode.STATUS_REQUIRING_INPUT_PIN);
                    reqCode = SpMessageHandler.SpRequestCode.SP_PLAIN_PIN_REQ;
                    resCode = SpMessageHandler.SpResponseCode.SP_PLAIN_PIN_RES;
                    break;

                case COMMAND_GETTING_PIN:
                    getSessionManager().setStatus(SessionManager.StatusCode.STATUS_REQUIRING_INPUT_PIN);
                    reqCode = SpMessageHandler.SpRequestCode.SP_ENC_PIN_REQ;
                    resCode = SpMessageHandler.SpResponseCode.SP_ENC_PIN_RES;
                    break;

                case COMMAND_GETTING_QR_SCANNING:
                    // Requires either the barcode-reading or the QR-scanning attribute; without
                    // both, the result becomes not-supported and the codes stay null, so no
                    // request is sent.
                    if (!getSessionManager().getDriverInfo().hasAttribute(SessionManager.DriverAttribute.DRV_ATTR_BARCODE_READING) &&
                            !getSessionManager().getDriverInfo().hasAttribute(SessionManager.DriverAttribute.DRV_ATTR_QR_CODE_SCANNING))
                        resultCode = ResultCode.RESULT_NOT_SUPPORTED_WITHIN_THIS_DEVICE;
                    else {
                        getSessionManager().setStatus(SessionManager.StatusCode.STATUS_REQUIRING_QR_SCANNING);
                        reqCode = SpMessageHandler.SpRequestCode.SP_READ_BARCODE_OR_QR_REQ;
                        resCode = SpMessageHandler.SpResponseCode.SP_READ_BARCODE_OR_QR_RES;
                    }
                    break;

                default:
                    break;
            }

            if (reqCode != null && resCode != null)
                resultCode = executeSignPadCommand(reqCode, resCode);

            // Images are written only for a signature request that ended with RESULT_GOOD; a
            // failure while writing is logged and leaves resultCode unchanged.
            if (onSigning && resultCode == ResultCode.RESULT_GOOD) {
                try {
                    String cache_filename = getSessionManager().getContext().getFilesDir().getAbsolutePath() + "/SignCache.png";
                    String print_filename = getSessionManager().getContext().getFilesDir().getAbsolutePath() + "/SignPrint.bmp";

                    File file = new File(cache_filename);
                    // The PNG is doubled to 256x128 without filtering, while the BMP below is
                    // encoded from the original 128x64 canvas.
                    Bitmap scaled_bitmap = Bitmap.createScaledBitmap(bitmap, 256, 128, false);
                    FileOutputStream outputStream = new FileOutputStream(file);
                    scaled_bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                    outputStream.flush();
                    outputStream.close();

                    byte[] print_stream = BmpEncoder.encodeBmp(bitmap);
                    if (print_stream != null) {
                        FileOutputStream print_stream_out = new FileOutputStream(print_filename);
                        print_stream_out.write(print_stream);
                        print_stream_out.flush();
                        print_stream_out.close();
                    }

                    scaled_bitmap.recycle();

                    getSessionManager().putResultValue(SessionManager.DataKey.KEY_SIGN_IMAGE_PATH, cache_filename);
                    getSessionManager().putResultValue(SessionManager.DataKey.KEY_SIGN_BITMAP_PATH, print_filename);

                    // Each BMP byte goes into the JSON array as a signed int, so 0xFF becomes -1.
                    // The buffer is added to the results only when the payment attribute asks for
                    // it.
                    if (print_stream != null) {
                        JSONArray buffer_json = new JSONArray();
                        for (byte value : print_stream)
                            buffer_json.put((int) value);

                        if (getSessionManager().hasPaymentAttribute(SessionManager.PaymentAttribute.PAYMENT_ATTRIBUTE_INCLUDE_SIGN_BMP_BUFFER))
                            getSessionManager().putResultValue(SessionManager.DataKey.KEY_SIGN_BITMAP_BUFFER, buffer_json.toString());
                    }
                } catch (Exception ex) {
                    LogHelper.logger.error(ex);
                }
                bitmap.recycle();
            }
        } catch (Exception e) {
            LogHelper.logger.error(e);
        }

        if (bitmap != null)
            bitmap.recycle();

        // Closes only a channel that this call opened, leaving a borrowed dongle driver open for
        // its owner.
        if (isCommunicationOpen)
            super.closeDriver();

        signingImageSender.interrupt();

        return resultCode;
    }

    /**
     * Background thread that turns queued pad points into SIGN_DRAW events on the session
     * callback, running from construction until it is interrupted.
     */
    private static class SigningImageSender extends Thread {
        private final SessionManager context;
        private final Queue<Integer> points;

        public SigningImageSender(SessionManager context) {
            this.context = context;
            this.points = new LinkedList<>();
            start();
        }

        public void addPoint(int x, int y) {
            synchronized (points) {
                // x 좌표는 상위 바이트, y 좌표는 하위 바이트에 담습니다.
                points.add((x << 8) & 0xFF00 | y & 0x00FF);
                // Wakes the sender so the point is forwarded without waiting out its 100 ms
                // timeout.
                points.notify();
            }
        }

        @Override
        public void run() {
            super.run();
            JSONObject event = new JSONObject();
            try {
                event.put(SessionManager.EventKey.EVENT_EVENT.toString(), SessionManager.EventKey.EVENT_SIGN_DRAW.toString());
            } catch (Exception ex) {
                LogHelper.logger.error(ex);
            }
            while (!isInterrupted()) {
                synchronized (points) {
                    try {
                        // Waits for a notify or at most 100 ms, so an interrupt is noticed even
                        // when no points arrive, and then drains the whole queue while holding the
                        // lock.
                        points.wait(100);

                        while (points.size() > 0 && !isInterrupted() ) {
                            // One JSON object is reused for every event, so the previous point's
                            // coordinates are removed before the new ones are set.
                            event.put(SessionManager.EventKey.EVENT_EVENT.toString(), SessionManager.EventKey.EVENT_SIGN_DRAW.toString());
                            if (event.has(SessionManager.EventKey.EVENT_SIGN_X.toString()))
                                event.remove(SessionManager.EventKey.EVENT_SIGN_X.toString());
                            if (event.has(SessionManager.EventKey.EVENT_SIGN_Y.toString()))
                                event.remove(SessionManager.EventKey.EVENT_SIGN_Y.toString());

                            Integer tmp = points.poll();
                            if (tmp != null) {
                                // The byte casts make values above 127 negative; for example,
                                // x=200 is sent as -56.
                                event.put(SessionManager.EventKey.EVENT_SIGN_X.toString(), (byte) ((tmp >> 8) & 0xFF));
                                event.put(SessionManager.EventKey.EVENT_SIGN_Y.toString(), (byte) (tmp & 0xFF));
                                context.getCallback().onServiceEvent(event.toString());
                            }
                        }
                    } catch (InterruptedException ex) {
                        // Catching InterruptedException clears the interrupt flag, so it is set
                        // again to end the outer loop.
                        interrupt();
                    } catch (Exception ex) {
                        LogHelper.logger.error(ex);
                    }
                }
            }

            LogHelper.logger.debug("* SigningImageSender Thread is stopped.");
        }
    }
}
