/*
 * Runs one side of a one-to-one WebRTC video call, with signaling through WebSocketManager and
 * replies arriving as RtcMessage events. onCreate reads the intent and builds the factory, camera,
 * audio track and peer connection, then, by role, answers a call request or sends one. rtcCallback
 * drives the rest on the main thread: the callee's incall_response makes the caller create an
 * offer, an offer makes the callee answer, offer_response sets the answer as remote, and
 * candidates go into the connection. The device field, android or pc, picks the JSON shape of SDP
 * and ICE payloads, and onHangup frees the WebRTC objects on a worker thread.
 */
package com.calvodor.zy.zhzf.view.webRtc;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;

import com.google.gson.Gson;
import com.welnevan.android.utils.XUtils;
import com.calvodor.zy.zhzf.R;
import com.calvodor.zy.zhzf.view.webRtc.entity.IceCandidateBean;
import com.calvodor.zy.zhzf.view.webRtc.entity.RtcMessage;
import com.calvodor.zy.zhzf.view.webRtc.entity.SessionDescriptionBean;
import com.calvodor.zy.zhzf.view.webRtc.step2.PeerConnectionAdapter;
import com.calvodor.zy.zhzf.view.webRtc.step2.SdpAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.webrtc.AudioSource;
import org.webrtc.AudioTrack;
import org.webrtc.Camera1Enumerator;
import org.webrtc.CameraVideoCapturer;
import org.webrtc.DefaultVideoDecoderFactory;
import org.webrtc.DefaultVideoEncoderFactory;
import org.webrtc.EglBase;
import org.webrtc.IceCandidate;
import org.webrtc.MediaConstraints;
import org.webrtc.MediaStream;
import org.webrtc.PeerConnection;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.SessionDescription;
import org.webrtc.SurfaceTextureHelper;
import org.webrtc.VideoSource;
import org.webrtc.VideoTrack;

public class RtcChatActivity extends RtcChatBaseActivity {

    // WebRtc核心类
    PeerConnectionFactory peerConnectionFactory;
    /**
     * Created once in initMedia with the local stream attached; the offer, answer and candidate
     * paths all use it, and onHangup closes, disposes and nulls it.
     */
    PeerConnection peerConnection;
    MediaStream mediaStream;
    /**
     * Built in initMedia for the audio source and reused as the constraints for createOffer and
     * createAnswer.
     */
    MediaConstraints audioConstraints;

    /**
     * Replaced each time createOffer or createAnswer runs; the offer_response branch passes
     * whichever adapter was set last to setRemoteDescription.
     */
    SdpAdapter sdpAdapter;
    PeerConnection.Observer peerConnectionObserver;

    EglBase eglBase;
    SurfaceTextureHelper surfaceTextureHelper;

    // 图像流
    VideoSource videoSource;
    CameraVideoCapturer videoCapturer = null;

    AudioSource audioSource;
    AudioTrack mAudioTrack;
    /**
     * Mirrors whether mAudioTrack is enabled; handFree flips both together with the speaker.
     */
    private boolean mAudioTrackEnable = true;

    private String currUserId = "";// 当前呼叫用户ID
    private String fromWhere;// 进入进入当前会话页面的原因

    /**
     * The peer's id: taken from the intent when calling out, then overwritten by the sender of
     * each received message; hangup and candidate messages go to it.
     */
    private String toUserId = "";
    /**
     * The peer's platform, android or pc; it selects the JSON layout of every SDP and ICE payload
     * built or parsed here.
     */
    private String device;
    private Gson gson;
    boolean first = true;

    /**
     * 创建本地摄像头捕获器
     *
     * @param frontFacing true 使用前置摄像头，false 使用后置摄像头
     * @return 找不到对应摄像头时返回 null
     */
    private CameraVideoCapturer createCameraCapturer(boolean frontFacing) {
        // Camera1Enumerator(false) lists cameras through the Camera1 API without texture capture;
        // the first camera of the wanted facing that yields a capturer is returned, so with two
        // front cameras the earlier-listed one wins.
        Camera1Enumerator enumerator = new Camera1Enumerator(false);
        final String[] deviceNames = enumerator.getDeviceNames();

        // 查找朝向符合要求的摄像头
        for (String deviceName : deviceNames) {
            if (frontFacing ? enumerator.isFrontFacing(deviceName) : enumerator.isBackFacing(deviceName)) {
                CameraVideoCapturer capturer = enumerator.createCapturer(deviceName, null);
                if (capturer != null) {
                    return capturer;
                }
            }
        }
        return null;
    }

    /**
     * 屏蔽返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key so it does not finish the call; every other key
        // falls through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // gson is assigned after initData; nothing initData runs right away reads it, since gson
        // is first used in callbacks that follow later signaling.
        initData();

        gson = new Gson();
    }

    /**
     * The call request that started an incoming call, read from the intent; callIn replies to its
     * sender.
     */
    private RtcMessage rtcMsg;

    private void initData() {
        // Intent extras set the role: fromWhere CALL_IN makes this side the callee and CALL_ONT
        // the caller; any other value sets up media but sends nothing.
        currUserId = getIntent().getStringExtra("currUserId");
        fromWhere = getIntent().getStringExtra("fromWhere");

        // WebRTC is set up before either branch sends a message, so peerConnection exists by the
        // time the peer's reply arrives.
        initWebRtc();

        if ("CALL_IN".equals(fromWhere)) {
            device = getIntent().getStringExtra("device");
            rtcMsg = (RtcMessage) getIntent().getSerializableExtra("rtcMsg");
            callIn();

        } else if ("CALL_ONT".equals(fromWhere)) {
            toUserId = getIntent().getStringExtra("toUserId");
            callOut(toUserId);
        }

    }

    /**
     * The callee makes no SDP here; it only replies with an in-call response to the caller and
     * then waits for the offer in rtcCallback.
     */
    private void callIn() {
        // 回复来电应答
        WebSocketManager.getInstance().socketSend(RtcMessage.inCallResponseMsg(currUserId, rtcMsg.getFromUser()));
    }

    /**
     * Creates the EGL context shared by the codecs and the renderers, initializes the WebRTC
     * library and builds the factory; initMedia needs both the factory and the context.
     */
    public void initWebRtc() {

        eglBase = EglBase.create();
        EglBase.Context eglBaseContext = eglBase.getEglBaseContext();

        // 创建PeerConnectionFactory, 完成peerconnetcion的创建准备工作, 它需要做一些初始化和构建
        PeerConnectionFactory.InitializationOptions initializationOptions = PeerConnectionFactory.InitializationOptions.builder(this).createInitializationOptions();
        // initialize has to run before the factory builder is used.
        PeerConnectionFactory.initialize(initializationOptions);

        //视频编码方式
        DefaultVideoEncoderFactory defaultVideoEncoderFactory = new DefaultVideoEncoderFactory(eglBaseContext, true, true);
        //视频解码方式
        DefaultVideoDecoderFactory defaultVideoDecoderFactory = new DefaultVideoDecoderFactory(eglBaseContext);
        // Factory options are left at their defaults.
        PeerConnectionFactory.Options options = new PeerConnectionFactory.Options();

        // 创建的同时将配置参数传入
        peerConnectionFactory =
                PeerConnectionFactory.builder()
                        .setOptions(options)
                        .setVideoEncoderFactory(defaultVideoEncoderFactory)
                        .setVideoDecoderFactory(defaultVideoDecoderFactory)
                        .createPeerConnectionFactory();

        initMedia(eglBaseContext);
    }

    //初始化媒体数据,音轨，视轨,本地推流
    private void initMedia(EglBase.Context eglBaseContext) {
        // 本地预览视图初始化视图
        remoteView.setMirror(true);
        // Both renderers are initialized on the shared EGL context before any sink is attached to
        // them; onHangup releases them before eglBase.
        remoteView.init(eglBaseContext, null);

        localView.setMirror(true);
        localView.init(eglBaseContext, null);

        // 新建一个用于捕捉的线程
        surfaceTextureHelper =
                SurfaceTextureHelper.create("CaptureThread", eglBaseContext);

        // 使用前置摄像头的捕捉器
        videoCapturer = createCameraCapturer(true);
        // When no front capturer is found, the back camera is tried.
        if (videoCapturer == null) {
            // 没有前置摄像头时使用后置摄像头
            videoCapturer = createCameraCapturer(false);
        }
        // The source is told whether the capturer records the screen, and its capturer observer
        // receives frames on the CaptureThread created above.
        videoSource = peerConnectionFactory.createVideoSource(videoCapturer.isScreencast());
        videoCapturer.initialize(surfaceTextureHelper, this.getApplicationContext(), videoSource.getCapturerObserver());// 初始化捕捉器和视频源
        // Capture is requested with width 480, height 640 and 30 frames per second, all taken from
        // Constant.
        videoCapturer.startCapture(Constant.VIDEO_RESOLUTION_WIDTH, Constant.VIDEO_RESOLUTION_HEIGHT, Constant.VIDEO_FPS);

        // 创建视频轨道
        VideoTrack localVideoTrack = peerConnectionFactory.createVideoTrack("100", videoSource);
        // 在预览上显示
        localVideoTrack.addSink(localView);

        audioConstraints = new MediaConstraints();
        //回音消除
        audioConstraints.mandatory.add(new MediaConstraints.KeyValuePair("googEchoCancellation", "true"));
        //自动增益
        audioConstraints.mandatory.add(new MediaConstraints.KeyValuePair("googAutoGainControl", "false"));
        //高通滤波
        audioConstraints.mandatory.add(new MediaConstraints.KeyValuePair("googHighpassFilter", "false"));
        //噪音处理
        audioConstraints.mandatory.add(new MediaConstraints.KeyValuePair("googNoiseSuppression", "true"));

        // 创建音频轨道
        audioSource = peerConnectionFactory.createAudioSource(audioConstraints);// 不用时要销毁
        mAudioTrack = peerConnectionFactory.createAudioTrack("audiotrack", audioSource);
        // The track starts enabled, in step with mAudioTrackEnable, which handFree toggles.
        mAudioTrack.setVolume(Constant.VOLUME);
        mAudioTrack.setEnabled(true);
        mAudioTrackEnable = true;

        // 创建本地流
        mediaStream = peerConnectionFactory.createLocalMediaStream("mediaStreamLocal");
        // 添加视频轨道到媒体流
        mediaStream.addTrack(localVideoTrack);
        // 添加音频轨道到媒体流
        mediaStream.addTrack(mAudioTrack);

        // The observer reads currUserId, toUserId and device when each callback runs, so it uses
        // the values set by the latest received message.
        peerConnectionObserver = new PeerConnectionAdapter("localconnection") {
            @Override
            public void onIceCandidate(IceCandidate iceCandidate) {
                super.onIceCandidate(iceCandidate);
                // For an android peer the whole IceCandidate is serialized by Gson; for pc only
                // sdpMLineIndex, sdpMid and candidate are sent, the last holding the sdp line; any
                // other device sends an empty string.
                String ice = "";
                if ("android".equals(device)) {
                    ice = gson.toJson(iceCandidate);
                } else if ("pc".equals(device)) {
                    Map map = new HashMap();
                    map.put("sdpMLineIndex", iceCandidate.sdpMLineIndex);
                    map.put("sdpMid", iceCandidate.sdpMid);
                    map.put("candidate", iceCandidate.sdp);
                    ice = gson.toJson(map);
                }

                Log.e("webRtc", "onIceCandidate>ice = " + ice);

                // On the callee, toUserId is set by the received offer before setLocalDescription
                // starts gathering, so its candidates reach the caller.
                WebSocketManager.getInstance().socketSend(RtcMessage.createCandidateMsg(currUserId, toUserId, ice));
            }

            @Override
            public void onAddStream(MediaStream mediaStream) {
                super.onAddStream(mediaStream);
                // 显示远程视频
                mediaStream.videoTracks.get(0).addSink(remoteView);
            }
        };

        // The two STUN servers let ICE learn this device's public address; the TURN entries with
        // credentials give a relay when no direct path works.
        List<PeerConnection.IceServer> iceServerList = new ArrayList<>();
        iceServerList.add(PeerConnection.IceServer.builder("stun:stun.l.google.com:19302").createIceServer());
        iceServerList.add(PeerConnection.IceServer.builder("stun:203.0.113.10:3478").createIceServer());
        iceServerList.add(PeerConnection.IceServer.builder("turn:203.0.113.10:3478").setUsername("TURN_USERNAME").setPassword("TURN_PASSWORD").createIceServer());
        iceServerList.add(new PeerConnection.IceServer("turn:203.0.113.10:3478", "TURN_USERNAME", "TURN_PASSWORD"));

        // 用创建的Factory来创建一个PeerConnection的创建比较复杂， 它有很多可选的参数， 其中参数 PeerConnection.RTCConfiguration中，里面包含一个IceServer的List对象，我们需要将turn服务器地址配置到这里， 这样PeerConnection才能进行穿越， 最后通过在Observer参数中完成一些事件接口的回调
        PeerConnection.RTCConfiguration rtcConfiguration = new PeerConnection.RTCConfiguration(iceServerList);

        // The observer is attached at creation, and the local stream is added before any offer or
        // answer so that its tracks are included in the SDP.
        peerConnection = peerConnectionFactory.createPeerConnection(rtcConfiguration, peerConnectionObserver);// 不用时要销毁
        peerConnection.addStream(mediaStream);
    }

    //由接听人调用
    /*
     * sdp= {    "type":"offer",
     *           "sdp": ""
     *    }
     * */
    private void createAnswer(RtcMessage rtcEventData) {
        // The sdp field is itself JSON, parsed into SessionDescriptionBean: android peers put the
        // SDP text under description and pc peers under sdp, and a missing value becomes empty
        // through getNotNullValue.
        final String sdp = rtcEventData.getSdp();// 等待解析

        SessionDescriptionBean sdpBean = gson.fromJson(sdp, SessionDescriptionBean.class);
        String sdpDescription = "";
        if ("android".equals(device)) {
            sdpDescription = XUtils.string().getNotNullValue(sdpBean.getDescription());
        } else if ("pc".equals(device)) {
            sdpDescription = XUtils.string().getNotNullValue(sdpBean.getSdp());
        }

        // The remote offer is set with this adapter first and createAnswer follows, both below;
        // the adapter is kept in a field so its callback can pass it to setLocalDescription.
        sdpAdapter = new SdpAdapter("remote answer sdp") {
            //创建本地SDP成功回调成功后
            @Override
            public void onCreateSuccess(SessionDescription sessionDescription) {
                super.onCreateSuccess(sessionDescription);// 必须要有

                // 设置本地Description
                peerConnection.setLocalDescription(sdpAdapter, sessionDescription);

                // For pc the answer is rebuilt as a map with type answer and the SDP text; for
                // android the SessionDescription object is serialized as it is; any other device
                // sends an empty string.
                String sendSdpStr = "";
                if ("android".equals(device)) {
                    sendSdpStr = gson.toJson(sessionDescription);
                } else if ("pc".equals(device)) {
                    Map sdpMap = new HashMap<String, String>();
                    sdpMap.put("type", "answer");
                    sdpMap.put("sdp", sessionDescription.description);
                    sendSdpStr = gson.toJson(sdpMap);
                }

                Log.e("webRtc", "createAnswer>onCreateSuccess>sdpStr = " + sendSdpStr);

                // 请求 createAnswerMsg
                WebSocketManager.getInstance().socketSend(RtcMessage.createAnswerMsg(currUserId, rtcEventData.getFromUser(), sendSdpStr));
            }
        };


        // 设置远程的描述
        peerConnection.setRemoteDescription(sdpAdapter, new SessionDescription(SessionDescription.Type.fromCanonicalForm(sdpBean.getType()), sdpDescription));
        // 生成应答
        peerConnection.createAnswer(sdpAdapter, audioConstraints);
    }


    /**
     * switchCamera(null) toggles to the other camera without a completion callback.
     */
    @Override
    protected void switchCamera() {
        //1.切换摄像头
        videoCapturer.switchCamera(null);
    }

    /**
     * Speaker and the local microphone track change together: when enabled, the speaker is turned
     * off and the track disabled so the peer hears nothing from this side, and the icon is
     * swapped; the next press reverses all three.
     */
    @Override
    protected void handFree() {
        //1.免提
        if (mAudioTrackEnable) {
            closeSpeaker();
            mAudioTrack.setEnabled(false);
            mAudioTrackEnable = false;
            handFreeBtn.setImageResource(R.drawable.av_handfree_selector);
        } else {
            openSpeaker();
            mAudioTrack.setEnabled(true);
            mAudioTrackEnable = true;
            handFreeBtn.setImageResource(R.drawable.av_mute_selector);
        }
    }

    /**
     * Notifies the peer, then tears down locally; a received hangup calls onHangup directly and
     * sends nothing back.
     */
    @Override
    protected void doHangup() {
        // 挂断
        WebSocketManager.getInstance().socketSend(RtcMessage.createHangupMsg(currUserId, toUserId));
        onHangup();
    }

    /**
     * Teardown runs on a new thread while finish() returns at once, so rtcCallback and the delayed
     * offer check isFinishing before touching the connection. Native objects go in dependency
     * order: connection, audio source, capturer, video source, texture helper, factory, then
     * renderers and EGL.
     */
    private void onHangup() {
        // 挂断
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (peerConnection != null) {
                        // The connection is closed before its sources are disposed; dispose
                        // also frees its local stream and tracks.
                        peerConnection.close();
                        peerConnection.dispose();
                    }

                    if (audioSource != null) {
                        audioSource.dispose();
                        audioSource = null;
                    }

                    if (videoCapturer != null) {
                        // Capture stops before its source is disposed. stopCapture waits for the
                        // camera to stop; an interruption is caught below.
                        videoCapturer.stopCapture();
                        videoCapturer.dispose();
                        videoCapturer = null;
                    }

                    if (videoSource != null) {
                        videoSource.dispose();
                        videoSource = null;
                    }

                    if (surfaceTextureHelper != null) {
                        surfaceTextureHelper.dispose();
                        surfaceTextureHelper = null;
                    }

                    if (peerConnectionFactory != null) {
                        peerConnectionFactory.stopAecDump();
                        peerConnectionFactory.dispose();
                    }

                    // The renderers share the EGL context, so they are released before it.
                    localView.release();
                    remoteView.release();
                    eglBase.release();

                    // Fields are nulled after disposal, so a repeated onHangup skips the disposals
                    // guarded by null checks.
                    peerConnectionFactory = null;
                    peerConnection = null;
                    mediaStream = null;
                    mAudioTrack = null;
                    toUserId = "";
                    first = true;
                    rtcMsg = null;
                    localView = null;
                    remoteView = null;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
        finish();
    }

    //在主线程接收到WebSocket返回消息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void rtcCallback(RtcMessage rtcMessage) {
        // After hangup the teardown thread is freeing the connection, so late messages are dropped.
        if (isFinishing()) {
            return;
        }

        // Each message overwrites the peer id and the device from its sender, with pc as the
        // fallback passed to getNotNullValue for the device.
        toUserId = XUtils.string().getNotNullValue(rtcMessage.getFromUser());
        device = XUtils.string().getNotNullValue(rtcMessage.getDevice(), "pc");

        if ("offer".equals(rtcMessage.getType())) {//offer
            Log.e("RtcMessage", "收到对方Offer");
            // Callee side: answer the caller's offer.
            createAnswer(rtcMessage);
        }

        if ("candidate".equals(rtcMessage.getType())) {// candidate 对方打洞信息
            Log.e("webRtc", "收到对方CANDIDATE = " + gson.toJson(rtcMessage));
            // The candidate field is JSON: android peers carry the SDP line under sdp and pc peers
            // under candidate, matching what onIceCandidate sends for each device; iceCandidate
            // stays null when the device is neither.
            IceCandidate iceCandidate = null;
            if ("android".equals(device)) {
                IceCandidateBean iceCandidateBean = gson.fromJson(rtcMessage.getCandidate(), IceCandidateBean.class);
                String sdp = XUtils.string().getNotNullValue(iceCandidateBean.getSdp());
                iceCandidate = new IceCandidate(iceCandidateBean.getSdpMid(), iceCandidateBean.getSdpMLineIndex(), sdp);

            } else if ("pc".equals(device)) {
                IceCandidateBean iceCandidateBean = gson.fromJson(rtcMessage.getCandidate(), IceCandidateBean.class);
                String sdp = XUtils.string().getNotNullValue(iceCandidateBean.getCandidate());
                iceCandidate = new IceCandidate(iceCandidateBean.getSdpMid(), iceCandidateBean.getSdpMLineIndex(), sdp);

            }
            peerConnection.addIceCandidate(iceCandidate);
        }

        if ("hangup".equals(rtcMessage.getType())) {
            // A remote hangup tears down here without sending a hangup back.
            onHangup();
        }

        // 来电应答: the callee's device is known now, so the offer can be made for it
        if ("incall_response".equals(rtcMessage.getType())) {
            createOffer(toUserId);
            return;
        }


        // 收到对方应答的sdp
        if ("offer_response".equals(rtcMessage.getType())) {
            // Caller side: the answer's SDP is parsed as in createAnswer, for example type answer
            // maps to SessionDescription.Type.ANSWER, and is set as the remote description using
            // the adapter left by createOffer.
            final String sdp = rtcMessage.getSdp();// 等待解析

            SessionDescriptionBean sdpBean = gson.fromJson(sdp, SessionDescriptionBean.class);
            String sdpDescription = "";
            if ("android".equals(device)) {
                sdpDescription = XUtils.string().getNotNullValue(sdpBean.getDescription());
            } else if ("pc".equals(device)) {
                sdpDescription = XUtils.string().getNotNullValue(sdpBean.getSdp());
            }

            // 设置远程的描述
            peerConnection.setRemoteDescription(sdpAdapter, new SessionDescription(SessionDescription.Type.fromCanonicalForm(sdpBean.getType())  /*Session Description Type*/, sdpDescription));
        }
    }


    //此方法由呼叫方调用
    private void callOut(String toUserId) {
        // 发起会话请求; the offer (createOffer) follows the callee's incall_response in rtcCallback
        WebSocketManager.getInstance().socketSend(RtcMessage.outCallMsg(currUserId, toUserId));
    }

    /**
     * The offer is made 1000 ms after the callee's reply, which set device. new Handler() binds to
     * the main looper because this runs from rtcCallback on the main thread.
     */
    private void createOffer(final String toUserId) {
        // 延迟创建
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // A hangup within the delay has already started freeing the connection.
                if (isFinishing()) {
                    return;
                }
                // Each offer gets a new adapter kept in the field, so both its own callback and
                // the later offer_response branch can reach it.
                sdpAdapter = new SdpAdapter("local offer sdp") {// 创建一个SdpObserver来监测offer创建情况
                    @Override
                    public void onCreateSuccess(SessionDescription sessionDescription) {
                        super.onCreateSuccess(sessionDescription);// 创建成功时调用

                        // Setting the local offer starts ICE gathering, so candidates begin
                        // flowing to the callee around the time the offer is sent.
                        peerConnection.setLocalDescription(sdpAdapter, sessionDescription);// 设置本地SDP

                        // Stays empty when device is neither value. On the caller, device is set
                        // by the callee's reply, which starts this offer.
                        String sendSdpStr = "";
                        if ("android".equals(device)) {
                            sendSdpStr = gson.toJson(sessionDescription);
                        } else if ("pc".equals(device)) {
                            // For pc the payload is a JSON object with keys type and sdp, with
                            // type fixed to offer.
                            Map sdpMap = new HashMap<String, String>();
                            sdpMap.put("type", "offer");
                            sdpMap.put("sdp", sessionDescription.description);
                            sendSdpStr = gson.toJson(sdpMap);
                        }

                        Log.e("webRtc", "createOffer>onCreateSuccess>sdpStr = " + sendSdpStr);

                        // Uses the toUserId parameter from the reply, not the field.
                        WebSocketManager.getInstance().socketSend(RtcMessage.createOfferMsg(currUserId, toUserId, sendSdpStr));
                    }
                };

                // audioConstraints double as the offer constraints, and the offer describes the
                // stream added in initMedia.
                peerConnection.createOffer(sdpAdapter, audioConstraints);// 创建本地offer
            }
        }, 1000);
    }

}
