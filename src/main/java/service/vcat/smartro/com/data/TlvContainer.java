/*
 * Holds an ordered list of tag/value entries and converts it to and from TLV bytes. parse walks a
 * byte range and calls parseEntry for each entry, which decodes the tag and then the length in the
 * scheme chosen by lengthFormat before appending the entry. setLengthFormat must therefore be
 * called before parsing. toBytes and writeTo serialize entries through appendEntry and writeEntry,
 * which always use one length encoding whatever lengthFormat is. Lookups and removal act on the
 * first entry with a matching tag, and clear and removeTag overwrite value bytes before dropping
 * them.
 */
package service.vcat.smartro.com.data;

import java.util.ArrayList;

import service.vcat.smartro.com.LogHelper;

public class TlvContainer {
    public enum TlvFormat {
        ATTR_STANDARD,
        ATTR_8BIT_LENGTH,
        ATTR_8BIT_LENGTH_AND_D3_2BYTES_LENGTH,
        ATTR_EXCEPTION_D4,
    }

    // 필드
    private final ArrayList<TlvEntry> entries = new ArrayList<TlvEntry>();
    private TlvFormat lengthFormat = TlvFormat.ATTR_STANDARD;

    public TlvContainer() {
        entries.clear();
    }

    public TlvContainer(byte[] src) {
        entries.clear();
        try {
            // lengthFormat is still ATTR_STANDARD here, so this constructor always parses with the
            // standard length rules. Errors are logged, not thrown.
            parse(src);
        }catch(Exception e) {
            LogHelper.logger.error(e);
        }
    }

    public static class TlvEntry {
        public int tag;
        public byte[] value;
    }

    // Private 메소드
    private int parseEntry(byte[] pD, int offset) {
        int pTemp = offset;
        TlvEntry t = new TlvEntry();
        int tag = 0;
        int mark = 3;
        try {
            byte data = pD[pTemp];
            // A byte whose low 5 bits are all set continues the tag (at most 4 tag bytes)
            while ((data & 0x1f) == 0x1f && mark > 0) {
                // Each continuation byte is placed at byte position mark. For 9F 02 the first pass
                // stores 0x9F << 24 and leaves mark at 2.
                tag |= (pD[pTemp] & 0xff) << (8 * mark--);
                pTemp++;
                data = pD[pTemp];
            }
            // The right shift drops the unused positions. In the 9F 02 case it shifts by 16 to
            // give 0x9F00, and the final byte is then OR-ed in to make 0x9F02.
            if (mark > 0) tag = tag >> (8 * mark);
            pTemp++;
            tag |= (pD[pTemp - 1] & 0xff);
            // The mask keeps only as many bytes as the tag consumed. Two bytes give 2^16 - 1 =
            // 0xFFFF.
            tag &= (int) (Math.pow(2.0, (double) (pTemp - offset) * 8.0) - 1);
            t.tag = tag;
            int dataLength = 0;
            if (lengthFormat == TlvFormat.ATTR_8BIT_LENGTH) {
                dataLength = (pD[pTemp++] & 0xff);
            } else if (lengthFormat == TlvFormat.ATTR_8BIT_LENGTH_AND_D3_2BYTES_LENGTH) {
                if (tag == 0xD3) {
                    // For tag D3 a first length byte with a clear upper nibble starts a two-byte
                    // big-endian length, so 01 2C gives 300. Any other first byte is the whole
                    // length.
                    if ((pD[pTemp] & 0xF0) == 0) {
                        dataLength = (pD[pTemp++] & 0xff);
                        dataLength = (dataLength << 8) | (pD[pTemp++] & 0xff);
                    } else {
                        dataLength = (pD[pTemp++] & 0xff);
                    }
                } else {
                    dataLength = (pD[pTemp++] & 0xff);
                }
            } else if ((pD[pTemp] & 0x80) == 0x80) {
                // In long form, a first byte whose low two bits are 01 (such as 0x81) means one
                // length byte follows, so 81 C8 gives 200. Otherwise two bytes follow, so 82 01 2C
                // gives 300.
                if ((pD[pTemp] & 0x03) == 0x01) {
                    pTemp++;
                    dataLength = (pD[pTemp] & 0xff);
                    pTemp++;
                } else {
                    pTemp++;
                    dataLength = pD[pTemp] * 256;
                    pTemp++;
                    dataLength += (pD[pTemp] & 0xff);
                    pTemp++;
                }
            } else {
                // Short form puts the length in the low seven bits, so 0x20 gives 32.
                dataLength = (pD[pTemp] & 0x7f);
                pTemp++;
            }
            // Tag D4 announced with length 18 actually carries 19 bytes in this format
            if (lengthFormat == TlvFormat.ATTR_EXCEPTION_D4 && tag == 0xD4 && dataLength == 18) {
                dataLength++;
            }
            if (dataLength > 0) {
                t.value = new byte[dataLength];
                int limit = dataLength;
                int idx = 0;
                // Copying stops at the end of the array, so a truncated value keeps zero bytes at
                // its tail. A zero length stores a null value.
                while (limit-- > 0 && pTemp < pD.length) {
                    t.value[idx++] = pD[pTemp++];
                }
            } else {
                t.value = null;
            }
            entries.add(t);
        }catch (Exception e){
            LogHelper.logger.error(e);
        }
        // After an exception the entry is not added, but the bytes already consumed are still
        // reported, so parse moves past them. A result of 0 stops parse.
        return pTemp - offset;
    }

    private int writeEntry(byte[] pD, int offset, int len, TlvEntry t) {
        int pTemp = offset;
        if (t == null) return 0;
        int mark = 3;
        int cnt = 0;
        // Tag bytes are emitted from the highest nonzero byte down and stop after the first byte
        // whose low five bits are not all set. 0x9F02 writes 9F then 02, and a tag of 0 writes no
        // tag byte.
        while (mark >= 0) {
            cnt = (t.tag >> 8 * mark) & 0xff;
            if (cnt > 0) {
                if ((cnt & 0x1f) == 0x1f) {
                    pD[pTemp++] = (byte) (cnt & 0xff);
                } else {
                    pD[pTemp++] = (byte) (cnt & 0xff);
                    break;
                }
            }
            mark--;
        }
        if (t.value != null) {
            cnt = t.value.length;
            // Lengths over 127 become two bytes of seven bits each, both with the top bit set. 300
            // becomes 0x82 then 0xAC, and only the low 14 bits are kept.
            if (cnt > 127) {
                pD[pTemp] = (byte) ((cnt & 0x3f80) >> 7);
                pD[pTemp++] |= 0x80;
                pD[pTemp] = (byte) (cnt & 0x7f);
                pD[pTemp++] |= 0x80;
            } else {
                pD[pTemp++] = (byte) (cnt & 0x7f);
            }
            cnt = 0;
            while (cnt < t.value.length) {
                pD[pTemp++] = t.value[cnt++];
            }
        } else {
            // A null value is written as a single zero length byte with no value bytes.
            pD[pTemp++] = 0;
        }
        return pTemp - offset;
    }

    private void appendEntry(ArrayList<Byte> v, TlvEntry t) {
        if (t == null) return;
        if (v == null) return;
        int mark = 3;
        int cnt = 0;
        // This uses the same tag rules as writeEntry but appends to a growing list, so no buffer
        // size is needed.
        while (mark >= 0) {
            cnt = (t.tag >> 8 * mark) & 0xff;
            if (cnt > 0) {
                if ((cnt & 0x1f) == 0x1f) {
                    v.add((byte) (cnt & 0xff));
                } else {
                    v.add((byte) (cnt & 0xff));
                    break;
                }
            }
            mark--;
        }
        if (t.value != null) {
            cnt = t.value.length;
            // The two-byte length uses the same seven-bit split as writeEntry, so 300 appends
            // 0x82, 0xAC.
            if (cnt > 127) {
                byte val = (byte) ((cnt & 0x3f80) >> 7);
                val |= 0x80;
                v.add(val);
                val = (byte) (cnt & 0x7F);
                val |= 0x80;
                v.add(val);
            } else {
                v.add((byte) (cnt & 0x7f));
            }
            cnt = 0;
            while (cnt < t.value.length) {
                v.add(t.value[cnt++]);
            }
        } else {
            // As in writeEntry, a null value appends a single zero length byte.
            v.add((byte) 0);
        }
    }

    public void clear() {
        for (TlvEntry t : entries) {
            t.tag = 0;
            if (t.value != null) {
                // getValue hands out these same arrays, so callers holding them see the bytes
                // wiped as well.
                java.util.Arrays.fill(t.value, (byte) 0x00);
                java.util.Arrays.fill(t.value, (byte) 0xff);
                java.util.Arrays.fill(t.value, (byte) 0x00);
            }
        }
        entries.clear();
    }

    // Public 메소드
    public ArrayList<TlvEntry> getEntries() {
        // This is the live list, so changes made through it alter this container.
        return entries;
    }

    public byte[] toBytes() {
        ArrayList<Byte> v = new ArrayList<>();
        for (TlvEntry t : entries) {
            appendEntry(v, t);
        }
        int size = v.size();
        // An empty container returns null rather than an empty array.
        if (size > 0) {
            byte[] buf = new byte[size];
            for (int i = 0; i < size; i++) {
                buf[i] = (byte) v.get(i);
            }
            return buf;
        }
        return null;
    }

    public byte[] getValue(int tag) {
        for (TlvEntry t : entries) {
            if (t.tag == tag) {
                // A null result means either the tag is absent or it was stored with no value.
                // hasTag tells the two apart.
                return t.value;
            }
        }
        return null;
    }

    public boolean hasTag(int tag) {
        for (TlvEntry t : entries) {
            if (t.tag == tag) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void finalize() {
        clear();
    }

    public int addHex(int tag, String hex) {
        TlvEntry t = new TlvEntry();
        t.tag = tag;
        int i = 0;
        // hex must have an even length, since an odd length makes the last substring call throw.
        // Non-hex characters throw NumberFormatException. "0A1B" stores {0x0A, 0x1B} and returns
        // 2.
        if (hex != null && hex.length() >= 2) {
            t.value = new byte[hex.length() / 2];
            int e = 0;
            for (int j = 0; j < hex.length(); j += 2) {
                t.value[e] = (byte) Integer.parseInt(hex.substring(j, j + 2), 16);
                e++;
            }
            i = e;
        } else {
            t.value = null;
        }
        entries.add(t);
        return i;
    }

    public int parse(byte[] data) throws Exception {
        return parse(data, 0, data.length);
    }

    public int parse(byte[] data, int offset) throws Exception {
        return parse(data, offset, data.length);
    }

    public int parse(byte[] data, int offset, int size) throws Exception {
        int pTemp = offset;
        int lEnd = offset + size;
        // The end is clamped to the array, so an oversized size cannot read past data.
        if (lEnd > data.length) lEnd = data.length;
        while (pTemp < lEnd) {
            int lenUsed = parseEntry(data, pTemp);
            if (lenUsed <= 0) break;
            pTemp += lenUsed;
        }
        return pTemp - offset;
    }

    public int addString(int tag, String val) throws Exception {
        // String.getBytes() uses the platform default charset.
        return addBytes(tag, val.getBytes());
    }

    public int addBytes(int tag, byte[] val) throws Exception {
        return addValue(tag, val, 0);
    }

    public int addValue(int tag, byte[] src, int offset) throws Exception {
        TlvEntry t = new TlvEntry();
        t.tag = tag;
        int i = 0;
        if (src != null && src.length > 0) {
            t.value = new byte[src.length];
            for (i = 0; i < src.length; i++) {
                // Copies src.length bytes starting at src[offset], and returns that count, or 0
                // when src is null or empty.
                t.value[i] = src[i + offset];
            }
        } else {
            t.value = null;
        }
        entries.add(t);
        return i;
    }

    public int addItem(TlvEntry entry) throws Exception {
        return addValue(entry.tag, entry.value, 0);
    }

    public boolean copyTag(int tag, TlvContainer src) throws Exception {
        if (src == null) return false;
        // An absent source tag still appends an entry with a null value, even though the method
        // then returns false.
        int result = addBytes(tag, src.getValue(tag));
        return result > 0;
    }

    public void removeTag(int tag) {
        for (TlvEntry t : entries) {
            if (t.tag == tag) {
                if (t.value != null) {
                    java.util.Arrays.fill(t.value, (byte) 0x00);
                    java.util.Arrays.fill(t.value, (byte) 0xff);
                    java.util.Arrays.fill(t.value, (byte) 0x00);
                }
                entries.remove(t);
                // Breaking right after remove ends the for-each loop before its iterator could
                // throw ConcurrentModificationException.
                break;
            }
        }
    }

    public void setLengthFormat(TlvFormat lengthFormat) {
        // This affects only later parse calls. Serialization ignores it.
        this.lengthFormat = lengthFormat;
    }

    public int write(byte[] buffer, int offset) throws Exception {
        return writeTo(buffer, offset, buffer.length);
    }

    public int writeTo(byte[] buffer, int offset, int size) throws Exception {
        int pTemp = offset;
        for (TlvEntry t : entries) {
            // Nothing checks the space left in buffer, so running past its end throws
            // ArrayIndexOutOfBoundsException partway through writing.
            pTemp += writeEntry(buffer, pTemp, size, t);
        }
        return pTemp - offset;
    }
}
