/*
 * Drives CommunicationController without hardware. One test overrides executeCommand2 so that the
 * command only asks the custom-UI pad for a PIN, then answers it through setConfig from the test
 * thread, as BaseDriver would. The other test checks that startWithoutPayload returns even when
 * the thread's work ends before the starter waits for it.
 */
package service.vcat.smartro.com;

import static org.junit.Assert.assertEquals;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import service.vcat.smartro.com.CommunicationController.CommandType;
import service.vcat.smartro.com.CommunicationController.ResultCode;

/**
 * Robolectric supplies the application Context that SessionManager needs.
 */
@RunWith(RobolectricTestRunner.class)
public class CommunicationControllerTest {
    /** A reader asking for the PIN on the custom-UI pad gets the answer the client posts to the reader. */
    @Test
    public void pinAnswerPostedToTheReaderReachesItsPad() throws Exception {
        SessionManager session = new SessionManager(RuntimeEnvironment.getApplication());
        // Selecting the customui device is what makes getUserPin wait for an answer posted through
        // setConfig.
        session.parseServiceString("{\"service\":\"setting\",\"additional-device\":\"customui\"}");
        CommunicationController reader = new CommunicationController() {
            @Override
            public ResultCode executeCommand2(CommandType commandType) {
                return getUserPin();
            }
        };
        reader.setSessionManager(session);
        // The call blocks until the answer arrives, so it runs on another thread while this thread
        // posts the answer.
        CompletableFuture<ResultCode> result = CompletableFuture.supplyAsync(
                () -> reader.executeCommand2(CommandType.COMMAND_MAIN_PROCESSING));
        long deadline = System.nanoTime() + TimeUnit.SECONDS.toNanos(10);
        while (!result.isDone() && System.nanoTime() < deadline) {
            // As BaseDriver.postExtraData hands the client's answer to its running controllers.
            reader.setConfig("{\"" + SessionManager.DataKey2.KEY_ENC_PIN_VALUE + "\":\"0A1B2C3D4E5F6071\"}");
            Thread.sleep(50);
        }
        // The one-second limit turns a call that never finishes into a failure instead of a hang.
        assertEquals(ResultCode.RESULT_GOOD, result.get(1, TimeUnit.SECONDS));
        assertEquals("0A1B2C3D4E5F6071", session.getData(SessionManager.DataKey2.KEY_ENC_PIN_VALUE));
    }

    /** A driver thread whose work ends before its starter waits for it still lets the starter go on. */
    @Test
    public void starterGoesOnWhenTheThreadEndedFirst() throws Exception {
        // start joins its own thread before returning, so the thread's work has certainly ended
        // before startWithoutPayload goes on to wait.
        CommunicationController.Driver.DriverThread thread = new CommunicationController.Driver.DriverThread() {
            @Override
            public synchronized void start() {
                super.start();
                try {
                    join();
                } catch (InterruptedException e) {
                    throw new IllegalStateException(e);
                }
            }
        };
        // If the starter waited for a signal that had already passed, this would hang. The
        // five-second limit makes that a failure.
        CompletableFuture.runAsync(thread::startWithoutPayload).get(5, TimeUnit.SECONDS);
    }
}
