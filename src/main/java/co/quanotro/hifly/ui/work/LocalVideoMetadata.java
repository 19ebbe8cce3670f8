/*
 * Holds a local video's width, height and duration in seconds as an immutable value. equals
 * compares width, height and then duration. hashCode and toString build their results from the
 * same three fields through the ComposeSlotHelper and HashHelper helpers.
 */
package co.quanotro.hifly.ui.work;

import app.callbacks.ComposeSlotHelper;
import strings.HashHelper;

public final class LocalVideoMetadata {
    public final int width;
    public final int height;
    public final int durationSeconds;

    public LocalVideoMetadata(int width, int height, int durationSeconds) {
        this.width = width;
        this.height = height;
        this.durationSeconds = durationSeconds;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LocalVideoMetadata)) {
            return false;
        }
        LocalVideoMetadata localVideoMetadata = (LocalVideoMetadata) obj;
        if (this.width != localVideoMetadata.width) {
            return false;
        }
        if (this.height != localVideoMetadata.height) {
            return false;
        }
        return this.durationSeconds == localVideoMetadata.durationSeconds;
    }

    @Override
    public final int hashCode() {
        // durationSeconds is added last, so two records with the same width and height but
        // different durations always get different hashes.
        return Integer.hashCode(this.durationSeconds) + ComposeSlotHelper.combineHash(this.height, Integer.hashCode(this.width) * 31, 31);
    }

    @Override
    public final String toString() {
        // The literal pieces spell out LocalVideoMetadata(width=..., height=...,
        // durationSeconds=...): buildPair places width and height, and appendAndFinish adds the
        // duration and the closing parenthesis.
        return ComposeSlotHelper.appendAndFinish(HashHelper.buildPair(this.width, this.height, "LocalVideoMetadata(width=", ", height=", ", durationSeconds="), this.durationSeconds, ")");
    }
}
