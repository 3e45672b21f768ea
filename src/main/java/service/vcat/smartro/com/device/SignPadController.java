/*
 * Waits for the calling app to return a sign, PIN or number input. executeCommand2 sets the
 * session status, clears any stale config and posts a prompt event through the session callback.
 * It then polls every 100 ms until an answer arrives, the controller is suspended, or the timeout
 * taken from settings runs out. storeAnswer copies an accepted answer into session data or a
 * function result.
 */
package service.vcat.smartro.com.device;

import org.json.JSONObject;

import service.vcat.smartro.com.CommunicationController;
import service.vcat.smartro.com.LogHelper;
import service.vcat.smartro.com.SessionManager;
import service.vcat.smartro.com.utility.Deadline;

/**
 * Additional-device controller for the custom UI choice: the calling app draws the pad itself.
 * A prompt event asks the app for the input, and the answer the app posts back arrives as this
 * controller's config, keyed by the names of the session keys it fills.
 */
public class SignPadController extends CommunicationController {

    public SignPadController() {
        super();
    }

    /**
     * Handles the sign, PIN and number commands; any other command returns RESULT_ERROR without
     * prompting.
     */
    @Override
    public ResultCode executeCommand2(final CommandType command) {
        // An exception from posting the event or from the wait ends here as RESULT_ERROR.
        ResultCode result = ResultCode.RESULT_ERROR;
        final String description;
        final long timeout;
        final String[] answerKeys;

        try {
            switch (command) {
                case COMMAND_MAIN_PROCESSING:
                case COMMAND_GETTING_SIGN:
                    getSessionManager().setStatus(SessionManager.StatusCode.STATUS_REQUIRING_INPUT_SIGN);
                    description = "sign";
                    timeout = getSessionManager().getLongSetting(SessionManager.ConfigKey.KEY_SIGNPAD_TIMEOUT);
                    answerKeys = new String[]{
                            SessionManager.DataKey2.KEY_SIGN_INFO.toString(),
                            SessionManager.DataKey2.KEY_SIGN_DATA.toString(),
                            SessionManager.DataKey2.KEY_SIGN_HASH.toString(),
                            SessionManager.DataKey2.KEY_PAD_INFO.toString()};
                    break;

                case COMMAND_GETTING_PIN:
                    getSessionManager().setStatus(SessionManager.StatusCode.STATUS_REQUIRING_INPUT_PIN);
                    description = "pin";
                    timeout = getSessionManager().getLongSetting(SessionManager.ConfigKey.KEY_PINPAD_TIMEOUT);
                    answerKeys = new String[]{SessionManager.DataKey2.KEY_ENC_PIN_VALUE.toString()};
                    break;

                case COMMAND_GETTING_NUMBER:
                    // Number input shares the PIN status and the PIN-pad timeout; only the
                    // description and the answer key differ.
                    getSessionManager().setStatus(SessionManager.StatusCode.STATUS_REQUIRING_INPUT_PIN);
                    description = "numbers";
                    timeout = getSessionManager().getLongSetting(SessionManager.ConfigKey.KEY_PINPAD_TIMEOUT);
                    answerKeys = new String[]{SessionManager.FunctionKey.FUNCTION_RESULT_SIGNPAD_INPUT_NO.toString()};
                    break;

                default:
                    return ResultCode.RESULT_ERROR;
            }

            // An answer left over from an earlier prompt must not end this wait.
            clearConfig();

            final JSONObject event = new JSONObject();
            event.put(SessionManager.EventKey.EVENT_EVENT.toString(), "prompt");
            event.put("description", description);
            getSessionManager().getCallback().onServiceEvent(event.toString());

            final Deadline deadline = new Deadline(timeout);
            // Stays RESULT_TIMEOUT when the loop ends because the deadline passed.
            result = ResultCode.RESULT_TIMEOUT;
            while (!deadline.isExpired()) {
                // Suspension is checked before the answer, so a cancel wins when both happen in
                // the same poll.
                if (isSuspended()) {
                    result = ResultCode.RESULT_SERVICE_CANCELLED;
                    break;
                }
                if (hasConfig()) {
                    // values line up with answerKeys by index. For a sign, values[1] to values[3]
                    // may be null, and storeAnswer stores "" for them.
                    final String[] values = new String[answerKeys.length];
                    for (int i = 0; i < answerKeys.length; i++) {
                        values[i] = getConfigString(answerKeys[i]);
                    }
                    // The first value is required; an answer without it is taken as a cancel.
                    if (values[0] == null || values[0].length() == 0) {
                        result = ResultCode.RESULT_SERVICE_CANCELLED;
                        break;
                    }
                    storeAnswer(command, values);
                    result = ResultCode.RESULT_GOOD;
                    break;
                }
                // An answer is picked up up to 100 ms after it arrives, and the deadline is
                // checked once per pass.
                Thread.sleep(100);
            }
        } catch (Exception ex) {
            LogHelper.logger.error(ex);
            result = ResultCode.RESULT_ERROR;
        }

        // Runs on every exit (success, cancel, timeout or error), so an answer does not carry over
        // into the next command.
        clearConfig();
        return result;
    }

    /**
     * Stores the answer where VirtualPadController stores the same input.
     */
    private void storeAnswer(final CommandType command, final String[] values) {
        // values follow the answerKeys order chosen for the same command; COMMAND_MAIN_PROCESSING
        // falls to default together with the sign.
        switch (command) {
            case COMMAND_GETTING_PIN:
                getSessionManager().setData(SessionManager.DataKey2.KEY_ENC_PIN_FLAG, "FLAG_ON");
                getSessionManager().setData(SessionManager.DataKey2.KEY_ENC_PIN_VALUE, values[0]);
                break;

            case COMMAND_GETTING_NUMBER:
                // Only number input is trimmed; PIN and sign values are stored as received.
                getSessionManager().setFunctionResult(SessionManager.FunctionKey.FUNCTION_RESULT_SIGNPAD_INPUT_NO, values[0].trim());
                break;

            default:
                getSessionManager().setData(SessionManager.DataKey2.KEY_SIGN_INFO, values[0]);
                getSessionManager().setData(SessionManager.DataKey2.KEY_SIGN_DATA, values[1] != null ? values[1] : "");
                getSessionManager().setData(SessionManager.DataKey2.KEY_SIGN_HASH, values[2] != null ? values[2] : "");
                getSessionManager().setData(SessionManager.DataKey2.KEY_PAD_INFO, values[3] != null ? values[3] : "");
                break;
        }
    }
}
