/*
 * Bridges a native media layer to the app: init stores a Context and registers a callback with
 * UspSys, and the callback turns camera error messages into local broadcasts that carry an error
 * code. The two setConfig methods write integer or string settings through a UspCfg built on the
 * initial instance. init must run before any message arrives, because the callback needs the
 * stored context to reach LocalBroadcastManager.
 */
package com.huawei.rcs.call;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.huawei.rcs.log.LogApi;
import com.huawei.sci.SciLog;
import com.huawei.usp.UspCfg;
import com.huawei.usp.UspMessage;
import com.huawei.usp.UspSys;
import com.huawei.usp.UspSysCb;

public class MediaApi {
	/**
	 * Set only by init and read by the callback when it broadcasts.
	 */
	static Context context;
    final public static String MEDIA_EVENT_CAMERA_ERROR = "MEDIA_EVENT_CAMERA_ERROR";
    final public static String MEDIA_PARAM_RESULT = "MEDIA_PARAM_RESULT";
    
    final public static int MEDIA_CAMERA_ERR_CAPTURE = 0;
    final public static int MEDIA_CAMERA_ERR_DECODER = 1;
    
    final public static int VEDIO_RENDER_LAYER_TOP = 0;
    final public static int VEDIO_RENDER_LAYER_UP = 1;
    final public static int VEDIO_RENDER_LAYER_BOTTOM = 2;
    final public static int VEDIO_RENDER_LAYER_DOWN = 3;
    
    final public static int TYPE_HISI_CAMERA = 0;
    final public static int TYPE_HISI_ASSIST = 1;
    
    public static void init(Context c) {
    	context = c;
        // callback is already non-null here, because static field initializers run when the class
        // is initialized, before init can execute.
        MediaApi.setCallback(callback);
    }
    
    private static UspSysCb callback = new UspSysCb() {
        @Override
        public int onRecvMsg(UspMessage msg) {
            Intent intent = null;
            // Read before the switch with a default of 0, so every message computes it, though
            // only case 0 uses it.
            int code = msg.getUint(0, 0);
            switch(msg.getMsg()) {
            	// camera error message
            	case 0:{
                    intent = new Intent(MediaApi.MEDIA_EVENT_CAMERA_ERROR);
                    // Receivers registered with the same LocalBroadcastManager read the code under
                    // MEDIA_PARAM_RESULT.
                    intent.putExtra(MediaApi.MEDIA_PARAM_RESULT, code);
		    LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
		    SciLog.logNty("MediaApi", "MEDIA_EVENT_CAMERA_ERROR: result:" + code);
            	}
            		break;
            	default:
            		LogApi.e("MediaApi", "recive undefine msg:" + msg.getMsg());
            		break;            		
            }
            // Returns 0 for every message, including unknown ones.
            return 0;
        }
    };
    
    public static int setCallback(UspSysCb cb) {
        return UspSys.registerCallBack(63, cb);
    }
    
    public static int setConfigInt(int key, int value) {
        SciLog.logApi("MediaApi", "setConfigInt type " + key  + " value " + value);
        // A new UspCfg is built on each call, and the result of setUint is returned unchanged.
        return new UspCfg(UspSys.getInitialInstanceId(), 40).setUint(key, value);
    }
    
    public static int setConfigString(int key, String value) {
        SciLog.logApi("MediaApi", "setConfigString type " + key  + " value " + value);
        return new UspCfg(UspSys.getInitialInstanceId(), 40).setString(key, value);
    }
}
