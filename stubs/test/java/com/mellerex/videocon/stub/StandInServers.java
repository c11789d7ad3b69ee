/*
 * Stand-in for the servers the app talks to, which can't be had: the AS locator (HTTP GetCCAS),
 * the AS socket server ("STBP" frames of msgpack messages, made of the app's own message classes)
 * and the API server (dictionary entries, the action log upload, the calling SDK's log upload and
 * the files they point at).
 * It listens on 127.0.0.1 only. Run main() alone, or start() it from tests.
 */
package com.mellerex.videocon.stub;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mellerex.videocon.config.WebConfig;
import com.mellerex.videocon.model.CmdPack;
import com.mellerex.videocon.model.http.AsAddressResp;
import com.mellerex.videocon.model.http.base.BaseResultModel;
import com.mellerex.videocon.model.http.jsondata.GetDictionaryDataResp;
import com.mellerex.videocon.model.http.useraction.UserActionModel;
import com.mellerex.videocon.model.http.useraction.UserActionReq;
import com.mellerex.videocon.model.messagepack.*;
import com.mellerex.videocon.util.ByteUtil;
import com.mellerex.videocon.util.NetworkUtil;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.msgpack.MessagePack;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

public class StandInServers {
	/** Dictionary entries it answers ("stype/pkey"), each pointing at a file it serves. */
	private static final Map<String, String> DICTIONARY = Map.of("STATEMENT_URL/5", "intro.html",
			"STATEMENT_URL/4", "terms.html", "QR_CODE_URL/1", "share.png", "LAUNCH_VOICE/3", "not_open.wav");
	/** The file the upgrade notice names. */
	public static final String APK = "videocon.apk";

	/** Verification codes not yet used, by phone. */
	private final Map<String, String> codes = Collections.synchronizedMap(new HashMap<String, String>());
	/** Registered phones: phone -> {IMS account, IMS password, login token}. */
	private final Map<String, String[]> accounts = Collections.synchronizedMap(new HashMap<String, String[]>());
	/** Records received on /actionlog/upload. */
	public final List<UserActionModel> actions = new CopyOnWriteArrayList<UserActionModel>();
	/** Log archives received on /log/upload, as uploaded. */
	public final List<byte[]> logs = new CopyOnWriteArrayList<byte[]>();
	private final Map<String, byte[]> files = new HashMap<String, byte[]>();
	private final SecureRandom random = new SecureRandom();
	private final MessagePack msgpack = new MessagePack();
	private final Gson gson = new Gson();
	private HttpServer http;
	private ServerSocket as;

	public static void main(String[] args) throws Exception {
		System.setProperty("msgpack.dynamic-codegen.enabled", "false");
		StandInServers servers = new StandInServers();
		servers.start(Integer.getInteger("standin.http_port", 0), Integer.getInteger("standin.as_port", 0));
		System.out.println("Stand-in servers up (AS socket port " + servers.asPort() + "). Run the app with:");
		System.out.println("  -Dvideocon.as_locator=" + servers.locatorUrl() + " -Dvideocon.base_url="
				+ servers.baseUrl() + " -Dvideocon.sdk_server=127.0.0.1");
		System.out.println("The APK of the upgrade notice: " + servers.locatorUrl() + "/files/" + APK);
		Thread.currentThread().join();
	}

	/** Starts both servers on 127.0.0.1; a port of 0 takes a free one. */
	public void start(int httpPort, int asPort) throws IOException {
		InetAddress loopback = InetAddress.getByName("127.0.0.1");
		as = new ServerSocket(asPort, 50, loopback);
		http = HttpServer.create(new InetSocketAddress(loopback, httpPort), 0);
		http.createContext("/iptv/master/client/GetCCAS", this::locate);
		http.createContext("/absapi/dcparams/get", this::dictionary);
		http.createContext("/absapi/actionlog/upload", this::actionLog);
		http.createContext("/absapi/log/upload", this::logUpload);
		http.createContext("/files/", this::file);
		makeFiles();
		http.start();
		Thread acceptor = new Thread(this::accept, "stand-in AS");
		acceptor.setDaemon(true);
		acceptor.start();
	}

	/** The value for the setting videocon.as_locator. */
	public String locatorUrl() {
		return "http://127.0.0.1:" + http.getAddress().getPort();
	}

	/** The value for the setting videocon.base_url. */
	public String baseUrl() {
		return locatorUrl() + "/absapi";
	}

	public int asPort() {
		return as.getLocalPort();
	}

	/** The verification code issued to a phone and not yet used (the one printed). */
	public String codeFor(String phone) {
		return codes.get(phone);
	}

	/** Registers a phone (as a validated code does): {IMS account, IMS password, a new login token}. */
	public String[] register(String phone) {
		String[] account = accounts.computeIfAbsent(phone, p -> new String[] {"ims" + p, secret(), null});
		account[2] = secret(); // a new login token each time
		return account;
	}

	// ---- HTTP: AS locator and API server ----

	private void locate(HttpExchange ex) throws IOException {
		String account = null;
		for (String param : String.valueOf(ex.getRequestURI().getRawQuery()).split("&")) {
			if (param.startsWith("Account=")) {
				account = URLDecoder.decode(param.substring(8), "UTF-8");
			}
		}
		AsAddressResp resp = new AsAddressResp();
		boolean known = account != null && !account.isEmpty();
		resp.setResult(known ? 0 : 1);
		resp.setIpaddr(known ? "127.0.0.1" : "");
		resp.setPort(known ? as.getLocalPort() : 0);
		resp.setMsg(known ? "" : "no account");
		reply(ex, 200, "application/json", gson.toJson(resp).getBytes(StandardCharsets.UTF_8));
	}

	private void dictionary(HttpExchange ex) throws IOException {
		GetDictionaryDataResp resp = new GetDictionaryDataResp();
		try {
			JsonObject data = JsonParser.parseString(body(ex)).getAsJsonObject().getAsJsonObject("data");
			String stype = data.get("stype").getAsString();
			String pkey = data.get("pkey").getAsString();
			String file = DICTIONARY.get(stype + "/" + pkey);
			resp.data = new ArrayList<GetDictionaryDataResp.GetDictionaryDataModel>();
			if (file != null) {
				GetDictionaryDataResp.GetDictionaryDataModel entry = new GetDictionaryDataResp.GetDictionaryDataModel();
				entry.stype = stype;
				entry.pkey = pkey;
				entry.pname = file;
				entry.codea = locatorUrl() + "/files/" + file;
				resp.data.add(entry);
			}
			resp.rcd = 0;
		} catch (RuntimeException e) {
			resp.rcd = 1;
			resp.msg = "bad request: " + e;
		}
		reply(ex, 200, "application/json", gson.toJson(resp).getBytes(StandardCharsets.UTF_8));
	}

	private void actionLog(HttpExchange ex) throws IOException {
		BaseResultModel resp = new BaseResultModel();
		try {
			UserActionReq req = gson.fromJson(body(ex), UserActionReq.class);
			actions.addAll(req.data);
			resp.rcd = 0;
		} catch (RuntimeException e) {
			resp.rcd = 1;
			resp.msg = "bad request: " + e;
		}
		reply(ex, 200, "application/json", gson.toJson(resp).getBytes(StandardCharsets.UTF_8));
	}

	private void logUpload(HttpExchange ex) throws IOException {
		logs.add(ex.getRequestBody().readAllBytes());
		reply(ex, 200, "text/plain", new byte[0]);
	}

	private void file(HttpExchange ex) throws IOException {
		String name = ex.getRequestURI().getPath().substring("/files/".length());
		byte[] content = files.get(name);
		if (content == null) {
			reply(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
			return;
		}
		String type = name.endsWith(".html") ? "text/html; charset=utf-8" : name.endsWith(".png") ? "image/png"
				: name.endsWith(".wav") ? "audio/wav" : "application/vnd.android.package-archive";
		reply(ex, 200, type, content);
	}

	private static String body(HttpExchange ex) throws IOException {
		return new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
	}

	private static void reply(HttpExchange ex, int status, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, body.length);
		ex.getResponseBody().write(body);
		ex.close();
	}

	private void makeFiles() throws IOException {
		files.put("intro.html", page("About VideoCon", "Video calls between phones and the TV."));
		files.put("terms.html", page("Terms of service", "Terms page served by the stand-in API server."));
		BufferedImage image = new BufferedImage(29, 29, BufferedImage.TYPE_INT_RGB);
		for (int y = 0; y < 29; y++) {
			for (int x = 0; x < 29; x++) {
				image.setRGB(x, y, ((x * 7 + y * 13) % 5 < 2) ? 0x000000 : 0xFFFFFF);
			}
		}
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		ImageIO.write(image, "png", png);
		files.put("share.png", png.toByteArray());
		int samples = 4000; // half a second of a 440 Hz tone, 8 kHz 8-bit mono
		ByteBuffer wav = ByteBuffer.allocate(44 + samples).order(ByteOrder.LITTLE_ENDIAN);
		wav.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + samples)
				.put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16).putShort((short) 1)
				.putShort((short) 1).putInt(8000).putInt(8000).putShort((short) 1).putShort((short) 8)
				.put("data".getBytes(StandardCharsets.US_ASCII)).putInt(samples);
		for (int i = 0; i < samples; i++) {
			wav.put((byte) (128 + 60 * Math.sin(2 * Math.PI * 440 * i / 8000)));
		}
		files.put("not_open.wav", wav.array());
		ByteArrayOutputStream apk = new ByteArrayOutputStream();
		try (ZipOutputStream zip = new ZipOutputStream(apk)) {
			zip.putNextEntry(new ZipEntry("README.txt"));
			zip.write("Stand-in upgrade package.".getBytes(StandardCharsets.UTF_8));
		}
		files.put(APK, apk.toByteArray());
	}

	private static byte[] page(String title, String text) {
		return ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
				+ title + "</h1><p>" + text + "</p></body></html>").getBytes(StandardCharsets.UTF_8);
	}

	// ---- AS socket server ----

	private void accept() {
		while (!as.isClosed()) {
			try {
				Socket socket = as.accept();
				Thread client = new Thread(() -> serve(socket), "stand-in AS client");
				client.setDaemon(true);
				client.start();
			} catch (IOException e) {
				// the socket closed
			}
		}
	}

	/** Reads "STBP" | totalLen | cmdCount | (cmdLen | cmdType | msgpack)*, answers each command. */
	private void serve(Socket s) {
		try (Socket socket = s) {
			DataInputStream in = new DataInputStream(socket.getInputStream());
			OutputStream out = socket.getOutputStream();
			byte[] magic = new byte[ByteUtil.MAGIC.length];
			while (true) {
				in.readFully(magic);
				if (!Arrays.equals(magic, ByteUtil.MAGIC)) {
					return;
				}
				byte[] pack = new byte[in.readInt() - 4]; // the total length counts itself
				in.readFully(pack);
				int pt = 4;
				for (int i = ByteUtil.readInt(pack, 0); i > 0; i--) {
					int cmdLen = ByteUtil.readInt(pack, pt);
					int cmdType = ByteUtil.readInt(pack, pt + 4);
					Object answer = answer(cmdType, ByteUtil.copyRange(pack, pt + 8, cmdLen - 8));
					pt += cmdLen;
					if (answer != null) {
						out.write(frame(cmdType + 1, msgpack.write(answer))); // one write per frame
						out.flush();
					}
				}
			}
		} catch (Exception e) {
			// the client closed the connection or sent what is not a frame
		}
	}

	/**
	 * Framed by the app's own encoder; frames are read by hand above, as NetworkUtil's parser logs
	 * through android.util.Log, which a plain JVM running main() can't.
	 */
	private static byte[] frame(int cmdType, byte[] payload) {
		byte[] frame = null;
		for (byte[] part : NetworkUtil.encodeCmdPacks(new CmdPack(cmdType, payload))) {
			frame = ByteUtil.concat(frame, part);
		}
		return frame;
	}

	private Object answer(int cmdType, byte[] payload) throws IOException {
		switch (cmdType) {
		case GetCodeReq.CMD_TYPE: {
			GetCodeReq req = msgpack.read(payload, GetCodeReq.class);
			String code = String.format("%06d", random.nextInt(1000000));
			codes.put(req.phoneNum, code);
			System.out.println("Stand-in AS: verification code for " + req.phoneNum + " is " + code);
			GetCodeResp resp = new GetCodeResp();
			resp.result = 0;
			resp.cesq = req.cesq;
			return resp;
		}
		case ValidateCodeReq.CMD_TYPE: {
			ValidateCodeReq req = msgpack.read(payload, ValidateCodeReq.class);
			String code = codes.get(req.phoneNum);
			ValidateCodeResp resp = new ValidateCodeResp();
			resp.result = code == null ? 1 : code.equals(req.identifyingCode) ? 0 : 2; // 1 no code out, 2 wrong
			resp.account_IMS = resp.password_IMS = resp.password = "";
			if (resp.result == 0) {
				codes.remove(req.phoneNum);
				String[] account = register(req.phoneNum);
				resp.account_IMS = account[0];
				resp.password_IMS = account[1];
				resp.password = account[2];
			}
			resp.cesq = req.cesq;
			return resp;
		}
		case LoginReq.CMD_TYPE: {
			LoginReq req = msgpack.read(payload, LoginReq.class);
			String[] account = accounts.get(req.account);
			boolean ok = account != null && account[2].equals(req.password);
			LoginResp resp = new LoginResp();
			resp.result = ok ? 0 : 1;
			resp.account_IMS = ok ? account[0] : "";
			resp.password_IMS = ok ? account[1] : "";
			resp.strBindPone = ok ? req.account : "";
			resp.strBindPoneAreaCode = ok ? WebConfig.COUNTRY_CODE : "";
			resp.cesq = req.cesq;
			return resp;
		}
		case QueryIMSReq.CMD_TYPE: {
			QueryIMSReq req = msgpack.read(payload, QueryIMSReq.class);
			String[] account = accounts.get(req.phoneNum);
			QueryIMSResp resp = new QueryIMSResp();
			resp.result = 0;
			resp.account_IMS = account != null ? account[0] : "";
			resp.cesq = req.cesq;
			return resp;
		}
		case QueryPhoneReq.CMD_TYPE: {
			QueryPhoneReq req = msgpack.read(payload, QueryPhoneReq.class);
			QueryPhoneResp resp = new QueryPhoneResp();
			resp.result = 1;
			resp.phoneNum = "";
			synchronized (accounts) {
				for (Map.Entry<String, String[]> e : accounts.entrySet()) {
					if (e.getValue()[0].equals(req.accountIMS)) {
						resp.result = 0;
						resp.phoneNum = e.getKey();
					}
				}
			}
			resp.cesq = req.cesq;
			return resp;
		}
		case HearBeatReq.CMD_TYPE: {
			HearBeatResp resp = new HearBeatResp();
			resp.cesq = msgpack.read(payload, HearBeatReq.class).cesq;
			return resp;
		}
		case CallStartReq.CMD_TYPE: {
			CallStartResp resp = new CallStartResp();
			resp.cesq = msgpack.read(payload, CallStartReq.class).cesq;
			return resp;
		}
		case CallOverReq.CMD_TYPE: {
			CallOverResp resp = new CallOverResp();
			resp.cesq = msgpack.read(payload, CallOverReq.class).cesq;
			return resp;
		}
		default:
			return null;
		}
	}

	private String secret() {
		return Long.toHexString(random.nextLong() & Long.MAX_VALUE);
	}
}
