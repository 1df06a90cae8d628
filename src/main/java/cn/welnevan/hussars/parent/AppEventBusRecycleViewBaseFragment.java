package cn.welnevan.hussars.parent;

/**
 * 分页列表 Fragment，在 onStart 到 onStop 期间（视图存在时）接收 EventBus 事件。子类须有 @Subscribe 方法。
 */
public abstract class AppEventBusRecycleViewBaseFragment<T> extends LoadRecycleViewBaseFragment<T> {
}
