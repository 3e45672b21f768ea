package service.vcat.smartro.com.data;

import java.util.ArrayList;
import java.util.Arrays;

import service.vcat.smartro.com.LogHelper;
import service.vcat.smartro.com.utility.ByteArrayUtils;

/**
 * Byte Collection cover
 * The purpose is to wipe out leftover bytes after the GC works
 *
 */
public class ByteStore {

    /**
     * Holds one byte in a one-element array so reset() can zero the stored value in place before
     * the cell is dropped.
     */
    private static final class ByteCell
    {
        private final short[] cellValue;

        ByteCell(byte io) {
            cellValue = new short[1];
            store(io);
        }

        private void store(byte o) {
            // The inner byte cast keeps the sign, so 0x80 is stored as -128; getValue masks with
            // 0xff and returns 0x80 again.
            cellValue[0] = (short) (byte) (0xff & o);
        }

        public void reset() {
            cellValue[0] = 0;
        }

        public byte getValue() {
            return (byte) ((0xff & cellValue[0]));
        }
    }


    private final ArrayList<ByteCell> container = new ArrayList<ByteCell>();

    /**
     * default construct
     */
    public ByteStore() {

    }

    /**
     * copy construct
     *
     * @param org
     */
    public ByteStore(ByteStore org) {
        // Copies the byte values into new cells, so the two stores never share cells.
        if(org != null)
            appendBytes(org.toByteArray());
    }

    /**
     * construct by byte[]
     *
     * @param org
     */
    public ByteStore(byte[] org) {
        if(org != null)
            appendBytes(org);
    }

    /**
     * Zeroes every cell before the list drops its references.
     */
    public void clear() {
       for(ByteCell each : container) {
           each.reset();
       }
        container.clear();
    }

    public void wipe(final String encoding) {
      if(this.size() > 0 )
       ByteArrayUtils.secureWipe(this.toByteArray());
    }

    /**
     * with index  1st index is 0
     *
     * @param idx  index
     * @return byte
     */
    public byte getByte(int idx) {
        // Throws IndexOutOfBoundsException unless 0 <= idx < size().
        return container.get(idx).getValue();

    }


    // ---------------------------------------------------------------------------------
    // (1) conversion to byte[] @@@
    // ---------------------------------------------------------------------------------

    /**
     * translate into byte[]
     * @return bytes
     */
    public byte[] toByteArray() {
        // Returns null, not an empty array, when the store is empty.
        return subBytes(0, container.size());
    }


    /**
     *
     * @param idx
     * @return bytes
     */
    public byte[] tailBytes(int idx) {
        // Bytes from idx to the end, e.g. 10 bytes with idx 4 give 6. Null on an empty store; idx
        // equal to size gives an empty array; idx above size throws NegativeArraySizeException.
        byte[] ret = null;

        int size = container.size();
        int limit = size - idx ;

        if(size <= 0)
            return null;

        ret = new byte[limit];
        for(int i = 0; i < limit; i ++) {
            int iOffset = i + idx;
            if(iOffset >= size) {
                byte[] reA = Arrays.copyOf(ret,i);
                ByteArrayUtils.secureWipe(ret);
                return reA;
            }
            ret[i] = container.get(iOffset).getValue();
        }
        return ret;
    }

    /**
     * Returns null on an empty store. A range that runs past the end is cut short, e.g. 10 bytes,
     * srcIdx 8, size 5 give 2 bytes.
     */
    public byte[] subBytes(int srcIdx, int size) {
        byte[] ret = null;

        int cSize = container.size();

        if(cSize <= 0)
            return null;

        ret = new byte[size];
        for(int i = 0; i < size; i ++) {
            int iOffset = i + srcIdx;
            // The full-size buffer is wiped once the shorter copy is taken.
            if(iOffset >= cSize) {
                byte[] reA = Arrays.copyOf(ret,i);
                ByteArrayUtils.secureWipe(ret);
                return reA;
            }
            ret[i] = container.get(iOffset).getValue();
        }
        return ret;
    }


    // ---------------------------------------------------------------------------------
    // (2) conversion to String @@@
    // ---------------------------------------------------------------------------------

    @Override
    public void finalize()
    {
        for(ByteCell each : container) {
            each.reset();
        }
        container.clear();
    }
    public int size() {
        return container.size();
    }

    public String asString() {
        String ret = null;

        try {
            // Uses the platform default charset. On an empty store toByteArray gives null, so the
            // exception is logged and null returned.
            ret = new String(this.toByteArray());
        } catch (Exception ex) {
            LogHelper.logger.error(ex);
        }
        return ret;
    }

    /**
     * @param idx
     * @return
     */
    public String tailString(int idx) {

        String ret = null;
        byte[] reA = null;
        try {
            reA = tailBytes(idx);
            ret = new String(reA);
        } catch (Exception ex) {
            LogHelper.logger.error(ex);
        }
        return ret;
    }


    /**
     * 
     * @param srcIdx
     * @param size
     * @return
     */
    public String subString(int srcIdx, int size) {

        return subStringCharset(srcIdx, size, null);
    }

    /**
     *
     * @param srcIdx
     * @param size
     * @param charset
     * @return
     */
    public String subStringCharset(int srcIdx, int size, String charset) {

        String ret = null;
        byte[] reA = null;
        try {
            reA = subBytes(srcIdx, size);

            // A null charset means the platform default; an unknown charset name is logged and
            // gives null.
            if(charset != null)
                ret = new String(reA, charset);
            else
                ret = new String(reA);
        } catch (Exception ex) {
            LogHelper.logger.error(ex);
        }
        return ret;
    }

    /**
     * translate to string with charset
     *
     * @param charset
     * @return string
     */
    public String toStringCharset(String charset) {
        String ret = null;
        byte[] reA = null;
        try {
            reA = this.toByteArray();
            ret = new String(reA, charset);
        } catch (Exception ex) {
            LogHelper.logger.error(ex);
        }
        return ret;
    }

    // ---------------------------------------------------------------------------------
    // (3) add & append byte @@@
    // ---------------------------------------------------------------------------------
    /**
     * add 1byte data to ArrayList
     *
     * @param o
     */
    public void addByte(byte o) {
        container.add(new ByteCell(o));
    }


    /**
     * @param index
     * @param value
     */
    public void setByte(int index, byte value) {
        // Overwrites an existing cell only and never grows the store; index >= size() throws.
        container.get(index).store(value);
    }

    /**
     * @param index
     * @param org
     */
    public void writeBytes(int index, byte[] org) {
        writeRange(index, org,0, org.length);
    }

    /**
     *
     * @param index
     * @param org
     * @param length
     */
    public void writeBytesLength(int index, byte[] org, int length) {
        writeRange(index, org,0, length);
    }

    /**
     *
     * @param index
     * @param org
     * @param offset
     * @param length
     */
    public void writeRange(int index, byte[] org, int offset, int length) {
        // Bytes written before an index past the end throws stay written.
        if(org == null)
            return;

        // The range is clipped to the source, e.g. a 4-byte org with offset 1 and length 10 uses
        // org[1..3].
        int nLimit = offset + length;
        // fail safe
        if(org.length < nLimit) {
            nLimit = org.length;
        }

        for(int i = offset; i < nLimit; i++) {
            setByte(index++,org[i]);
        }
    }

    /**
     * add byte appended at end of the bytes
     *
     * @param org
     */
    public void appendBytes(byte[] org) {
        // org must not be null here, because org.length is read before appendRange's null check.
        appendRange(org,0, org.length);
    }

    /**
     *
     * @param org
     * @param length
     */
    public void appendBytesLength(byte[] org, int length) {
        appendRange(org,0, length);
    }

    /**
     *
     * @param org
     * @param offset
     * @param length
     */
    public void appendRange(byte[] org, int offset, int length) {
        if(org == null)
            return;

        int nLimit = offset + length;
        // fail safe
        if(org.length < nLimit) {
            nLimit = org.length;
        }

        for(int i = offset; i < nLimit; i++) {
            this.addByte(org[i]);
        }
    }


    /**
     * @param toAppend
     */
    public void appendString(String toAppend) {
        if(toAppend != null)
            appendBytes(toAppend.getBytes());
    }

    /**
     * Inserts the bytes before position index, moving the bytes from index on back; index equal
     * to size() appends.
     */
    public void insertBytes(int index, byte[] org) {
        if(org == null)
            return;

        for(int i = 0; i < org.length; i++) {
            container.add(index + i, new ByteCell(org[i]));
        }
    }

}
