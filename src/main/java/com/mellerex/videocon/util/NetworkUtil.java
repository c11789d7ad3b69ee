/*
 * Splits received bytes into CmdPack commands, builds the byte pieces of an outgoing packet, and
 * offers two connectivity checks. A packet is the "STBP" marker, then a 4-byte length counting the
 * bytes after the marker, then a 4-byte command count. Each command follows as a 4-byte length
 * (its 8 header bytes plus its data), a 4-byte type, and the data. All ints are big-endian.
 */
package com.mellerex.videocon.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.mellerex.videocon.model.CmdPack;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

public class NetworkUtil {
	
	public static final String TAG = NetworkUtil.class.getSimpleName();

	/**
	 * 解析CmdPack数据包为Cmd对象List。
	 * 
	 * @param bytes
	 * @param rest
	 *            写入未收完整的数据包，留待与下次收到的数据拼接后再解析。
	 */
	public static List<CmdPack> parseCmdPacks(byte[] bytes, ByteArrayOutputStream rest) {
		List<CmdPack> packs = new ArrayList<CmdPack>();

		// 一个数据包的所有数据必须要全部收到，才解析并返回
		int magicOffset = ByteUtil.indexOfMagic(bytes);
		int from = 0;
		while (magicOffset >= 0) {
			Logger2.debug("NetWorkUtil", "Cmd Head offset:" + magicOffset);
			int pt = magicOffset;
			pt += ByteUtil.MAGIC.length;

			// 未接收完全，还不能解析
			if (bytes.length - pt < 4) {
				break;
			}

			// 先读出数据包的总长度
			int totalLen = ByteUtil.readInt(bytes, pt);
			Logger2.debug("NetWorkUtil", "Cmd totalLen:" + totalLen);

			// 未接收完全，还不能解析
			if (totalLen > bytes.length - pt) {
				break;
			}
			// 长度不足以容纳包头，跳过该标识继续寻找
			if (totalLen < 8) {
				magicOffset = ByteUtil.indexOfMagic(bytes, magicOffset + 1);
				continue;
			}
			// end is one past the packet's last byte, that is, the marker position plus 4 plus
			// totalLen.
			int end = pt + totalLen;
			pt += 4;

			// 读出Cmd的数量
			int cmdCount = ByteUtil.readInt(bytes, pt);
			Logger2.debug("NetWorkUtil", "Cmd totalCount:" + cmdCount);
			pt += 4;
			for (int i = 0; i < cmdCount; i++) {
				// Fewer than 8 bytes left for a command header, or a command length below 8 or
				// running past end, stops this packet's commands. Commands already read are kept,
				// and the search resumes at end.
				if (end - pt < 8) {
					break;
				}
				int cmdLen = ByteUtil.readInt(bytes, pt);
				Logger2.debug("NetWorkUtil", "Cmd :" + i + "|cmdLen:" + cmdLen);
				pt += 4;

				int cmdType = ByteUtil.readInt(bytes, pt);
				Logger2.debug("NetWorkUtil", "Cmd :" + i + "|cmdType:" + cmdType);
				pt += 4;

				int len = cmdLen - 8;
				Logger2.debug("NetWorkUtil", "Cmd :" + i + "|packLen:" + len);
				if (len < 0 || len > end - pt) {
					break;
				}
				byte[] packData = ByteUtil.copyRange(bytes, pt, len);
				CmdPack cmd = new CmdPack(cmdType, packData);
				packs.add(cmd);
				pt += len;
				Logger2.debug("NetWorkUtil", "Cmd :" + i + "|packLen:" + len
						+ "|reality-len" + packData.length);

			}

			// 从该数据包之后继续寻找
			from = end;
			magicOffset = ByteUtil.indexOfMagic(bytes, from);
		}
		// 未收完整的数据包（或末尾可能是下一包头的几个字节）留待拼接
		from = magicOffset >= 0 ? magicOffset : Math.max(from, bytes.length - ByteUtil.MAGIC.length + 1);
		rest.write(bytes, from, bytes.length - from);

		return packs;
	}

	/**
	 * 把一个数据包的所有的CmdPack编码为byte数组列表。
	 */
	public static List<byte[]> encodeCmdPacks(CmdPack... cmds) {
		int cmdNum = cmds.length;
		List<byte[]> bs = new ArrayList<byte[]>();
		
		bs.add(ByteUtil.MAGIC);

		int packLen = ByteUtil.MAGIC.length;
		/* 写入len占位，最后再填充 */
		packLen += 4;
		// This placeholder at index 1 is replaced once all command lengths are known.
		bs.add(ByteUtil.toBytes(packLen));

		/* totalCmdCount 注意是总数！！！ */
		bs.add(ByteUtil.toBytes(cmdNum));

		for (int i = 0; i < cmdNum; i++) {
			CmdPack cmd = cmds[i];
			byte[] data = cmd.mBytes != null ? cmd.mBytes : ByteUtil.EMPTY;

			/* 这个len表示单条cmd的长度，包括cmdLen和cmdType都占用的4个byte */
			int len = 8 + data.length;
			bs.add(ByteUtil.toBytes(len));
			// For example, one command with 3 data bytes has len 11, so the written total is 8 +
			// 11 = 19. The packet is 23 bytes, 19 of them after the marker, which is what the
			// parser expects.
			packLen += len;

			/* 包括cmdLen和cmdType都占用的4个byte */
			bs.add(ByteUtil.toBytes(cmd.cmdType));

			bs.add(data);
		}

		bs.set(1, ByteUtil.toBytes(packLen));
		return bs;
	}

	public static boolean isNetworkAvailable(Context mContext) {
		if (null != mContext) {
			ConnectivityManager manager = (ConnectivityManager) mContext
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			// isNetworkAvailable reports availability, while isNetworkConnected reports an actual
			// connection; both give false for a null context or when there is no active network.
			NetworkInfo info = manager.getActiveNetworkInfo();
			return (info == null) ? false : info.isAvailable();
		}

		return false;
	}

	/**
	 * Check if there is any connectivity
	 */
	public static boolean isNetworkConnected(Context context) {
		if (null != context) {
			ConnectivityManager manager = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo info = manager.getActiveNetworkInfo();
			return (info == null) ? false : info.isConnected();
		}

		return false;
	}

}
