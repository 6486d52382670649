/*
 * Declares a byte sink that is also an NIO writable channel; its write methods return the sink
 * itself, so calls can be chained.
 */
package unnamed;

import java.nio.channels.WritableByteChannel;

import okio.ByteString;

public interface ByteSink2 extends Sink, WritableByteChannel {

    @Override
    void flush();

    ByteSink2 writeUtf8(String string);

    ByteSink2 write(ByteString byteString);

    ByteSink2 write(byte[] byteArr);

    ByteSink2 writeByte(int i);

    ByteSink2 writeShort(int i);

    ByteSink2 writeInt(int i);
}
