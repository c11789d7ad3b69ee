/*
 * Turns connection results into sticky EventBus events, so a subscriber that registers late still
 * gets the latest event of each type. onSuccess branches on the type of object it is given. For a
 * heartbeat it queries the login status. For a read it decodes each CmdPack through MsgPackFactory
 * and MessageUnpacker and posts the decoded object or an UnpackErrEvent. For a connect it posts a
 * ConnectASEvent. Send results become SendASEvents, and onFailure reconnects or closes the socket
 * using the shared CommonVar retry state.
 */
package com.mellerex.videocon.push;

import com.mellerex.libs.utils.ESGsonUtils;
import com.mellerex.videocon.connection.ConnectionCallback;
import com.mellerex.videocon.connection.HeartbeatTask;
import com.mellerex.videocon.connection.ReadTask;
import com.mellerex.videocon.connection.ConnectThread;
import com.mellerex.videocon.connection.WebConnection;
import com.mellerex.videocon.constant.Common;
import com.mellerex.videocon.constant.CommonVar;
import com.mellerex.videocon.util.Logger2;
import com.mellerex.videocon.util.MessageUnpacker;
import com.mellerex.videocon.model.CmdPack;
import com.mellerex.videocon.model.event.ConnectASEvent;
import com.mellerex.videocon.model.event.SendASEvent;
import com.mellerex.videocon.model.event.UnpackErrEvent;
import com.mellerex.videocon.model.messagepack.MsgPackFactory;
import com.mellerex.videocon.model.messagepack.ValidateCodeResp;
import com.huawei.rcs.login.LoginApi;

import de.greenrobot.event.EventBus;

import java.util.List;

public class WebConnectionListener implements
		ConnectionCallback<Object> {
	public static final String TAG = WebConnectionListener.class
			.getSimpleName();
	
	@Override
	public final void onSuccess(final Object message) {
		
		// Any object that matches none of the three types is ignored without a log.
		if (message instanceof HeartbeatTask) {
			LoginApi.getStatus();
		} else if (message instanceof ReadTask) {
			List<CmdPack> messagePacks = ((ReadTask)message).getMessages();
			if (messagePacks == null) {
				return;
			}
			// Packs are handled one by one; a pack that fails to decode posts an error event but
			// does not stop the rest.
			for (int i = 0; i < messagePacks.size(); i++) {
				CmdPack msgPack = messagePacks.get(i);
				Logger2.debug(Common.LOG_TAG, TAG + ": WebConection: cmdType:"
						+ msgPack.cmdType);
				// The cmdType picks the target class; a null return from deserialize is the only
				// failure signal checked here.
				Class<?> clazz = MsgPackFactory.getClass(msgPack
						.cmdType);
				Object pack = MessageUnpacker.deserialize(
						msgPack.mBytes, clazz);
				if (pack == null) {
					EventBus.getDefault().postSticky(
							new UnpackErrEvent(msgPack.cmdType));
				} else {
					/** 判断是否关闭socket **/
					if ((msgPack.cmdType == 10005
							&& ((ValidateCodeResp) pack).result != 0)
							|| msgPack.cmdType == 10003) {
						// The socket closes for 10003, or for 10005 when its decoded result is
						// nonzero. The cast assumes MsgPackFactory maps 10005 to ValidateCodeResp.
						// Closing happens before the posting check below, so these packs are still
						// posted.
						Logger2.info(TAG,
								"close by error" + msgPack.cmdType);
						WebConnection.getInstance().closeSocket(false);
					}
					/** 判断事件是否抛出 **/
					if (msgPack.cmdType == 10003
							|| msgPack.cmdType == 10005
							|| msgPack.cmdType == 10019
							|| msgPack.cmdType == 10009
							|| msgPack.cmdType == 10015
							|| msgPack.cmdType == 10023
							|| msgPack.cmdType == 10025
							|| msgPack.cmdType == 10007) {
						// Only the eight listed command types reach subscribers; any other decoded
						// pack is discarded without a log.
						EventBus.getDefault().postSticky(pack);
						Logger2.debug(Common.LOG_TAG,"WebConection: Name:"
								+ pack.getClass().getSimpleName()
								+ "---data:" + ESGsonUtils.getInstance().toJson(pack));
					}
				}
			}
		} else if (message instanceof ConnectThread) {
			Logger2.info(Common.LOG_TAG, TAG + ": 连接会控成功 "
					+ message.getClass().getSimpleName());
			// 连接成功
			ConnectASEvent event = new ConnectASEvent();
			// Status 0 means connected; onFailure posts 1.
			event.status = 0;
			EventBus.getDefault().postSticky(event);
		} 	
	}

	@Override
	public final void onSendSuccess(Object message, int cmdType) {
		Logger2.info(Common.LOG_TAG, TAG + ": 发送会控成功 " + cmdType
				+ ", " + message.getClass().getSimpleName());
		// Posted with status 0 here and 1 in onSendFailure, carrying the command type so
		// subscribers can tell which send finished.
		SendASEvent event = new SendASEvent();
		event.cmdType = cmdType;
		event.status = 0;
		EventBus.getDefault().postSticky(event);
	}

	@Override
	public final void onFailure(Object message) {
		Logger2.info(Common.LOG_TAG, TAG + ": 连接会控失败 "
				+ message.getClass().getSimpleName());
		
		//断线重连
		if(CommonVar.isReconnect)
		{
			// With isReconnect true, failures arriving while loginas_times is 0, 1 and 2 each call
			// reconnect and raise the counter to 3. The fourth failure resets it to 0 and closes
			// the socket.
			if(CommonVar.loginas_times<3)
			{
				WebConnection.getInstance().reconnect();
				
				CommonVar.loginas_times++;
			} else {
				CommonVar.loginas_times = 0;
				WebConnection.getInstance().closeSocket(false);
			}
		} else {
			WebConnection.getInstance().closeSocket(false);
		}
		
		// Posted after every failure, including those that start a reconnect, so subscribers see
		// status 1 before any retry result.
		ConnectASEvent event = new ConnectASEvent();
		event.status = 1;
		EventBus.getDefault().postSticky(event);
	}

	@Override
	public final void onSendFailure(Object reqData, int cmdType) {
		Logger2.info("tag", "发送会控失败 " + cmdType + ", "
				+ reqData.getClass().getSimpleName());
		// Mirrors onSendSuccess with status 1; it does not close the socket or retry.
		SendASEvent event = new SendASEvent();
		event.cmdType = cmdType;
		event.status = 1;
		EventBus.getDefault().postSticky(event);
	}
}
