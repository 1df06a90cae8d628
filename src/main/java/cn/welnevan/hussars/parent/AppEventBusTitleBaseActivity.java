/*
 * Registration in onStart is paired with unregistration in onStop, so a stopped page receives
 * nothing and a restarted one never registers twice.
 */
package cn.welnevan.hussars.parent;

import org.greenrobot.eventbus.EventBus;

/**
 * 带标题栏的页面，在前台（onStart 到 onStop）期间接收 EventBus 事件。子类须有 @Subscribe 方法。
 */
public class AppEventBusTitleBaseActivity extends TitleBaseActivity {

    @Override
    protected void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }
}
