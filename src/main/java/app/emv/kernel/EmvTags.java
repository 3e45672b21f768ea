/*
 * Holds EMV data-object tags as int constants whose value is the tag's bytes read big-endian, so
 * one-, two- and three-byte tags share one type and compare with ==.
 */
package app.emv.kernel;

// EMV TLV tag constants
public class EmvTags {

	/**
	 * Under BER-TLV, a first byte whose low five bits are all set (0x9F, 0x5F, 0xDF, 0xFF here)
	 * starts a multi-byte tag, and each later byte with its top bit set means another byte
	 * follows.
	 */
	public final static int TAG_9F5A = 0x9F5A;

	public final static int TAG_TRACK1_DATA = 0x56; // Track 1 data
	/**
	 * KernelTlvData reads either this tag or 0x9F6B into the same track2Equivalent field,
	 * depending on the kernel and its path.
	 */
	public final static int TAG_TRACK2_EQUIVALENT = 0x57; // Track 2 data
	public final static int TAG_TRACK2_DATA = 0x9f6b;

	public final static int TAG_CARDHOLDER_NAME = 0x5f34;
	public final static int TAG_APPLICATION_LABEL = 0x50; // name of EMV application
	public final static int TAG_TVR = 0x95; // TVR
	public final static int TAG_TSI = 0x9b; // TSI
	public final static int TAG_ATC = 0x9f36; // ATC
	public final static int TAG_APPLICATION_CRYPTOGRAM = 0x9f26; // application cryptogram
	public final static int TAG_APPLICATION_PREFERRED_NAME = 0x9f12; // application preferred name
	/**
	 * Worked trace: 0xDF & 0x1F = 0x1F, so more bytes follow; 0x81 has its top bit set, so one
	 * more; 0x29 does not, ending a three-byte tag.
	 */
	public final static int TAG_DF8129_OUTCOME = 0xdf8129; // outcome
	public final static int TAG_CRYPTOGRAM_INFO_DATA = 0x9f27; // cryptogram info data
	public final static int TAG_ACCOUNT_TYPE = 0x5f57;
	public final static int TAG_ACQUIRER_ID = 0x9f01;
	public final static int TAG_IFD_SERIAL = 0x9f1e;
	public final static int TAG_MERCHANT_CATEGORY_CODE = 0x9f15;
	public final static int TAG_MERCHANT_IDENTIFIER = 0x9f16;
	public final static int TAG_MERCHANT_NAME_LOCATION = 0x9f4e;
	public final static int TAG_TERMINAL_CAPABILITIES = 0x9f33;
	public final static int TAG_TERMINAL_ID = 0x9f1c;
	public final static int TAG_9F7E = 0x9f7e;
	public final static int TAG_DF8104 = 0xdf8104;
	public final static int TAG_DF8105 = 0xdf8105;
	public final static int TAG_DF812D = 0xdf812d; // MSG HOLD TIME
	public final static int TAG_DF8108 = 0xdf8108;
	public final static int TAG_APPLICATION_VERSION = 0x9f09; // application version number
	public final static int TAG_DF60 = 0xdf60;
	public final static int TAG_DF8117 = 0xdf8117;
	public final static int TAG_DF8109 = 0xdf8109;
	public final static int TAG_DF8118 = 0xdf8118;
	public final static int TAG_DF62 = 0xdf62;
	public final static int TAG_DF8119 = 0xdf8119;
	public final static int TAG_DF810A = 0xdf810a;
	public final static int TAG_DF811F = 0xdf811f;
	public final static int TAG_DF63 = 0xdf63;
	public final static int TAG_DF811A = 0xdf811a;
	public final static int TAG_DF8110 = 0xdf8110;
	public final static int TAG_DF811E = 0xdf811e;
	public final static int TAG_DF8112 = 0xdf8112;
	public final static int TAG_DF812C = 0xdf812c;
	/**
	 * 0xFF8103 is the largest value here and needs only 24 bits, so every constant in this class
	 * is positive in an int.
	 */
	public final static int TAG_FF8102 = 0xff8102;
	public final static int TAG_AMOUNT_AUTHORISED = 0x9f02; // amount authorized
	public final static int TAG_FF8103 = 0xff8103;
	public final static int TAG_AMOUNT_OTHER = 0x9f03; // amount other
	public final static int TAG_DF8127 = 0xdf8127;
	public final static int TAG_TRANSACTION_TYPE = 0x9c; // transaction type
	public final static int TAG_ADDITIONAL_TERMINAL_CAPABILITIES = 0x9f40; // additional terminal capabilities
	public final static int TAG_TRANSACTION_DATE = 0x9a; // transaction date
	public final static int TAG_9F5C = 0x9f5c;
	public final static int TAG_TRANSACTION_TIME = 0x9f21; // transaction time
	public final static int TAG_DF8120 = 0xdf8120;
	public final static int TAG_DF8121 = 0xdf8121;
	public final static int TAG_DF8122 = 0xdf8122;
	public final static int TAG_DF8123 = 0xdf8123;
	public final static int TAG_DF8124 = 0xdf8124;
	public final static int TAG_DF8125 = 0xdf8125;
	public final static int TAG_DF8126 = 0xdf8126;
	public final static int TAG_DF811D = 0xdf811d;
	public final static int TAG_TERMINAL_COUNTRY_CODE = 0x9f1a; // terminal country code
	public final static int TAG_TRANSACTION_CURRENCY_CODE = 0x5f2a; // transaction currency code
	public final static int TAG_DF811B = 0xdf811b;
	public final static int TAG_CA_PUBLIC_KEY_INDEX = 0x8f; // Certification authority public key index (PKI)
	/**
	 * One-byte tags such as 0x4F and 0x8F have low five bits 0x0F, not 0x1F, so the tag ends after
	 * that byte.
	 */
	public final static int TAG_AID = 0x4f; // Application Identifier

	/**
	 * The class only carries constants, so it is never instantiated.
	 */
	private EmvTags() {
	}
}
