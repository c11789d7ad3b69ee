/*
 * Checks that parseCmdPacks keeps an unfinished trailing frame in its rest stream and completes it
 * once the rest of the bytes arrive. One command is encoded into a frame. For each of three cut
 * points, the parser first gets the whole frame plus a prefix of it, then the saved rest plus the
 * matching suffix.
 */
package com.mellerex.videocon.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.mellerex.videocon.model.CmdPack;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NetworkUtilTest {

	@Test
	public void frameSplitAcrossTwoReadsIsParsedWhenWhole() {
		byte[] frame = null;
		// encodeCmdPacks returns the frame as a list of byte parts, which are joined here into one
		// array.
		for (byte[] part : NetworkUtil.encodeCmdPacks(new CmdPack(10021, new byte[] {(byte) 0x91, 0x05}))) {
			frame = ByteUtil.concat(frame, part);
		}
		for (int cut : new int[] {2, 10, frame.length - 1}) { // in the magic, the header, the payload
			ByteArrayOutputStream rest = new ByteArrayOutputStream();
			// With a cut of 2, this buffer holds the whole frame followed by its first 2 bytes.
			// Parsing it yields one packet and leaves those 2 bytes in rest.
			byte[] first = ByteUtil.concat(frame, ByteUtil.copyRange(frame, 0, cut)); // one whole, one begun
			assertEquals(1, NetworkUtil.parseCmdPacks(first, rest).size());

			byte[] second = ByteUtil.concat(rest.toByteArray(), ByteUtil.copyRange(frame, cut, frame.length));
			// Emptied so that the final size check sees only what this second parse left over,
			// which must be nothing.
			rest.reset();
			List<CmdPack> packs = NetworkUtil.parseCmdPacks(second, rest);
			assertEquals(1, packs.size());
			assertEquals(10021, packs.get(0).cmdType);
			assertArrayEquals(new byte[] {(byte) 0x91, 0x05}, packs.get(0).mBytes);
			assertEquals(0, rest.size());
		}
	}
}
