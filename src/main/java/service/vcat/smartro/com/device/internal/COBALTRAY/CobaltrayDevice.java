/*
 * Drives a printer and a cash drawer through PrinterDevice and DrawerDevice objects that activate
 * stores once in the base driver's keyed values. executeCommand2 turns the session's JSON array
 * into bytes and queues them on a static worker thread, which it starts on first use. For
 * COMMAND_OPEN_UP_CASH_DRAWER it opens the default drawer instead. The worker drains its queue in
 * batches into the inherited putPrintingStream, registered as the callback that maps text,
 * barcode, feed, cut and drawer requests onto the device objects. It keeps the stream's return
 * value for the next status check. Once its Deadline passes with no batch printed, the worker
 * clears the static field and ends; initialize interrupts it and joins it.
 */
package service.vcat.smartro.com.device.internal.COBALTRAY;

import android.content.Context;
import android.graphics.Bitmap;

import java.util.LinkedList;
import java.util.Queue;

import org.json.JSONArray;

import app.cashier.DrawerDevice;
import app.cashier.PrinterDevice;
import service.vcat.smartro.com.CommunicationController.CommandType;
import service.vcat.smartro.com.CommunicationController.ResultCode;
import service.vcat.smartro.com.LogHelper;
import service.vcat.smartro.com.SessionManager.DriverAttribute;
import service.vcat.smartro.com.data.ByteStore;
import service.vcat.smartro.com.data.PrintEngine;
import service.vcat.smartro.com.device.internal.DeviceDriver;
import service.vcat.smartro.com.utility.ByteArrayUtils;
import service.vcat.smartro.com.utility.Deadline;

public class CobaltrayDevice extends DeviceDriver {
    /**
     * Keys under which activate stores the device objects and from which executeCommand2 reads
     * them back.
     */
    private static final String PRINTER_KEY = "lp119_printer_instance";
    private static final String CASH_DRAWER_KEY = "lp119_cashdrawer_instance";
    private static final int PRINT_BUFFER_SIZE = 48;
    /**
     * Given to the worker's Deadline, which is reset after every printed batch, so it limits idle
     * time only.
     */
    private static final int THREAD_TIMEOUT = 30;

    // 내장 프린터 핸들
    private static CobaltPrintThread printThread;

    /**
     * 명령어 실행.
     *
     * @param commandType 실행할 명령
     * @return 실행 결과
     */
    @Override
    public ResultCode executeCommand2(CommandType commandType) {
        // Default result, returned for unhandled commands, for missing print data, and when the
        // drawer call gives -1.
        ResultCode lastResult = ResultCode.RESULT_ERROR;

        // Command Data
        JSONArray commandData = getSessionManager().getPrintData();

        try {
            // The worker is built from the device objects saved by activate, so activate has to
            // run before the first print command.
            if (commandType == CommandType.COMMAND_MAIN_PROCESSING) {
                if (commandData == null) {
                    return lastResult;
                } else if (printThread == null) {
                    // 프린터 스레드 생성.
                    printThread = new CobaltPrintThread((PrinterDevice)super.getValue(PRINTER_KEY), (DrawerDevice)super.getValue(CASH_DRAWER_KEY));
                    printThread.setPriority(Thread.MIN_PRIORITY);
                    printThread.start();
                }

                if (printThread != null) {
                    // 스레드 상태 체크
                    lastResult = printThread.checkStatus();
                    if (lastResult != ResultCode.RESULT_GOOD) {
                        throw new Exception("Internal-Printer ERROR! [" + lastResult.toString() + "]");
                    }

                    // 프린터 큐에 등록할 데이터를 모은다.
                    ByteStore combinedData = new ByteStore();
                    try {
                        for (int i = 0; i < commandData.length(); i++) {
                            // Each element keeps only its low 8 bits, so 256 becomes 0; a non-int
                            // element throws before anything is queued.
                            combinedData.addByte((byte) (commandData.getInt(i) & 0xFF));
                        }

                        // 큐에 등록
                        printThread.enqueue(combinedData.toByteArray(), 0, combinedData.size());
                    } catch (Exception ex) {
                        LogHelper.logger.error(ex);
                        lastResult = ResultCode.RESULT_FAILED_TO_SEND_DATA_TO_DEVICE;
                    }
                }
            } else if (commandType == CommandType.COMMAND_OPEN_UP_CASH_DRAWER) {
                // The drawer is opened directly on the caller's thread, not through the print
                // queue; any value other than -1 counts as success.
                if (((DrawerDevice)super.getValue(CASH_DRAWER_KEY)).openDefaultDrawer() != -1) {
                    lastResult = ResultCode.RESULT_GOOD;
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
            // join returns only after run has ended, and run sets printThread to null as its last
            // step, so the field is empty afterwards.
            if (printThread != null) {
                printThread.interrupt();
                printThread.join();
            }
        } catch (Exception ex) {
            LogHelper.logger.error(ex);
        }
    }

    @Override
    public DeviceInfo getInfo() {
        // Declares both the printer and the cash drawer attributes; the drawer is served by
        // COMMAND_OPEN_UP_CASH_DRAWER and by openCashDrawer.
        return new DeviceInfo("rockchip",
                new String[]{"LP119"},
                new DriverAttribute[]{DriverAttribute.DRV_ATTR_PRINTER, DriverAttribute.DRV_ATTR_CASH_DRAWER_SUPPORT});
    }

    @Override
    public void activate(Context context) {
        try {
            // Each device object is created only when its key is absent, so repeated activate
            // calls keep the existing instances.
            if (!super.containsKey(PRINTER_KEY)) {
                super.putValue(PRINTER_KEY, new PrinterDevice(context));
            }

            if (!super.containsKey(CASH_DRAWER_KEY)) {
                super.putValue(CASH_DRAWER_KEY, new DrawerDevice(context));
            }
        } catch (Exception ex) {
            LogHelper.logger.error(ex);
        }
    }

    /**
     * Worker thread that holds both device objects; it parses queued streams as a PrintWorker and
     * serves the parsed requests as the PrintCallback.
     */
    private static class CobaltPrintThread extends PrintEngine.PrintWorker implements PrintEngine.PrintCallback {
        // 내장 프린터 핸들.
        PrinterDevice printHandle;
        DrawerDevice cashDrawer;

        final Queue<Byte> pendingBytes;
        /**
         * Return value of the last putPrintingStream call, mapped by checkStatus; it starts at 0,
         * which counts as good.
         */
        int lastResult = 0;

        // 생성자
        CobaltPrintThread(PrinterDevice printHandle, DrawerDevice cashDrawer) {
            super(PRINT_BUFFER_SIZE);

            try {
                this.printHandle = printHandle;
                this.cashDrawer = cashDrawer;

                // 프린터 초기화
                initPrinter();

                // These run after initPrinter, so the device reset happens first and this spacing
                // and density then apply.
                this.printHandle.setTextLineSpace((byte) 0);
                this.printHandle.setPrintDensity((byte) 100);

                // 콜백함수 설정
                super.setCallback(this);
            } catch (Exception ex) {
                // pendingBytes is assigned after the try, so the queue exists even when device
                // setup fails.
                LogHelper.logger.error(ex);
            }

            // 큐 생성
            pendingBytes = new LinkedList<>();
        }

        // 마지막 인쇄 결과를 결과 코드로 변환한다.
        private ResultCode checkStatus() {
            // Only exact values match, so a combined code such as 6 falls through to RESULT_ERROR.
            if (lastResult == 0) {
                return ResultCode.RESULT_GOOD;
            } else if (lastResult == 4) {
                return ResultCode.RESULT_PRINTER_PLATEN_IS_OPENED;
            } else if (lastResult == 2) {
                return ResultCode.RESULT_PRINTER_OUT_OF_PAPER;
            } else if (lastResult == 1) {
                return ResultCode.RESULT_FAILED_TO_CONNECT_TO_DEVICE;
            } else if (lastResult == 32) {
                return ResultCode.RESULT_PRINTER_OVER_HEATS;
            } else if (lastResult == 64) {
                return ResultCode.RESULT_PRINTER_PRINTER_VOLTAGE_IS_LOW;
            } else if (lastResult == 16) {
                return ResultCode.RESULT_PRINTER_PAPER_JAM;
            } else {
                return ResultCode.RESULT_ERROR;
            }
        }

        /**
         * 바코드 인쇄
         */
        @Override
        public int printBarcode(int type, byte[] data) {
            int retVal = 0;

            // Only the type and the text are passed, so no height from setBarcodeHeight is used.
            printHandle.printBarCodeWithDefaults(type, new String(data));

            return retVal;
        }

        @Override
        public int setSpeed(int speed) {
            int retVal = 0;

            return retVal;
        }

        /**
         * 문자열 인쇄
         */
        @Override
        public int printText(int options, byte[] data) {
            int retVal = 0;
            int option = 0;

            // Option bits are remapped: 16 stays 16, 8 becomes 0x20, 64 becomes 4 and 128 becomes
            // 8; options 24 sends 48 and options 192 sends 12.
            if (ByteArrayUtils.hasBits(options, 16)) {
                option = 16;
            }
            if (ByteArrayUtils.hasBits(options, 8)) {
                option |= 0x20;
            }
            if (ByteArrayUtils.hasBits(options, 64)) {
                option |= 4;
            }
            if (ByteArrayUtils.hasBits(options, 128)) {
                option |= 8;
            }

            try {
                // The bytes are decoded as KSC5601; the device's return value becomes this
                // method's result, and 0 is returned if decoding throws.
                retVal = printHandle.printText(new String(data, "KSC5601"), 0, option, 10 );
            } catch (Exception ex) {
                LogHelper.logger.error(ex);
            }

            return retVal;
        }

        @Override
        public int resetLineSpacing() {
            return printHandle.resetTextLineSpace();
        }

        /**
         * 커터 활성화
         * @param isFullCut boolean
         * @return int
         */
        @Override
        public int feedAndCut(boolean isFullCut) {
            // Two line breaks are printed before cutting; a full cut passes 1 to cutPaper and any
            // other cut passes 2.
            printHandle.printTextWithDefaults("\n\r");
            printHandle.printTextWithDefaults("\n\r");

            return printHandle.cutPaper(isFullCut ? 1 : 2);
        }

        @Override
        public int openCashDrawer(int pinNumber, int timeOnMills, int timeOffMills) {
            // Only pinNumber reaches the drawer; the on and off times are not passed.
            return cashDrawer.openDrawer(pinNumber);
        }

        /**
         * 바코드 높이 설정.
         * 지원하지 않음.
         */
        @Override
        public int setBarcodeHeight(int height) {
            return 0;
        }

        /**
         * 전처리, 프린터 초기화
         */
        @Override
        public int initPrinter() {
            printHandle.initialize();

            return 0;
        }

        /**
         * 용지공급
         *
         * @param lineCount Number or line to feed.
         */
        @Override
        public int feedPaper(int lineCount) {
            // The byte cast keeps only the low 8 bits, so 300 lines becomes 44 and 256 becomes 0.
            return printHandle.printAndReverseFeedNLine((byte) lineCount);
        }

        @Override
        public int setLineSpacing(int lineSpacing) {
            // The same byte cast applies, so a spacing of 260 becomes 4.
            return printHandle.setTextLineSpace((byte) lineSpacing);
        }

        /**
         * 데이터를 Queue에 등록
         */
        public void enqueue(byte[] data, int offset, int length) {
            // Null data or zero length returns at once and does not wake the worker.
            if (data == null || length == 0)
                return;

            synchronized (pendingBytes) {
                for (int i = 0; i < length; i++) {
                    pendingBytes.add(data[i + offset]);
                }

                // Wakes run if it is waiting; otherwise its timed wait still collects these bytes
                // within 500 ms.
                pendingBytes.notify();
            }
        }

        @Override
        public int printBitmap(Bitmap bitmap) {
            // Bitmaps are not printed; 0 is returned and the bitmap is left untouched for the
            // caller.
            return 0;
        }

        @Override
        public void run() {
            Byte pendingData;
            ByteStore pendingBuffer = new ByteStore();
            Deadline deadline = new Deadline(THREAD_TIMEOUT);

            // The loop ends on interrupt, on idle timeout, or on InterruptedException from wait,
            // which clears the flag and so needs its own break.
            while (!isInterrupted()) {
                if (deadline.isExpired()) {
                    LogHelper.logger.debug("* Internal-Printer Thread is stopped due to time limits.");
                    break;
                }

                try {
                    // 큐에 등록된 데이터 읽기
                    synchronized (pendingBytes) {
                        pendingBytes.wait(500); // Wake up after the timeout.

                        // The whole queue is drained under the lock, so every job queued since the
                        // last wake goes out as one batch.
                        while (pendingBytes.size() > 0) {
                            pendingData = pendingBytes.poll();
                            if (pendingData != null) {
                                pendingBuffer.addByte(pendingData);
                            }
                        }
                    }

                    if (pendingBuffer.size() > 0) {
                        byte[] pendingBufferArray = pendingBuffer.toByteArray();
                        // checkStatus reads this on the next executeCommand2, so a nonzero result
                        // refuses later jobs until an idle timeout ends the worker and a new one
                        // starts at 0.
                        lastResult = putPrintingStream(pendingBufferArray, 0, pendingBufferArray.length);
                        LogHelper.logger.debug(String.format("super.putPrintingStream() Result = %d", lastResult));

                        try {
                            pendingBuffer.clear();
                            // Resets only after a printed batch, so the time limit counts from the
                            // last print and data queued during this one is still taken.
                            deadline.reset();
                        } catch (Exception ex) {
                            LogHelper.logger.error(ex);
                        }
                    }
                } catch (InterruptedException ex) {
                    break;
                } catch (Exception ex) {
                    // Any other failure is logged and the loop goes on.
                    LogHelper.logger.error(ex);
                }
            }

            // Clearing the static field lets the next print command start a new worker; the device
            // objects stay in the keyed store for reuse.
            printThread = null;
        }
    }
}
