/*
 * Builds version 7 UUIDs: a 48-bit millisecond timestamp, then 74 bits from a 10-byte buffer. The
 * buffer is refilled from SecureRandom whenever the millisecond changes and incremented as a
 * big-endian counter otherwise. A shared lock guards lastMillis and the buffer.
 */
package app.uuid;

import api.sync.TimeSource;

import java.security.SecureRandom;
import java.util.UUID;
import java.util.concurrent.locks.ReentrantLock;

public final class TimeBasedUuid {

    public static long lastMillis = -1;
    public static TimeSource clock;
    public static final TimeBasedUuid INSTANCE = new TimeBasedUuid();
    public static final byte[] randomBytes = new byte[10];
    public static final SecureRandom random = new SecureRandom();
    public static final ReentrantLock lock = new ReentrantLock();

    public static UUID nextUuid() {
        long currentTimestamp = clock != null ? clock.currentMillis() : System.currentTimeMillis();

        TimeBasedUuid.lock.lock();
        try {
            long timestamp = lastMillis;
            byte[] rb = randomBytes;

            if (currentTimestamp == timestamp) {
                // Same millisecond: treat the random bytes as a counter and increment it
                boolean overflow = true;
                // Carry example: trailing bytes 0x12 0xFF become 0x13 0x00. The carry stops at the
                // first byte that does not wrap to zero.
                for (int i = 9; -1 < i; i--) {
                    if (overflow) {
                        int b = rb[i] + 1;
                        overflow = b == 0;
                        rb[i] = (byte) b;
                    }
                }
                // All ten bytes were 0xFF, so the counter cannot advance again within this
                // millisecond.
                if (overflow) {
                    throw new IllegalStateException("overflow on same millisecond");
                }
            } else {
                lastMillis = currentTimestamp;
                random.nextBytes(rb);
            }

            // The timestamp fills the top 48 bits, and bytes 0 and 1 fill the low 16, whose top
            // nibble the version bits then replace.
            long mostSigBits = currentTimestamp << 16
                    | (rb[0] & 0xFF) << 8
                    | (rb[1] & 0xFF);
            long leastSigBits = readInt(2, rb) << 32
                    | readInt(6, rb) << 32 >>> 32;

            // Set the version to 7
            mostSigBits &= ~0xF000L;
            mostSigBits |= 0x7000L;

            // Set the variant ID to 2
            leastSigBits <<= 2;
            // Together with the left shift, this clears the top two bits before the OR sets binary
            // 10.
            leastSigBits >>>= 2;
            leastSigBits |= 0x8000000000000000L;

            return new UUID(mostSigBits, leastSigBits);
        } finally {
            TimeBasedUuid.lock.unlock();
        }
    }

    /**
     * Joins four bytes big-endian. The first byte is unmasked, so the result is sign-extended,
     * which callers strip by shifting.
     */
    public static long readInt(int offset, byte[] b) {
        return (b[offset] << 24)
                + ((b[offset + 1] & 0xFF) << 16)
                + ((b[offset + 2] & 0xFF) << 8)
                + (b[offset + 3] & 0xFF);
    }
}
