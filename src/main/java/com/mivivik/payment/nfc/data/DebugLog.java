/*
 * Pairs a one-byte command with a byte-array log and moves both through a Parcel, the byte first
 * and then the array.
 */
package com.mivivik.payment.nfc.data;

import android.os.Parcel;
import android.os.Parcelable;

public class DebugLog implements Parcelable {

    public static final Creator<DebugLog> CREATOR = new Creator<DebugLog>() {
        @Override
        public DebugLog createFromParcel(Parcel in) {
            return new DebugLog(in);
        }

        @Override
        public DebugLog[] newArray(int size) {
            return new DebugLog[size];
        }
    };

    public DebugLog(byte command, byte[] log) {
        this.command = command;
        this.log = log;
    }

    public DebugLog(Parcel in) {

        this.command = in.readByte();
        this.log = in.createByteArray();
    }

    public byte command;
    public byte[] log;

    /**
     * Widens the stored byte to int with sign extension. A command byte of 0x90 is returned as
     * -112, not 144; mask with 0xFF to get the unsigned value.
     */
    public int getCommand() {
        return command;
    }

    public byte[] getLog() {
        return log;
    }

    public void setCommand(byte command) {
        this.command = command;
    }

    public void setLog(byte[] log) {
        this.log = log;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(command);
        dest.writeByteArray(log);
    }
}
