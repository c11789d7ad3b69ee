/*
 * Receives native conference events from SciConfCb and feeds them into the static state and
 * broadcast helpers of ConferenceApi. Incoming, outgoing and talking events store the session id,
 * and the talking event also sets conferenceEstablished. Termination clears that flag, plays a
 * short tone, releases the locks taken when the conference started and sends the terminated
 * broadcast. Participant events arrive either per URI or as a native list, which is read,
 * converted to tracked numbers and deleted. Each method returns 0.
 */
package com.huawei.rcs.call;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;

import com.huawei.rcs.log.LogApi;
import com.huawei.sci.SciCall;
import com.huawei.sci.SciConfCb;
import com.huawei.sci.SciLog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

final class ConferenceCallback

        implements SciConfCb.Callback

{

    /**
     * Reads the native list with id partpListId, keeps only the participants tracked by
     * ConferenceApi and sends a list-changed broadcast of them; an unknown session or an empty
     * list returns early.
     */
    public final int sciConfCbConfUpdt(long sessionId, long reason, long partpListId)

    {

        if (_CallApi.getCallSessionById(sessionId) == null)

        {

            LogApi.e("ConferenceApi", "sendConferenceUpdateBroadcast sessionId: " + sessionId + " is unexpected");



            return 0;

        }



        long partpsNum = SciCall.confPtptLstGetSize(partpListId);

        if (partpsNum <= 0L)

        {

            LogApi.e("ConferenceApi", "sendConferenceUpdateBroadcast No partp for conferece sessionId: " + sessionId);



            return 0;

        }



        List lst = new ArrayList();



        // One-element out-parameters that each confPtptLstGetPtpt call fills; they are reused for
        // every index.
        String[] peerUri = new String[1];

        long[] peerStatus = new long[1];

        for (int i = 0; i < partpsNum; i++)

        {

            SciCall.confPtptLstGetPtpt(partpListId, i, null, peerUri, peerStatus, null, null);



            // Untracked URIs give null and are left out of both the result broadcast and the list.
            String peerNumber = ConferenceApi.getPartpOriginalUri(peerUri[0]);

            if (peerNumber != null)

            {

                ConfParticipant partp = new ConfParticipant(peerNumber, (int)peerStatus[0]);

                // An operate-result broadcast goes out for each tracked participant except one
                // that reports state 5 while still inviting; that participant stays tracked and
                // appears in the list with state 5.
                if ((5 != partp.getStatus()) || (!ConferenceApi.isPartpOnInviting(peerNumber)))

                {

                    ConferenceApi.sendParticipantOperateResultBroadcast(sessionId, partp.getPeerInfo().getNumber(), partp.getStatus());

                }



                lst.add(partp);

            }

        }

        // The native list is deleted once every entry has been read.
        SciCall.confPtptLstDelete(partpListId);

        if (lst.size() == 0)

        {

            LogApi.e("ConferenceApi", "sendConferenceUpdateBroadcast No partp in existed participant list");



            return 0;

        }



        Intent i = new Intent("com.huawei.rcs.call.CONF_PTPT_LIST_CHANGED");

        i.putExtra("conference_participant_list", (Serializable)lst);



        boolean result = LocalBroadcastManager.getInstance(ConferenceApi.context).sendBroadcast(i);

        SciLog.logNty("ConferenceApi", "ConferenceApi sendConferenceUpdateBroadcast partpListId: " + partpListId + ", result: " + result);



        return 0;

    }



    public final int sciConfCbIncoming(long sessionId, long dropSelfHosted)

    {

        SciLog.logNty("ConferenceApi", "receiveConferenceIncoming, sessionId: " + sessionId);



        // Only the id is stored here; no CallSession is recorded.
        ConferenceApi.conferenceSessionId = sessionId;

        Intent i = new Intent("com.huawei.rcs.call.CONF_INCOMING");

        i.putExtra("conference_session_id", sessionId);



        boolean result = LocalBroadcastManager.getInstance(ConferenceApi.context).sendBroadcast(i);

        SciLog.logNty("ConferenceApi", "ConferenceApi sent receiveConferenceIncoming session id: " + sessionId + " sendBroadcast:" + result);



        return 0;

    }



    public final int sciConfCbOutgoing(long sessionId, long dropSelfHosted)

    {

        SciLog.logNty("ConferenceApi", "receiveConferenceOutgoing, sessionId: " + sessionId);

        ConferenceApi.conferenceSessionId = sessionId;

        ConferenceApi.sendConferenceOutgoingBroadcast(sessionId);



        return 0;

    }



    /**
     * Converts the URI to a number, tells the listener, then hands the number to
     * sendParticipantOperateResultBroadcast, which matches it against the tracked participants.
     */
    public final int sciConfCbPtptUpdt(long sessionId, long reason, String peerUri, long status)

    {

        String num = SciCall.getConfPtptNum(sessionId, peerUri);

        SciLog.logNty("ConferenceApi", "receiveParticipantUpdate, sessionId: " + sessionId + " participant:" + num + " state: " + status);



        if (ConferenceApi.sessionListener != null)

        {

            ConferenceApi.sessionListener.onParticipantUpdate(sessionId, num, status);

        }



        ConferenceApi.sendParticipantOperateResultBroadcast(sessionId, num, status);



        return 0;

    }



    public final int sciConfCbTalking(long sessionId, long dropSelfHosted)

    {

        SciLog.logNty("ConferenceApi", "receiveConferenceEstablished, sessionId: " + sessionId);



        ConferenceApi.conferenceSessionId = sessionId;

        ConferenceApi.conferenceEstablished = true;

        if (ConferenceApi.sessionListener != null)

        {

            ConferenceApi.sessionListener.onConferenceEstablished(sessionId);

        }

        // Speakerphone is set on again only when it is already on; when it is off, nothing
        // changes.
        if (ConferenceApi.audioManager.isSpeakerphoneOn() == true)

        {

            ConferenceApi.audioManager.setSpeakerphoneOn(true);

            LogApi.i("ConferenceApi", "receiveConferenceEstablished, audioManager.setSpeakerphoneOn(true)");

        }



        // Runs after the listener, and the event is dropped if the session was never recorded.
        ConferenceApi.sendConferenceConnectedBroadcast(sessionId);



        return 0;

    }



    public final int sciConfCbTermed(long sessionId, long endReason, long localReason)

    {

        // unknown codes from the SC map to "not available"
        long reason = 1L;



        switch ((int)localReason)

        {

            case 0:

                reason = 0L;

                break;

            case 1:

                reason = 1L;

                break;

            case 2:

                reason = 2L;

                break;

            default:

                LogApi.e("ConferenceApi", "mapScTerminatedCodeToSa, Unknown code from SC");

        }



        SciLog.logNty("ConferenceApi", "receiveConferenceTerminated, sessionId: " + sessionId + "reason: " + reason);



        ConferenceApi.stopMediaPlayer();

        String packageName = ConferenceApi.context.getPackageName();

        int resId = 0;

        // Reason 1 picks the raw resource call_failed and reason 2 picks busy. Reason 0 leaves
        // resId at 0, so no tone plays, and a missing resource also gives 0.
        switch ((int)reason)

        {

            case 1:

                resId = ConferenceApi.context.getResources().getIdentifier("call_failed", "raw", packageName);

                break;

            case 2:

                resId = ConferenceApi.context.getResources().getIdentifier("busy", "raw", packageName);

        }



        // The tone loops, and a Handler on the calling thread's looper stops it after 2500 ms. The
        // runnable only stops playback; stopMediaPlayer releases the player later.
        if ((resId != 0) && ((ConferenceApi.mediaPlayer = MediaPlayer.create(ConferenceApi.context, resId)) != null))

        {

            ConferenceApi.mediaPlayer.setLooping(true);

            ConferenceApi.mediaPlayer.start();



            new Handler().postDelayed(new Runnable()

            {

                public void run()

                {

                    if (ConferenceApi.mediaPlayer != null)

                    {

                        ConferenceApi.mediaPlayer.stop();

                    }

                }

            }

                    , 2500L);

        }



        // Releases the keyguard, wake and wifi locks that initiateConference took through
        // makeSureScreenIsOn.
        ConferenceApi.releaseLocks();



        ConferenceApi.conferenceEstablished = false;

        if (ConferenceApi.sessionListener != null)

        {

            ConferenceApi.sessionListener.onConferenceTerminated(sessionId, reason);

        }



        // Sent last, after the listener; it also removes the session and clears the tracked
        // participants.
        ConferenceApi.sendConferenceTerminatedBroadcast(sessionId);



        return 0;

    }

}
