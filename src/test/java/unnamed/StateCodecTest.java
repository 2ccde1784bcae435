/*
 * Checks that StateCodec packets survive a round trip when the receiver gets them in two pieces.
 * It also checks that malformed input is dropped without stopping the next good packet from being
 * read.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StateCodecTest {
   /**
    * Splits the packet at cut and feeds both parts, so decoding must carry partial data across
    * feed calls.
    */
   private static void feedInPieces(StateCodec codec, byte[] packet, int cut) {
      byte[] first = new byte[cut];
      byte[] rest = new byte[packet.length - cut];
      System.arraycopy(packet, 0, first, 0, cut);
      System.arraycopy(packet, cut, rest, 0, rest.length);
      codec.feed(first, first.length);
      codec.feed(rest, rest.length);
   }

   @Test
   public void roundTripInPieces() {
      StateCodec sender = new StateCodec();
      // Nothing is queued yet, so encode returns null.
      assertNull(sender.encode());
      int[] board = {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12};
      int[] roster = {40, 41, 42};
      sender.putFlag(true);
      sender.putArray(board, 1);
      sender.putArray(roster, 4);
      sender.putSnapshot(2.5F, -120.0F, 3, 1, new Vector3(1, 2, 3), 0.75F, new Vector3(4, 5, 6), 2, true, false);
      sender.putDone();
      byte[] packet = sender.encode();
      // encode empties the pending queue.
      assertTrue(sender.pending.isEmpty());

      StateCodec receiver = new StateCodec();
      feedInPieces(receiver, packet, 5);
      assertTrue(receiver.enabled);
      assertTrue(receiver.hasRoster);
      assertTrue(receiver.rotating);
      // Arrays come back under their Byte ids, 1 and 4.
      assertArrayEquals(board, (int[])receiver.parsed.get(new Byte((byte)1)));
      assertArrayEquals(roster, (int[])receiver.parsed.get(new Byte((byte)4)));
      // The snapshot decodes to 14 floats in put order: two floats, two ints, a vector, a float, a
      // vector, an int, then the booleans as 1 and 0.
      float[] expected = {2.5F, -120.0F, 3, 1, 1, 2, 3, 0.75F, 4, 5, 6, 2, 1, 0};
      assertArrayEquals(expected, (float[])receiver.parsed.get(new Byte((byte)5)), 0.0F);
      // Putting a snapshot on the receiver must not change what it has already parsed.
      receiver.putSnapshot(0.0F, 0.0F, 0, 0, new Vector3(0, 0, 0), 0.0F, new Vector3(0, 0, 0), 0, false, false);
      assertArrayEquals(expected, (float[])receiver.parsed.get(new Byte((byte)5)), 0.0F);
   }

   @Test
   public void badPiecesAreDroppedAndTheNextPacketIsRead() {
      StateCodec sender = new StateCodec();
      sender.putFlag(true);
      byte[] packet = sender.encode();
      StateCodec receiver = new StateCodec();

      receiver.feed(new byte[] {0, 1, 3, 1}, 4);
      receiver.feed(new byte[] {0}, 1);
      receiver.feed(new byte[] {0, 9, 3}, 3);
      receiver.feed(new byte[10], 10);
      // Malformed and zero-filled chunks set no flags.
      assertFalse(receiver.enabled);
      receiver.feed(new byte[] {0, 9, 4, 0x7F, 0, 0, 0, 0, 0, 0, 0}, 11);
      assertFalse(receiver.hasRoster);

      // A valid packet split after 3 bytes still decodes after the garbage.
      feedInPieces(receiver, packet, 3);
      assertTrue(receiver.enabled);
   }
}
