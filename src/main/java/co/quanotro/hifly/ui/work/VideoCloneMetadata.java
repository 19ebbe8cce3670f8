/*
 * Immutable holder for one duration in seconds. Its equality, hash and text form all come from
 * that single float.
 */
package co.quanotro.hifly.ui.work;

public final class VideoCloneMetadata {
    public final float durationSeconds;

    public VideoCloneMetadata(float durationSeconds) {
        this.durationSeconds = durationSeconds;
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f. This
            // matches Float.hashCode, so equal objects hash alike.
            return (obj instanceof VideoCloneMetadata) && Float.compare(this.durationSeconds, ((VideoCloneMetadata) obj).durationSeconds) == 0;
        }
        return true;
    }

    public final int hashCode() {
        return Float.hashCode(this.durationSeconds);
    }

    public final String toString() {
        return "VideoCloneMetadata(durationSeconds=" + this.durationSeconds + ")";
    }
}
