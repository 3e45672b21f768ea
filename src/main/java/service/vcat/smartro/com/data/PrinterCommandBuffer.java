/*
 * Extends ByteStore with text and session-field access. Write methods append bytes, either raw or
 * taken by key from the SessionManager. Read methods decode a byte range as KSC5601 text and
 * either append it to another ByteStore or store it back into the SessionManager. Each read
 * returns the count it used; when that count is zero or less it is returned unchanged and nothing
 * is decoded.
 */
package service.vcat.smartro.com.data;

import service.vcat.smartro.com.SessionManager;
import service.vcat.smartro.com.SessionManager.DataKey;
import service.vcat.smartro.com.SessionManager.DataKey2;
import service.vcat.smartro.com.utility.ByteArrayUtils;
import service.vcat.smartro.com.utility.HexUtil;

public class PrinterCommandBuffer extends ByteStore {

	/**
	 * Session whose keyed values the write methods fetch and the readField methods store into.
	 */
	private final SessionManager printer;
	/**
	 * An object attached by callers; the buffer itself never inspects it.
	 */
	private Object tag = null;

	public PrinterCommandBuffer(SessionManager err) {
		this.printer = err;
	}

	public int readInto(ByteStore streamToStore, int startIndex, int readCount)
			throws Exception {
		return this.readIntoCore(streamToStore, startIndex, readCount, null, false);
	}

	public int readIntoUntil(ByteStore streamToStore, int startIndex,
			int readCount, Byte filterChar) throws Exception {
		return this.readIntoCore(streamToStore, startIndex, readCount, filterChar, false);
	}
	
	/**
	 * Shared body of readInto, readIntoUntil and readIntoTrimmed.
	 */
	public int readIntoCore(ByteStore streamToStore, int startIndex,
			int readCount, Byte filterChar, boolean rejectSpaces) throws Exception {

		// With a filter byte, the count read becomes whatever findByteInDataRange reports for the
		// range at startIndex, instead of the caller's count.
		if (filterChar != null) {
			readCount = ByteArrayUtils.findByteInDataRange(this,
					startIndex, readCount, filterChar);
		}

		// A zero or negative count skips decoding and appends nothing.
		if (readCount > 0) {
			
			byte[] tmp = super.subBytes(startIndex, readCount);
			
			String str = HexUtil.decodeKsc5601(tmp, 0, readCount);
			// Trimming happens after decoding, so the returned count still covers the untrimmed
			// bytes; four bytes "AB  " append "AB" and return 4.
			streamToStore.appendString(rejectSpaces ? str.trim() : str);  // change encoding for Korean Character
		}
		return readCount;
	}

	public int readIntoTrimmed(ByteStore streamToStore, int startIndex,
			int readCount, boolean rejectSpaces) throws Exception {
		
		return this.readIntoCore(streamToStore, startIndex, readCount, null, rejectSpaces);
		
	}

	/**
	 * A null Byte is ignored; otherwise it is unboxed and appended.
	 */
	public void writeByte(Byte newByte) {
		if (newByte != null)
			super.addByte(newByte);
	}

	public void writeString(String str) {
		// getBytes is called without a charset, so the platform default charset encodes the text.
		super.appendBytes(str.getBytes());
	}

	public void writeStringPrefix(String data, int startindex) {
		// startindex is passed as appendRange's third argument, the slot that the range writers
		// below fill with a length.
		super.appendRange(data.getBytes(), 0, startindex);
	}

	public void writeFieldText(DataKey requestedField) {

		String data = this.printer.getString(requestedField);

		// A null session value appends nothing and leaves the buffer unchanged.
		if (data != null) {
			super.appendBytes(data.getBytes());
		}
	}

	public void writeFieldTextPadded(DataKey requestedField,
			int requestedWidth) {

		String data = this.printer.getString(requestedField);
		
		if (data != null) {
			// The bytes and the width are handed to ByteStore.appendBytesLength, which is where
			// the bytes are fitted to requestedWidth.
			super.appendBytesLength(data.getBytes(), requestedWidth);
		}
	}

	public void writeFieldTextRange(DataKey requestedField, int stringStart,
			int stringLength) {

		String data = this.printer.getString(requestedField);
		if (data != null) {
			super.appendRange(data.getBytes(), stringStart,
					stringLength);
		}
	}

	public void writeFieldTextFormatted(DataKey requestedField,
			int requestedWidth, boolean forceLeftJustified) {

		// The text comes from getFormattedString, with forceLeftJustified passed through, then is
		// fitted to requestedWidth like the padded writer.
		String data = this.printer.getFormattedString(requestedField, forceLeftJustified);
		if (data != null) {
			super.appendBytesLength(data.getBytes(), requestedWidth);
		}
	}

	public void writeNumericField(DataKey2 requestedField) {

		String data = this.printer.getNumericString(requestedField);
		
		if (data != null) {
			super.appendBytes(data.getBytes());
		}
	}
	
	public void writeNumericFieldPadded(DataKey2 requestedField, int requestedWidth ) {

		String data = this.printer.getNumericString(requestedField);
		if (data != null) {
			super.appendBytesLength(data.getBytes(), requestedWidth);
		}
	}

	public void writeNumericFieldRange(DataKey2 requestedField,
			int stringStart, int stringLength) {

		String data = this.printer.getNumericString(requestedField);
		if (data.length() > 0) {
			super.appendRange(data.getBytes(), stringStart,
					stringLength);
		}
	}

	public void writeBytes(byte[] newData) {
		if (newData != null)
			super.appendBytes(newData);
	}

	public void writeZeroPaddedNumber(DataKey requestedField,
			int requestedLength) {
		int iData = this.printer.getInt(requestedField);
		// With requestedLength 6 and value 42, the format is %06d and 000042 is appended; a wider
		// value is not cut, so 1234567 stays seven digits.
		String sData = String.format("%0" + requestedLength + "d", iData);
		super.appendBytes(sData.getBytes());
	}

	public void writeZeroPaddedLongNumber(DataKey2 requestedField,
			int requestedLength) {
		StringBuilder zero = new StringBuilder();
		long iData;

		String data = this.printer.getNumericString(requestedField);
		// Empty numeric text appends nothing. Non-empty text is parsed as a long, so non-digit
		// characters or values beyond long range throw NumberFormatException.
		if (data.length() > 0) {
			iData = Long.parseLong(data);

			zero.append("%0");
			zero.append(requestedLength);
			zero.append("d");

			String sData = String.format(zero.toString(), iData);
			super.appendBytes(sData.getBytes());
		}
	}

	public void setTag(Object newTag) {
		this.tag = newTag;
	}

	public Object getTag() {
		return this.tag;
	}

	public int readField(DataKey intendedField, int startDataPointer,
			int dataLength) throws Exception {
		// Reads without a filter and stores the decoded text in the session under intendedField.
		return this.readFieldFiltered(intendedField, startDataPointer,
				dataLength, null);
	}

	public int readFieldFiltered(DataKey intendedField, int startIndex,
			int readCount, Byte filter) throws Exception {

		if (filter != null) {
			readCount = ByteArrayUtils.findByteInDataRange(this,
					startIndex, readCount, filter);
		}
		// Only a positive count writes to the session, so an empty field leaves any earlier value
		// under that key in place.
		if (readCount > 0) {
			byte[] tmp = super.subBytes(startIndex, readCount);
			this.printer.putString(intendedField, HexUtil.decodeKsc5601(tmp, 0, readCount));
		}
		return readCount;
	}

	public int readNumericField(DataKey2 intendedField, int startIndex,
			int readlength) throws Exception {
		return this.readNumericFieldFiltered(intendedField, startIndex,
				readlength, null);
	}

	public int readNumericFieldFiltered(DataKey2 intendedField,
			int startIndex, int readCount, Byte filter) throws Exception {

		if (filter != null) {
			readCount = ByteArrayUtils.findByteInDataRange(this,
					startIndex, readCount, filter);
		}
		if (readCount > 0) {
			byte[] tmp = super.subBytes(startIndex, readCount);
			// Stores the decoded text through putNumeric, the DataKey2 counterpart of putString.
			this.printer.putNumeric(intendedField, HexUtil.decodeKsc5601(tmp, 0, readCount));
		}
		return readCount;
	}

}
