package service.vcat.smartro.com.protocol;

import android.annotation.SuppressLint;

import java.util.HashMap;

import service.vcat.smartro.com.CommunicationController;
import service.vcat.smartro.com.LogHelper;
import service.vcat.smartro.com.ProtocolManager;
import service.vcat.smartro.com.SessionManager;
import service.vcat.smartro.com.SessionManager.DataKey;
import service.vcat.smartro.com.SessionManager.DataKey2;
import service.vcat.smartro.com.SessionManager.FunctionKey;
import service.vcat.smartro.com.SessionManager.PaymentAttribute;
import service.vcat.smartro.com.SessionManager.PemType;
import service.vcat.smartro.com.SessionManager.SchemeKey;
import service.vcat.smartro.com.SessionManager.SchemeValue;
import service.vcat.smartro.com.SessionManager.ServiceType;
import service.vcat.smartro.com.data.ByteStore;
import service.vcat.smartro.com.data.PrinterCommandBuffer;
import service.vcat.smartro.com.data.TlvContainer;
import service.vcat.smartro.com.data.TlvContainer.TlvEntry;
import service.vcat.smartro.com.data.TlvContainer.TlvFormat;
import service.vcat.smartro.com.utility.ByteArrayUtils;
import service.vcat.smartro.com.vcat.ui.util.DateUtil;
import service.vcat.smartro.com.utility.HexUtil;
import service.vcat.smartro.com.utility.NumberUtil;

/**
 * Request/response protocol of the payment dongle.
 */
@SuppressLint("DefaultLocale")
public class DongleProtocol extends ProtocolManager {

	public static enum SubCommand {
		SUB_PROC_2NDGENAC((byte) '0'),
		SUB_PROC_CASH((byte) 236),
		SUB_PROC_CREDIT_CONFIRM((byte) 48),
		SUB_PROC_DONGLE_VERIFY((byte) 50),
		SUB_PROC_DONGLE_INFO((byte) 51),
		SUB_PROC_KEY_STATUS((byte) 52),
		SUB_PROC_CANCELLING_STATUS_THE_INSERTED_CARD((byte)179),
		SUB_PROC_CARD_INSERTED((byte)'\u0002'),
		SUB_PROC_CALLBACK((byte)'1'),
		SUB_PROC_CVM_CALLBACK((byte)'\u0010'),
		SUB_PROC_CVM_CONFIRM((byte) 48),
		SUB_GETTING_PRINTER_MODE((byte) 240),
		SUB_CHANGE_POWER_SAVE_MODE((byte)0x04),;
		
		private final byte m_bCommand;
		
		SubCommand(byte bCommand) {
			m_bCommand = bCommand;
		}
		
		public byte getCommand() { return m_bCommand; }
	}
		
	public static enum Command {
		CMD_TRANSACTION((byte) '2'),
		CMD_TRANSACTION_CANCEL((byte) '3'),
		CMD_TRANSACTION_MODIFIED_A4((byte) '2'),
		CMD_TRANSACTION_ONLINE_PIN((byte) '2'),
		CMD_TRANSACTION_OFFLINE_PIN((byte) '2'),
		CMD_RESET((byte) '1'),
		CMD_RESET_WITH_PRINTING_MODE((byte) '1', SubCommand.SUB_GETTING_PRINTER_MODE),
		CMD_SEC_KEY_CHECK((byte) 0x60),
		CMD_SEC_KEY_VERIFY((byte) 0x61),
		CMD_SEC_KEY_EXCHANGE((byte) 0x62),
		
		/* Dongle need to support subcomand, thus checks comand and subcommand */
		CMD_SEC_DONGLE_CONTROL_CHECKING_VERIFICATION((byte) 0x80, SubCommand.SUB_PROC_DONGLE_VERIFY),
		CMD_SEC_DONGLE_CONTROL_GETTING_INFO((byte) 0x80, SubCommand.SUB_PROC_DONGLE_INFO),
		CMD_SEC_DONGLE_CONTROL_CHECKING_INJECTED_KEY((byte) 0x80, SubCommand.SUB_PROC_KEY_STATUS),
		CMD_SEC_DONGLE_CONTROL_CONFIRMING_TRANSACTION((byte) 0x80, SubCommand.SUB_PROC_CREDIT_CONFIRM),
		CMD_SEC_DONGLE_CONTROL_CANCELLING_IC_STATUS((byte) 0x80, SubCommand.SUB_PROC_CANCELLING_STATUS_THE_INSERTED_CARD),
		CMD_READING_CARD_INFO((byte)0xF2),
		CMD_CHECK_CARD_INSERTED((byte)129, SubCommand.SUB_PROC_CARD_INSERTED),
		CMD_SET_PAYPASS_MSD((byte)0xFD),
		
		CMD_PSS_KEY_CHECK_REQ((byte)0xE7),
		CMD_PSS_KEY_INSERT_REQ((byte)0xE6),
		CMD_PSS_KEY_CHECK_RES((byte)0xF7),
		CMD_PSS_KEY_INSERT_RES((byte)0xF6),
		
		CMD_DONGLE_CALLBACK((byte) 0x80, SubCommand.SUB_PROC_CALLBACK),
		CMD_DONGLE_CVM_CALLBACK((byte)129, SubCommand.SUB_PROC_CVM_CALLBACK),
		CMD_CHANGE_POWER_SAVE_MODE((byte)129, SubCommand.SUB_CHANGE_POWER_SAVE_MODE);		
		
		
		private final Byte m_bCommand;
		private final SubCommand m_emSubCommand;
		
		Command(byte bCommand) {
			m_bCommand = bCommand;
			m_emSubCommand = null;
		}

		Command(byte bCommand, SubCommand emSubCommand) {
			m_bCommand = bCommand;
			m_emSubCommand = emSubCommand;
		}
		
		public Byte getCommand() { return m_bCommand; }
		public Byte getSubCommand() { 
			if (m_emSubCommand == null) {
				return null;
			}
			else {
				return m_emSubCommand.getCommand();
			}
		}
	};
	
	static public enum ResponseCode {
	    // Success
	    RESCODE_SUCCESS((byte) 0x00),

	    // Success
	    RESCODE_SUCCESS_DATA((byte) 0x01),

	    RESCODE_NEED_ONLINE_PIN((byte) 0x06), 

	    RESCODE_NEED_OFFLINE_PIN((byte) 0x07), 

	    RESCODE_NEED_TO_USE_THE_IC_CHIP((byte) 0x08),

	    RESCODE_DEMAND_FALLBACK((byte) 0xCF),

	    // EMV APP 없음
	    RESCODE_NO_APPLICATION((byte) 0xE3),

	    // EMV Need to use the IC chip. 에코.
	    RESCODE_NEED_TO_USE_THE_IC_CHIP_ECHO((byte) 0xE8),

	    // TIMEOUT. (SPEC error) 입력 타임아웃
	    RESCODE_TIMEOUT((byte) 0xEA),

	    // Device Malfunction.  단말기 오동작. 단말기로부터 장애 발생. 
	    RESCODE_DEVICE_MALFUNCTION((byte) 0xEB),

	    // PUT OUT CARD. 카드를 제거해 주세요~
	    RESCODE_PUT_OUT_CARD((byte) 0xEC),

		// Need key exchange.  Key 가 올바르지 않으므로 Key exchange 가 필요함. 
	    RESCODE_NEED_KEY_EXCHANGE((byte) 0xED),

	    // 카드가 투입되지 않았음. 
	    RESCODE_NO_CARD_INPUT((byte) 0xF2),

	    // 지정한 공개키가 없음. 
	    RESCODE_CAKEY_ERROR((byte) 0xF4),

	    // 지정한 공개키 인덱스가 없음. 
	    RESCODE_PUBLIC_KEY_INDEX_ERROR((byte) 0xF6),

	    // 전달된 파라메터가 값이 옳지 않음. 
	    RESCODE_INVALID_PARAMETER((byte) 0xF7),

	    RESCODE_INVALID_INPUTDATA((byte) 0xF8),

	    // 잘못된 커맨드가 들어 왔음.
	    RESCODE_INVALID_COMMAND((byte) 0xF9),
		
	    // 에러. 단말기로부터 전달 받은 값이 0xFF 인 경우..
	    RESCODE_COMMON_ERROR((byte) 0xFF);

	    private final byte m_bResCode;
	    
	    ResponseCode(byte bResCode) {
	    	m_bResCode = bResCode;
		}
	    
	    public byte getResCode() { return m_bResCode; }
	}
	
	static public enum CardType {
	    TYPE_VISA_MSI((byte) 0x10, PemType.PEM_RF),
	    TYPE_VISA_DDA_MSI((byte) 0x11, PemType.PEM_RF),
	    TYPE_VISA_CDA((byte) 0x12, PemType.PEM_RF),
	    TYPE_VISA_DCVV((byte) 0x13, PemType.PEM_RF),
	    TYPE_EMV((byte) 0x14, PemType.PEM_IC),
	    TYPE_VISA_FDDA((byte) 0x15, PemType.PEM_RF),
	    TYPE_VISA_WAVE2((byte) 0x16, PemType.PEM_RF), // Wave2
	    TYPE_VISA_WAVE3((byte) 0x17, PemType.PEM_IC), // Wave3(Contact)
	    TYPE_VISA_MSD_20((byte) 0x18, PemType.PEM_RF),
	    TYPE_JCB_WAVE1((byte) 0x60, PemType.PEM_RF),
	    TYPE_JCB_WAVE2((byte) 0x61, PemType.PEM_RF), // JCB QUICKPay
	    TYPE_JCB_WAVE3((byte) 0x62, PemType.PEM_IC), // JCB QUICKPay(Contact)
	    TYPE_MASTER_MAG((byte) 0x20, PemType.PEM_RF), // Master NFC/RF
	    TYPE_MASTER_MCHIP((byte) 0x21, PemType.PEM_IC),
	    TYPE_KS_MOBILE((byte) 0x30, PemType.PEM_IC),
	    TYPE_PAYON((byte) 0x40, PemType.PEM_MS), // Payon
	    TYPE_AMEX((byte) 0x50, PemType.PEM_IC), // AMEX
	    TYPE_QPBOC((byte) 0xA2, PemType.PEM_IC), // UnionPay (중국)
	    TYPE_MSR((byte) 0xD0, PemType.PEM_MS),
	    TYPE_SAMSUNG_PAY_NFC((byte) 0xD5, PemType.PEM_MS),  // Samsung Pay NFC
	    TYPE_LG_PAY_NFC((byte) 0xD7, PemType.PEM_MS), // LG Pay NFC
	    TYPE_MSR_WIRELESS((byte) 0x80, PemType.PEM_MS),
	    
	    TYPE_BARCODE_APP_CARD((byte) 0xC9, PemType.PEM_BARCODE), 
	    
	    TYPE_EMV_QR_CODE((byte)0xCA, PemType.PEM_QRCODE);
	    
	    private final byte m_bType;
	    private final PemType m_emPEMType;
	    
		CardType(byte bType, PemType emPEMType) {
			m_bType = bType;
			m_emPEMType = emPEMType;	    	
	    }
	    
	    public PemType getPemType() { return m_emPEMType; }
	    public byte getType() { return m_bType; }
	}
	
	static public enum ControlStatus {
		STATUS_LOW_BATTERY((byte) '\u0001', CommunicationController.ResultCode.RESULT_BATTERY_LEVEL_TOO_LOW)
		,STATUS_PLATEN_IS_OPENED((byte)'\u0002', CommunicationController.ResultCode.RESULT_PRINTER_PLATEN_IS_OPENED)
		,STATUS_OUT_OF_PAPER((byte)'\u0004', CommunicationController.ResultCode.RESULT_PRINTER_OUT_OF_PAPER);
		
		private final byte m_bValue;
		private final CommunicationController.ResultCode m_emRelatedCtrlResult;

		ControlStatus(byte bValue, CommunicationController.ResultCode emRelatedResult) {
			m_bValue = bValue;
			m_emRelatedCtrlResult = emRelatedResult;
	    }
		
		public CommunicationController.ResultCode getRelatedResult() { return m_emRelatedCtrlResult; }
		public byte getValue() { return m_bValue; }
	}
	

	//------------------------------------------------------------
	// CONSTRUCTOR
	//------------------------------------------------------------

	public DongleProtocol(SessionManager manager) { super(manager);
	}

	//------------------------------------------------------------
	// METHODS  	
	//------------------------------------------------------------
	protected TlvFormat getTlvAttribute() {
	    TlvFormat tlvAttribute = null;
	    if (getHandler().getDriver().hasAttribute(SessionManager.DriverAttribute.DRV_ATTR_TLV_8BIT_LENGTH)) {
	        LogHelper.logger.debug("(+)Added TLV-Attribute : TLVAttribute.ATTR_8BIT_LENGTH");
	        tlvAttribute = TlvFormat.ATTR_8BIT_LENGTH;
	    } else if (getHandler().getDriver().hasAttribute(SessionManager.DriverAttribute.DRV_ATTR_TLV_D3_TAG_2BYTES_LENGTH)) {
	        LogHelper.logger.debug("(+)Added TLV-Attribute : TLVAttribute.ATTR_8BIT_LENGTH_AND_D3_2BYTES_LENGTH");
	        tlvAttribute = TlvFormat.ATTR_8BIT_LENGTH_AND_D3_2BYTES_LENGTH;
	    }
		
		return tlvAttribute;
	}
	
	protected CommunicationController.ResultCode parseDataTlv(final PrinterCommandBuffer pmBuffer, final int nDataOffset, final TlvFormat tlvFormat) {
		CommunicationController.ResultCode ctrlResult = CommunicationController.ResultCode.RESULT_INVALID_RECEIVED_MESSAGE;
		final TlvContainer tlv = new TlvContainer();
		final TlvContainer tlvInner = new TlvContainer();
		
		try {
			final HashMap<Integer, DataKey2> tagTransMap = new HashMap<Integer, DataKey2>();
			
			if (tlvFormat != null) { tlv.setLengthFormat(tlvFormat); }
	        
	        LogHelper.logger.debug("parseDataTLV() length : " + pmBuffer.size());
	        final byte[] rawTlv = pmBuffer.tailBytes(nDataOffset);

	        if (tlv.parse(rawTlv) > 0) {
				tagTransMap.put(0x5A, DataKey2.KEY_CARD_NO);
				tagTransMap.put(0x5F34, DataKey2.KEY_EMV_PSN);
				tagTransMap.put(0x9F26, DataKey2.KEY_EMV_ARQC);
				tagTransMap.put(0x9F27, DataKey2.KEY_EMV_CID);
				tagTransMap.put(0x9F10, DataKey2.KEY_EMV_IAD);
				tagTransMap.put(0x9F37, DataKey2.KEY_EMV_UTN);
				tagTransMap.put(0x9F36, DataKey2.KEY_EMV_ATC);
				tagTransMap.put(0x95, DataKey2.KEY_EMV_TVR);
				tagTransMap.put(0x9A, DataKey2.KEY_EMV_TSD);
				tagTransMap.put(0x9C, DataKey2.KEY_EMV_TST);
				tagTransMap.put(0x82, DataKey2.KEY_EMV_AIP);
				tagTransMap.put(0x9F34, DataKey2.KEY_EMV_CVMR);
				tagTransMap.put(0x9F33, DataKey2.KEY_EMV_TC);
				tagTransMap.put(0x9F35, DataKey2.KEY_EMV_TT);
				tagTransMap.put(0x9F1E, DataKey2.KEY_EMV_IFDSN);
				tagTransMap.put(0x9F53, DataKey2.KEY_EMV_TSCC);
				tagTransMap.put(0x84, DataKey2.KEY_EMV_DF);
				tagTransMap.put(0x9F09, DataKey2.KEY_EMV_AVN);
				tagTransMap.put(0x9F41, DataKey2.KEY_EMV_TSC);
				tagTransMap.put(0xDF50, DataKey2.KEY_CERT_INFO_DONGLE_HEX);		// Exchange Key CERT_ID
				tagTransMap.put(0xDF65, DataKey2.KEY_DEVICE_SERIAL_HEX);		// Device Serial No

				tagTransMap.put(0xA4, DataKey2.KEY_FALLBACK_TYPE);
								
				tagTransMap.put(0xDF60, DataKey2.KEY_RANDOM_CARD_NO); // Secure Card No
				tagTransMap.put(0xDF62, DataKey2.KEY_ENC_PIN_VALUE_FROM_DONGLE);

				for(final TlvEntry entry : tlv.getEntries()) {
            		if (entry.value == null) {
            			LogHelper.logger.debug("TAG Length [0]" + String.format("%02X", entry.tag));
            		} else {
		            	LogHelper.logger.debug("TAG : " + String.format("%02X", entry.tag) + ", Length : " + entry.value.length);
		            }
	            	        				            	
	            	if (entry.tag == 0xd2) {
	            		if (entry.value != null) {
	            			getHandler().setSecureValue(DataKey2.KEY_TRACK2DATA, HexUtil.toHexString(entry.value));
	            		}
	            	} else if (0xd3 <= entry.tag && entry.tag <= 0xd4) {
	            		// nested TLV
	            		final byte[] innerTlvData = tlv.getValue(entry.tag);
	            		if (innerTlvData != null) {
	            			tlvInner.clear();
	            			if (tlvInner.parse(innerTlvData) > 0) {
	            				for(final TlvEntry entry2 : tlvInner.getEntries()) {
	            					if (entry2.value == null) {
		            					LogHelper.logger.debug("    + TAG : " + String.format("%02X", entry2.tag) + ", Length [0]");
		            				} else {
		            					LogHelper.logger.debug("    + TAG : " + String.format("%02X", entry2.tag) + ", Length : " + entry2.value.length);
		            					
		            					if (tagTransMap.containsKey(entry2.tag)) {
		            						getHandler().setSecureValue(tagTransMap.get(entry2.tag), HexUtil.toHexString(entry2.value));
		            						LogHelper.logger.debug("    + TAG : " + String.format("%02X", entry2.tag) + ", stored");
		            					}
		            						
		            				}
	            				}
	            			}
	            		}
	            	}
	            }

	        }
	        
	        // Conclusion
	        ByteArrayUtils.secureWipe(rawTlv);	        
			
			ctrlResult = CommunicationController.ResultCode.RESULT_GOOD;			
		} catch (Exception ex) {
			LogHelper.logger.error(ex);
		}

		tlv.clear();
		tlvInner.clear();
		
		return ctrlResult;
	}

	@Override
	public CommunicationController.ResultCode processMessage(final PrinterCommandBuffer pmBuffer, final Object expectedCommand) {
		CommunicationController.ResultCode ctrlResult = null;
		
		Command dctExpectedCommand = (Command) expectedCommand;
		
		try {
			// get Response Command from Device
			final byte nReadCommand = pmBuffer.getByte(0);
			int nIndex = 1;

			Command dctParsingCommand = null;
		    // Find command type by response code
		    for (final Command e : Command.values()) {
		    	if (e.getCommand() == nReadCommand) {
		    		// 부커맨드가 있는지 여부에 따라서 값이 달라진다.
		    		if (e.getSubCommand() == null) {
		    			// without a sub-command the last match is kept
		    			dctParsingCommand = e;
		    		} else {
		    			final byte nSubCominnad = pmBuffer.getByte(1);
		    			if (e.getSubCommand() == nSubCominnad) {
			    			dctParsingCommand = e;
			    			nIndex = 2;
			    			break;
		    			}
		    		}
		    	}
		    }
		    
		    // ExpectedCommand가 없다면, 별도로 분석하지 않고 SUCCESS로 처리한다.
		    if (dctExpectedCommand != null) { LogHelper.logger.debug("* ExpectedCommand => " + dctExpectedCommand.toString()); }
		    if (dctParsingCommand != null) { LogHelper.logger.debug("* parsingCommand() => " + dctParsingCommand.toString()); } 
		    else { LogHelper.logger.debug("* parsingCommand() => Unknown"); }
		    
		    if (dctExpectedCommand != null) {
			    switch (dctExpectedCommand) {
			    case CMD_TRANSACTION:
			    case CMD_TRANSACTION_CANCEL:
			    case CMD_TRANSACTION_MODIFIED_A4:
			    case CMD_TRANSACTION_ONLINE_PIN:
			    case CMD_TRANSACTION_OFFLINE_PIN:
				    if (dctParsingCommand == Command.CMD_TRANSACTION ||
				    	dctParsingCommand == Command.CMD_TRANSACTION_CANCEL ||
				    	dctParsingCommand == Command.CMD_TRANSACTION_MODIFIED_A4 ||
				    	dctParsingCommand == Command.CMD_TRANSACTION_OFFLINE_PIN ||
				    	dctParsingCommand == Command.CMD_TRANSACTION_ONLINE_PIN) {
				    	LogHelper.logger.debug("* analyzeResponseMessage() Expected " + dctExpectedCommand.toString());
				    	break;
				    }
				case CMD_RESET_WITH_PRINTING_MODE:
					if (dctExpectedCommand == Command.CMD_RESET_WITH_PRINTING_MODE && dctParsingCommand == Command.CMD_RESET) {
						LogHelper.logger.debug("* analyzeResponseMessage() Expected " + dctExpectedCommand.toString());
						break;
					}
				default:
					if (dctParsingCommand != dctExpectedCommand) {
						if (dctParsingCommand == Command.CMD_RESET) {
							LogHelper.logger.debug("* Dongle has been unknown operation. Try again. Analyzed Command is [CMD_RESET]");
							getHandler().raiseInterrupt(SessionManager.InterruptType.INTERRUPT_NEEDS_TO_TRY_AGAIN);
							return CommunicationController.ResultCode.RESULT_OCCUR_FACTITIOUS_INTERRUPT;
						}
						
						throw new Exception(String.format("* analyzeResponseMessage() ERROR! Expected Command [%s], Analyzed Command [%s]",
								dctExpectedCommand.toString(), dctParsingCommand.toString()));
					} 
					break;
			    }
		    }

		    if (dctParsingCommand == null) {
		    	throw new ProtocolManager.MessageTypeNotFoundException();
		    }
		    
		    LogHelper.logger.debug("* analyzeResponseMessage() Command " + dctParsingCommand.toString());
		    switch(dctParsingCommand) {
		    case CMD_RESET:
		    	// try to check control error
		    	ctrlResult = CommunicationController.ResultCode.RESULT_GOOD;
		    		
		    	if (nIndex < pmBuffer.size()) {
					final byte nControlFlag = pmBuffer.getByte(nIndex);
					final ControlStatus[] arrControlStatusTypes = ControlStatus.values();
					for(final ControlStatus entry : arrControlStatusTypes) {
						if (ByteArrayUtils.hasBits(nControlFlag, entry.getValue())) {
							ctrlResult = entry.getRelatedResult();
							break;
						}
					}
		    	}
		    	break;
		    case CMD_TRANSACTION_MODIFIED_A4:
		    case CMD_TRANSACTION_ONLINE_PIN:
		    case CMD_TRANSACTION_OFFLINE_PIN:
		    case CMD_TRANSACTION:
		    case CMD_TRANSACTION_CANCEL:
		    	ctrlResult = analyzeTransaction(pmBuffer, nIndex);
		    	break;
		    case CMD_SEC_DONGLE_CONTROL_CHECKING_INJECTED_KEY:
		    	// 0x01
		    	final byte nResLen1 = pmBuffer.getByte(nIndex);
		    	nIndex += 1;
		    	
		    	if (nResLen1 != 1) {
		    		ctrlResult = CommunicationController.ResultCode.RESULT_INVALID_INTEGRITY_OF_DONGLE;
		    	} else {
		    	
			    	final byte nKeyStatus = pmBuffer.getByte(nIndex);
			    	nIndex += 1;
			    	
			    	if (nKeyStatus != 1) {
			    		if (nKeyStatus == 48) {
			    			final byte nDongleStatus = pmBuffer.getByte(nIndex);
			    			
			    			if (nDongleStatus != 49) {
			    				ctrlResult = CommunicationController.ResultCode.RESULT_INVALID_INTEGRITY_OF_DONGLE;
			    			}
			    		} else {
			    			ctrlResult = CommunicationController.ResultCode.RESULT_INITIAL_KEY_WAS_NOT_INJECTED;
			    		}
			    	}

		    	}
		    	break;
		    case CMD_SEC_DONGLE_CONTROL_CONFIRMING_TRANSACTION:
		    	final byte nResult = pmBuffer.getByte(nIndex);
		    	if (nResult == DongleProtocol.ResponseCode.RESCODE_COMMON_ERROR.getResCode()) {
		    		ctrlResult = CommunicationController.ResultCode.RESULT_ERROR;
		    	}
		    	
		    	break;
		    case CMD_SEC_DONGLE_CONTROL_CHECKING_VERIFICATION:
		    	final byte nVerification = pmBuffer.getByte(nIndex);
		    	if (nVerification == DongleProtocol.ResponseCode.RESCODE_SUCCESS.getResCode()) {
		    	} else if (pmBuffer.getByte(nIndex) == DongleProtocol.ResponseCode.RESCODE_PUT_OUT_CARD.getResCode()) {
		    		getHandler().raiseInterrupt(SessionManager.InterruptType.INTERRUPT_PUT_ON_THE_CARD);
		    		ctrlResult = CommunicationController.ResultCode.RESULT_OCCUR_FACTITIOUS_INTERRUPT;
		    	} else {
		    		ctrlResult = CommunicationController.ResultCode.RESULT_INVALID_INTEGRITY_OF_DONGLE;
		    	}
		    	break;
		    case CMD_SEC_KEY_EXCHANGE:
		    case CMD_SEC_KEY_VERIFY:
		    case CMD_SEC_KEY_CHECK:
		    	// check res code
		    	final String strResCode = HexUtil.toAsciiString(pmBuffer.subBytes(nIndex, 2));
		    	if (strResCode.equals("00") == false) {
		    		ctrlResult = CommunicationController.ResultCode.RESULT_FAILED_TO_CHECK_KEY;
		    	} else {
		    		nIndex += 2;
		    		
		    		if (dctParsingCommand != Command.CMD_SEC_KEY_EXCHANGE) {
		    			// skip 2 bytes
		    			nIndex += 2;
		    			
			    		// Secure data CAT ID
			    		pmBuffer.readNumericField(DataKey2.KEY_SECURE_DATA_CAT_ID, nIndex, 10);
			    		nIndex += 10;
			    		
			    		// Data Length
			    		final String strDataLen = HexUtil.toAsciiString(pmBuffer.subBytes(nIndex, 4));
			    		nIndex += 4;
			    		
			    		// Exchanged Data
			    		final ByteStore bsExchangeData = new ByteStore();
			    		final int nDataLen = Integer.parseInt(strDataLen);
			    		for(int i = 0; i < nDataLen; i++) {
			    			bsExchangeData.addByte(pmBuffer.getByte(nIndex));
			    			nIndex++;
			    		}
			    		
			    		getHandler().setSecureBytes(DataKey2.KEY_SECURE_DATA_FROM_DONGLE, bsExchangeData.toByteArray());
		    		}
		    	}
		    	
		        break;
		    case CMD_SEC_DONGLE_CONTROL_CANCELLING_IC_STATUS:
		    	break;
		    case CMD_SEC_DONGLE_CONTROL_GETTING_INFO:
		    	// Check Response Code
		        if (pmBuffer.getByte(nIndex) == DongleProtocol.ResponseCode.RESCODE_COMMON_ERROR.getResCode()) {
		            ctrlResult = CommunicationController.ResultCode.RESULT_ERROR;
		            break;
		        }
		        nIndex += 1;
		        
		        final String strDongleModelName =  new String(pmBuffer.subBytes(nIndex, 12));		// model name
		        getHandler().setSecureValue(DataKey2.KEY_DONGLE_MODEL_NAME, strDongleModelName.replace("#","").trim());
		        
		        final String strDongleDeviceName = new String(pmBuffer.subBytes(nIndex, 12)).replace("#","");
		        getHandler().setFunctionResult(FunctionKey.FUNCTION_RESULT_DEVICE_NAME, strDongleDeviceName.trim());
		        
		        if (getHandler().getServiceType() == ServiceType.SERVICE_FUNCTION &&
		        	getHandler().getScheme(SchemeKey.USED_SCHEME) != SchemeValue.VALUE_SCHEME_V2) {
		        	getHandler().setFunctionResult(FunctionKey.FUNCTION_RESULT_DONGLE_NAME, strDongleDeviceName.trim());
		        }
		        
		        final String strDongleAuthInfo  = ("############"+strDongleDeviceName.trim()).substring(("############"+strDongleDeviceName.trim()).length()-12);
		        getHandler().setFunctionResult(FunctionKey.FUNCTION_RESULT_DEVICE_AUTH_INFO, strDongleAuthInfo);
		        
		        if (getHandler().getServiceType() == ServiceType.SERVICE_FUNCTION &&
		        	getHandler().getScheme(SchemeKey.USED_SCHEME) != SchemeValue.VALUE_SCHEME_V2) {
		        	getHandler().setFunctionResult(FunctionKey.FUNCTION_RESULT_DONGLE_AUTH_INFO, strDongleAuthInfo);
		        }
		        nIndex += 12;
		        
		        final String strDongleAuthVer = new String(pmBuffer.subBytes(nIndex, 4));
		        getHandler().setFunctionResult(FunctionKey.FUNCTION_RESULT_DEVICE_AUTH_VER, strDongleAuthVer.trim());
		        
		        if (getHandler().getServiceType() == ServiceType.SERVICE_FUNCTION &&
			        	getHandler().getScheme(SchemeKey.USED_SCHEME) != SchemeValue.VALUE_SCHEME_V2) {
			        	getHandler().setFunctionResult(FunctionKey.FUNCTION_RESULT_DONGLE_AUTH_VER, strDongleAuthVer.trim());
			    }
		        nIndex += 4;
		        
		        final String strDongleSerialNo =  new String(pmBuffer.subBytes(nIndex, 10));
		        getHandler().setSecureValue(DataKey2.KEY_DEVICE_SERIAL, strDongleSerialNo);
		        getHandler().setFunctionResult(FunctionKey.FUNCTION_RESULT_DEVICE_SERIAL_NO, strDongleSerialNo.trim());
		        
		        if (getHandler().getServiceType() == ServiceType.SERVICE_FUNCTION &&
		        	getHandler().getScheme(SchemeKey.USED_SCHEME) != SchemeValue.VALUE_SCHEME_V2) {
		        	getHandler().setFunctionResult(FunctionKey.FUNCTION_RESULT_DONGLE_SERIAL_NO, strDongleSerialNo.trim());
		        }
		        nIndex += 10;
		        
		        // Skip next 10-byte
		        nIndex += 10;

		        // for new firmware version
		        final byte[] bytFirmwareVersion = pmBuffer.subBytes(nIndex, 13);
		        
		        if (bytFirmwareVersion != null) {
		        	if (bytFirmwareVersion.length == 13) {
				        final String strDongleFirmwareVersion = new String(bytFirmwareVersion);
				        if (strDongleFirmwareVersion.length() == 13) {
				        	getHandler().setFunctionResult(FunctionKey.FUNCTION_RESULT_DEVICE_SOFTWARE_VERSION, strDongleFirmwareVersion.trim());
				        }
				        nIndex += 13;
				        
				        if (this instanceof SpIsoProtocol) {
				            byte[] bytesProtocolVerion = pmBuffer.subBytes(nIndex, 2);
				            nIndex += 2;
				            if (bytesProtocolVerion != null) {
				            	if (bytesProtocolVerion.length == 2) {
				            		if (bytesProtocolVerion[0] == 0x30 && bytesProtocolVerion[1] == 0x31) {
				        				//2byte 
				                		byte[] bytesBatteryLevelCount = pmBuffer.subBytes(nIndex, 2);
				                		// offset은 2바이트를 읽었으니까!
				                		nIndex += 2;
				                		
				                		int nBatteryLevelCount = 0;
				        				if (bytesBatteryLevelCount != null) {
				        					if (bytesBatteryLevelCount.length == 2) {
				        						try {
				        							nBatteryLevelCount = Integer.parseInt(new String(bytesBatteryLevelCount));
				        						} catch (NumberFormatException nfe) {
				        						}
				        						
				        						// 0 Byte일 경우 처리중지
				        						if (nBatteryLevelCount > 0 && nBatteryLevelCount < 4) {
				        					        byte[] bytesBatteryLevelDump = pmBuffer.subBytes(nIndex, nBatteryLevelCount);
				    					        	if (bytesBatteryLevelDump != null) {
				    					        		if (bytesBatteryLevelDump.length > 0) {
				    						        		//Battery Level
				    						        		getHandler().setSecureValue(DataKey2.KEY_DEVICE_BATTERY_LEVEL, new String(bytesBatteryLevelDump));
				    					        		}
				    					        	}		        							
				        						}
				        					}
				        				}
				        				
				            		}
				            	}
				            }
				        }
		        	}
		        }
		        
		        break;
		    case CMD_SET_PAYPASS_MSD:
		    	break;
		    case CMD_READING_CARD_INFO:
		        // Check Response Code
		        if (pmBuffer.getByte(nIndex) != DongleProtocol.ResponseCode.RESCODE_SUCCESS_DATA.getResCode()) {
		            ctrlResult = CommunicationController.ResultCode.RESULT_FAILED_TO_ANALYZING_MESSAGE;
		            break;
		        }
		        nIndex += 1;
		        
				getHandler().setFunctionValue(FunctionKey.FUNCTION_METHOD.toString(), String.valueOf(pmBuffer.getByte(nIndex++) - 0x30));
				getHandler().setFunctionValue(FunctionKey.FUNCTION_VALUE.toString(), pmBuffer.tailString(nIndex));
				
				break;
		    case CMD_CHECK_CARD_INSERTED:
		        // Check Response Code
		        if (pmBuffer.getByte(nIndex) != DongleProtocol.ResponseCode.RESCODE_SUCCESS_DATA.getResCode()) {
		            ctrlResult = CommunicationController.ResultCode.RESULT_ERROR;
		        } else {
		        	final byte nIcFlag = pmBuffer.getByte(nIndex + 1);

		        	// 0x00 : IC card is not inserted. or card out.
		        	// 0x01 : IC card is inserted. Not use IC card chip but MSR.
		        	// 0x02 : IC card is inserted and you use IC card chip.
		        	getHandler().setDataValue(DataKey.KEY_CHECK_CARD_INSERTED_FLAG, String.format("%02X", nIcFlag));
		        }
		        break;
		    }
		    
		    if (ctrlResult == null) {
		    	ctrlResult = CommunicationController.ResultCode.RESULT_GOOD;
		    }
		} catch (Exception ex) {
			LogHelper.logger.error(ex);
			ctrlResult = CommunicationController.ResultCode.RESULT_FAILED_TO_ANALYZING_MESSAGE;
		}
		
		LogHelper.logger.debug("* analyzeResponseMessage() RESULT = " + ctrlResult.toString());
		return ctrlResult;
	}

	@Override
	public CommunicationController.ResultCode parseMessage(final PrinterCommandBuffer pmBuffer, final Object oMessage) {
		CommunicationController.ResultCode ctrlResult = CommunicationController.ResultCode.RESULT_ERROR;
		if (oMessage == null) {
			return ctrlResult;
		}
		
		try {
			final Command emCommand = (Command)oMessage;
			
			final TlvContainer tlv = new TlvContainer();
						
			// command on header
			pmBuffer.addByte(emCommand.getCommand());
			if (emCommand.getSubCommand() != null) {
				pmBuffer.addByte(emCommand.getSubCommand());
			}
			
			switch(emCommand) {
			case CMD_TRANSACTION_ONLINE_PIN:
			case CMD_TRANSACTION_OFFLINE_PIN:
			if(getHandler().getSecureText(DataKey2.KEY_ENC_PIN_FLAG).equals("FLAG_ON"))
				tlv.addString(0xDF51, getHandler().getSecureText(DataKey2.KEY_ENC_PIN_VALUE));
			
		    case CMD_TRANSACTION_MODIFIED_A4:
			case CMD_TRANSACTION_CANCEL: 
				
				if( emCommand == Command.CMD_TRANSACTION_CANCEL){
					tlv.addHex(0xDF58, "01");  // cancel flag
				}
				
				
			case CMD_TRANSACTION:
				{
					if (emCommand == Command.CMD_TRANSACTION_MODIFIED_A4) {
						tlv.addHex(0xA4, (getHandler().getSecureText(DataKey2.KEY_FALLBACK_OPTION)));
					}
					
					// Amount
					final String strAmount = String.format("%012d", getHandler().getNumber(DataKey.KEY_TOTAL_AMOUNT));
					tlv.addHex(0x9F02, strAmount);
					
					tlv.addHex(0x9F78, "41393433313234424643463743344642");
					
					tlv.addHex(0x9F79, "30");
		
					// Transaction Date / Time
					tlv.addHex(0x9A, DateUtil.formatNow("yyMMdd"));
					tlv.addHex(0x9F21, DateUtil.formatNow("HHmmss"));

					tlv.addHex(0xDF57, "01");
					
					
					// TimeOut, default 9999
					final String strTimeOut = getHandler().getText(DataKey.KEY_DEVICE_TIMEOUT);
					tlv.addString(0xDF53, strTimeOut != null && strTimeOut.length() > 0 ? String.format("%04d", Integer.parseInt(strTimeOut)) : "9999");
					
					if (getHandler().isEnabled(PaymentAttribute.PAYMENT_ATTRIBUTE_CONTINUOUS_TRANSACTION)) {
						tlv.addHex(0xDF58, "01");
					}
					
					pmBuffer.appendBytes(tlv.toBytes());
				}
				break;
			case CMD_RESET_WITH_PRINTING_MODE:
				break;
			case CMD_SEC_KEY_EXCHANGE:
			case CMD_SEC_KEY_VERIFY:
			case CMD_SEC_KEY_CHECK:
				{
					// Get CAT_ID field
					final String strCatID = getHandler().getDataString(DataKey.KEY_CAT_ID);
					pmBuffer.appendBytes(strCatID.getBytes());
					
					if (emCommand != Command.CMD_SEC_KEY_CHECK) {
						final byte[] bytPreviousReadData = getHandler().getSecureBytes(DataKey2.KEY_SECURE_DATA_FROM_HOST);
						final String strDataLen = String.format("%04d", bytPreviousReadData.length);
						
						pmBuffer.appendBytes(strDataLen.getBytes());
						pmBuffer.appendBytes(bytPreviousReadData);
					}
				}
				break;
			case CMD_SEC_DONGLE_CONTROL_CHECKING_INJECTED_KEY:
				break;
			case CMD_SEC_DONGLE_CONTROL_CANCELLING_IC_STATUS:
				break;
			case CMD_SEC_DONGLE_CONTROL_GETTING_INFO:
				break;
			case CMD_SEC_DONGLE_CONTROL_CONFIRMING_TRANSACTION:
				{
					// Amount
					final String strAmount = String.format("%012d", this.getHandler().getNumber(DataKey.KEY_TOTAL_AMOUNT));
					tlv.addHex(0x9F02, strAmount);
					
					// Transaction Date / Time
					tlv.addHex(0x9A, DateUtil.formatNow("yyMMdd"));
					tlv.addHex(0x9F21, DateUtil.formatNow("HHmmss"));

					final String strConfirmCode = getHandler().getDataString(DataKey.KEY_RES_CODE);
					if (strConfirmCode.equals("00")) {
						tlv.addString(0x8A, "00");
					} else {
						tlv.addString(0x8A, "FF");
					}
					
					final String strEmvArqc = getHandler().getSecureText(DataKey2.KEY_ARQC);
					if (strEmvArqc.length() > 0) {
						tlv.addHex(0x91, strEmvArqc);
					}

					final String strEmvSCR = getHandler().getSecureText(DataKey2.KEY_ISSUER_SCRIPT);
					if (strEmvSCR.length() > 0) {
						tlv.addHex(0xF0, strEmvSCR);
					}
					
					pmBuffer.appendBytes(tlv.toBytes());
				}
				break;
			case CMD_READING_CARD_INFO:
				{
					final String strType = getHandler().getFunctionValue(FunctionKey.FUNCTION_TYPE.toString());
					if (strType.length() <= 0) {
						throw new Exception("ERROR! Type-value is nothing.");
					}
					
					// check Type data : Numeric
					if (NumberUtil.isNumeric(strType) == false) {						
						throw new Exception("ERROR! Type-value is wrong. (1)");
					}
					
					pmBuffer.addByte((byte) Integer.parseInt(strType));
				}
				break;
			case CMD_SET_PAYPASS_MSD:
				{
					pmBuffer.addByte((byte) 0x00);
				}
				break;
			case CMD_DONGLE_CVM_CALLBACK:
				break;
			case CMD_CHANGE_POWER_SAVE_MODE:
				break;
			default:
				break;
			}
			
			ctrlResult = CommunicationController.ResultCode.RESULT_GOOD;
			
		} catch (Exception ex) {
			LogHelper.logger.error(ex);
		}
		
		return ctrlResult;
	}
	
	protected CommunicationController.ResultCode analyzeTransaction(final PrinterCommandBuffer pmBuffer, final int pmIndex) {
		CommunicationController.ResultCode ctrlResult = CommunicationController.ResultCode.RESULT_FAILED_TO_ANALYZING_MESSAGE;
		
		int pmOffset = pmIndex;

		try {
			// Check Response Code
		    final byte nResCode = pmBuffer.getByte(pmOffset);
		    pmOffset++;
		    
		    ResponseCode dctResponseValue = null;
		    
		    // Find response type by response code
		    for (final ResponseCode e : ResponseCode.values()) {
		    	if (e.getResCode() == nResCode) {
		    		dctResponseValue = e;
		    		break;
		    	}
		    }
		    
		    if (dctResponseValue == null) {
		    	throw new Exception("Failed to analyze a response message.");
		    }
		    LogHelper.logger.debug(" * DongleResponseValue = " + dctResponseValue + String.format(", %02X", dctResponseValue.getResCode()));
			
		    CardType dctCardType = null;
		    TlvFormat tlvAttribute = null;
			
		    if (pmOffset + 1 + 14 <= pmBuffer.size()) {
		    	final byte nDetectedCardType = pmBuffer.getByte(pmOffset);
		    	pmOffset++;
		    	
			    // Find Card type by response code
			    for (final CardType e : CardType.values()) {
			    	if (e.getType() == nDetectedCardType) {
			    		dctCardType = e;
			    		
						getHandler().setSecureValue(DataKey2.KEY_PEM_POSVAN_PREFIX, e.getPemType().getPosvanPrefix());
						LogHelper.logger.debug(" * dctItem.getPEMType().getPOSVANPrefix() : " + e.getPemType().getPosvanPrefix());
			    		break;
			    	}
			    }
			    
		        if (dctCardType == null) {
			        dctCardType = CardType.TYPE_EMV;
			    } else if (dctCardType == CardType.TYPE_MASTER_MAG){
			    	// A MASTER_MAG card that carries an ARQC is handled as AMEX.
			    	final String strArqcFromDongle = getHandler().getSecureText(DataKey2.KEY_ARQC);
			    	
			    	if (strArqcFromDongle != null && strArqcFromDongle.isEmpty() == false) {
			    		dctCardType = CardType.TYPE_AMEX;

			    		getHandler().setSecureValue(DataKey2.KEY_PEM_POSVAN_PREFIX, dctCardType.getPemType().getPosvanPrefix());
						LogHelper.logger.debug(" * Invalid MSD Type From Dongle");
			    	}
			    }
		        
			    // Save Card type to SessionManager
		        getHandler().setSecureValue(DataKey2.KEY_CARD_TYPE, HexUtil.byteToHex(dctCardType.getType()));

	        	tlvAttribute = getTlvAttribute();

	        	// skip the rest of the card header
	        	pmOffset += 14;
		    }
			
			switch (dctResponseValue) {
			case RESCODE_NEED_ONLINE_PIN:
			case RESCODE_NEED_OFFLINE_PIN:
				{
					ctrlResult = parseDataTlv(pmBuffer, pmOffset, TlvFormat.ATTR_EXCEPTION_D4);
					if (ctrlResult == CommunicationController.ResultCode.RESULT_GOOD) {
						ctrlResult = CommunicationController.ResultCode.RESULT_NEED_TO_INPUT_ONLINE_PIN;
					}
				}
				break;
			case RESCODE_DEMAND_FALLBACK:
				ctrlResult = CommunicationController.ResultCode.RESULT_NEED_TO_FALLBACK;
				break;
			case RESCODE_DEVICE_MALFUNCTION:
			case RESCODE_NEED_KEY_EXCHANGE:
				ctrlResult = CommunicationController.ResultCode.RESULT_NEED_TO_EXCHANGE_KEY;
				break;
			case RESCODE_NO_APPLICATION:
			case RESCODE_CAKEY_ERROR:
			case RESCODE_PUBLIC_KEY_INDEX_ERROR:
				ctrlResult = CommunicationController.ResultCode.RESULT_NEED_TO_FALLBACK;
				break;			
			case RESCODE_SUCCESS_DATA:
			case RESCODE_SUCCESS:				
				{
					ctrlResult = parseDataTlv(pmBuffer, pmOffset, tlvAttribute);
					if (ctrlResult == CommunicationController.ResultCode.RESULT_GOOD) 
					{
						// 해당 키가 없다면, 문제가 있을 수 있음으로 RESULT_NEED_TO_EXCHANGE_KEY 설정.
						if (getHandler().hasSecureValue(DataKey2.KEY_TRACK2DATA) == false) {
							LogHelper.logger.info("Encrypted track data is nothing!");
							ctrlResult = CommunicationController.ResultCode.RESULT_NEED_TO_EXCHANGE_KEY;
						}
						if (getHandler().hasSecureValue(DataKey2.KEY_CERT_INFO_DONGLE_HEX) ) {
							
							final String strCertIDHex = getHandler().getSecureText(DataKey2.KEY_CERT_INFO_DONGLE_HEX);
							final byte[] bytesCertID = HexUtil.hexToBytes(strCertIDHex);
							getHandler().setSecureValue(DataKey2.KEY_CERT_ID_FIRST, new String(bytesCertID));
							
							LogHelper.logger.debug("KEY_CERT_ID_FIRST : " + new String(bytesCertID));
						}
		
						// is Card Type check
						if (dctCardType != null) {	               						
							if (dctCardType.getPemType() == PemType.PEM_BARCODE ||
								dctCardType.getPemType() == PemType.PEM_QRCODE) {
								// Enable Switch Payment
								if (getHandler().isEnabled(PaymentAttribute.PAYMENT_ATTRIBUTE_ENABLE_SWITCH_PAYMENT)) {
									if (dctCardType.getPemType() == PemType.PEM_BARCODE) {
										// 실제 바코드 값(Encrypted)을 SessionManager에 담기
										getHandler().setSecureValue(DataKey2.KEY_PEM_POSVAN_PREFIX, dctCardType.getPemType().getPosvanPrefix());
										
										getHandler().setDataValue(DataKey.KEY_CODE, new String(HexUtil.hexToBytes(getHandler().getSecureText(DataKey2.KEY_TRACK2DATA))));
									}
									
									ctrlResult = CommunicationController.ResultCode.RESULT_SWITCH_TRANSACTION_TO_SMARTPHONE_PAY;

								} else {
									ctrlResult = CommunicationController.ResultCode.RESULT_CANNOT_PAY_BY_THIS_CARD;
									throw new Exception("Unknown a card-type.");
								}
							}
						}
					}
				}
				break;
				
			case RESCODE_NEED_TO_USE_THE_IC_CHIP:
			case RESCODE_NEED_TO_USE_THE_IC_CHIP_ECHO:
				getHandler().raiseInterrupt(SessionManager.InterruptType.INTERRUPT_IC_CARD_SHOULD_BE_INSERTED);
				ctrlResult = CommunicationController.ResultCode.RESULT_OCCUR_FACTITIOUS_INTERRUPT;
				break;
			case RESCODE_PUT_OUT_CARD:
				getHandler().raiseInterrupt(SessionManager.InterruptType.INTERRUPT_PUT_ON_THE_CARD);
				ctrlResult = CommunicationController.ResultCode.RESULT_OCCUR_FACTITIOUS_INTERRUPT;
				break;
			case RESCODE_COMMON_ERROR:
				ctrlResult = CommunicationController.ResultCode.RESULT_ERROR_FROM_DEVICE;
				break;			
			case RESCODE_TIMEOUT:
			case RESCODE_NO_CARD_INPUT:	// SUPPORT TIMEOUT!!
				ctrlResult = CommunicationController.ResultCode.RESULT_TIMEOUT;
				break;
			}
			
		} catch (Exception ex) {
			LogHelper.logger.error(ex);
		}

		if (ctrlResult != CommunicationController.ResultCode.RESULT_GOOD) {
			LogHelper.logger.error("DongleProtocol->analyzeTransaction() return " + ctrlResult.toString());
			if (pmBuffer != null) {
				LogHelper.errorDump("DongleProtocol->analyzeTransaction() : Input Buffer", pmBuffer.toByteArray());
			} else {
				LogHelper.logger.error("DongleProtocol->analyzeTransaction() : Input Buffer is NULL!");
			}
		}

		return ctrlResult;
	}

}
