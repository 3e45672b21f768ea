/*
 * Prints session print data on a PAX terminal through the NeptuneLite DAL printer. executeCommand2
 * lazily starts one static background PrinterThread, checks the printer status and queues the
 * job's bytes. The thread drains that queue at least every third of a second and hands the bytes
 * to its PrintEngine.PrintWorker base. As the callback set on that base, it implements the text,
 * spacing, feed and cut operations on IPrinter. The thread ends after ten seconds without new data
 * or when initialize interrupts it, and it clears the shared printerThread reference so the next
 * job starts a fresh one.
 */
package service.vcat.smartro.com.device.internal.PAX;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;

import com.pax.dal.IPrinter;
import com.pax.dal.exceptions.PrinterDevException;
import com.pax.neptunelite.api.NeptuneLiteUser;

import java.util.LinkedList;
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

public class BaseDevice extends DeviceDriver {

    @Override
    public ResultCode executeCommand2(CommandType cmd) {
        // RESULT_ERROR is what the caller gets for any command other than main processing, for
        // missing print data, and when a status read throws.
        ResultCode ret = ResultCode.RESULT_ERROR;

        JSONArray eprtArr = getSessionManager().getPrintData();

        try {
            if (cmd == CommandType.COMMAND_MAIN_PROCESSING) {
                if (eprtArr == null)
                    return ret;
                // The worker is created on first use and again after it has stopped on idle
                // timeout or been shut down by initialize, since both leave the field null.
                if (printerThread == null) {
                    printerThread = new PrinterThread(getSessionManager().getContext());
                    printerThread.setPriority(Thread.MIN_PRIORITY);
                    printerThread.start();
                }
                if (printerThread != null) {
                    // A non-good status is thrown and caught below only to log it, and ret still
                    // holds that status: e.g. printer status 2 is returned as
                    // RESULT_PRINTER_OUT_OF_PAPER without queuing anything.
                    ret = printerThread.readStatus();
                    if (ret != ResultCode.RESULT_GOOD)
                        throw new Exception("Internal-Printer ERROR! [" + ret.toString() + "]");

                    ByteStore prtBS = new ByteStore();
                    try {
                        for(int i = 0; i < eprtArr.length(); i++)
                            prtBS.addByte((byte)(0xff & eprtArr.getInt(i)));

                        // Success here means only that the bytes were queued for the worker
                        // thread; printing happens later on that thread, so RESULT_GOOD does not
                        // report the outcome of printing.
                        printerThread.enqueue(prtBS.toByteArray(), 0, prtBS.size());
                    }
                    catch (Exception ee) {
                        LogHelper.logger.error(ee);
                        ret = ResultCode.RESULT_FAILED_TO_SEND_DATA_TO_DEVICE;
                    }
                }
            }
        }
        catch (Exception e) { LogHelper.logger.error(e); }

        return ret;
    }

    @Override
    public void initialize(Context context) {
        // Interrupting wakes the worker out of its queue wait, and join blocks until run has
        // returned, so no old worker is still printing when the field is reset.
        try {
            if (printerThread != null) {
                printerThread.interrupt();
                printerThread.join();
                printerThread = null;
            }
        }
        catch (Exception e) { LogHelper.logger.error(e); }
    }

    @Override
    public DeviceInfo getInfo() {
        return new DeviceInfo("PAX", new String[] {"A910"},
                new DriverAttribute[] {
                        DriverAttribute.DRV_ATTR_PRINTER
                });
    }

    @Override
    public void activate(Context context) {

    }

    /**
     * Shared by every instance of this driver; it is written by executeCommand2, by initialize and
     * by the worker's own run method.
     */
    private static PrinterThread printerThread = null;
    private static final int BUFFER_SIZE = 32;
    /**
     * Idle limit: the worker exits once ten seconds pass with no bytes received, because the
     * deadline is reset after each flush.
     */
    private static final int TIMEOUT_MS = 10 * 1000;

    private static class PrinterThread extends PrintEngine.PrintWorker implements PrintEngine.PrintCallback {
        final Queue<Byte> byteQueue;
        private IPrinter printer;
        int gray = 6;
        int lineSpacing = 0;
        int charSpacing = 0;

        @SuppressLint("WrongConstant")
        PrinterThread(Context context) {
            super(BUFFER_SIZE);

            try {
                NeptuneLiteUser neptuneLiteUser = NeptuneLiteUser.getInstance();
                printer = neptuneLiteUser.getDal(context).getPrinter();
                initPrinter();
                super.setCallback(this);
            }
            catch (Exception e) { LogHelper.logger.error(e); }

            // byteQueue is assigned after the try, so the final field is set even when printer
            // setup throws and only logs the error.
            byteQueue = new LinkedList<>();
        }

        public void enqueue(byte[] source, int start, int length) {
            // Null sources and zero lengths are ignored; notify wakes run out of its timed wait,
            // so the bytes are flushed without waiting out the 333 ms.
            if (source != null && length != 0) {
                synchronized (byteQueue) {
                    for (int i=0 ; i < length ; i++)
                        byteQueue.add(source[start + i]);

                    byteQueue.notify();
                }
            }
        }

        @Override
        public void run()
        {
            ByteStore bs = new ByteStore();
            Deadline timeout = new Deadline(TIMEOUT_MS);

            while (!isInterrupted()) {
                if (timeout.isExpired()) {
                    LogHelper.logger.debug("* Internal-Printer Thread is stopped due to time limits.");
                    break;
                }

                try {
                    Byte sch;
                    synchronized (byteQueue) {
                        // The timed wait returns at least every 333 ms, so the interrupt flag and
                        // the idle deadline are checked even when nothing is enqueued; all queued
                        // bytes are then drained while the lock is held.
                        byteQueue.wait(333);
                        while (byteQueue.size() > 0) {
                            sch = byteQueue.poll();
                            if (sch != null)
                                bs.addByte(sch.byteValue());
                        }
                    }
                    if (bs.size() > 0) {
                        byte[] source = bs.toByteArray();
                        // putPrintingStream runs outside the queue lock, so enqueue can keep
                        // adding bytes while a job is being processed.
                        super.putPrintingStream(source, 0, source.length);
                        try {
                            bs.clear();
                            timeout.reset();
                        }
                        catch (Exception ee) {
                            LogHelper.logger.error(ee);
                        }
                    }
                }
                catch (InterruptedException e) {
                    break;
                }
                catch (Exception e) {
                    LogHelper.logger.error(e);
                }
            }

            // Clearing the shared field lets executeCommand2 start a new worker for the next job.
            printerThread = null;
        }

        @Override
        public int setDensity(int density) {
            return 0;
        }
        @Override
        public int setLineSpacing(int spacing) {
            int ret = 0;
            try {
                // The given spacing is not stored in lineSpacing, so resetLineSpacing and initPrinter
                // still use lineSpacing.
                printer.spaceSet((byte)spacing, (byte)charSpacing);
            }
            catch (Exception e) { LogHelper.logger.error(e); }
            return ret;
        }
        @Override
        public int setMode(int mode) {
            return 0;
        }
        @Override
        public int resetLineSpacing() {
            int ret = 0;
            try {
                printer.spaceSet((byte)lineSpacing, (byte)charSpacing);
            }
            catch (Exception e) { LogHelper.logger.error(e); }
            return ret;
        }
        @Override
        public int printText(int mode, byte[] line) {
            int ret = 0;
            try {
                // Mode bits are tested through ByteArrayUtils.hasBits: the check with 0 turns
                // double height and width off before the checks with 16 and 8 turn each back on.
                if (ByteArrayUtils.hasBits(mode, 0)) {
                    printer.doubleHeight(false, false);
                    printer.doubleWidth(false, false);
                }
                if (ByteArrayUtils.hasBits(mode, 16))
                    printer.doubleHeight(true, true);
                if (ByteArrayUtils.hasBits(mode, 8))
                    printer.doubleWidth(true, true);

                // Line bytes are decoded as KSC5601 text before printing.
                printer.printStr(new String(line, "KSC5601"), null);
            }
            catch (Exception e) { LogHelper.logger.error(e); }
            return ret;
        }
        @Override
        public int printBarcode(int type, byte[] data) {
            // Barcodes are refused with -1, while the other callbacks that do nothing report 0.
            return -1;
        }
        @Override
        public int printBitmap(Bitmap image) {
            return 0;
        }
        @Override
        public int initPrinter() {
            int ret = 0;
            try {
                printer.init();
                printer.setGray(gray);
                // Uses the field values, so gray 6 with zero line and character spacing unless
                // those fields are changed.
                printer.spaceSet((byte)lineSpacing, (byte)charSpacing);
            }
            catch (Exception e) { LogHelper.logger.error(e); }
            return ret;
        }
        @Override
        public int writeData(int param, byte[] data) {
            return 0;
        }
        @Override
        public int feedPaper(int lines) {
            int ret = 0;
            try {
                StringBuilder sb = new StringBuilder();
                // A count of zero or less prints an empty string.
                for(int i = 0; i < lines; i ++)
                    sb.append("\n");
                printer.printStr(sb.toString(), null);
            }
            catch (Exception e) { LogHelper.logger.error(e); }
            return ret;
        }
        @Override
        public int feedAndCut(boolean reset) {
            int ret = 0;
            try {
                StringBuilder sb = new StringBuilder();
                // Three trailing newlines are printed, then start is called, the only place in
                // this class that calls it, followed by init.
                for(int i = 0; i < 3; i ++)
                    sb.append("\n");
                printer.printStr(sb.toString(), null);
                printer.start();
                printer.init();
            }
            catch (Exception e) { LogHelper.logger.error(e); }
            return ret;
        }

        // Maps the PAX printer status code to a result code.
        private ResultCode readStatus() throws PrinterDevException {
            int status = printer.getStatus();
            switch (status) {
                case 1: return ResultCode.RESULT_PRINTER_IS_BUSY;
                case 2: return ResultCode.RESULT_PRINTER_OUT_OF_PAPER;
                case 4: return ResultCode.RESULT_PRINTER_MALFUNCTION;
                case 8: return ResultCode.RESULT_PRINTER_OVER_HEATS;
                case 9: return ResultCode.RESULT_PRINTER_PRINTER_VOLTAGE_IS_LOW;
                case 0: return ResultCode.RESULT_GOOD;
            }
            // Any status value not listed maps to RESULT_ERROR; a PrinterDevException from
            // getStatus propagates to executeCommand2, which logs it and returns RESULT_ERROR.
            return ResultCode.RESULT_ERROR;
        }
    }
}
