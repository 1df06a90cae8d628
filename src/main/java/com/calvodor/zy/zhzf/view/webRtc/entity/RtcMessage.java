/*
 * Builds call signalling messages through static factories that all go through msg(), which fills
 * type, both user ids and device. The offer, answer and candidate factories then add their one
 * payload string. There are no setters, so a message is filled either by a factory or by
 * reflection when parsed from JSON. A receiver reads the type first, then the payload that type
 * carries.
 */
package com.calvodor.zy.zhzf.view.webRtc.entity;

import java.io.Serializable;

/**
 * One signalling message of a video call, sent through the WebSocket as JSON. The server relays it to
 * {@code toUser}; each factory names the type the receiving side reacts to, and marks the sender as an
 * "android" device.
 */
public class RtcMessage implements Serializable {

    private String type;
    private String fromUser;
    private String toUser;
    /**
     * Set only by msg() on outgoing messages. On a received message it holds whatever the sender
     * put there.
     */
    private String device;
    /**
     * Only offer and offer_response messages fill sdp; all other types leave it null.
     */
    private String sdp;
    /**
     * Only candidate messages fill this; all other types leave it null.
     */
    private String candidate;

    /**
     * Shared by every factory, so each message carries type, sender, receiver and device before
     * any payload is added.
     */
    private static RtcMessage msg(String type, String fromUser, String toUser) {
        RtcMessage message = new RtcMessage();
        message.type = type;
        message.fromUser = fromUser;
        message.toUser = toUser;
        message.device = "android";
        return message;
    }

    /** 呼叫对方 */
    public static RtcMessage outCallMsg(String fromUser, String toUser) {
        return msg("incall", fromUser, toUser);
    }

    /** 来电应答 */
    public static RtcMessage inCallResponseMsg(String fromUser, String toUser) {
        return msg("incall_response", fromUser, toUser);
    }

    public static RtcMessage createOfferMsg(String fromUser, String toUser, String sdp) {
        RtcMessage message = msg("offer", fromUser, toUser);
        message.sdp = sdp;
        return message;
    }

    public static RtcMessage createAnswerMsg(String fromUser, String toUser, String sdp) {
        // The answer goes out with type offer_response, not answer, so the receiving side must
        // match that exact string.
        RtcMessage message = msg("offer_response", fromUser, toUser);
        message.sdp = sdp;
        return message;
    }

    public static RtcMessage createCandidateMsg(String fromUser, String toUser, String candidate) {
        RtcMessage message = msg("candidate", fromUser, toUser);
        message.candidate = candidate;
        return message;
    }

    public static RtcMessage createHangupMsg(String fromUser, String toUser) {
        return msg("hangup", fromUser, toUser);
    }

    public String getType() {
        return type;
    }

    public String getFromUser() {
        return fromUser;
    }

    public String getToUser() {
        return toUser;
    }

    public String getDevice() {
        return device;
    }

    public String getSdp() {
        return sdp;
    }

    public String getCandidate() {
        return candidate;
    }
}
