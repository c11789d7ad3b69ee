/*
 * Maps an incoming command code to the message class it should be decoded into. Only the nine
 * reply types are listed. Request codes and unknown codes fall through to default and return null,
 * so a null result means there is no known type. For example, 10009 yields LoginResp.class. The
 * case labels must be compile-time constants, so each CMD_TYPE has to stay static final.
 */
package com.mellerex.videocon.model.messagepack;

public class MsgPackFactory {
	public static Class<?> getClass(int cmdType) {
		
		Class<?> packObject = null;
		switch (cmdType) {
		case GetCodeResp.CMD_TYPE:
			packObject = GetCodeResp.class;
			break;
		case ValidateCodeResp.CMD_TYPE:
			packObject = ValidateCodeResp.class;
			break;
		case QueryPhoneResp.CMD_TYPE:
			packObject = QueryPhoneResp.class;
			break;
		case LoginResp.CMD_TYPE:
			packObject = LoginResp.class;
			break;
		case QueryIMSResp.CMD_TYPE:
			packObject = QueryIMSResp.class;
			break;
		case HearBeatResp.CMD_TYPE:
			packObject = HearBeatResp.class;
			break;
		case UnBindIMSResp.CMD_TYPE:
			packObject = UnBindIMSResp.class;
			break;
		case CallStartResp.CMD_TYPE:
			packObject = CallStartResp.class;
			break;
		case CallOverResp.CMD_TYPE:
			packObject = CallOverResp.class;
			break;
		default:
			break;
		}
		
		return packObject;
	}
}
