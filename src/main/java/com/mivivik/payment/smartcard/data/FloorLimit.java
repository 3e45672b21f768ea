/*
 * Carries four int figures (floorLimit, threshold, targetPer, maxTargetPer) and a boolean result
 * across an Android Parcel. Values are stored as given with no range checks. The Parcel
 * constructor, reached through CREATOR, reads them back in the same order writeToParcel writes
 * them.
 */
package com.mivivik.payment.smartcard.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * FloorLimit data
 */
public class FloorLimit implements Parcelable {
    /**
     * Unlike the byte fields in AppItem, the target percentages here are ints, so a value such as
     * 200 is kept as 200.
     */
    private int floorLimit;
    private int threshold;
    private int targetPer;
    private int maxTargetPer;
    /**
     * result crosses the Parcel as an int: 1 for true, 0 for false.
     */
    private boolean result;

    public FloorLimit(int floorLimit, int threshold, int targetPer, int maxTargetPer, boolean result) {
        this.floorLimit = floorLimit;
        this.threshold = threshold;
        this.targetPer = targetPer;
        this.maxTargetPer = maxTargetPer;
        this.result = result;
    }

    public FloorLimit(Parcel in) {
        floorLimit = in.readInt();
        threshold = in.readInt();
        targetPer = in.readInt();
        maxTargetPer = in.readInt();
        // Only an int equal to 1 gives true. A 0, or any other value such as 2 or -1, gives false,
        // so the writer must use exactly 1 for true.
        result = in.readInt() == 1;
    }

    public static final Creator<FloorLimit> CREATOR = new Creator<FloorLimit>() {
        @Override
        public FloorLimit createFromParcel(Parcel in) {
            return new FloorLimit(in);
        }

        @Override
        public FloorLimit[] newArray(int size) {
            return new FloorLimit[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public int getFloorLimit() {
        return floorLimit;
    }

    public int getMaxTargetPer() {
        return maxTargetPer;
    }

    public int getTargetPer() {
        return targetPer;
    }

    public int getThreshold() {
        return threshold;
    }

    public boolean isResult() {
        return result;
    }

    public void setFloorLimit(int floorLimit) {
        this.floorLimit = floorLimit;
    }

    public void setMaxTargetPer(int maxTargetPer) {
        this.maxTargetPer = maxTargetPer;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public void setTargetPer(int targetPer) {
        this.targetPer = targetPer;
    }

    public void setThreshold(int threshold) {
        this.threshold = threshold;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(floorLimit);
        dest.writeInt(threshold);
        dest.writeInt(targetPer);
        dest.writeInt(maxTargetPer);
        // Encodes true as 1 to match the == 1 test in the Parcel constructor.
        dest.writeInt(result ? 1 : 0);
    }
}
