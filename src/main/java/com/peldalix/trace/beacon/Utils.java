package com.peldalix.trace.beacon;

import android.bluetooth.BluetoothDevice;
import android.support.annotation.Nullable;
import android.util.Log;

import java.io.Serializable;
import java.util.Locale;

/**
 * Helpers that turn BLE scan records into beacons and estimate how far away a beacon is.
 */
public class Utils {
    private static final String TAG = Utils.class.getSimpleName();
    private static final int UNSIGNED_MASK = 0xff;

    /**
     * Returns a beacon given an LE Scan event,
     * with device and byte array representing advertised data in AD structures.
     * @param device
     * @param rssi
     * @param scanRecord
     * @return {@code null} if specified input is illegitimate.
     */
    public static Beacon beaconFromLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
        // An empty record throws IllegalArgumentException here. The hex string has two characters
        // per byte, so hex index 18 is byte 9.
        String scanRecordHexString = Utils.fromBytes(scanRecord).toString();
        int startByte = 0;
        // This is a loop to go through all advertisement data.
        while (startByte < scanRecord.length) {
            // Masked to 0..255, so a length byte of 0x80 reads as 128, not -128.
            int length = toInt(scanRecord[startByte]);
            // A zero length ends the meaningful data. The second test stops when the type byte
            // would lie past the end of the array.
            if (length == 0x00 || startByte + 1 >= scanRecord.length) {
                break;
            }
            int type = toInt(scanRecord[startByte + 1]);
            if (type != 0xff) {
                // The length counts the type byte plus the data, so the next structure starts
                // length + 1 bytes further on.
                startByte += length + 1;
                continue;
            }
            // The first manufacturer-specific structure decides the result. Any other length
            // returns null without scanning further.
            if (length != 26 && length != 27) {
                Log.w(TAG, "Manufacturer specific data should have 26 bytes length: " + scanRecordHexString);
                return null;
            }
            // Skips the length and type bytes, so startByte now points at the first data byte.
            startByte += 2;
            boolean patternFound = toInt(scanRecord[startByte]) == 0x4c
                    && toInt(scanRecord[startByte + 1]) == 0x00
                    && toInt(scanRecord[startByte + 2]) == 0x02
                    && toInt(scanRecord[startByte + 3]) == 0x15;
            if (!patternFound) {
                Log.v(TAG, "Manufacturer specific data does not start with 0x4C000215, " + scanRecordHexString);
                return null;
            }
            // The UUID is the 16 bytes after the pattern, located relative to this structure.
            int uuidHexStart = (startByte + 4) * 2;
            String uuidString = String.format("%s-%s-%s-%s-%s",
                    scanRecordHexString.substring(uuidHexStart, uuidHexStart + 8),
                    scanRecordHexString.substring(uuidHexStart + 8, uuidHexStart + 12),
                    scanRecordHexString.substring(uuidHexStart + 12, uuidHexStart + 16),
                    scanRecordHexString.substring(uuidHexStart + 16, uuidHexStart + 20),
                    scanRecordHexString.substring(uuidHexStart + 20, uuidHexStart + 32));
            // Big-endian 16-bit value in 0..65535: bytes 0x01 0x02 give 258.
            int major = toInt(scanRecord[startByte + 20]) * 256 + toInt(scanRecord[startByte + 21]);
            int minor = toInt(scanRecord[startByte + 22]) * 256 + toInt(scanRecord[startByte + 23]);
            // Left signed, unlike the masked fields: 0xC5 stays -59.
            byte txPower = scanRecord[startByte + 24];
            return new Beacon(uuidString, "", device.getAddress(), major, minor,txPower, rssi);
        }
        // Reached only when no manufacturer-specific structure was found.
        return null;
    }

    /**
     * Return a canonicalized proximity UUID (lower case and with dashes).
     *
     * @param uuid the original proximity UUID string
     * @return canonicalized proximity UUID (lower case and with dashes).
     * @throws IllegalArgumentException if the original proximity UUID is not 32
     *                                  characters with or without dashes.
     */
    public static String normalizeProximityUUID(String uuid) {
        // Dashes are dropped wherever they appear. Locale.US keeps the lower-casing independent of
        // the device locale.
        String normalizedProximityUUID = uuid.replace("-", "")
                .toLowerCase(Locale.US);
        // Only the length is checked, not whether the characters are hex digits.
        checkArgument(
                normalizedProximityUUID.length() == 32,
                "Proximity UUID must be 32 characters without dashes");
        // Regrouped as 8-4-4-4-12 characters.
        return String.format("%s-%s-%s-%s-%s",
                normalizedProximityUUID.substring(0, 8),
                normalizedProximityUUID.substring(8, 12),
                normalizedProximityUUID.substring(12, 16),
                normalizedProximityUUID.substring(16, 20),
                normalizedProximityUUID.substring(20, 32));
    }

    /**
     * Estimates the distance to a beacon from its RSSI and measured power.
     *
     * @param beacon the beacon to compute distance
     * @return estimated distance in meters, or -1.0 if it cannot be determined
     */
    public static double computeAccuracy(Beacon beacon) {
        // -1 maps to UNKNOWN in proximityFromAccuracy.
        if (beacon.getRssi() == 0) {
            return -1.0; // if we cannot determine accuracy, return -1.
        }

        double ratio = beacon.getRssi() / beacon.getMeasuredPower();
        // The cube's remainder mod 10, divided by 150, keeps the factor between 0.96 and about
        // 1.027. RSSI -70 gives 343000 % 10 = 0, so 0.96. RSSI -65 gives 274625 % 10 = 5, so about
        // 0.993.
        double rssiCorrection = 0.96 + Math.pow(Math.abs(beacon.getRssi()), 3.0) % 10.0 / 150.0;

        // At ratio 1 the first curve gives 1.0 and the second 1.00278, both before the correction,
        // so the two branches nearly meet.
        if (ratio <= 1.0) {
            return Math.pow(ratio, 9.98) * rssiCorrection;
        } else {
            return (Math.pow(ratio, 7.71) * 0.89978 + 0.103) * rssiCorrection;
        }
    }

    /**
     * Maps an estimated distance to a proximity zone.<br/>
     * <pre>
     * below 0  UNKNOWN
     * 0-0.5    IMMEDIATE
     * 0.5-4.0  NEAR
     * over 4.0 FAR
     * </pre>
     *
     * @param accuracy
     * @return the proximity zone for the given distance
     */
    public static Proximity proximityFromAccuracy(double accuracy) {
        // Exactly 0.5 is NEAR, and exactly 4.0 is also NEAR. NaN fails every test and ends up FAR.
        if (accuracy < 0) {
            return Proximity.UNKNOWN;
        }
        if (accuracy < 0.5) {
            return Proximity.IMMEDIATE;
        }
        if (accuracy <= 4.0) {
            return Proximity.NEAR;
        }
        // if it is > 4.0 meters, call it far
        return Proximity.FAR;
    }

    public static Proximity computeProximity(Beacon beacon) {
        double accuracy = computeAccuracy(beacon);
        return proximityFromAccuracy(accuracy);
    }

    /**
     * A null message turns into the text "null".
     */
    public static void checkArgument(boolean expression, @Nullable Object errorMessage) {
        if (!expression) {
            throw new IllegalArgumentException(String.valueOf(errorMessage));
        }
    }

    /**
     * Turns a signed byte into 0..255, so -1 becomes 255.
     */
    private static int toInt(byte b) {
        return b & UNSIGNED_MASK;
    }

    /**
     * Creates a {@code BytesHashCode} from a <u>defensive copy</u> of {@code
     * bytes}. The given byte array must have a length of at least one.
     *
     * @throws IllegalArgumentException if {@code bytes} has length 0
     */
    public static BytesHashCode fromBytes(byte[] bytes) {
        Utils.checkArgument(bytes.length >= 1, "A HashCode must contain at least 1 byte.");
        // Copied so that later writes to the caller's array do not change the result.
        return fromBytesNoCopy(bytes.clone());
    }

    /**
     * Creates a {@code BytesHashCode} backed by the <i>same instance</i> of {@code
     * bytes}.
     */
    static BytesHashCode fromBytesNoCopy(byte[] bytes) {
        return new BytesHashCode(bytes);
    }

    private static final class BytesHashCode implements Serializable {
        private static final long serialVersionUID = 0;
        final byte[] bytes;

        BytesHashCode(byte[] bytes) {
            this.bytes = checkNotNull(bytes);
        }

        // Lower case hex string of the bytes, two digits per byte.
        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder(2 * bytes.length);
            for (byte b : bytes) {
                sb.append(String.format("%02x", b & UNSIGNED_MASK));
            }
            return sb.toString();
        }
    }

    public enum Proximity {
        UNKNOWN, IMMEDIATE, NEAR, FAR
    }

    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }
}
