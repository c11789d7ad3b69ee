/*
 * Converts objects to and from MessagePack bytes. deserialize returns null for null or empty
 * bytes, a null class, or any read failure, and prints the failure's stack trace. serialize
 * returns null for a null model and lets IOException through.
 */
package com.mellerex.videocon.util;

import org.msgpack.MessagePack;

import java.io.IOException;

public final class MessageUnpacker {
	public static <T> T deserialize(byte[] bytes, Class<T> clazz){
		Object msgModel = null;
		
		try {
			MessagePack msgpack = new MessagePack();
			int len = bytes.length;
			if (bytes == null || clazz == null || bytes.length <= 0) {
				msgModel = null;
			}else {
				msgModel = msgpack.read(bytes, 0, len, clazz);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return (T)msgModel;
	}
	
	public static<T> byte[] serialize(T model) throws IOException {
		if (model == null) {
			return null;
		} else {
			MessagePack msgpack = new MessagePack();
			return msgpack.write(model);
		}
	}
	


}
