/*
 * Builds outgoing request frames and parses incoming response frames for a payment terminal link,
 * trading values with the session handler returned by getHandler(). On the way out, parseMessage
 * appends the four-character message code and then calls a write method that adds
 * FIELD_SEPARATOR-delimited fields taken from the handler's payment type and data keys. On the way
 * in, processMessage reads the code from the first four bytes and hands the rest to a parse
 * method. That method checks for a separator before each field and stores the decoded values back
 * into the handler. Parse failures are logged and come back as a ResultCode.
 */
package service.vcat.smartro.com.protocol;

import service.vcat.smartro.com.LogHelper;
import service.vcat.smartro.com.ProtocolManager;
import service.vcat.smartro.com.CommunicationController.ResultCode;
import service.vcat.smartro.com.SessionManager;
import service.vcat.smartro.com.SessionManager.DataKey;
import service.vcat.smartro.com.SessionManager.DataKey2;
import service.vcat.smartro.com.SessionManager.PaymentType;
import service.vcat.smartro.com.data.PrinterCommandBuffer;
import service.vcat.smartro.com.utility.ByteArrayUtils;
import service.vcat.smartro.com.utility.HexUtil;

public class VcatProtocol extends ProtocolManager {

	/**
	 * Written as a single filler byte in one-byte slots that these requests leave blank.
	 */
	final static private byte SPACE_FILLER   		   = (byte) 0x20;
	/**
	 * Delimits every field in both directions; each parser requires this byte exactly where every
	 * field it reads ends.
	 */
	final static private byte FIELD_SEPARATOR              = (byte) 0x1c;

	/**
	 * Each constant carries the code that opens a frame. processMessage matches incoming codes
	 * against toString() and every parser starts at offset 4, so codes must stay unique and
	 * exactly four characters long.
	 */
	public enum MessageType {
		MSG_TYPE_APPROVAL_REQ("0101"),
		MSG_TYPE_APPROVAL_RES("0102"),
		MSG_TYPE_CANCELLATION_REQ("2101"),
		MSG_TYPE_CANCELLATION_RES("2102"),
		MSG_TYPE_OPEN_UP_CASH_DRAWER("5501"),
		MSG_TYPE_TERMINAL_INFO_REQ("5201"),
		MSG_TYPE_TERMINAL_INFO_RES("5202"),
		MSG_TYPE_TERMINAL_STATUS_RES("9998"),
		MSG_TYPE_CHECK_CONNECTION_REQ("9001"),
		MSG_TYPE_CHECK_CONNECTION_RES("9002"),
		MSG_TYPE_NO_RESPONSE_MSG_REQ("9991")
		;

		private final String m_strType;

		MessageType( String type ) {
			m_strType = type;
		}

		@Override
		public String toString() {
			return m_strType;
		}
	}

	public VcatProtocol( SessionManager handler ) {
		super( handler );
	}


	@Override
	public ResultCode parseMessage( PrinterCommandBuffer cmd, Object param )
	{
		// A non-null param of another type fails this cast with ClassCastException, which is not
		// caught here.
		MessageType type = (MessageType) param;

		if (type == null)
		{
			return ResultCode.RESULT_ERROR;
		}

		// The code is appended before dispatch, so the write methods assume it is already in the
		// buffer. A response type passed in reaches the default branch and returns RESULT_ERROR
		// with the code already written.
		cmd.appendBytes(type.toString().getBytes());

		switch (type) {

			case MSG_TYPE_APPROVAL_REQ :
			{
				return writeApprovalRequest(cmd);
			}
			case MSG_TYPE_CANCELLATION_REQ :
			{
				return writeCancellationRequest(cmd);
			}
			case MSG_TYPE_TERMINAL_INFO_REQ :
			{
				return writeTerminalInfoRequest(cmd);
			}
			case MSG_TYPE_OPEN_UP_CASH_DRAWER :
			{
				return writeOpenCashDrawerRequest(cmd);
			}
			case MSG_TYPE_CHECK_CONNECTION_REQ :
			{
				return writeCheckConnectionRequest(cmd);
			}
			case MSG_TYPE_NO_RESPONSE_MSG_REQ :
			{
				return writeNoResponseRequest(cmd);
			}
			default :
			{
				return ResultCode.RESULT_ERROR;
			}
		}
	}

	/*
	 * Approval request: transaction type, amounts, installment or cash receipt type,
	 * then the optional cash receipt, taxable amount and deposit fields.
	 */
	public ResultCode writeApprovalRequest( PrinterCommandBuffer cmd ) {
		// Writes the transaction type. An unsupported pay value returns before any field is
		// written, so cmd then holds only the message code.
		switch (getHandler().getPaymentType()) {
			case PAYMENT_TYPE_CREDIT:
				cmd.appendBytesLength(String.format("01").getBytes(), 2);	// 신용거래 length : 2
				break;
			case PAYMENT_TYPE_CASH:
				cmd.appendBytesLength(String.format("02").getBytes(), 2);	// 현금영수증 length : 2
				break;
			case PAYMENT_TYPE_PAY:
				switch (getHandler().getPayValue()) {
					case VALUE_WECHAT:
						cmd.appendBytesLength(String.format("04").getBytes(), 2);
						break;
					case VALUE_ALI:
						cmd.appendBytesLength(String.format("05").getBytes(), 2);
						break;
					case VALUE_EMVQR:
						cmd.appendBytesLength(String.format("07").getBytes(), 2);
						break;
					case VALUE_APPCARD:
						cmd.appendBytesLength(String.format("08").getBytes(), 2);
						break;
					case VALUE_KAKAO:
						cmd.appendBytesLength(String.format("09").getBytes(), 2);
						break;
					case VALUE_ZERO:
						cmd.appendBytesLength(String.format("10").getBytes(), 2);
						break;
					case VALUE_TOSS:
						cmd.appendBytesLength(String.format("15").getBytes(), 2);
						break;
					default: 
						return ResultCode.RESULT_THIS_PAY_TYPE_IS_NOT_SUPPORTED;
				}
				break;
			// Other payment types write no type code. The separator below is still added, which
			// leaves an empty field.
			default:
				break;
		}
	
	
		cmd.addByte(FIELD_SEPARATOR);
		// Amounts are formatted as plain decimal digits with no padding from the format itself.
		// For example, a total of 15000 becomes "15000" and is handed over with a width of 10, and
		// surtax and tip get a width of 8.
		cmd.appendBytesLength(String.format("%d", getHandler().getLong( DataKey.KEY_TOTAL_AMOUNT )).getBytes(), 10);
		cmd.addByte(FIELD_SEPARATOR);
		cmd.appendBytesLength(String.format("%d", getHandler().getLong( DataKey.KEY_SURTAX )).getBytes(), 8);
		cmd.addByte(FIELD_SEPARATOR);
		cmd.appendBytesLength(String.format("%d", getHandler().getLong(DataKey.KEY_TIP)).getBytes(), 8);
		cmd.addByte(FIELD_SEPARATOR);


		switch (getHandler().getPaymentType())
		{
			case PAYMENT_TYPE_CREDIT:
			case PAYMENT_TYPE_PAY: {
				// Installment months are zero-padded to two digits: 3 becomes "03" and a lump-sum
				// 0 becomes "00".
				cmd.appendBytesLength(String.format("%02d", getHandler().getLong(DataKey.KEY_INSTALLMENT)).getBytes(),2);
				break;
			}
			case PAYMENT_TYPE_CASH:{
				// Only the first byte of KEY_CASH_TYPE is sent, so a present value needs at least
				// one character. When the key is absent, the fixed default byte is used.
				if (getHandler().hasData(DataKey.KEY_CASH_TYPE)) {
					byte[] value = getHandler().getString(DataKey.KEY_CASH_TYPE).getBytes();
					cmd.addByte(value[0]); // 발급수단코드
				} else {
					cmd.addByte( (byte) 0x32 ); // 발급수단코드
				}
				cmd.addByte( (byte) 0x33); // 인증번호 입력구분 - 인증번호 고정 사용
				break;
			}


			default:
				break;
		}


		// This run of separators and the filler byte is written for every payment type, so the
		// positions of the fields after it do not depend on which branch ran above.
		cmd.addByte( FIELD_SEPARATOR ); // [ 할부개월 : 2 ]
		cmd.addByte( FIELD_SEPARATOR ); // [ 신설항목 : 미사용 ]
		cmd.addByte( FIELD_SEPARATOR ); // [ 유지정보 : 미사용 ]
		cmd.addByte( SPACE_FILLER ); // [ 인증번호 입력구분::  1]
		cmd.addByte( FIELD_SEPARATOR );

		// Cash receipt.
		if (getHandler().getPaymentType() == PaymentType.PAYMENT_TYPE_CASH) {
			// For a person ID of "ABCDE" this appends "01", then the length as "005", then
			// "ABCDE". A null or empty ID adds nothing.
			String personId = getHandler().getString(DataKey.KEY_PERSON_ID);
			if (personId != null && personId.length() > 0) {
				cmd.appendString( "01" );
				cmd.appendString(String.format("%03d", personId.length()));
				cmd.appendString(personId);
			}
		}

		// KEY_TAXABLE_AMOUNT is read as a string and must be a decimal integer, or Long.parseLong
		// throws out of this method. A null value skips the whole block.
		String totalAmountStr = getHandler().getString(DataKey.KEY_TAXABLE_AMOUNT);
		if (totalAmountStr != null) {
			long totalAmount = Long.parseLong(totalAmountStr);

			String surtaxStr = getHandler().getString(DataKey.KEY_SURTAX);
			long surtax = surtaxStr != null && surtaxStr.length() > 0 ?  Long.parseLong(surtaxStr) : 0;
			// The condition reduces to skipping only when the taxable amount is zero and surtax is
			// non-zero. Taxable "0" with surtax "100" writes nothing, while taxable "0" with a
			// null or empty surtax writes the field. The amount is zero-padded to 12 digits, so
			// 1000 becomes "000000001000".
			if (totalAmount != 0 || (totalAmount == 0 && surtax == 0)) {
				cmd.appendString(String.format("950260201          %012d", totalAmount));
			}
		}

		// A non-zero deposit is zero-padded to eight digits after the literal prefix, so 500
		// becomes "00000500".
		Long cupDepositAmount = getHandler().getLong(DataKey.KEY_CUP_DEPOSIT_AMOUNT);
		if (cupDepositAmount != 0) {
			cmd.appendString(String.format("98013;CDEP%08d", cupDepositAmount));
		}

		cmd.addByte( FIELD_SEPARATOR ); // [ BARCODE DATA : 미사용  ]

		return ResultCode.RESULT_GOOD;
	}

	/*
	 * Cancellation request: like the approval request, plus the original approval number,
	 * the original approval date and the cancel reason.
	 */
	public ResultCode writeCancellationRequest( PrinterCommandBuffer cmd ) {

		// Type code, amounts and the installment or cash pair follow the same rules as in
		// writeApprovalRequest. The two copies must stay in step.
		switch (getHandler().getPaymentType()) {
			case PAYMENT_TYPE_CREDIT:
				cmd.appendBytesLength(String.format("01").getBytes(), 2);	// 신용거래 length : 2
				break;
			case PAYMENT_TYPE_CASH:
				cmd.appendBytesLength(String.format("02").getBytes(), 2);	// 현금영수증 length : 2
				break;
			case PAYMENT_TYPE_PAY:
				switch (getHandler().getPayValue()) {
					case VALUE_WECHAT:
						cmd.appendBytesLength(String.format("04").getBytes(), 2);
						break;
					case VALUE_ALI:
						cmd.appendBytesLength(String.format("05").getBytes(), 2);
						break;
					case VALUE_EMVQR:
						cmd.appendBytesLength(String.format("07").getBytes(), 2);
						break;
					case VALUE_APPCARD:
						cmd.appendBytesLength(String.format("08").getBytes(), 2);
						break;
					case VALUE_KAKAO:
						cmd.appendBytesLength(String.format("09").getBytes(), 2);
						break;
					case VALUE_ZERO:
						cmd.appendBytesLength(String.format("10").getBytes(), 2);
						break;
					case VALUE_TOSS:
						cmd.appendBytesLength(String.format("15").getBytes(), 2);
						break;
					default:
						return ResultCode.RESULT_THIS_PAY_TYPE_IS_NOT_SUPPORTED;
				}
				break;
			default:
				break;
		}


		cmd.addByte(FIELD_SEPARATOR);
		cmd.appendBytesLength(String.format("%d", getHandler().getLong( DataKey.KEY_TOTAL_AMOUNT )).getBytes(), 10);
		cmd.addByte(FIELD_SEPARATOR);
		cmd.appendBytesLength(String.format("%d", getHandler().getLong( DataKey.KEY_SURTAX )).getBytes(), 8);
		cmd.addByte(FIELD_SEPARATOR);
		cmd.appendBytesLength(String.format("%d", getHandler().getLong(DataKey.KEY_TIP)).getBytes(), 8);

		cmd.addByte(FIELD_SEPARATOR);


		switch (getHandler().getPaymentType())
		{
			case PAYMENT_TYPE_CREDIT:
			case PAYMENT_TYPE_PAY: {
				cmd.appendBytesLength(String.format("%02d", getHandler().getLong(DataKey.KEY_INSTALLMENT)).getBytes(),2);
				break;
			}
			case PAYMENT_TYPE_CASH:
			{
				if (getHandler().hasData(DataKey.KEY_CASH_TYPE)) {
					byte[] value = getHandler().getString(DataKey.KEY_CASH_TYPE).getBytes();
					cmd.addByte(value[0]); // 발급수단코드
				} else {
					cmd.addByte( (byte) 0x32 ); // 발급수단코드
				}
				cmd.addByte( (byte) 0x33); // 인증번호 입력구분 - 인증번호 고정 사용
				break;
			}
			default:
				break;
		}

		cmd.addByte(FIELD_SEPARATOR);

		// The stored approval number is trimmed before it is appended, so any surrounding spaces
		// are not sent.
		cmd.appendString(getHandler().getStringValue(DataKey.KEY_APP_NO, false).trim());
		cmd.addByte(FIELD_SEPARATOR);

		// A "20" is put back in front of the six-character date that parseApprovalResponse stores
		// after dropping two digits. %6s left-pads a shorter value with spaces, and a null value
		// becomes "null".
		cmd.appendBytesLength(String.format("20%6s",  getHandler().getString(DataKey.KEY_APP_DATE)).getBytes(), 8);

		cmd.addByte(FIELD_SEPARATOR);
		cmd.addByte(FIELD_SEPARATOR); // 유지정보
		cmd.addByte(FIELD_SEPARATOR); // reserved

		cmd.addByte(SPACE_FILLER);  // 인증번호 입력구분 : Length 1
		cmd.addByte(FIELD_SEPARATOR); // 발급수단 정보

		// Only the first byte of the reason is sent, so a present reason must not be empty. A null
		// reason leaves the field between the two separators empty.
		String cancelReason = getHandler().getString(DataKey.KEY_CANCEL_REASON);
		if (cancelReason != null) {
			cmd.addByte(cancelReason.getBytes()[0]); // 취소 사유
		}

		cmd.addByte(FIELD_SEPARATOR);

		if (getHandler().getPaymentType() == PaymentType.PAYMENT_TYPE_CASH) {
			String personId = getHandler().getString(DataKey.KEY_PERSON_ID);
			if (personId != null && personId.length() > 0) {
				cmd.appendString("01");
				cmd.appendString(String.format("%03d", personId.length()));
				cmd.appendString(personId);
			}
		}

		// This uses the same deposit encoding as the approval request, but there is no taxable
		// amount block here.
		Long cupDepositAmount = getHandler().getLong(DataKey.KEY_CUP_DEPOSIT_AMOUNT);
		if (cupDepositAmount != 0) {
			cmd.appendString(String.format("98013;CDEP%08d", cupDepositAmount));
		}

		cmd.addByte(FIELD_SEPARATOR); // reserved
		return ResultCode.RESULT_GOOD;
	}

	/**
	 * The request frame is only the message code followed by one separator.
	 */
	private ResultCode writeOpenCashDrawerRequest( PrinterCommandBuffer cmd )
	{
		cmd.addByte(FIELD_SEPARATOR);

		return ResultCode.RESULT_GOOD;
	}

	/**
	 * Like the other body-less requests, this adds one separator after the code.
	 */
	private ResultCode writeTerminalInfoRequest( PrinterCommandBuffer cmd )
	{
		cmd.addByte(FIELD_SEPARATOR);   // [ reserved : 미사용  ]

		return ResultCode.RESULT_GOOD;
	}

	/**
	 * Only a separator follows the code in this frame.
	 */
	private ResultCode writeCheckConnectionRequest( PrinterCommandBuffer cmd )
	{
		cmd.addByte(FIELD_SEPARATOR);

		return ResultCode.RESULT_GOOD;
	}

	/**
	 * The frame is the code plus one separator, the same as the private body-less writers.
	 */
	public ResultCode writeNoResponseRequest( PrinterCommandBuffer cmd )
	{
		cmd.addByte(FIELD_SEPARATOR);

		return ResultCode.RESULT_GOOD;
	}

	/**
	 * Walks the approval or cancellation response field by field. Before each field it requires a
	 * separator, then takes the offset returned by indexOfByteInRange (capped by that field's
	 * maximum width) as the field length and moves past it. The next check then requires a
	 * separator at that exact spot, so any field longer than its width shows up as a bad
	 * separator.
	 */
	private ResultCode parseApprovalResponse(PrinterCommandBuffer cmd, int nStartPosition)
	{

		// Position 0 of aData is the first byte after the message code.
		byte[] aData = cmd.tailBytes(nStartPosition);
		int i = 0;
		int len;

		try {

			if (aData[i] != FIELD_SEPARATOR) {
				throw new InvalidFieldSeparatorException(aData[i]);
			}
			i++;
			// Fields that are not stored are still measured, so that i lands on the next
			// separator.
			i += ByteArrayUtils.indexOfByteInRange(aData, i, 2, FIELD_SEPARATOR);

			if (aData[i] != FIELD_SEPARATOR) {
				throw new InvalidFieldSeparatorException(aData[i]);
			}
			i++;
			// The card number is masked before it reaches the handler, so the unmasked digits are
			// never stored.
			len = ByteArrayUtils.indexOfByteInRange(aData, i, 20, FIELD_SEPARATOR);
			// 카드번호 마스킹 처리함.
			getHandler().setData(DataKey.KEY_CARD_NO, ByteArrayUtils.maskNumber(HexUtil.decodeKsc5601(aData, i, len)));
			i += len;

			if (aData[i] != FIELD_SEPARATOR) {
				throw new InvalidFieldSeparatorException(aData[i]);
			}
			i++;
			i += ByteArrayUtils.indexOfByteInRange(aData, i, 10, FIELD_SEPARATOR);

			if (aData[i] != FIELD_SEPARATOR) {
				throw new InvalidFieldSeparatorException(aData[i]);
			}
			i++;
			i += ByteArrayUtils.indexOfByteInRange(aData, i, 8, FIELD_SEPARATOR);

			if (aData[i] != FIELD_SEPARATOR) {
				throw new InvalidFieldSeparatorException(aData[i]);
			}
			i++;
			i += ByteArrayUtils.indexOfByteInRange(aData, i, 8, FIELD_SEPARATOR);

			if (aData[i] != FIELD_SEPARATOR) {
				throw new InvalidFieldSeparatorException(aData[i]);
			}
			i++;
			i += ByteArrayUtils.indexOfByteInRange(aData, i, 2, FIELD_SEPARATOR);

			if (aData[i] != FIELD_SEPARATOR) {
				throw new InvalidFieldSeparatorException(aData[i]);
			}
			i++;
			len = ByteArrayUtils.indexOfByteInRange(aData, i, 12, FIELD_SEPARATOR);
			getHandler().setData(DataKey.KEY_APP_NO, HexUtil.decodeKsc5601(aData, i, len));
			i += len;

			if (aData[i] != FIELD_SEPARATOR) {
				throw new InvalidFieldSeparatorException(aData[i]);
			}
			i++;
			// Dropping the two digits lets the stored date round-trip into
			// writeCancellationRequest, which adds "20" again.
			len = ByteArrayUtils.indexOfByteInRange(aData, i, 8, FIELD_SEPARATOR);
			// The first two digits of the date are dropped.
			getHandler().setData(DataKey.KEY_APP_DATE, HexUtil.decodeKsc5601(aData, i + 2, len - 2));
			i += len;

			if (aData[i] != FIELD_SEPARATOR) {
				throw new InvalidFieldSeparatorException(aData[i]);
			}
			i++;
			len = ByteArrayUtils.indexOfByteInRange(aData, i, 6, FIELD_SEPARATOR);
			getHandler().setData(DataKey.KEY_APP_TIME, HexUtil.decodeKsc5601(aData, i, len));
			i += len;

			if (aData[i] != FIELD_SEPARATOR) {
				throw new InvalidFieldSeparatorException(aData[i]);
			}
			i++;
			len = ByteArrayUtils.indexOfByteInRange(aData, i, 12, FIELD_SEPARATOR);
			getHandler().setData(DataKey.KEY_UNIQUE_NO, HexUtil.decodeKsc5601(aData, i, len));
			i += len;

			if (aData[i] != FIELD_SEPARATOR) {
				throw new InvalidFieldSeparatorException(aData[i]);
			}
			i++;
			len = ByteArrayUtils.indexOfByteInRange(aData, i, 15, FIELD_SEPARATOR);
			getHandler().setData(DataKey.KEY_MERCHANT_NO, HexUtil.decodeKsc5601(aData, i, len));
			i += len;

			if (aData[i] != FIELD_SEPARATOR) {
				throw new InvalidFieldSeparatorException(aData[i]);
			}
			i++;
			// Four more bytes follow this field before the next separator.
			i += ByteArrayUtils.indexOfByteInRange(aData, i, 10, FIELD_SEPARATOR) + 4;

			if (aData[i] != FIELD_SEPARATOR) {
				throw new InvalidFieldSeparatorException(aData[i]);
			}
			i++;
			len = ByteArrayUtils.indexOfByteInRange(aData, i, 20, FIELD_SEPARATOR);
			getHandler().setData(DataKey.KEY_ISU_INFO, HexUtil.decodeKsc5601(aData, i, len));
			i += len;

			if (aData[i] != FIELD_SEPARATOR) {
				throw new InvalidFieldSeparatorException(aData[i]);
			}
			i++;
			len = ByteArrayUtils.indexOfByteInRange(aData, i, 20, FIELD_SEPARATOR);
			getHandler().setData(DataKey.KEY_ACQ_INFO, HexUtil.decodeKsc5601(aData, i, len));
			i += len;

			if (aData[i] != FIELD_SEPARATOR) {
				throw new InvalidFieldSeparatorException(aData[i]);
			}
			i++;
			len = ByteArrayUtils.indexOfByteInRange(aData, i, 1, FIELD_SEPARATOR);
			getHandler().setData(DataKey.KEY_DCC_INFO, HexUtil.decodeKsc5601(aData, i, len));
			i += len;

			if (aData[i] != FIELD_SEPARATOR) {
				throw new InvalidFieldSeparatorException(aData[i]);
			}
			i++;
			len = ByteArrayUtils.indexOfByteInRange(aData, i, 2, FIELD_SEPARATOR);
			getHandler().setData(DataKey.KEY_RES_CODE, HexUtil.decodeKsc5601(aData, i, len));
			i += len;

			if (aData[i] != FIELD_SEPARATOR) {
				throw new InvalidFieldSeparatorException(aData[i]);
			}
			i++;
			// When len is 0 the key is not written and i does not move, which is correct because
			// it already sits on the next separator. Segments split on 0x1E are each prefixed with
			// the platform line separator, so "A<0x1E>B" becomes a newline, "A", a newline, "B",
			// with a leading newline.
			len = ByteArrayUtils.indexOfByteInRange(aData, i, 200, FIELD_SEPARATOR);
			if (len > 0) {
				String[] strings = HexUtil.decodeKsc5601(aData, i, len).split(String.valueOf(((char) 0x1E)));
				StringBuilder strBuilder = new StringBuilder();
				for (String line : strings) {
					strBuilder.append(System.getProperty("line.separator"));
					strBuilder.append(line);
				}
				getHandler().setData(DataKey.KEY_DISP_MSG, strBuilder.toString());
				i += len;
			}

			if (aData[i] != FIELD_SEPARATOR) {
				throw new InvalidFieldSeparatorException(aData[i]);
			}
			i++;
			len = ByteArrayUtils.indexOfByteInRange(aData, i, 200, FIELD_SEPARATOR);
			// An empty title still calls setData, unlike the two multi-line messages around it.
			getHandler().setData(DataKey.KEY_PRT_TITLE, HexUtil.decodeKsc5601(aData, i, len));
			i += len;

			if (aData[i] != FIELD_SEPARATOR) {
				throw new InvalidFieldSeparatorException(aData[i]);
			}
			i++;
			// The print message uses the same 0x1E-to-line-separator conversion as the display
			// message, with a 500-byte cap.
			len = ByteArrayUtils.indexOfByteInRange(aData, i, 500, FIELD_SEPARATOR);
			if (len > 0) {
				String[] strings = HexUtil.decodeKsc5601(aData, i, len).split(String.valueOf(((char) 0x1E)));
				StringBuilder strBuilder = new StringBuilder();
				for (String line : strings) {
					strBuilder.append(System.getProperty("line.separator"));
					strBuilder.append(line);
				}
				getHandler().setData(DataKey.KEY_PRT_MSG, strBuilder.toString());
				i += len;
			}

			if (aData[i] != FIELD_SEPARATOR) {
				throw new InvalidFieldSeparatorException(aData[i]);
			}
			i++;
			i += ByteArrayUtils.indexOfByteInRange(aData, i, 2, FIELD_SEPARATOR);

			if (aData[i] != FIELD_SEPARATOR) {
				throw new InvalidFieldSeparatorException(aData[i]);
			}
			i++;
			i += ByteArrayUtils.indexOfByteInRange(aData, i, 16, FIELD_SEPARATOR);

			if (aData[i] != FIELD_SEPARATOR) {
				throw new InvalidFieldSeparatorException(aData[i]);
			}
			i++;
			// Up to 1540 bytes are skipped without being stored, only to reach the next separator.
			i += ByteArrayUtils.indexOfByteInRange(aData, i, 1540, FIELD_SEPARATOR);

			if (aData[i] != FIELD_SEPARATOR) {
				throw new InvalidFieldSeparatorException(aData[i]);
			}
			i++;
			// The last field is measured and then the byte after it is read. A frame cut off
			// before that byte throws here and ends up in the catch.
			len = ByteArrayUtils.indexOfByteInRange(aData, i, 512, FIELD_SEPARATOR);
			// Reading the closing byte fails when the message is cut short.
			byte closingByte = aData[i + len];

		} catch (Exception exception) {
			// Values stored before the failure point stay in the handler, so a RESULT_ERROR can
			// leave a partly updated session.
			LogHelper.logger.error(exception);
			return ResultCode.RESULT_ERROR;
		}


		return ResultCode.RESULT_GOOD;
	}

	/**
	 * The response code is written with setDeviceData rather than setData, and the 200-byte text
	 * after it is skipped. The frame is accepted only if it ends on a separator.
	 */
	private ResultCode parseCheckConnectionResponse(PrinterCommandBuffer cmd, int nStartPosition)
	{
		byte[] aData = cmd.tailBytes(nStartPosition);
		int i = 0;
		int len;

		try {
			if (aData[i] != FIELD_SEPARATOR) {
				throw new InvalidFieldSeparatorException(aData[i]);
			}
			i++;
			len = ByteArrayUtils.indexOfByteInRange(aData, i, 2, FIELD_SEPARATOR);
			getHandler().setDeviceData(DataKey2.KEY_RESPONSE_CODE, HexUtil.decodeKsc5601(aData, i, len));
			i += len;

			if (aData[i] != FIELD_SEPARATOR) {
				throw new InvalidFieldSeparatorException(aData[i]);
			}
			i++;
			i += ByteArrayUtils.indexOfByteInRange(aData, i, 200, FIELD_SEPARATOR);

			if (aData[i] != FIELD_SEPARATOR) {
				throw new InvalidFieldSeparatorException(aData[i]);
			}

		} catch (Exception exception) {
			LogHelper.logger.error(exception);
			return ResultCode.RESULT_ERROR;
		}

		return ResultCode.RESULT_GOOD;
	}

	/**
	 * Stores terminal and store details through setDeviceData, using the same separator-and-length
	 * walk as the approval parser. The last 512-byte field is skipped, and the frame must close
	 * with a separator.
	 */
	private ResultCode parseTerminalInfoResponse(PrinterCommandBuffer cmd, int nStartPosition)
	{
		byte[] aData = cmd.tailBytes(nStartPosition);
		int i = 0;
		int len;

		try {
			if (aData[i] != FIELD_SEPARATOR)
			{
				throw new InvalidFieldSeparatorException(aData[i]);
			}
			i++;
			len = ByteArrayUtils.indexOfByteInRange(aData, i, 10, FIELD_SEPARATOR);
			getHandler().setDeviceData(DataKey2.KEY_CAT_ID, HexUtil.decodeKsc5601(aData, i, len));
			i += len;

			if (aData[i] != FIELD_SEPARATOR)
			{
				throw new InvalidFieldSeparatorException(aData[i]);
			}
			i++;
			len = ByteArrayUtils.indexOfByteInRange(aData, i, 10, FIELD_SEPARATOR);
			getHandler().setDeviceData(DataKey2.KEY_STORE_BUSINESS_NO, HexUtil.decodeKsc5601(aData, i, len));
			i += len;

			if (aData[i] != FIELD_SEPARATOR)
			{
				throw new InvalidFieldSeparatorException(aData[i]);
			}
			i++;
			len = ByteArrayUtils.indexOfByteInRange(aData, i, 30, FIELD_SEPARATOR);
			getHandler().setDeviceData(DataKey2.KEY_STORE_NAME, HexUtil.decodeKsc5601(aData, i, len));
			i += len;

			if (aData[i] != FIELD_SEPARATOR)
			{
				throw new InvalidFieldSeparatorException(aData[i]);
			}
			i++;
			len = ByteArrayUtils.indexOfByteInRange(aData, i, 12, FIELD_SEPARATOR);
			getHandler().setDeviceData(DataKey2.KEY_STORE_OWNER_NAME, HexUtil.decodeKsc5601(aData, i, len));
			i += len;

			if (aData[i] != FIELD_SEPARATOR)
			{
				throw new InvalidFieldSeparatorException(aData[i]);
			}
			i++;
			len = ByteArrayUtils.indexOfByteInRange(aData, i, 16, FIELD_SEPARATOR);
			getHandler().setDeviceData(DataKey2.KEY_STORE_TEL_NO, HexUtil.decodeKsc5601(aData, i, len));
			i += len;

			if (aData[i] != FIELD_SEPARATOR)
			{
				throw new InvalidFieldSeparatorException(aData[i]);
			}
			i++;
			len = ByteArrayUtils.indexOfByteInRange(aData, i, 50, FIELD_SEPARATOR);
			getHandler().setDeviceData(DataKey2.KEY_STORE_ADDRESS, HexUtil.decodeKsc5601(aData, i, len));
			i += len;

			if (aData[i] != FIELD_SEPARATOR)
			{
				throw new InvalidFieldSeparatorException(aData[i]);
			}
			i++;
			len = ByteArrayUtils.indexOfByteInRange(aData, i, 15, FIELD_SEPARATOR);
			getHandler().setDeviceData(DataKey2.KEY_CAT_VERSION, HexUtil.decodeKsc5601(aData, i, len));
			i += len;

			if (aData[i] != FIELD_SEPARATOR)
			{
				throw new InvalidFieldSeparatorException(aData[i]);
			}
			i++;
			i += ByteArrayUtils.indexOfByteInRange(aData, i, 512, FIELD_SEPARATOR);

			if (aData[i] != FIELD_SEPARATOR)
			{
				throw new InvalidFieldSeparatorException(aData[i]);
			}

		} catch (Exception exception) {
			LogHelper.logger.error(exception);
			return ResultCode.RESULT_ERROR;
		}

		return ResultCode.RESULT_GOOD;
	}

	/*
	응답코드					2						  {필수}
	<FS>
	콜백텍스트				200					  {필수}
	<FS>
	 				*/
	private ResultCode parseTerminalStatusResponse(PrinterCommandBuffer cmd, int nStartPosition) {
		// Unlike the other parsers, this one returns the same interrupt result code whether or not
		// parsing succeeds.
		byte[] aData = cmd.tailBytes(nStartPosition);
		int i = 0;
		int len;

		try {
			if (aData[i] != FIELD_SEPARATOR) {
				throw new InvalidFieldSeparatorException(aData[i]);
			}
			i++;
			len = ByteArrayUtils.indexOfByteInRange(aData, i, 2, FIELD_SEPARATOR);
			getHandler().setDeviceData(DataKey2.KEY_CALLBACK_CODE, HexUtil.decodeKsc5601(aData, i, len));
			i += len;

			if (aData[i] != FIELD_SEPARATOR) {
				throw new InvalidFieldSeparatorException(aData[i]);
			}
			i++;
			len = ByteArrayUtils.indexOfByteInRange(aData, i, 200, FIELD_SEPARATOR);
			getHandler().setDeviceData(DataKey2.KEY_CALLBACK_TEXT, HexUtil.decodeKsc5601(aData, i, len));
			i += len;

			if (aData[i] != FIELD_SEPARATOR) {
				throw new InvalidFieldSeparatorException(aData[i]);
			}

			// The interrupt is raised only after all three separators are validated. On failure
			// the exception is logged and no interrupt is raised.
			getHandler().raiseInterrupt(SessionManager.InterruptType.INTERRUPT_GOT_TEXT_FROM_DEVICE);

		} catch (Exception exception) {
			LogHelper.logger.error(exception);
		}

		return ResultCode.RESULT_OCCUR_FACTITIOUS_INTERRUPT_WITH_RESPOND;
	}

	@Override
	public ResultCode processMessage(
			PrinterCommandBuffer cmd,
			Object param)
	{
		// An empty buffer is rejected before subString(0, 4) is attempted.
		if( cmd.size() <= 0 )
		{
			return ResultCode.RESULT_ERROR;
		}

		ResultCode result = ResultCode.RESULT_ERROR;

		LogHelper.debugDump("analyzeResponseMessage", cmd.toByteArray());


		// Command Type
		try {
			// A buffer shorter than four bytes, or an unmatched code, throws, is logged below and
			// falls through to RESULT_ERROR.
			String strMsgType = cmd.subString(0, 4);

			MessageType type = null;
			for (MessageType st : MessageType.values())
			{
				if (st.toString().equals(strMsgType))
				{
					type = st;
					break;
				}
			}

			if (type == null)
			{
				throw new MessageTypeNotFoundException();
			}

			switch (type){
				case MSG_TYPE_APPROVAL_RES :
				case MSG_TYPE_CANCELLATION_RES :
				{
					// Approval and cancellation responses share one layout. Every parser starts at
					// 4, just past the four-character message code.
					return parseApprovalResponse(cmd, 4);
				}
				case MSG_TYPE_TERMINAL_INFO_RES :
				{
					return parseTerminalInfoResponse(cmd, 4);
				}
				case MSG_TYPE_TERMINAL_STATUS_RES :
				{
					return parseTerminalStatusResponse(cmd, 4);
				}
				case MSG_TYPE_CHECK_CONNECTION_RES:
				{
					return parseCheckConnectionResponse(cmd, 4);
				}
				// Known codes with no parser here, such as request codes echoed back, also end in
				// RESULT_ERROR.
				default:
					break;
			}

		} catch (Exception exception) {
			LogHelper.logger.error(exception);
		}

		// result is never reassigned, so each path that reaches here returns RESULT_ERROR.
		return result;
	}

}
