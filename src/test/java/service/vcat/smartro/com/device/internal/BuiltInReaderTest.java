package service.vcat.smartro.com.device.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Service;
import android.content.Context;
import android.content.ContextWrapper;
import com.mivivik.payment.cfa.CFAManager;
import com.mivivik.payment.cfa.ICFAManager;
import com.mivivik.payment.cfa.ResultData;
import com.mivivik.payment.magneticstripereader.IMagneticStripeReaderCallback;
import com.mivivik.payment.magneticstripereader.IMagneticStripeReaderManager;
import com.mivivik.payment.magneticstripereader.MagneticStripeReaderManager;
import com.mivivik.payment.smartcard.ISmartCardManager;
import com.mivivik.payment.smartcard.SmartCardManager;
import com.pax.dal.IDAL;
import com.pax.dal.entity.DUKPTResult;
import com.pax.dal.entity.ETermInfoKey;
import com.pax.dal.entity.PiccCardInfo;
import com.pax.dal.entity.TrackData;
import com.pax.jemv.clcommon.ByteArray;
import com.pax.jemv.clcommon.StandInKernel;
import com.pax.jemv.paywave.api.ClssWaveApi;
import com.pax.neptunelite.api.NeptuneLiteUser;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.List;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowContextImpl;
import service.vcat.smartro.com.CommunicationController.ResultCode;
import service.vcat.smartro.com.CoreService;
import service.vcat.smartro.com.ServiceRequests;
import service.vcat.smartro.com.SessionManager;
import service.vcat.smartro.com.data.TimerRegistry;
import service.vcat.smartro.com.device.internal.Bluebird.BluebirdCfaController;
import service.vcat.smartro.com.device.internal.PAX.PaxDevice;
import service.vcat.smartro.com.utility.HexUtil;
import service.vcat.smartro.com.vcat.ui.data.TimestampDigest;
import standin.VanHost;

/**
 * The built-in card readers: the service started on the terminal's Build values registers the reader, and a
 * card-detection request reads the swiped card the device stand-ins hand over into a card token; the PAX
 * terminal's chip and contactless cards are read by its EMV kernels and approved by the VAN host stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class BuiltInReaderTest {
    private static final String DETECT = "{\"service\":\"function\",\"device-manage\":\"card-detection\",\"device\":\"internal\"}";
    private static final byte[] CARD = {0x5A, 0x01, 0x02, 0x03};
    private static final String TRACK = "9410123456789012=2512101000000";
    /** KSN, length and track from the PED (which here hands back the track it is given, padded), then its MAC, in hex. */
    private static final String ENCRYPTED_TRACK = "0102030405060708090A" + "00000020" + HexUtil.toHexString((TRACK + "\2\2").getBytes()) + "AC";

    private Service service;
    private static final List<String> writtenCsn = new java.util.ArrayList<>();
    private final VanHost van = new VanHost();

    @After
    public void stopService() {
        NeptuneLiteUser.setDal(null);
        StandInKernel.present(null);
        van.close();
        if (service != null)
            service.onDestroy();
    }

    @Test
    public void bluebirdReadsTheSwipedCardThroughTheCfaService() throws Exception {
        Context base = ((ContextWrapper) RuntimeEnvironment.getApplication()).getBaseContext();
        ShadowContextImpl services = Shadow.extract(base);
        services.setSystemService("bluebird_cfa", new CFAManager(device(ICFAManager.class, (proxy, method, args) -> {
            switch (method.getName()) {
                case "getKeyInformation": return new ResultData(0, new byte[] {1}, null); // key exchanged
                case "getEncryptedData": return new ResultData(0, CARD.clone(), null);
                default: return answer(method.getReturnType(), new ResultData(0, null, null));
            }
        })));
        services.setSystemService("bluebird_smartcard", new SmartCardManager(base, device(ISmartCardManager.class,
                (proxy, method, args) -> answer(method.getReturnType(), null))));
        services.setSystemService("bluebird_magnetic_stripe_reader", new MagneticStripeReaderManager(base,
                device(IMagneticStripeReaderManager.class, (proxy, method, args) -> {
                    if (method.getName().equals("initialize")) // the card is swiped once the reader listens
                        ((IMagneticStripeReaderCallback) args[1]).fnMsrCallback(new byte[] {';'});
                    return answer(method.getReturnType(), null);
                })));
        start("Bluebird", "SP500K", BluebirdCfaController.class);

        JSONObject result = request(DETECT);
        assertEquals(0, result.getInt("service-result"));
        assertTrue(token(result).endsWith(SessionManager.PemType.PEM_MS + new String(CARD, "ISO-8859-1")));
    }

    @Test
    public void paxReadsTheSwipedCardThroughTheDal() throws Exception {
        paxTerminal("swipe");
        start("PAX", "A910", PaxDevice.class);

        JSONObject result = request(DETECT);
        assertEquals(0, result.getInt("service-result"));
        assertEquals(SessionManager.PemType.PEM_MS + ENCRYPTED_TRACK, token(result));
    }

    /** device-manage get-info on the PAX terminal names the device; a serial injection writes the CSN and answers with it. */
    @Test
    public void paxDeviceInfoNamesTheTerminalAndTakesTheInjectedSerial() throws Exception {
        paxTerminal("none");
        start("PAX", "A910", PaxDevice.class);

        JSONObject info = request("{\"service\":\"function\",\"device-manage\":\"get-info\",\"device\":\"internal\"}");
        assertEquals("SMT-A420", info.getString("device-name"));
        JSONObject injected = request("{\"service\":\"function\",\"device-manage\":\"proc-injection-sn\",\"device\":\"internal\","
                + "\"device-serial\":\"ab12cd34\",\"token\":\"" + TimestampDigest.computeDigest() + "\"}");
        assertEquals(0, injected.getInt("service-result"));
        assertEquals(List.of("KQAB12CD34"), writtenCsn);
        assertEquals("ab12cd34", injected.getString("device-serial"));
    }

    /**
     * A card payment on the PAX terminal: the inserted card's chip is read by the contact kernel, then the tapped
     * card by the entry point and the payWave kernel; the VAN host approves both from the PED block the app sends.
     */
    @Test
    public void paxChipAndContactlessCardsAreApprovedByTheVanHost() throws Exception {
        van.addMerchant("7001234567", "1208800767", "STANDIN MART", "", "", "");
        StandInKernel.present("4F07A0000000031010" + "5710" + "9410123456789012D28121010000000F" + "5A089410123456789012"
                + "9F26081122334455667788" + "9F270180" + "9F36020001" + "9F100706010A03A00000" + "82023900");
        start("PAX", "A910", PaxDevice.class);
        assertEquals(0, request("{\"service\":\"setting\",\"van-comm\":[\"eth\",\"127.0.0.1\"," + van.start(0) + "]}").getInt("service-result"));
        String pay = "{\"service\":\"payment\",\"type\":\"credit\",\"deal\":\"approval\",\"device\":\"internal\",\"cat-id\":\"7001234567\","
                + "\"business-no\":\"1208800767\",\"member-type\":\"van\",\"total-amount\":\"1004\",\"surtax\":\"91\",\"tip\":\"0\",\"installment\":\"0\"}";
        for (String entry : new String[] {"chip", "tap"}) {
            paxTerminal(entry);
            assertEquals(VanHost.CODE_OK, request(pay).getString("response-code"));
        }
        assertEquals(2, van.getLedger().stream().filter(a -> a.cardNo.equals("9410123456789012") && a.amount == 1004).count());
        assertEquals(List.of("0200/90", "6200/60", "6200/60"), van.getReceived());
        // The contactless kernel got the terminal floor limit as tag 9F1B's 4 binary bytes.
        ByteArray floorLimit = new ByteArray();
        assertEquals(0, ClssWaveApi.Clss_GetTLVData_Wave((short) 0x9F1B, floorLimit));
        assertEquals(4, floorLimit.length);
    }

    /** A tapped card whose track 2 can't be taken is not sent to the host: the customer is asked to tap again till time runs out. */
    @Test
    public void paxTapWithoutAUsableTrack2IsNotPaid() throws Exception {
        van.addMerchant("7001234567", "1208800767", "STANDIN MART", "", "", "");
        StandInKernel.present("4F07A0000000031010" + "5706" + "941012345678" + "5A089410123456789012" + "9F26081122334455667788");
        start("PAX", "A910", PaxDevice.class);
        assertEquals(0, request("{\"service\":\"setting\",\"van-comm\":[\"eth\",\"127.0.0.1\"," + van.start(0) + "]}").getInt("service-result"));
        paxTerminal("tap");
        JSONObject result = request("{\"service\":\"payment\",\"type\":\"credit\",\"deal\":\"approval\",\"device\":\"internal\","
                + "\"cat-id\":\"7001234567\",\"business-no\":\"1208800767\",\"member-type\":\"van\",\"total-amount\":\"1004\","
                + "\"surtax\":\"91\",\"tip\":\"0\",\"installment\":\"0\",\"dongle-timeout\":\"2000\"}");

        assertEquals(result.toString(), ResultCode.RESULT_TIMEOUT.ordinal(), result.getInt("service-result"));
        assertTrue(van.getLedger().isEmpty());
    }

    /** The terminal's DAL with a card swiped, inserted ("chip"), tapped or none; the PED hands back what it is given and MACs it. */
    private static void paxTerminal(String entry) {
        NeptuneLiteUser.setDal(device(IDAL.class, (dal, method, args) -> {
            switch (method.getName()) {
                case "getSys":
                    return device(method.getReturnType(), (sys, m, a) -> {
                        if (m.getName().equals("writeCSN"))
                            writtenCsn.add((String) a[0]);
                        return m.getName().equals("getTermInfo") ? Collections.singletonMap(ETermInfoKey.CSN, "KQ00001234") : null;
                    });
                case "getMag":
                    return device(method.getReturnType(), (mag, m, a) -> m.getName().equals("isSwiped") ? entry.equals("swipe")
                            : m.getName().equals("read") ? new TrackData(0x02, TRACK) : null);
                case "getIcc":
                    return device(method.getReturnType(), (icc, m, a) -> entry.equals("chip"));
                case "getPicc":
                    return device(method.getReturnType(), (picc, m, a) -> m.getName().equals("detect") && entry.equals("tap") ? new PiccCardInfo() : null);
                case "getPed":
                    return device(method.getReturnType(), (ped, m, a) -> m.getName().equals("calcDUKPTData") ? dukpt(((byte[]) a[3]).clone())
                            : m.getName().equals("getDUKPTMac") ? dukpt(new byte[] {(byte) 0xAC}) : m.getName().equals("getVersion") ? "" : null);
                default:
                    return device(method.getReturnType(), (other, m, a) -> answer(m.getReturnType(), null));
            }
        }));
    }

    /** The card token the reader left for the payment, which the test then drops. */
    private static String token(JSONObject result) throws Exception {
        int handle = result.getInt("token");
        try {
            return new String(TimerRegistry.getData(handle).toByteArray(), "ISO-8859-1");
        } finally {
            TimerRegistry.cancel(handle);
        }
    }

    /** A PED answer; the caller wipes what it is handed. */
    private static DUKPTResult dukpt(byte[] result) {
        DUKPTResult answer = new DUKPTResult();
        answer.setKsn(new byte[] {1, 2, 3, 4, 5, 6, 7, 8, 9, 10});
        answer.setResult(result);
        return answer;
    }

    private static Object answer(Class<?> type, Object otherwise) {
        return type == int.class ? (Object) 0 : type == boolean.class ? (Object) false : type == void.class ? null : otherwise;
    }

    @SuppressWarnings("unchecked")
    private static <T> T device(Class<T> type, InvocationHandler handler) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, handler);
    }

    /** Starts the service on a terminal with these Build values; its reader search must pick the expected driver. */
    private void start(String manufacturer, String model, Class<? extends DeviceDriver> expected) throws Exception {
        service = ServiceRequests.startOn(manufacturer, model);
        DeviceDriver reader = DeviceDriver.findDevice(service, new SessionManager.DriverAttribute[] {
                SessionManager.DriverAttribute.DRV_ATTR_IC_READING, SessionManager.DriverAttribute.DRV_ATTR_MS_SWIPING});
        assertNotNull(reader);
        assertEquals(expected, reader.getClass());
    }

    /** Runs a request with the calls executeService makes behind its checks; returns its result. */
    private JSONObject request(String json) throws Exception {
        SessionManager session = ServiceRequests.parsed(service, json);
        ((CoreService) service).processSession(session);
        return ServiceRequests.launch(session);
    }
}
