/*
 * Supplies a newly built FrameDecoder each time the factory method a is called.
 */
package app.compat;

import app.decoder.FrameDecoder;

import coil3.decode.l_2;

public final class DecoderFactory implements coil3.util.b_2 {

    @Override
    public final l_2 a() {
        return new FrameDecoder();
    }
}
