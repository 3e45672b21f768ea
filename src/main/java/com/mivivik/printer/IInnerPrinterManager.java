/*
 * Binder interface to the built-in printer. Operations come in pairs, a plain form and a v2 form.
 * Where the plain form is void, the v2 form returns an int. The waitUntilPrintEnd and getter pairs
 * return an int in both forms.
 */
package com.mivivik.printer;

/**
 * The built-in printer service of the device (v1 calls and their v2 forms that return a code).
 */
public interface IInnerPrinterManager extends android.os.IInterface
{
  /**
   * open takes nothing, while openWithfont takes a font int.
   */
  public void open() throws android.os.RemoteException;
  public int openv2() throws android.os.RemoteException;
  public void openWithfont(int font) throws android.os.RemoteException;
  public int openWithfontv2(int font) throws android.os.RemoteException;
  public void close() throws android.os.RemoteException;
  public int closev2() throws android.os.RemoteException;
  public void applyConfig() throws android.os.RemoteException;
  public int applyConfigv2() throws android.os.RemoteException;
  public void feedUntilMark() throws android.os.RemoteException;
  public int feedUntilMarkv2() throws android.os.RemoteException;
  /**
   * A single options int applies to the whole text.
   */
  public void print(String text, int options) throws android.os.RemoteException;
  public int printv2(String text, int options) throws android.os.RemoteException;
  public void printBarcode(String data, int type, int width, int height, int position) throws android.os.RemoteException;
  public int printBarcodev2(String data, int type, int width, int height, int position) throws android.os.RemoteException;
  /**
   * printBitmap takes a path string, while printBitmapObject below takes raw bitmap bytes with
   * explicit width and height.
   */
  public void printBitmap(String path, int position) throws android.os.RemoteException;
  public int printBitmapv2(String path, int position) throws android.os.RemoteException;
  public void printBitmapObject(byte[] bitmap, int width, int height, int position) throws android.os.RemoteException;
  public int printBitmapObjectv2(byte[] bitmap, int width, int height, int position) throws android.os.RemoteException;
  public void setDensity(int density) throws android.os.RemoteException;
  public int setDensityv2(int density) throws android.os.RemoteException;
  public void setLineSpacing(int spacing) throws android.os.RemoteException;
  public int setLineSpacingv2(int spacing) throws android.os.RemoteException;
  /**
   * setFontsetSize sets one fontset by number, while setAllFontsetSize applies one size to all of
   * them.
   */
  public void setFontsetSize(int fontset, int size) throws android.os.RemoteException;
  public int setFontsetSizev2(int fontset, int size) throws android.os.RemoteException;
  public void setAllFontsetSize(int size) throws android.os.RemoteException;
  public int setAllFontsetSizev2(int size) throws android.os.RemoteException;
  public int waitUntilPrintEnd() throws android.os.RemoteException;
  public int waitUntilPrintEndv2() throws android.os.RemoteException;
  public int getDensity() throws android.os.RemoteException;
  public int getDensityv2() throws android.os.RemoteException;
  public int getLineSpacing() throws android.os.RemoteException;
  public int getLineSpacingv2() throws android.os.RemoteException;
  public int getPaperState() throws android.os.RemoteException;
  public int getPaperStatev2() throws android.os.RemoteException;
  /**
   * Temprature is spelled this way in both method names, so callers must use it as written.
   */
  public int getHeaderTemprature() throws android.os.RemoteException;
  public int getHeaderTempraturev2() throws android.os.RemoteException;
}
