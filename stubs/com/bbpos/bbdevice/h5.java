// Stand-in for the card-reader SDK class com.bbpos.bbdevice.h5 (shipped minified; no registry serves it).
// The reader controller. Every command is put on REQUESTS as {name, argument}; the reader's answer is whatever
// a test or try then calls on the listener (getListener()). Nothing is answered here.
package com.bbpos.bbdevice;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public class h5 {
    /** The reader's callbacks (minified names as the SDK ships them). */
    public interface a_2 {
        void z(boolean success);

        void h(boolean success, Hashtable<String, String> result);

        void q(String value);

        void t();

        void g0(Hashtable<String, String> hashtable);

        void l();

        void w1(f5.h0_2 pinEntryType);

        void i(boolean success, String cardNumber);

        void R(boolean success, f5.o_2 status);

        void p1(f5.t_2 textType, String inputString);

        void e1(f5.o0_2 transactionResultMessage);

        void x(String data);

        void l0(byte[] data);

        void f1(f5.j0_2 printResult);

        void u(Hashtable<String, Object> result);

        void s(Hashtable<String, String> info);

        void j(Hashtable<String, f5.n0_2> hashtable);

        void o(boolean success);

        void d1(f5.a_2 selectionResult, int index);

        void v0();

        void w(boolean b, Hashtable<String, String> hashtable);

        void r(boolean b, Hashtable<String, String> hashtable);

        void k1(f5.i_2 checkCardResult, Hashtable<String, String> contentValues);

        void W(byte[] contentValues);

        void g(Hashtable<String, f5.n0_2> hashtable);

        void k(int count);

        void k0(boolean b, Hashtable<String, String> hashtable);

        void t0(int i, int j, String s);

        void A(boolean b);

        void m(f5.i0_2 status, f5.f_2 batteryStatus);

        void E(Hashtable<String, String> info);

        void q1(f5.m0_2 sessionError, String s);

        void N(String content);

        void d0(byte[] bytes);

        void e(boolean b);

        void Z(boolean b);

        void i0(boolean b);

        void b0(boolean b);

        void m0(boolean b);

        void L0(boolean b);

        void N0(boolean b, String s, String s1, int i);

        void p();

        void Y();

        void e0();

        void R0(g5 capk);

        void o1(f5.k_2 ledIndicator);

        void l1(f5.r0_2 vasResult, Hashtable<String, Object> hashtable);

        void w0(boolean b, String s);

        void c1(boolean b, String s);

        void z0(f5.b_2 state);

        void X0(BluetoothDevice bluetoothDevice);

        void a1();

        void a0();

        void S();

        void W0(double d);

        void j1(f5.c_2 autoConfigError);

        void g1();

        void h1();

        void b1(f5.g0_2 pinEntryResult, Hashtable<String, String> hashtable);

        void y();

        void I();

        void K();

        void t1(f5.e0_2 phoneEntryResult, String s);

        void Q0();

        void Y0(f5.h_2 checkCardMode);

        void H(boolean b, Hashtable<String, String> hashtable);

        void c(String s);

        void V(int i, boolean b);

        void V0(f5.f_2 batteryStatus);

        void H0(boolean b, Hashtable<String, Object> hashtable);

        void O0(boolean b, Hashtable<String, Object> hashtable);

        void c0(boolean b, Hashtable<String, f5.n0_2> hashtable);

        void y0(boolean b, Hashtable<String, f5.n0_2> hashtable);

        void U0(boolean b, Hashtable<String, Object> hashtable);

        void A1();

        void i1(Hashtable<String, Object> hashtable);

        void Q(Hashtable<String, Object> hashtable);

        void n1(f5.n0_2 terminalSettingStatus);

        void P(boolean b, Hashtable<String, String> hashtable);

        void P0();

        void C();

        void D0();

        void S0();

        void y1();

        void s1(List<BluetoothDevice> devices);

        void T0(int show_number_of_stars);

        void D(f5.i0_2 status);

        void L(boolean b);

        void u0(boolean b, Hashtable<String, Object> hashtable);

        void Z0(f5.a0_2 state);

        void O();

        void E0(boolean b, String s);

        void x0(boolean b);

        void B0(ArrayList<String> appList);

        void F0(boolean b, Hashtable<String, String> hashtable);

        void B1(double d);

        void x1(boolean b);

        void d();

        void F(String tlvLog);

        void n();

        void M();

        void r1(f5.z_2 error, String s);

        void f();

        void J0();

        void v1(f5.c0_2 nfcDetectCardResult, Hashtable<String, Object> hashtable);

        void u1(f5.r_2 displayPromptResult);

        void z1(f5.l_2 audioTone);

        void h0(f5.i_2 checkCardResult, byte[] response);

        void K0();

        void v(String key);

        void T(boolean b);

        void B(Hashtable<String, String> info);

        void m1(boolean b, String s);

        void J(boolean b, String s);

        void G(List<g5> capkList);

        void U();
    }

    /** The commands sent to the reader, oldest first: {name, argument or null}, each named after its caller. */
    public static final BlockingQueue<Object[]> REQUESTS = new LinkedBlockingQueue<>();

    private static h5 instance;
    private final a_2 listener;

    private h5(a_2 listener) {
        this.listener = listener;
    }

    /** The instance: one controller per process, bound to the first listener. */
    public static synchronized h5 Yc(Context context, a_2 listener) {
        if (instance == null) {
            instance = new h5(listener);
        }
        return instance;
    }

    public a_2 getListener() {
        return listener;
    }

    private static void send(String name, Object argument) {
        REQUESTS.add(new Object[] { name, argument });
    }

    /** connectDevice; answered by X0 (connected) or r1 (error). */
    public void Oa(BluetoothDevice device) {
        send("connectDevice", device);
    }

    /** disconnectDevice. */
    public void Ta() {
        send("disconnectDevice", null);
    }

    /** Drops the instance, so the next one is bound to a new listener. */
    public void Zc() {
        send("dropInstance", null);
        synchronized (h5.class) {
            instance = null;
        }
    }

    /** initDevice with a TLV string; answered by n1. */
    public void Vc(String tlv) {
        send("initDevice", tlv);
    }

    /** queryDeviceStatus; answered by s. */
    public void lb() {
        send("queryDeviceStatus", null);
    }

    /** exchangeSecureData ({"data"}); answered by h. */
    public void Lb(Hashtable<String, String> data) {
        send("exchangeSecureData", data);
    }

    /** runKeyExchange; answered by z. */
    public void zb() {
        send("runKeyExchange", null);
    }

    /** sendHostSecureData ({"data", "keyManagementType"}); answered by H. */
    public void xb(Hashtable<String, String> data) {
        send("sendHostSecureData", data);
    }

    /** startEmvTransaction with the transaction settings. */
    public void zc(Hashtable<String, Object> data) {
        send("startEmvTransaction", data);
    }

    /** startSwipe; answered by k1. */
    public void Gc() {
        send("startSwipe", null);
    }

    /** The answer to the final confirm (l). */
    public void fc(boolean confirmed) {
        send("finalConfirm", confirmed);
    }

    /** sendOnlineResult. */
    public void hc(String tlv) {
        send("sendOnlineResult", tlv);
    }

    /** The user's encrypted PIN (encPin). */
    public void ic(String pin) {
        send("encPin", pin);
    }

    /** No encrypted PIN to send. */
    public void Ja() {
        send("noEncPin", null);
    }

    /** The answer to select application (B0). */
    public void dc(int index) {
        send("selectApplication", index);
    }

    /** The answer to terminal time (d): yyyyMMddHHmmss. */
    public void kc(String time) {
        send("terminalTime", time);
    }
}
