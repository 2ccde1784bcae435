/*
 * Packs game state into length-prefixed binary messages and unpacks them again. The put methods
 * stage outgoing values in pending, keyed by a one-byte tag. encode writes each staged value as a
 * tag plus payload behind a two-byte big-endian length, then empties pending. Incoming bytes may
 * arrive in pieces: feed collects them in buffer until the announced length is reached, then
 * decodes the tags into parsed or directly into enabled, rotating and hasRoster. Both directions
 * use one tag layout: 1 is twelve ints, 2 one int, 3 and 6 a boolean, 4 a counted int array and 5
 * a counted float array.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;

public final class StateCodec {
    /**
     * Decoded values by Byte tag; feed only adds or replaces entries, so a value stays until a
     * later message with the same tag replaces it.
     */
    public Hashtable parsed;
    /**
     * Values waiting for encode, by Byte tag; a second put with the same tag replaces the first,
     * so only the latest value per tag is sent.
     */
    public Hashtable pending;
    /**
     * Message being assembled by feed, sized from the length prefix; null between messages.
     */
    public byte[] buffer;
    public boolean dirty;
    public boolean hasRoster;
    public boolean enabled;
    public boolean rotating;
    /**
     * Bytes already copied into buffer; the message is complete when this equals buffer.length.
     */
    private int bufferPos;
    /**
     * Reused storage for tag 5; its length of 14 is also the only float count feed accepts.
     */
    private float[] snapshot;

    public StateCodec() {
        this.parsed = new Hashtable();
        this.pending = new Hashtable();
        this.hasRoster = false;
        this.enabled = false;
        this.snapshot = new float[14];
        this.rotating = false;
        this.buffer = null;
        this.bufferPos = 0;
    }

    /**
     * The first chunk of each message must begin with the two-byte length prefix; later chunks are
     * raw payload. Only the first dataLen bytes of btData are used.
     */
    public final void feed(byte[] btData, int dataLen) {
        if (btData == null) {
            System.out.println("btData == null");
            return;
        }
        if (dataLen < 0 || dataLen > btData.length) {
            return;
        }
        if (this.buffer == null) {
            if (dataLen < 2) {
                return;
            }
            // Java bytes are signed, so adding 256 recovers the unsigned value; a prefix of 0x01
            // 0x2C gives high 1 and low 44, a 300-byte message.
            int high = btData[0] < 0 ? btData[0] + 256 : btData[0];
            int low = btData[1] < 0 ? btData[1] + 256 : btData[1];
            // A first chunk longer than its announced message is dropped whole and no buffer is
            // started.
            if (dataLen - 2 > high * 256 + low) {
                return;
            }
            this.buffer = new byte[high * 256 + low];
            System.arraycopy(btData, 2, this.buffer, 0, dataLen - 2);
            this.bufferPos = dataLen - 2;
        } else {
            // A chunk that would overrun the buffer abandons the partial message, so the next
            // chunk is read as a new first chunk with its own prefix.
            if (dataLen > this.buffer.length - this.bufferPos) {
                this.buffer = null;
                this.bufferPos = 0;
                return;
            }
            System.arraycopy(btData, 0, this.buffer, this.bufferPos, dataLen);
            this.bufferPos += dataLen;
        }
        // Waits for more chunks until the buffer is full; a zero-length prefix gives an empty
        // buffer that is decoded at once.
        if (this.bufferPos < this.buffer.length) return;
        try {
            ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(this.buffer, 0, this.buffer.length);
            DataInputStream dataInputStream = new DataInputStream(byteArrayInputStream);
            // Each record is a tag byte followed by its payload; a truncated payload raises
            // EOFException, handled below. Unknown tags consume only their tag byte.
            while (dataInputStream.available() > 0) {
                byte cmd = dataInputStream.readByte();
                switch (cmd) {
                    case 1: {
                        int[] values = new int[12];
                        for (int i = 0; i < 12; ++i) {
                            values[i] = dataInputStream.readInt();
                        }
                        this.parsed.put(new Byte((byte)1), values);
                        continue;
                    }
                    case 2: {
                        this.parsed.put(new Byte((byte)2), new Integer(dataInputStream.readInt()));
                        continue;
                    }
                    case 3: {
                        this.enabled = dataInputStream.readBoolean();
                        continue;
                    }
                    case 4: {
                        int length = dataInputStream.readInt();
                        // Rejects counts that are negative or need more bytes than remain, before
                        // allocating; with 8 bytes left, at most 2 ints are accepted.
                        if (length < 0 || length > dataInputStream.available() / 4) {
                            throw new IOException("invalid array length: " + length);
                        }
                        int[] values = new int[length];
                        for (int i = 0; i < values.length; ++i) {
                            values[i] = dataInputStream.readInt();
                        }
                        this.parsed.put(new Byte((byte)4), values);
                        this.hasRoster = true;
                        continue;
                    }
                    case 5: {
                        int length = dataInputStream.readInt();
                        // Floats are read only when the count is 14; otherwise only the count is
                        // consumed and decoding continues with the next byte as a tag.
                        if (length == this.snapshot.length) {
                            float[] values = new float[length];
                            for (int i = 0; i < values.length; ++i) {
                                values[i] = dataInputStream.readFloat();
                            }
                            this.parsed.put(new Byte((byte)5), values);
                        }
                        continue;
                    }
                    case 6: {
                        this.rotating = dataInputStream.readBoolean();
                        continue;
                    }
                    default: {
                        System.out.println("default");
                        continue;
                    }
                }
            }
            dataInputStream.close();
            byteArrayInputStream.close();
            this.buffer = null;
            this.bufferPos = 0;
            return;
        }
        catch (Exception e) {
            e.printStackTrace();
            // Entries put into parsed before the failure stay; only the unfinished message is
            // dropped.
            this.buffer = null;
            this.bufferPos = 0;
        }
    }

    public final void clearPending() {
        this.pending.clear();
    }

    public final void markDirty() {
        this.dirty = true;
    }

    public final void putFlag(boolean flag) {
        this.pending.put(new Byte((byte)3), new Boolean(flag));
    }

    /**
     * Stages tag 4 or tag 1; any other value of which is ignored. The array is kept by reference,
     * so changes made before encode are sent. For tag 1 encode writes no count, and feed reads
     * exactly 12 ints.
     */
    public final void putArray(int[] array, int which) {
        switch (which) {
            case 4: {
                this.pending.put(new Byte((byte)4), array);
                break;
            }
            case 1: {
                this.pending.put(new Byte((byte)1), array);
            }
        }
    }

    /**
     * Fills the shared 14-float snapshot in a fixed order, with booleans as 1.0 or 0.0. The same
     * array is staged each time, so a later call before encode overwrites what will be sent. Both
     * vectors must be non-null.
     */
    public final void putSnapshot(float position, float lane, int state, int mode, Vector3 vector3, float moveSpeed, Vector3 vector32, int creatureIndex, boolean rotating, boolean verticalFlip) {
        this.snapshot[0] = position;
        this.snapshot[1] = lane;
        this.snapshot[2] = state;
        this.snapshot[3] = mode;
        this.snapshot[4] = vector3.x;
        this.snapshot[5] = vector3.y;
        this.snapshot[6] = vector3.z;
        this.snapshot[7] = moveSpeed;
        this.snapshot[8] = vector32.x;
        this.snapshot[9] = vector32.y;
        this.snapshot[10] = vector32.z;
        this.snapshot[11] = creatureIndex;
        this.snapshot[12] = rotating ? 1.0f : 0.0f;
        this.snapshot[13] = verticalFlip ? 1.0f : 0.0f;
        this.pending.put(new Byte((byte)5), this.snapshot);
    }

    public final void putDone() {
        this.pending.put(new Byte((byte)6), new Boolean(true));
    }

    /**
     * Returns null when nothing is staged. Records follow the Hashtable's key order, not the order
     * of the put calls; feed decodes them in any order.
     */
    public final byte[] encode() {
        if (this.pending.isEmpty()) {
            return null;
        }
        byte[] result = null;
        Enumeration keys = this.pending.keys();
        try {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            DataOutputStream dataOutputStream = new DataOutputStream(byteArrayOutputStream);
            while (keys.hasMoreElements()) {
                // Unboxing lets the switch use the tag value; pending.get(cmd) boxes it back to an
                // equal Byte key.
                byte cmd = (Byte)keys.nextElement();
                switch (cmd) {
                    case 1: {
                        dataOutputStream.writeByte(cmd);
                        int[] values = (int[])this.pending.get(cmd);
                        for (int i = 0; i < values.length; ++i) {
                            dataOutputStream.writeInt(values[i]);
                        }
                        continue;
                    }
                    case 2: {
                        dataOutputStream.writeByte(cmd);
                        dataOutputStream.writeInt((Integer)this.pending.get(cmd));
                        continue;
                    }
                    case 3: {
                        dataOutputStream.writeByte(cmd);
                        dataOutputStream.writeBoolean((Boolean)this.pending.get(cmd));
                        continue;
                    }
                    case 4: {
                        dataOutputStream.writeByte(cmd);
                        int[] values = (int[])this.pending.get(cmd);
                        dataOutputStream.writeInt(values.length);
                        for (int i = 0; i < values.length; ++i) {
                            dataOutputStream.writeInt(values[i]);
                        }
                        continue;
                    }
                    case 5: {
                        dataOutputStream.writeByte(cmd);
                        float[] values = (float[])this.pending.get(cmd);
                        dataOutputStream.writeInt(values.length);
                        for (int i = 0; i < values.length; ++i) {
                            dataOutputStream.writeFloat(values[i]);
                        }
                        continue;
                    }
                    case 6: {
                        dataOutputStream.writeByte(cmd);
                        dataOutputStream.writeBoolean((Boolean)this.pending.get(cmd));
                        continue;
                    }
                    // A key outside 1 to 6 aborts the whole message and leaves pending and dirty
                    // unchanged.
                    default: {
                        dataOutputStream.close();
                        byteArrayOutputStream.close();
                        return null;
                    }
                }
            }
            this.pending.clear();
            // The prefix stores the payload size in two bytes, high byte first, so 300 gives 0x01
            // 0x2C; only sizes up to 65535 fit.
            int size = byteArrayOutputStream.size();
            result = new byte[size + 2];
            result[0] = (byte)(size >> 8);
            result[1] = (byte)(size & 0xFF);
            System.arraycopy(byteArrayOutputStream.toByteArray(), 0, result, 2, size);
            dataOutputStream.close();
            byteArrayOutputStream.close();
            this.dirty = false;
            return result;
        }
        catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
