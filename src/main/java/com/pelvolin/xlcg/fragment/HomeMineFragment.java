/*
 * Shows the logged-in user's real name and account name from LocalCache and offers four entries:
 * reports, tasks, releases and logout. onCreateView binds the views, then initViews gives the four
 * entries one shared click listener and fills the two name fields. The listener picks an action by
 * view id. The first three entries open an activity, and logout asks for confirmation before it
 * clears the cached login and opens LoginActivity.
 */
package com.pelvolin.xlcg.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.calvodor.zy.zhzf.R;
import com.calvodor.zy.zhzf.model.UserEntity;
import com.calvodor.zy.zhzf.model.data.LocalCache;
import com.calvodor.zy.zhzf.view.login.LoginActivity;
import com.pelvolin.xlcg.activity.MyReportActivity;
import com.pelvolin.xlcg.activity.MyTaskActivity;
import com.pelvolin.xlcg.activity.ReleaseActivity;

@Deprecated
public class HomeMineFragment extends Fragment {
    private TextView home_mine_name;
    private TextView home_mine_account;

    private TextView home_mine_report;
    private TextView home_mine_task;
    private TextView home_mine_release;
    private TextView home_mine_logout;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_mine, container, false);

        home_mine_name = view.findViewById(R.id.home_mine_name);
        home_mine_account = view.findViewById(R.id.home_mine_account);

        home_mine_report = view.findViewById(R.id.home_mine_report);
        home_mine_task = view.findViewById(R.id.home_mine_task);
        home_mine_release = view.findViewById(R.id.home_mine_release);
        home_mine_logout = view.findViewById(R.id.home_mine_logout);

        initViews();

        return view;
    }

    private void initViews() {
        home_mine_report.setOnClickListener(myFunctionClickListener);
        home_mine_task.setOnClickListener(myFunctionClickListener);
        home_mine_release.setOnClickListener(myFunctionClickListener);
        home_mine_logout.setOnClickListener(myFunctionClickListener);

        // The result of getLoginUser() is used at once without a null check, so this fragment
        // expects a logged-in user to be cached before its view is created.
        UserEntity loginUser = LocalCache.getLoginUser();
        String realName = loginUser.getRealName();
        String userName = loginUser.getUserName();

        home_mine_name.setText(realName);
        home_mine_account.setText(userName);
    }


    /**
     * One listener serves all four entries; the branch is chosen by the clicked view's id, and an
     * id not listed here does nothing.
     */
    private View.OnClickListener myFunctionClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.home_mine_report) {
                Intent intent = new Intent(getContext(), MyReportActivity.class);
                startActivity(intent);
            } else if (view.getId() == R.id.home_mine_task) {
                Intent intent = new Intent(getContext(), MyTaskActivity.class);
                startActivity(intent);
            } else if (view.getId() == R.id.home_mine_release) {
                Intent intent = new Intent(getContext(), ReleaseActivity.class);
                startActivity(intent);
            } else if (view.getId() == R.id.home_mine_logout) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                builder.setMessage("确定退出登录？");
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                        // The cached login is cleared first and LoginActivity is started after it;
                        // the current activity is not finished here.
                        toCleanLoginInfo();

                        Intent intent = new Intent(getContext(), LoginActivity.class);
                        startActivity(intent);
                    }
                });

                // The negative button has an empty handler, so the dialog just closes.
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                    }
                });
                builder.show();
            }
        }
    };

    /**
     * Delegates to LocalCache.logout(); in this class, only the logout dialog's confirm button
     * calls it.
     */
    private void toCleanLoginInfo() {
        // 将登录信息清空
        LocalCache.logout();
    }
}
