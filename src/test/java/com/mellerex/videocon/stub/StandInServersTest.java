package com.mellerex.videocon.stub;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import com.mellerex.videocon.model.http.AsAddressResp;
import com.mellerex.videocon.model.messagepack.GetCodeReq;
import com.mellerex.videocon.model.messagepack.GetCodeResp;
import com.mellerex.videocon.model.messagepack.MsgPackFactory;
import com.mellerex.videocon.util.ByteUtil;

import org.junit.Test;
import org.msgpack.MessagePack;

import java.io.DataInputStream;
import java.io.InputStreamReader;
import java.net.Socket;
import java.net.URL;

/** Locates the AS and asks it for a code, framed with ByteUtil and packed from the app's messages. */
public class StandInServersTest {

	@Test
	public void getCodeIsAnsweredThroughTheLocatedAs() throws Exception {
		StandInServers servers = new StandInServers();
		servers.start(0, 0);
		try {
			URL locator = new URL(servers.locatorUrl() + "/iptv/master/client/GetCCAS?Account=13800000000&Index=0");
			AsAddressResp address = new Gson().fromJson(new InputStreamReader(locator.openStream()), AsAddressResp.class);
			assertEquals(0, address.getResult());

			MessagePack msgpack = new MessagePack();
			GetCodeReq req = new GetCodeReq();
			req.phoneNum = "13800000000";
			req.deviceID = "device";
			req.cesq = 7;
			byte[] payload = msgpack.write(req);
			byte[] frame = ByteUtil.concat(ByteUtil.MAGIC, ByteUtil.toBytes(16 + payload.length));
			frame = ByteUtil.concat(frame, ByteUtil.concat(ByteUtil.toBytes(1), ByteUtil.toBytes(8 + payload.length)));
			frame = ByteUtil.concat(frame, ByteUtil.concat(ByteUtil.toBytes(GetCodeReq.CMD_TYPE), payload));
			try (Socket socket = new Socket(address.getIpaddr(), address.getPort())) {
				socket.getOutputStream().write(frame);
				DataInputStream in = new DataInputStream(socket.getInputStream());
				byte[] head = new byte[20];
				in.readFully(head);
				assertEquals(0, ByteUtil.indexOfMagic(head));
				byte[] answer = new byte[ByteUtil.readInt(head, 12) - 8];
				in.readFully(answer);
				GetCodeResp resp = (GetCodeResp) msgpack.read(answer, MsgPackFactory.getClass(ByteUtil.readInt(head, 16)));
				assertEquals(0, resp.result);
				assertEquals(7, resp.cesq);
			}
			assertEquals(6, servers.codeFor("13800000000").length());
		} finally {
			servers.stop();
		}
	}
}
