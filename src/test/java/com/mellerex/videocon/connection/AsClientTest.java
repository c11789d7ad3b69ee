package com.mellerex.videocon.connection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.mellerex.videocon.constant.Common;
import com.mellerex.videocon.host.AppHost;
import com.mellerex.videocon.model.CmdPack;
import com.mellerex.videocon.model.event.ConnectASEvent;
import com.mellerex.videocon.model.messagepack.GetCodeReq;
import com.mellerex.videocon.model.messagepack.GetCodeResp;
import com.mellerex.videocon.model.messagepack.LoginReq;
import com.mellerex.videocon.model.messagepack.LoginResp;
import com.mellerex.videocon.model.messagepack.QueryIMSReq;
import com.mellerex.videocon.model.messagepack.QueryIMSResp;
import com.mellerex.videocon.model.messagepack.ValidateCodeReq;
import com.mellerex.videocon.model.messagepack.ValidateCodeResp;
import com.mellerex.videocon.stub.StandInServers;

import de.greenrobot.event.EventBus;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's AS client: WebConnection finds the AS through the locator and, over a loopback
 * socket, gets a code, validates it, logs in and queries the IMS account; the answers come as
 * the sticky events WebConnectionListener posts.
 */
@RunWith(RobolectricTestRunner.class)
public class AsClientTest {

	@BeforeClass
	public static void startServers() throws Exception {
		AppHost.servers();
	}

	@Test
	public void getCodeValidateLoginAndQueryIms() throws Exception {
		StandInServers servers = AppHost.servers();
		String phone = "13800000003";
		Common.USER = phone; // the locator is asked for this account's AS

		GetCodeReq getCode = new GetCodeReq();
		getCode.phoneNum = phone;
		getCode.deviceID = "device";
		WebConnection.getInstance().sendMessage(new CmdPack(GetCodeReq.CMD_TYPE, getCode));
		assertEquals(0, next(GetCodeResp.class).result);
		assertEquals(0, next(ConnectASEvent.class).status);

		ValidateCodeReq validate = new ValidateCodeReq();
		validate.phoneNum = phone;
		validate.identifyingCode = servers.codeFor(phone);
		WebConnection.getInstance().sendMessage(new CmdPack(ValidateCodeReq.CMD_TYPE, validate));
		ValidateCodeResp validated = next(ValidateCodeResp.class);
		assertEquals(0, validated.result);
		assertTrue(validated.account_IMS.length() > 0);

		LoginReq login = new LoginReq();
		login.accountType = 1;
		login.account = phone;
		login.password = validated.password;
		login.deviceID = "device";
		WebConnection.getInstance().sendMessage(new CmdPack(LoginReq.CMD_TYPE, login));
		LoginResp loggedIn = next(LoginResp.class);
		assertEquals(0, loggedIn.result);
		assertEquals(validated.account_IMS, loggedIn.account_IMS);

		QueryIMSReq query = new QueryIMSReq();
		query.phoneNum = phone;
		WebConnection.getInstance().sendMessage(new CmdPack(QueryIMSReq.CMD_TYPE, query));
		assertEquals(validated.account_IMS, next(QueryIMSResp.class).account_IMS);
		WebConnection.getInstance().closeSocket(false);
	}

	/** Waits up to 5 s for the sticky event of the class and takes it off the bus. */
	private static <T> T next(Class<T> cls) throws InterruptedException {
		for (int i = 0; i < 100 && EventBus.getDefault().getStickyEvent(cls) == null; i++) {
			Thread.sleep(50);
		}
		T event = EventBus.getDefault().removeStickyEvent(cls);
		assertNotNull(cls.getSimpleName(), event);
		return event;
	}
}
