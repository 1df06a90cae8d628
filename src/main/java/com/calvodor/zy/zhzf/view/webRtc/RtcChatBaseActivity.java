/*
 * Base screen for a video call: it loads the layout, finds the two renderers and wires the hangup,
 * switch-camera and speaker buttons to abstract methods that a subclass provides. It stays
 * registered with the default EventBus only from onResume to onPause, so a subclass's subscribers
 * get events only in that window. The speaker helpers keep the voice-call volume from before the
 * speaker was forced on.
 */
package com.calvodor.zy.zhzf.view.webRtc;

import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.gyf.immersionbar.ImmersionBar;
import com.jiangyy.easydialog.CommonDialog;
import com.calvodor.zy.zhzf.R;

import org.greenrobot.eventbus.EventBus;
import org.webrtc.SurfaceViewRenderer;

public abstract class RtcChatBaseActivity extends AppCompatActivity {
    /**
     * Renderers for this side's camera and for the peer; the subclass initializes them on its EGL
     * context and releases and nulls them on hangup.
     */
    SurfaceViewRenderer localView;
    SurfaceViewRenderer remoteView;

    //Title
    private void initTitle() {
        ImmersionBar.with(this).keyboardEnable(true).keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE).init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        EventBus.getDefault().register(this);
        // Speakerphone and the in-call audio mode are turned on at every resume and off at every
        // pause.
        openSpeaker();
    }

    @Override
    protected void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
        closeSpeaker();
        ((AudioManager) getSystemService(Context.AUDIO_SERVICE)).setMode(AudioManager.MODE_NORMAL);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must hold localView, remoteView, hangupBtn, switchCameraBtn and handFreeBtn
        // for initView.
        setContentView(R.layout.rtc_chat_main_activity);

        initTitle();

        // Views are found before the subclass's onCreate continues after super, so the renderers
        // exist when it sets them up.
        initView();
    }

    protected ImageView handFreeBtn;

    private void initView() {
        localView = findViewById(R.id.localView);
        remoteView = findViewById(R.id.remoteView);

        findViewById(R.id.hangupBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hangup needs confirmation: only the positive button calls doHangup, and the
                // negative button's listener is empty.
                new CommonDialog.Builder(RtcChatBaseActivity.this)
                        .setTitle("挂断提醒").setMessage("确认挂断当前视频吗？")
                        .setPositiveButton("挂断", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                doHangup();
                            }
                        }).setNegativeButton("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                            }
                        }).show();
            }
        });

        findViewById(R.id.switchCameraBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switchCamera();
            }
        });

        handFreeBtn = findViewById(R.id.handFreeBtn);
        handFreeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handFree();
            }
        });
    }

    protected abstract void switchCamera();

    protected abstract void handFree();

    protected abstract void doHangup();

    /**
     * Saved by openSpeaker before it raises the volume and written back by closeSpeaker; for
     * example, a voice-call volume of 3 out of 5 becomes 5 with the speaker on and returns to 3
     * when it is turned off. It is 0 until openSpeaker first runs.
     */
    private int currVolume;// 打开免提前的通话音量

    public void openSpeaker() {
        try {
            AudioManager localAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            // The in-call mode is set and the volume saved on every call; the volume is raised to
            // the stream maximum only when the speaker was off.
            localAudioManager.setMode(AudioManager.MODE_IN_CALL);
            currVolume = localAudioManager.getStreamVolume(AudioManager.STREAM_VOICE_CALL);// 获取当前通话音量

            if (!localAudioManager.isSpeakerphoneOn()) {
                localAudioManager.setSpeakerphoneOn(true);
                localAudioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, localAudioManager.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL), 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void closeSpeaker() {
        try {
            AudioManager localAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            // The volume is restored only when the speaker is on, so a second call changes
            // nothing.
            if (localAudioManager != null) {
                if (localAudioManager.isSpeakerphoneOn()) {
                    localAudioManager.setSpeakerphoneOn(false);
                    localAudioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, currVolume, 0);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
