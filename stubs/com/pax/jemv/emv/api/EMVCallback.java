// Stand-in for the terminal vendor's EMV SDK class com.pax.jemv.emv.api.EMVCallback (native kernel on the device; no registry serves it).
// The contact kernel's call-back hooks; the stand-in kernel asks the app nothing, so it keeps neither the listener nor
// the answers.
package com.pax.jemv.emv.api;


import com.pax.jemv.clcommon.ByteArray;
import com.pax.jemv.clcommon.EMV_APPLIST;

public class EMVCallback {
    public interface EmvCallbackListener {
        int emvSetParam();

        void emvWaitAppSel(int tryCnt, EMV_APPLIST[] list, int appNum);

        void emvGetHolderPwd(int tryFlag, int remainCnt, byte[] pin);

        void emvVerifyPINOK();

        int emvVerifyPINfailed(byte[] pin);

        void emvInputAmount(long[] amount);

        void certVerify();

        void emvAdviceProc();

        int emvUnknowTLVData(short tag, ByteArray data);

        int cRFU2();
    }

    private static final EMVCallback INSTANCE = new EMVCallback();

    public static EMVCallback getInstance() {
        return INSTANCE;
    }

    public void setCallbackListener(EmvCallbackListener listener) {
    }

    public void setCallBackResult(int result) {
    }
}
