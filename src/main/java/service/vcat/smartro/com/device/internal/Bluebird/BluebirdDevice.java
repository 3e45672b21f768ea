/*
 * Drives a built-in receipt printer reached through a named Android system service, feeding it
 * print jobs that arrive as a JSON byte array in the session. executeCommand2 turns the array into
 * bytes while holding the lock on the static one-slot printerThreads array. On first use it starts
 * a worker thread, then hands the bytes to that worker through enqueue. The worker's run loop
 * drains its queue in batches into the inherited putPrintingStream, with itself registered as the
 * PrintEngine callback. It then records the printer's end status, which the next executeCommand2
 * checks. An idle worker closes the printer and empties the slot once its Deadline runs out, and
 * initialize stops it on demand.
 */
package service.vcat.smartro.com.device.internal.Bluebird;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;

import com.mivivik.printer.InnerPrinterManager;

import java.util.LinkedList;
import java.util.Objects;
import java.util.Queue;

import org.json.JSONArray;

import service.vcat.smartro.com.CommunicationController.CommandType;
import service.vcat.smartro.com.CommunicationController.ResultCode;
import service.vcat.smartro.com.LogHelper;
import service.vcat.smartro.com.SessionManager.DriverAttribute;
import service.vcat.smartro.com.data.ByteStore;
import service.vcat.smartro.com.data.PrintEngine;
import service.vcat.smartro.com.device.internal.DeviceDriver;
import service.vcat.smartro.com.utility.ByteArrayUtils;
import service.vcat.smartro.com.utility.Deadline;

public class BluebirdDevice extends DeviceDriver {
    private static final int BUFFER_SIZE = 32;
    /**
     * Idle limit given to the worker's Deadline; the deadline is reset after each printed batch,
     * so the worker stops only once this long passes with nothing printed.
     */
    private static final int THREAD_TIMEOUT = 10000;
    // 내장 프린터 핸들
    private static final BluebirdPrintThread[] printerThreads = new BluebirdPrintThread[1];

    /**
     * 명령어 실행.
     *
     * @param commandType 실행할 명령
     * @return 실행 결과
     */
    @Override
    public ResultCode executeCommand2(CommandType commandType) {
        // Default result, returned unchanged for any command other than COMMAND_MAIN_PROCESSING
        // and when the session has no print data.
        ResultCode lastResult = ResultCode.RESULT_ERROR;

        // Command Data
        JSONArray commandData = getSessionManager().getPrintData();

        try {
            if (commandType == CommandType.COMMAND_MAIN_PROCESSING) {
                if (commandData == null) {
                    return lastResult;
                }

                // Creation, the status check and queueing all run under the array's lock, so two
                // callers cannot both start a worker and the worker's own clearing of the slot at
                // exit cannot interleave with these steps.
                synchronized (printerThreads) {
                    if (printerThreads[0] == null) {
                        // 프린터 스레드 생성.
                        printerThreads[0] = new BluebirdPrintThread(getSessionManager().getContext());
                        printerThreads[0].setPriority(Thread.MIN_PRIORITY);
                        printerThreads[0].start();
                    }

                    if (printerThreads[0] != null) {
                        // 스레드 상태 체크
                        lastResult = printerThreads[0].checkStatus();
                        if (lastResult != ResultCode.RESULT_GOOD) {
                            // The outer catch only logs this, and lastResult still holds the
                            // mapped printer code, so the caller gets, for example,
                            // RESULT_PRINTER_OUT_OF_PAPER for status 300.
                            throw new Exception("Internal-Printer ERROR! [" + lastResult.toString() + "]");
                        }

                        // 프린터 큐에 등록할 데이터를 모은다.
                        ByteStore combinedData = new ByteStore();
                        try {
                            for (int i = 0; i < commandData.length(); i++) {
                                // Each JSON element must be an int and only its low 8 bits are
                                // kept. For example, 300 becomes 0x2C. A non-int element throws
                                // here and nothing is queued.
                                combinedData.addByte((byte) (commandData.getInt(i) & 0xFF));
                            }

                            // 큐에 등록
                            LogHelper.debugDump("** PRINTING BUFFER **", combinedData.toByteArray());
                            // RESULT_GOOD here means the bytes were queued, not that they printed;
                            // an empty array queues nothing and still returns RESULT_GOOD.
                            printerThreads[0].enqueue(combinedData.toByteArray(), 0, combinedData.size());
                        } catch (Exception ex) {
                            LogHelper.logger.error(ex);
                            // The element loop fails before enqueue is reached, so a bad array
                            // queues nothing at all.
                            lastResult = ResultCode.RESULT_FAILED_TO_SEND_DATA_TO_DEVICE;
                        }
                    }
                }
            }
        } catch (Exception ex) {
            LogHelper.logger.error(ex);
        }

        return lastResult;
    }

    @Override
    public void initialize(Context context) {
        try {
            BluebirdPrintThread printerThread;
            synchronized (printerThreads) {
                printerThread = printerThreads[0];
            }

            // 스레드는 종료 직전에 같은 잠금을 얻으므로 잠금 밖에서 종료를 기다린다.
            printerThread.interrupt();
            // Interrupting makes the worker's pending wait throw InterruptedException and leave
            // its loop; join then waits until run has closed the printer handle.
            printerThread.join();

            synchronized (printerThreads) {
                // run already empties the slot as it ends; the identity check keeps a worker that
                // another caller started after the join from being dropped.
                if (printerThreads[0] == printerThread) {
                    printerThreads[0] = null;
                }
            }
        } catch (Exception ex) {
            LogHelper.logger.error(ex);
        }
    }

    @Override
    public DeviceInfo getInfo() {
        // Declares only the printer attribute and no cash drawer support, which matches
        // openCashDrawer returning -1.
        return new DeviceInfo("Bluebird",
                new String[]{"SP500K"},
                new DriverAttribute[]{DriverAttribute.DRV_ATTR_PRINTER});
    }

    /**
     * Nothing is prepared here; the printer service is looked up when the worker is built.
     */
    @Override
    public void activate(Context context) {
    }

    /**
     * Worker thread that owns the printer handle; it is both the PrintWorker that parses queued
     * streams and the PrintCallback that turns parsed requests into calls on the handle.
     */
    private static class BluebirdPrintThread extends PrintEngine.PrintWorker implements PrintEngine.PrintCallback {
        // 내장 프린터
        InnerPrinterManager printHandle;

        /**
         * Bytes waiting for the worker, guarded by their own monitor, which enqueue notifies and
         * run waits on.
         */
        final Queue<Byte> pendingBytes;
        /**
         * Density and spacing applied by initPrinter; nothing in this class changes them after
         * construction.
         */
        int printDensity = 6;
        int lineSpacing = 0;
        /**
         * Code returned by waitUntilPrintEnd for the last batch and read by checkStatus; 0 means
         * good.
         */
        int printStatus = 0;
        /**
         * 0 means no height was set; printBarcode then uses 100.
         */
        int barcodeHeight = 0;

        // 생성자
        @SuppressLint("WrongConstant")
        BluebirdPrintThread(Context context) {
            super(BUFFER_SIZE);

            try {
                // The service is looked up by a string name rather than a Context constant, hence
                // the WrongConstant suppression; the cast expects an InnerPrinterManager.
                printHandle = (InnerPrinterManager)context.getSystemService("bluebird_inner_printer");
                // If the service is missing, requireNonNull throws here, the catch logs it, and no
                // callback is registered.
                Objects.requireNonNull(printHandle).openWithfont(1);

                // 프린터 초기화
                initPrinter();

                // 콜백함수 설정
                super.setCallback(this);
            } catch (Exception ex) {
                // pendingBytes is assigned after the try, so the final field is set and enqueue
                // has a queue even when printer setup fails.
                LogHelper.logger.error(ex);
            }

            // 큐 생성
            pendingBytes = new LinkedList<>();
        }

        // 마지막 인쇄 상태 코드를 결과 코드로 변환한다.
        private ResultCode checkStatus() {
            // Codes not listed here fall through to RESULT_ERROR, and 303 and 305 both map to a
            // malfunction.
            if (printStatus == 0) {
                return ResultCode.RESULT_GOOD;
            } else if (printStatus == 302) {
                return ResultCode.RESULT_PRINTER_OVER_HEATS;
            } else if (printStatus == 305 || printStatus == 303) {
                return ResultCode.RESULT_PRINTER_MALFUNCTION;
            } else if (printStatus == 304) {
                return ResultCode.RESULT_PRINTER_PRINTER_VOLTAGE_IS_LOW;
            } else if (printStatus == 300) {
                return ResultCode.RESULT_PRINTER_OUT_OF_PAPER;
            } else if (printStatus == 306) {
                return ResultCode.RESULT_PRINTER_PLATEN_IS_OPENED;
            } else {
                return ResultCode.RESULT_ERROR;
            }
        }

        /**
         * 바코드 인쇄
         */
        @Override
        public int printBarcode(int type, byte[] data) {
            // The default is written back to the field, so later barcodes keep using 100 until
            // setBarcodeHeight sets another height.
            if (barcodeHeight == 0) {
                barcodeHeight = 100;
            }

            // 바코드 인쇄
            printHandle.printBarcode(new String(data), barcodeHeight, 3, type, 2);

            // Reports 0 whatever the handle does; its outcome is not checked.
            return 0;
        }

        @Override
        public int setSpeed(int speed) {
            // Speed is not applied to the printer; every request returns 0.
            int retVal = 0;

            return retVal;
        }

        /**
         * 문자열 인쇄
         */
        @Override
        public int printText(int options, byte[] data) {
            int retVal = 0;
            int iBBOption = 0;

            // Only bits 16 and 8 of options are passed on, each at its own value: options 24 gives
            // 24, options 4 gives 0.
            if (ByteArrayUtils.hasBits(options, 16)) {
                iBBOption = 16;
            }

            if (ByteArrayUtils.hasBits(options, 8)) {
                iBBOption |= 8;
            }

            try {
                LogHelper.logger.debug(String.format("iBBOption = %d", iBBOption));
                LogHelper.debugDump("printString", data);

                // The bytes are decoded as KSC5601 Korean text; if decoding or printing throws,
                // the error is logged and 0 is still returned.
                printHandle.print(new String(data, "KSC5601"), iBBOption);
            } catch (Exception ex) {
                LogHelper.logger.error(ex);
            }

            return retVal;
        }

        @Override
        public int resetLineSpacing() {
            // Sets spacing to 0, the same value initPrinter applies from the lineSpacing field.
            printHandle.setLineSpacing(0);
            return 0;
        }

        /**
         * 용지공급
         *
         * @param lineCount Number or line to feed.
         */
        @Override
        public int feedPaper(int lineCount) {
            int retVal = 0;
            StringBuilder sb = new StringBuilder();

            LogHelper.logger.debug(String.format("printFeedPaper(%d)", lineCount));
            // One newline per line, so a count of 0 or less prints an empty string.
            for (int i = 0; i < lineCount; i++) {
                sb.append("\n");
            }

            printHandle.print(sb.toString(), 0);
            return retVal;
        }

        /**
         * 블랙마크 위치까지 이동.
         */
        @Override
        public int feedAndCut(boolean isFullCut) {
            // Moves paper up to the black mark; no cut command is sent, whatever isFullCut says.
            printHandle.feedUntilMark();

            // 기한이 지날 때까지 대기한다.
            Deadline deadline = new Deadline(1500L);

            // Spins without sleeping until the Deadline built with 1500 expires, so the worker's
            // next stream step waits for the feed to finish.
            while (!deadline.isExpired()) {
            }

            return 0;
        }

        @Override
        public int openCashDrawer(int pinNumber, int timeOnMills, int timeOffMills) {
            // -1 reports that this printer has no drawer to open.
            return -1;
        }

        @Override
        public int setBarcodeHeight(int height) {
            // Stored for printBarcode; a value of 0 brings back the default of 100 on the next
            // barcode.
            barcodeHeight = height;

            return 0;
        }

        /**
         * 프린터 초기화
         */
        @Override
        public int initPrinter() {
            // Resets both font sizes and reapplies the stored spacing and density; the constructor
            // calls it once before registering the callback.
            printHandle.setFontsetSize(0, 0);
            printHandle.setAllFontsetSize(0);
            printHandle.setLineSpacing(lineSpacing);
            printHandle.setDensity(printDensity);

            return 0;
        }

        @Override
        public int setLineSpacing(int lineSpacing) {
            // The argument shadows the field and is never stored, so spacing stays at the
            // lineSpacing field's value.
            return 0;
        }

        /**
         * 데이터를 Queue에 등록
         */
        public void enqueue(byte[] data, int offset, int length) {
            // Null data or zero length returns at once without waking the worker.
            if (data == null || length == 0)
                return;

            synchronized (pendingBytes) {
                for (int i = 0; i < length; i++) {
                    // offset shifts where reading starts, so data must hold at least offset plus
                    // length bytes.
                    pendingBytes.add(data[i + offset]);
                }

                pendingBytes.notify();
            }
        }

        @Override
        public int printBitmap(Bitmap bitmap) {
            // recycle frees the bitmap's pixels, so callers must not use the bitmap after this
            // call.
            printHandle.printBitmapObject(bitmap, 0);
            bitmap.recycle();

            return 0;
        }

        @Override
        public void run() {
            Byte pendingData;
            ByteStore pendingBuffer = new ByteStore();
            // Counts idle time only, because it is reset after each printed batch.
            Deadline deadline = new Deadline(THREAD_TIMEOUT);

            // An interrupt from initialize ends the loop either at this check or through the
            // InterruptedException below.
            while (!isInterrupted()) {
                if (deadline.isExpired()) {
                    LogHelper.logger.debug("* Internal-Printer Thread is stopped due to time limits.");
                    break;
                }

                try {
                    // 큐에 등록된 데이터 읽기
                    synchronized (pendingBytes) {
                        // The timeout matters because notify is not remembered: bytes queued while
                        // the worker is printing are picked up on the next timed wake, at most 333
                        // ms later.
                        pendingBytes.wait(333); // Wake up after the timeout.
                        // The whole queue is drained under the lock, so every job queued since the
                        // last wake is printed as one batch.
                        while (pendingBytes.size() > 0) {
                            pendingData = pendingBytes.poll();
                            if (pendingData != null) {
                                pendingBuffer.addByte(pendingData);
                            }
                        }
                    }

                    if (pendingBuffer.size() > 0) {
                        byte[] pendingBufferArray = pendingBuffer.toByteArray();
                        // The batch goes to the inherited PrintEngine worker, which was given this
                        // object as its callback in the constructor.
                        putPrintingStream(pendingBufferArray, 0, pendingBufferArray.length);

                        // 인쇄가 끝날 때까지 기다린 뒤 상태를 저장
                        printStatus = printHandle.waitUntilPrintEnd();

                        try {
                            // Clearing starts the next batch empty, and the reset restarts the
                            // idle limit from this print.
                            pendingBuffer.clear();
                            deadline.reset();
                        } catch (Exception ex) {
                            LogHelper.logger.error(ex);
                        }
                    }
                } catch (InterruptedException ex) {
                    // wait clears the interrupt flag when it throws, so the loop has to break
                    // here; the isInterrupted check would no longer see it.
                    break;
                } catch (Exception ex) {
                    // Any other failure is logged and the loop keeps serving the queue.
                    LogHelper.logger.error(ex);
                }
            }

            // Reached on every exit from the loop, whether by interrupt or by idle time, so the
            // handle is always closed before the thread ends.
            printHandle.close();

            synchronized (printerThreads) {
                // Emptying the slot makes the next executeCommand2 build a new worker and open the
                // printer service again.
                printerThreads[0] = null;
            }
        }
    }
}
