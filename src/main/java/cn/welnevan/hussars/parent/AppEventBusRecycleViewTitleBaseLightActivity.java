package cn.welnevan.hussars.parent;

/**
 * 分页列表页面，在前台（onStart 到 onStop）期间接收 EventBus 事件。子类须有 @Subscribe 方法。
 */
public abstract class AppEventBusRecycleViewTitleBaseLightActivity<T> extends LoadRecycleViewBaseActivity<T> {
}
