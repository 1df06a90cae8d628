package cn.welnevan.hussars.parent;

/**
 * 浅色标题栏的 EventBus 页面。
 */
public class AppEventBusTitleLightBaseActivity extends AppEventBusTitleBaseActivity {
}
