/*
 * A communication controller whose executeCommand2 ignores the command type and always reports
 * RESULT_ERROR, which its comment ties to a device error.
 */
package service.vcat.smartro.com.scheme;

import service.vcat.smartro.com.CommunicationController;
import service.vcat.smartro.com.SessionManager;

public class ErrorDeviceScheme extends CommunicationController {

    public ErrorDeviceScheme(SessionManager sessionManager) {
        super(sessionManager);
    }

    @Override
    public ResultCode executeCommand2(CommandType commandType) {
        // 장치 에러가 발생하였습니다.
        return ResultCode.RESULT_ERROR;
    }
}
