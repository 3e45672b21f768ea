/*
 * Sends print jobs and cash drawer signals to the device through the jyNativeClass native library.
 * activate opens the printer, and executeCommand2 then checks the cover, heat and paper state,
 * converts the session's JSON print data to raw bytes and prints them in one native call, or
 * pulses the cash drawer.
 */
package service.vcat.smartro.com.device.internal.JYCompany;

import android.content.Context;

import com.thirteenrain.jyndklib.jyNativeClass;

import org.json.JSONArray;
import org.json.JSONException;

import service.vcat.smartro.com.CommunicationController.CommandType;
import service.vcat.smartro.com.CommunicationController.ResultCode;
import service.vcat.smartro.com.LogHelper;
import service.vcat.smartro.com.SessionManager.DriverAttribute;
import service.vcat.smartro.com.device.internal.DeviceDriver;

public class JyCompanyDevice extends DeviceDriver {
    /**
     * activate opens the native printer only while this static flag is false.
     */
    static boolean printerOpened = false;

    @Override
    public ResultCode executeCommand2(CommandType cmd)
    {
        if (cmd == CommandType.COMMAND_MAIN_PROCESSING)
        {
            ResultCode rc = ResultCode.RESULT_GOOD;
            jyNativeClass dummy = new jyNativeClass();
            // The checks run in the order cover, heat, paper, and the first nonzero native result
            // decides the error, so no data is read or sent when any check fails.
            if (dummy.jyPrinter_CoverCheck() != 0)
                return ResultCode.RESULT_PRINTER_PLATEN_IS_OPENED;
            if (dummy.jyPrinter_OverheatCheck() != 0)
                return ResultCode.RESULT_PRINTER_OVER_HEATS;
            if (dummy.jyPrinter_PaperCheck() != 0)
                return ResultCode.RESULT_PRINTER_OUT_OF_PAPER;
            JSONArray eprtArr = getSessionManager().getPrintData();
            byte[] buf = new byte[eprtArr.length()];
            for(int i = 0; i<eprtArr.length();i++){
                try{
                    // Masking keeps only the low eight bits, e.g. 300 becomes 44 and 200 becomes
                    // the byte -56.
                    int temp = 0xFF & eprtArr.getInt(i);
                    buf[i] = (byte) temp;
                }catch(JSONException jsonError){
                    LogHelper.logger.error("JSON Format Error", jsonError);
                    // One bad entry stops the loop and skips printing entirely, so a partly built
                    // buffer is never sent.
                    rc = ResultCode.RESULT_INVALID_SENT_MESSAGE;
                    break;
                }
            }
            if ( rc == ResultCode.RESULT_GOOD ) {
                LogHelper.debugDump("jy print", buf);
                if (dummy.jyPrintString(buf, 0) != 0) {
                    rc = ResultCode.RESULT_FAILED_TO_SEND_DATA_TO_DEVICE;
                }
            }
            return rc;
        }else if (cmd ==CommandType.COMMAND_OPEN_UP_CASH_DRAWER)
        {
            jyNativeClass dummy = new jyNativeClass();
            // The native return value is ignored, so this command always reports success.
            dummy.jyCashdraw_Signal(100);
            return ResultCode.RESULT_GOOD;
        }else
            return ResultCode.RESULT_NOT_SUPPORTED_WITHIN_THIS_DEVICE;
    }

    @Override
    public void initialize(Context context) {
    }

    @Override
    public DeviceInfo getInfo() {
        return new DeviceInfo("JYcompany",
                new String[] {"QUAD-CORE A40i JYA40i", "JY3568_r"},
                new DriverAttribute[] {
                        DriverAttribute.DRV_ATTR_PRINTER
                });
    }

    @Override
    public void activate(Context context) {
        if (printerOpened == false) {
            jyNativeClass dummy = new jyNativeClass();
            dummy.jyPrinterOpen();
        }
    }
}
