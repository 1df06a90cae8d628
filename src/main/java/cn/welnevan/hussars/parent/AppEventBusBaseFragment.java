/*
 * Gives fragments one loading dialog at a time and default-bus registration tied to the visible
 * lifecycle. showLoadingDialog always closes the previous dialog before opening a new one, and
 * onDestroyView closes any dialog still showing, so no dialog outlives the fragment's view.
 */
package cn.welnevan.hussars.parent;

import androidx.fragment.app.Fragment;

import com.welnevan.dialog.loading.LoadingDialog;

import org.greenrobot.eventbus.EventBus;

/**
 * Fragment 基类：加载对话框，onStart 到 onStop 期间接收 EventBus 事件。子类须有 @Subscribe 方法。
 */
public class AppEventBusBaseFragment extends Fragment {

    private LoadingDialog loadingDialog;

    @Override
    public void onStart() {
        super.onStart();
        // EventBus throws when an object without @Subscribe methods registers, hence the subclass
        // rule.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    public void showLoadingDialog(String msg) {
        hideLoadingDialog();
        // requireContext throws if the fragment is not attached.
        loadingDialog = new LoadingDialog(requireContext());
        loadingDialog.show(false, msg);
    }

    public void hideLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    @Override
    public void onDestroyView() {
        hideLoadingDialog();
        super.onDestroyView();
    }

    /**
     * 头像更新后调用，需要显示头像的子类覆盖。
     */
    public void updateAvatarView(String filePath) {
    }
}
