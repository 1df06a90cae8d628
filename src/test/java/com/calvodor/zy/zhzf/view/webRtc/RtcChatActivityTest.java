/*
 * Tests the WebRTC call screens against Peer, a second WebSocket client that plays user u2 on the
 * same relay the app joins as u1. Before each test the peer connects, blocking for up to five
 * seconds, and the app connects through the WebSocketManager singleton, which is polled until
 * connected. After each test the call screen is destroyed first and then the peer disconnects.
 * Messages from the app land in Peer.received on the socket's thread. next(type) takes the first
 * message of that type out of the list, so a test reads the signalling exchange in order while it
 * drives the app's side with Intents, clicks and main-looper idling.
 */
package com.calvodor.zy.zhzf.view.webRtc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import com.calvodor.zy.zhzf.R;
import com.calvodor.zy.zhzf.TestSupport;
import com.calvodor.zy.zhzf.view.webRtc.entity.RtcMessage;
import com.google.gson.Gson;

import java.net.URI;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.webrtc.SessionDescription;
import org.webrtc.IceCandidate;

/** A call between the app (user u1) and another android device (user u2, a socket speaking the same messages). */
@RunWith(RobolectricTestRunner.class)
public class RtcChatActivityTest {

    /**
     * Turns SessionDescription and IceCandidate objects to and from the JSON strings carried
     * inside RtcMessage fields.
     */
    private final Gson gson = new Gson();
    private Peer peer;
    /**
     * Only start sets this, so it stays null in a test that manages its own screen and close()
     * then skips it.
     */
    private ActivityController<RtcChatActivity> controller;

    /** The other device: connects to the relay as u2 and keeps what it receives. */
    static class Peer extends WebSocketClient {
        /**
         * onMessage adds on the socket's thread while next iterates and removes on the test
         * thread; a copy-on-write list iterates over a snapshot, so neither side throws
         * ConcurrentModificationException.
         */
        final List<RtcMessage> received = new CopyOnWriteArrayList<>();

        Peer(String url) {
            super(URI.create(url.replaceFirst("^http", "ws") + "/websocket/u2"));
        }

        @Override
        public void onOpen(ServerHandshake handshake) {
        }

        @Override
        public void onMessage(String message) {
            // Every text frame is parsed whole as one RtcMessage; the message's type decides which
            // next call will take it.
            received.add(new Gson().fromJson(message, RtcMessage.class));
        }

        @Override
        public void onClose(int code, String reason, boolean remote) {
        }

        @Override
        public void onError(Exception ex) {
        }

        /**
         * The lambda cannot assign a local variable, so the match is handed out through a
         * one-element array. Messages of other types stay in the list for later calls.
         */
        RtcMessage next(String type) throws InterruptedException {
            RtcMessage[] found = new RtcMessage[1];
            TestSupport.waitFor("the peer to get " + type, () -> {
                for (RtcMessage message : received) {
                    if (type.equals(message.getType())) {
                        // Removing while looping is allowed here because the iterator walks a
                        // snapshot. Taking the match out keeps a repeated next call from returning
                        // the same message twice.
                        received.remove(message);
                        found[0] = message;
                        return true;
                    }
                }
                return false;
            });
            return found[0];
        }

        /**
         * Sends the message as JSON text through the WebSocketClient's String send, the same form
         * onMessage parses.
         */
        void send(RtcMessage message) {
            send(new Gson().toJson(message));
        }
    }

    @Before
    public void connect() throws Exception {
        String url = TestSupport.server().url();
        peer = new Peer(url);
        // connectBlocking returns false if the handshake has not finished within 5 seconds, which
        // fails the setup.
        assertTrue(peer.connectBlocking(5, TimeUnit.SECONDS));
        WebSocketManager.getInstance().doConnect("rtc-server.example:8500", "u1");
        // Waiting here keeps a test from starting a screen or sending to u1 before the app's
        // socket is open.
        TestSupport.waitFor("the app's socket", () -> WebSocketManager.getInstance().isConnected());
    }

    @After
    public void close() throws Exception {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        // The peer closes after the screen is destroyed, so the screen's teardown can still reach
        // it.
        peer.closeBlocking();
    }

    /**
     * Keeps the controller in the field so close() can destroy the screen after the test.
     */
    private RtcChatActivity start(Intent intent) {
        controller = Robolectric.buildActivity(RtcChatActivity.class, intent).setup();
        return controller.get();
    }

    /** The online list row of a user, by the name it shows. */
    private static android.view.View row(RtcUserListActivity activity, String name) {
        // Only rows the RecyclerView has laid out as children are searched, so this returns null
        // until the list has loaded and shown the name; callers poll it with waitFor.
        androidx.recyclerview.widget.RecyclerView list = activity.findViewById(R.id.loadingRecyclerView);
        for (int i = 0; i < list.getChildCount(); i++) {
            android.widget.TextView userName = list.getChildAt(i).findViewById(R.id.userNameTv);
            if (userName != null && name.contentEquals(userName.getText())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void onlineUsersCallOutRefuseYourselfAndAnIncomingCallOpensTheCallScreen() {
        ActivityController<RtcUserListActivity> list = Robolectric.buildActivity(RtcUserListActivity.class,
                new Intent().putExtra("userId", "u1")).setup();
        RtcUserListActivity activity = list.get();
        try {
            // Both users must be listed before any click, since a row that is missing cannot be
            // clicked.
            TestSupport.waitFor("both users online", () -> row(activity, "张三") != null && row(activity, "李四") != null);

            // This row shows the logged-in user's name; clicking it only shows a toast and starts
            // nothing.
            row(activity, "张三").performClick();
            assertEquals("不能自己呼叫自己", ShadowToast.getTextOfLatestToast());
            assertEquals(null, shadowOf(activity).getNextStartedActivity());

            // Calling the other user queues a call screen whose extras name the direction CALL_ONT
            // and the callee u2.
            row(activity, "李四").performClick();
            Intent callOut = shadowOf(activity).getNextStartedActivity();
            assertEquals(RtcChatActivity.class.getName(), callOut.getComponent().getClassName());
            assertEquals("CALL_ONT", callOut.getStringExtra("fromWhere"));
            assertEquals("u2", callOut.getStringExtra("toUserId"));

            // An outgoing-call message from u2 to u1 makes the open list screen start the call
            // screen itself. peek polls without taking the intent, so the next line can still read
            // it.
            peer.send(RtcMessage.outCallMsg("u2", "u1"));
            TestSupport.waitFor("the call screen", () -> shadowOf(activity).peekNextStartedActivity() != null);
            Intent callIn = shadowOf(activity).getNextStartedActivity();
            assertEquals("CALL_IN", callIn.getStringExtra("fromWhere"));
            assertEquals("u2", ((RtcMessage) callIn.getSerializableExtra("rtcMsg")).getFromUser());
        } finally {
            list.pause().stop().destroy();
        }
    }

    @Test
    public void callOutExchangesOfferAnswerAndCandidatesThenHangsUpBothSides() throws Exception {
        RtcChatActivity activity = start(new Intent(RuntimeEnvironment.getApplication(), RtcChatActivity.class)
                .putExtra("currUserId", "u1").putExtra("fromWhere", "CALL_ONT").putExtra("toUserId", "u2"));

        RtcMessage incall = peer.next("incall");
        assertEquals("u1", incall.getFromUser());
        peer.send(RtcMessage.inCallResponseMsg("u2", "u1"));
        // Waits 300 ms of real time so the response can cross the socket, then moves the looper
        // 1100 ms so the work that the response posts, including anything delayed by up to that
        // long, runs.
        long arrived = System.currentTimeMillis() + 300;
        TestSupport.waitFor("the response to arrive", () -> System.currentTimeMillis() > arrived);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));

        RtcMessage offer = peer.next("offer");
        // The offer's sdp field holds a SessionDescription as JSON; a real offer's description
        // begins with the SDP version line "v=0".
        SessionDescription offered = gson.fromJson(offer.getSdp(), SessionDescription.class);
        assertEquals(SessionDescription.Type.OFFER, offered.type);
        assertTrue(offered.description.startsWith("v=0"));
        RtcMessage candidate = peer.next("candidate");
        assertNotNull(gson.fromJson(candidate.getCandidate(), IceCandidate.class).sdp);

        // The peer answers with a minimal SDP and one host candidate, both in the same JSON form
        // the app sent.
        peer.send(RtcMessage.createAnswerMsg("u2", "u1",
                gson.toJson(new SessionDescription(SessionDescription.Type.ANSWER, "v=0\r\ns=-\r\n"))));
        peer.send(RtcMessage.createCandidateMsg("u2", "u1",
                gson.toJson(new IceCandidate("0", 0, "candidate:2 1 udp 1 127.0.0.1 9 typ host"))));
        // peerConnection is read directly, which works because the test is in the activity's
        // package; the wait ends once the answer has been applied as the remote description.
        TestSupport.waitFor("the remote stream", () -> activity.peerConnection.getRemoteDescription() != null);

        // Hanging up first asks for confirmation, so the screen must not be finishing until the
        // positive button is pressed.
        activity.findViewById(R.id.hangupBtn).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertFalse(activity.isFinishing());
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling runs the work the confirmation posted, after which the screen finishes and the
        // hangup message reaches the peer.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        assertEquals("u1", peer.next("hangup").getFromUser());
    }

    @Test
    public void theOfferWaitsForACalleeThatRepliesAfterASecond() throws Exception {
        start(new Intent(RuntimeEnvironment.getApplication(), RtcChatActivity.class)
                .putExtra("currUserId", "u1").putExtra("fromWhere", "CALL_ONT").putExtra("toUserId", "u2"));
        peer.next("incall");
        // Two seconds of looper time pass before the callee answers, so the offer must still come
        // after a response that arrives late.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        peer.send(RtcMessage.inCallResponseMsg("u2", "u1"));
        // The looper is idled inside the poll so the response's posted work can run between
        // checks; anyMatch only looks, and next below takes the offer.
        TestSupport.waitFor("the offer", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return peer.received.stream().anyMatch(message -> "offer".equals(message.getType()));
        });
        String sdp = peer.next("offer").getSdp();
        assertNotEquals("", sdp);
        assertTrue(gson.fromJson(sdp, SessionDescription.class).description.startsWith("v=0"));
    }

    @Test
    public void callInAnswersTheOfferLeavesCallAudioWhilePausedAndEndsWhenThePeerHangsUp() throws Exception {
        // For an incoming call the screen gets the caller's outgoing-call message itself as the
        // serializable extra rtcMsg, with device "android".
        RtcMessage call = RtcMessage.outCallMsg("u2", "u1");
        RtcChatActivity activity = start(new Intent(RuntimeEnvironment.getApplication(), RtcChatActivity.class)
                .putExtra("currUserId", "u1").putExtra("fromWhere", "CALL_IN")
                .putExtra("device", "android").putExtra("rtcMsg", call));

        // The callee's first message is incall_response from u1; only after it does the peer send
        // its offer.
        assertEquals("u1", peer.next("incall_response").getFromUser());
        peer.send(RtcMessage.createOfferMsg("u2", "u1",
                gson.toJson(new SessionDescription(SessionDescription.Type.OFFER, "v=0\r\ns=-\r\n"))));

        // The answer comes back under the type offer_response, with the answer SDP in its sdp
        // field.
        SessionDescription answer = gson.fromJson(peer.next("offer_response").getSdp(), SessionDescription.class);
        assertEquals(SessionDescription.Type.ANSWER, answer.type);
        peer.next("candidate");

        // While the call screen is resumed the audio mode is MODE_IN_CALL. Pausing returns it to
        // MODE_NORMAL and resuming restores it, so the mode follows the screen's lifecycle.
        AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        assertEquals(AudioManager.MODE_IN_CALL, audio.getMode());
        controller.pause();
        assertEquals(AudioManager.MODE_NORMAL, audio.getMode());
        controller.resume();
        assertEquals(AudioManager.MODE_IN_CALL, audio.getMode());

        peer.send(RtcMessage.createHangupMsg("u2", "u1"));
        // A hangup from the peer alone closes the screen, with no confirmation step on this side.
        TestSupport.waitFor("the screen to close", activity::isFinishing);
    }
}
