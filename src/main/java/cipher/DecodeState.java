/*
 * Plain mutable holder with public fields only: a 256-byte table, a 17-byte header and three ints.
 */
package cipher;

public class DecodeState {
	public int position;
	public byte[] table = new byte[256];
	 
    public byte[] header = new byte[17];
    
    public int count;
    public int length;
    
	
}
