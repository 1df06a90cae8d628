/*
 * Shows a list of choices chosen by the caller's "fromType" extra and returns the picked one as
 * the activity result. Types 1, 2, 3 and 5 read a serialized list from the intent and turn each
 * entry into a MeModel row. Type 4 instead loads phrase strings from the server for a grid id and
 * fills the list when the call returns. A tap puts either the whole MeModel (type 5) or just its
 * title into the result intent, uses fromType itself as the result code, and closes the screen.
 * onCreate runs initView before initData because initData writes into the views that initView
 * finds.
 */
package com.pelvolin.xlcg.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.calvodor.zy.zhzf.R;
import com.pelvolin.xlcg.adapter.SettingAdapter;
import com.pelvolin.xlcg.entity.GridModel;
import com.pelvolin.xlcg.entity.MeModel;
import com.pelvolin.xlcg.entity.PhrasesModel;
import com.pelvolin.xlcg.entity.SelectTypeModel;
import com.pelvolin.xlcg.http.InterfaceRequest;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SelectTypeActivity extends AppCompatActivity {
    /**
     * Rows behind the list. The click handler indexes this list by position, so it must keep the
     * same order as the rows handed to the adapter.
     */
    private List<MeModel> mModelArr = new ArrayList<>();
    private TextView mNavBack,mNavTitle;
    private ListView mListView;
    /**
     * Chooses both which extra is read and which result code is sent back. The default 0 matches
     * no branch, so the list is shown empty.
     */
    private int mFromType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData();
        ToClick();
    }

    private void initView(){
        setContentView(R.layout.activity_select_type);
        mNavBack = (TextView)findViewById(R.id.tv_app_title_back);
        mNavTitle = (TextView)findViewById(R.id.tv_app_bar_title);
        mListView =(ListView)findViewById(R.id.selectType_listView);
    }

    private void initData(){
        mNavTitle.setText("选择问题类型");
        mNavBack.setOnClickListener(ToBackClickListener);
        mListView.setDividerHeight(1);
        mFromType = this.getIntent().getIntExtra("fromType",0);
        if(mFromType == 1){
            List<SelectTypeModel.SelectQuesTypeModel> typeModelArr = new ArrayList();
            // Each entry gives only its name to the row, in list order, so a tapped position maps
            // back to the same entry.
            typeModelArr = (List<SelectTypeModel.SelectQuesTypeModel>) getIntent().getSerializableExtra("selectQuesType");
            for(int i = 0; i <typeModelArr.size(); i++){
                mModelArr.add(new MeModel(typeModelArr.get(i).getName()));
            }
        }else if(mFromType == 2){
            List<SelectTypeModel.SelectQuesTypeModel.SelectTypeBigModel> typeModelArr = new ArrayList();
            typeModelArr = (List<SelectTypeModel.SelectQuesTypeModel.SelectTypeBigModel>) getIntent().getSerializableExtra("selectBigType");
            for(int i = 0; i <typeModelArr.size(); i++){
                mModelArr.add(new MeModel(typeModelArr.get(i).getName()));
            }
        }else if(mFromType == 3){
            List<SelectTypeModel.SelectQuesTypeModel.SelectTypeBigModel.SelectTypeLitterModel> typeModelArr = new ArrayList();
            typeModelArr = (List<SelectTypeModel.SelectQuesTypeModel.SelectTypeBigModel.SelectTypeLitterModel>) getIntent().getSerializableExtra("selectLitterType");
            for(int i = 0; i <typeModelArr.size(); i++){
                mModelArr.add(new MeModel(typeModelArr.get(i).getName()));
            }
        }else if(mFromType == 4){
            // Type 4 returns early because its rows arrive later through toRequestPhrasesList,
            // which builds its own adapter, so the shared adapter setup below is skipped.
            String gridId = (String) getIntent().getSerializableExtra("selectGrid");
            toRequestPhrasesList(gridId);
            return;
        }else if(mFromType == 5){
            List<GridModel.DepartmentModel.DepartLitterModel> typeModelArr = new ArrayList();
            typeModelArr = (List<GridModel.DepartmentModel.DepartLitterModel>) getIntent().getSerializableExtra("selectDepart");
            for(int i = 0; i <typeModelArr.size(); i++){
                // Departments also keep their id, so the MeModel sent back on a click carries both
                // name and id.
                mModelArr.add(new MeModel(typeModelArr.get(i).getDepartName(),typeModelArr.get(i).getDepartId()));
            }
        }

        SettingAdapter mSettingAdapter = new SettingAdapter(SelectTypeActivity.this);
        mListView.setAdapter(mSettingAdapter);
        // Only types 1, 2, 3 and 5 reach this call; the phrase path in toSetPhrases never calls
        // setType.
        mSettingAdapter.setType(mFromType);
        mSettingAdapter.toRefreshData(mModelArr);
    }

    private void ToClick(){
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() { //点击

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Intent intent = new Intent();
                Bundle bd = new Bundle();
                if(mFromType == 5){
                    // Sends the whole MeModel, so MeModel must be Serializable. The
                    // other types send only the title text.
                    bd.putSerializable("selectedDepart", mModelArr.get(position));
                }else{
                    bd.putString("title",mModelArr.get(position).getTitle());
                }
                intent.putExtras(bd);
                // The result code is fromType rather than RESULT_OK, so a caller that opens this
                // screen for several kinds can tell which kind answered, for example 3 for a small
                // type.
                SelectTypeActivity.this.setResult(mFromType, intent);
                SelectTypeActivity.this.finish();
            }
        });

    }

    //网络请求 获取常用语列表
    private void toRequestPhrasesList(String gridId) {
        // The request runs asynchronously; the rows are added only when onResponse runs later.
        Call<PhrasesModel> call = InterfaceRequest.getApiService().toGetLoadPhrasesExtendPara(gridId);
        call.enqueue(new Callback<PhrasesModel>() {
            @Override
            public void onResponse(Call<PhrasesModel> call, Response<PhrasesModel> response) {
                if (response.body() != null){
                    if (response.body().getCode() != null){
                        // Rows are filled only when the code is "1". Other codes and an empty body
                        // leave the list blank without notice; onFailure says the load failed.
                        if (response.body().getCode().equals("1")){
                            Log.i("===", ""+response.body().getSerdata());
                            toSetPhrases(response.body().getSerdata());

                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<PhrasesModel> call, Throwable t) {
                Toast.makeText(SelectTypeActivity.this, "常用语加载失败", Toast.LENGTH_SHORT).show();
            }
        });
    }
    /**
     * Appends each phrase as a title-only row and installs a fresh adapter. A null or empty list
     * leaves the screen as it was.
     */
    private void toSetPhrases(List<String> list){
        if (list !=null){
            if (list.size() > 0){
                for (int i =0; i <list.size(); i++){
                    mModelArr.add(new MeModel(list.get(i)));
                }
                SettingAdapter mSettingAdapter = new SettingAdapter(SelectTypeActivity.this);
                mListView.setAdapter(mSettingAdapter);
                mSettingAdapter.toRefreshData(mModelArr);
            }
        }

    }

    /**
     * Finishing without setResult gives the caller the default canceled result and no data.
     */
    private View.OnClickListener ToBackClickListener =  new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            SelectTypeActivity.this.finish();
        }
    };
}
