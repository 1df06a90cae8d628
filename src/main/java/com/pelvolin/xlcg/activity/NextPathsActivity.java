/*
 * Lets the user send a case on to its next workflow step. It parses the path model passed in the
 * intent and copies its case id, path, node, action type and the login user id into one
 * GridSubmitModel. Depending on the action type it then loads grid and department options and the
 * case's attachments. Pickers for the phrase (request 1), the department (request 2) and media
 * (requests 4 to 7), together with adapter callbacks, fill in the rest of that model and of
 * mAttPicArr. mAttPicArr is the attachment list shown by the adapter, with an add tile at the end
 * while it holds fewer than four entries. Submit validates the model, sends it, and on code "1"
 * finishes with RESULT_OK.
 */
package com.pelvolin.xlcg.activity;

import android.Manifest;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.calvodor.zy.zhzf.R;
import com.calvodor.zy.zhzf.model.data.LocalCache;
import com.pelvolin.xlcg.MainActivity;
import com.pelvolin.xlcg.adapter.NextPathsAdapter;
import com.pelvolin.xlcg.entity.CaseDetailModel;
import com.pelvolin.xlcg.entity.DeleteModel;
import com.pelvolin.xlcg.entity.GridModel;
import com.pelvolin.xlcg.entity.GridSubmitModel;
import com.pelvolin.xlcg.entity.GridTypeThreeModel;
import com.pelvolin.xlcg.entity.MeModel;
import com.pelvolin.xlcg.entity.ProcessPhotoModel;
import com.pelvolin.xlcg.entity.UploadPicSucModel;
import com.pelvolin.xlcg.http.InterfaceRequest;
import com.pelvolin.xlcg.pattern.UploadShowBox;
import com.pelvolin.xlcg.utils.CheckPermission;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Serves as the adapter's callback target for tapping a tile, deleting a tile and reporting the
 * chosen persons, so the adapter never talks to the network itself.
 */
public class NextPathsActivity extends AppCompatActivity implements NextPathsAdapter.NextPhotoItemClick {

    /**
     * UI控件
     */
    private TextView mNavBack, mNavTitle;
    private LinearLayout mGridLayout, mDepartLayout;
    private EditText mEditText;
    private ListView mListView;
    private NextPathsAdapter mNextPathsAdapter;
    private TextView mGridText, mDepartText;

    /**
     * 数据源
     */
    private SVProgressHUD mSVProgressHUD;
    /**
     * Parsed from the "transModel" extra in initData. It supplies the case id and action type read
     * by every request below, so it must be set before any click or result arrives.
     */
    private CaseDetailModel.CaseDetailSerdataModel.NextPathsModel mPathsModel;
    /**
     * The login user's org code, sent as the last argument of every picture and video upload.
     */
    private String mDepartCode;
    /**
     * Set once in initData from the action type, with values 1 to 5. It picks which extras request
     * runs and how toSetData stores its answer, and it is also handed to the adapter.
     */
    private int mType;//格网类型区分
    private CheckPermission checkPermission = null;
    /**
     * 数据源
     */
    private GridSubmitModel mGridSubmitModel = new GridSubmitModel();
    /**
     * Receives grid items for types 1 and 3; toSetData appends to it without clearing it first.
     */
    private List<GridModel.GridLitterModel> mGridArr = new ArrayList<>();
    /**
     * Department options for types 2 and 3, handed to the department picker as a Serializable
     * extra.
     */
    private List<GridModel.DepartmentModel.DepartLitterModel> mDepartArr = new ArrayList<>();
    /**
     * Attachment tiles in display order. A tile whose isLastOne is true, with an empty path and
     * empty fid, is the add tile, kept last while there are fewer than four entries.
     */
    private List<ProcessPhotoModel.ProcessPhotoLitterModel> mAttPicArr = new ArrayList<>();
    /**
     * Set by getImageUri just before the camera is launched, so the camera result can upload this
     * file; mVideoFile plays the same role for getVideoUri.
     */
    private File mPicFile;
    private File mVideoFile;//视频file

    // 选择/拍摄多媒体的请求码
    private final int PicFromAlbum = 4;
    private final int PicFromCamera = 6;
    private final int VideoFromAlbum = 5;
    private final int VideoFromCamera = 7;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_next_paths);
        // initSubviews must run first: initData writes to mNavTitle and mDepartLayout and sets the
        // adapter on mListView.
        initSubviews();
        initData();
    }

    /**
     * 初始化SubViews
     */
    private void initSubviews() {
        mNavBack = (TextView) findViewById(R.id.tv_app_title_back);
        mNavTitle = (TextView) findViewById(R.id.tv_app_bar_title);
        mNavBack.setOnClickListener(ToClickListener);
        mSVProgressHUD = new SVProgressHUD(this);

        // If checkPer finds permissions missing it finishes the activity, but onCreate still goes
        // on into initData.
        checkPermission = new CheckPermission(this);
        checkPer();

        mListView = (ListView) findViewById(R.id.next_listView);
        // The header and footer are added here, before initData sets the adapter on the list.
        View headerView = LayoutInflater.from(this).inflate(R.layout.next_paths_header, null);
        mListView.addHeaderView(headerView);
        View footerView = LayoutInflater.from(this).inflate(R.layout.upload_footer, null);
        mListView.addFooterView(footerView);

        // These views live in the inflated header and footer rather than in the activity layout,
        // so they are looked up on those views.
        mGridLayout = (LinearLayout) headerView.findViewById(R.id.next_grid_layout);
        mDepartLayout = (LinearLayout) headerView.findViewById(R.id.next_depart_layout);
        mGridText = (TextView) headerView.findViewById(R.id.next_grid);
        mDepartText = (TextView) headerView.findViewById(R.id.next_depart);
        mEditText = (EditText) headerView.findViewById(R.id.next_des);
        Button submitButton = (Button) footerView.findViewById(R.id.report_submit);

        mGridLayout.setOnClickListener(ToClickListener);
        mDepartLayout.setOnClickListener(ToClickListener);
        submitButton.setOnClickListener(ToClickListener);

        ToAddChangeEditDes();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // The extra must hold the JSON of a NextPathsModel. A missing extra makes Gson return
        // null, and every later use of mPathsModel depends on it.
        String model = getIntent().getStringExtra("transModel");
        mPathsModel = new Gson().fromJson(model, CaseDetailModel.CaseDetailSerdataModel.NextPathsModel.class);
        mNavTitle.setText(mPathsModel.getPathName());
        mGridSubmitModel.setId(mPathsModel.getCaseId());
        mGridSubmitModel.setPath(mPathsModel.getPath());
        mGridSubmitModel.setNextnode(mPathsModel.getNode());
        // Starts empty so that toIsCanNextStep rejects lian and pdznbm submits until a department
        // has been picked.
        mGridSubmitModel.setDepartId("");
        mGridSubmitModel.setRole(mPathsModel.getActType());
        mGridSubmitModel.setUserId(LocalCache.getLoginUserId());
        mDepartCode = LocalCache.getLoginUser().getOrgCode();

        // Each action type maps to a type and its loads. lian is type 2 and loads departments;
        // pdznbm is type 3 and loads grids and departments; qjpttj is type 1 and loads grids, then
        // attachments. znbmtj is type 4 and loads attachments only; anything else is type 5 and
        // loads nothing. The department row is shown only for 2 and 3.
        if (mPathsModel.getActType().equals("lian")) {
            mDepartLayout.setVisibility(View.VISIBLE);
            mType = 2;
            toRequestFlowExtrasList();
        } else if (mPathsModel.getActType().equals("pdznbm")) {
            mDepartLayout.setVisibility(View.VISIBLE);
            mType = 3;
            toRequestFlowExtrasList();
        } else if (mPathsModel.getActType().equals("qjpttj")) {
            mDepartLayout.setVisibility(View.GONE);
            mType = 1;
            toRequestFlowExtrasList();
        } else if (mPathsModel.getActType().equals("znbmtj")) {
            mDepartLayout.setVisibility(View.GONE);
            mType = 4;
            toRequestCityCaseFile();
        } else {
            mDepartLayout.setVisibility(View.GONE);
            mType = 5;
        }

        // The requests above are enqueued and Retrofit on Android delivers their callbacks on the
        // main thread, after onCreate returns, so the adapter exists before any response touches
        // it.
        mNextPathsAdapter = new NextPathsAdapter(this, mType);
        mListView.setAdapter(mNextPathsAdapter);
        mNextPathsAdapter.setGridSubmitModel(mGridSubmitModel);
        mNextPathsAdapter.setPhotoItemClick(this);
        mNextPathsAdapter.setNextPathsToSelectGrid(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request 1 is the phrase picker, which answers with result code 4 and a "title" extra.
        // That text is shown and becomes the submitted comment, and a missing extra leaves it
        // empty.
        if (resultCode == 4 && requestCode == 1) {

            // getExtras can return null, hence the second guard on the next line.
            Bundle bundle = data != null ? data.getExtras() : new Bundle();
            String result = bundle != null ? bundle.getString("title") : "";
            mGridText.setText(result);
            mGridSubmitModel.setComment(result);

        } else if (resultCode == 5 && requestCode == 2) {

            // Request 2 is the department picker, which answers with result code 5 and a MeModel:
            // its title is displayed and its content is stored as departId.
            MeModel result = (MeModel) (data != null ? data.getSerializableExtra("selectedDepart") : null);
            if (result != null) {
                mDepartText.setText(result.getTitle());
                mGridSubmitModel.setDepartId(result.getContent());
            }

        } else if (resultCode == RESULT_OK) {

            // Request codes 4 to 7 match the constants passed to startActivityForResult in the
            // picker boxes. 4 is an album picture, 5 an album video, 6 a camera picture and 7 a
            // camera video.
            if (requestCode == PicFromAlbum) {// 相册
                if (data != null) {
                    Uri originalUri = data.getData();        //获得图片的uri
                    String[] proj = {MediaStore.Images.Media.DATA};

                    //查询多媒体数据库
                    Cursor mCursor = managedQuery(originalUri, proj, null, null, null);
                    //获得用户选择的图片路径列的索引值；没有游标、没有这一列或没有路径时不上传
                    int index = mCursor == null ? -1 : mCursor.getColumnIndex(MediaStore.Images.Media.DATA);
                    //将光标移至开头 ，这个很重要，不小心很容易引起越界
                    if (index >= 0 && mCursor.moveToFirst() && mCursor.getString(index) != null) {
                        //最后根据索引值获取图片路径
                        String path = mCursor.getString(index);
                        // The upload is tied to the case by its id; the file is read from the
                        // MediaStore path found above.
                        toUploadPic(mPathsModel.getCaseId(), path);
                    }
                }
            } else if (requestCode == VideoFromAlbum) {// 相册视频
                if (data != null) {
                    Uri originalUri = data.getData();        //获得视频的uri
                    String[] proj = {MediaStore.Video.Media.DATA};
                    ContentResolver resolver = this.getContentResolver();
                    Cursor mCursor = resolver.query(originalUri, proj, null, null, null);
                    // A null cursor, no such column or no path there means the picked video is
                    // silently ignored and nothing is uploaded.
                    if (mCursor != null) {
                        int column_index = mCursor.getColumnIndex(proj[0]);
                        String path = column_index >= 0 && mCursor.moveToFirst() ? mCursor.getString(column_index) : null;
                        // The cursor is closed before the upload starts, because only the path
                        // string is needed from it.
                        mCursor.close();
                        if (path != null) {
                            toUploadVideo(mPathsModel.getCaseId(), path);
                        }
                    }
                }
            } else if (requestCode == PicFromCamera) {// 相机拍照
                // The camera writes to the Uri built from mPicFile, so the result intent carries
                // no data. mPicFile is null only if getImageUri did not run in this instance, for
                // example after the activity was recreated.
                if (mPicFile != null) {
                    toUploadPic(mPathsModel.getCaseId(), mPicFile.getPath());
                } else {
                    Toast.makeText(this, "相机异常稍后再试！", Toast.LENGTH_SHORT).show();
                }
            } else if (requestCode == VideoFromCamera) {// 相机拍摄
                if (mVideoFile != null) {
                    toUploadVideo(mPathsModel.getCaseId(), mVideoFile.getPath());
                } else {
                    Toast.makeText(this, "相机异常稍后再试！", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * toIsCanNextStep判断是否可以下一步
     */
    private Boolean toIsCanNextStep() {
        // The checks run in this order and stop at the first failure, each with its own toast. A
        // form with a phrase but an empty description fails on the second check and never reaches
        // the department check.
        if (mGridSubmitModel.getComment() == null || mGridSubmitModel.getComment().length() == 0) {
            Toast.makeText(this, "请先选择惯用语，再提交", Toast.LENGTH_SHORT).show();
            return false;
        }

        // This checks the editor directly, while the same text reaches the model as commentType
        // through the watcher.
        if (mEditText.getText().length() == 0) {
            Toast.makeText(this, "请先填写详情说明，再提交", Toast.LENGTH_SHORT).show();
            return false;
        }

        // Only the two action types that show the department row require a department.
        if (mPathsModel.getActType().equals("lian") || mPathsModel.getActType().equals("pdznbm")) {
            if (mGridSubmitModel.getDepartId() == null || mGridSubmitModel.getDepartId().length() == 0) {
                Toast.makeText(this, "请先选择派遣部门，再提交", Toast.LENGTH_SHORT).show();
                return false;
            }
        }

        return true;
    }

    /**
     * ToClickListener点击事件
     */
    private View.OnClickListener ToClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Request codes 1 and 2 here pair with the result codes 4 and 5 checked in
            // onActivityResult.
            switch (view.getId()) {
                case R.id.tv_app_title_back:
                    finish();
                    break;
                case R.id.next_grid_layout:
                    Intent intent = new Intent(NextPathsActivity.this, SelectTypeActivity.class);
                    Bundle bundle = new Bundle();
                    // The phrase picker is opened with fromType 4 and the action type under
                    // "selectGrid".
                    bundle.putSerializable("selectGrid", mPathsModel.getActType());
                    intent.putExtra("fromType", 4);
                    intent.putExtras(bundle);
                    startActivityForResult(intent, 1);
                    break;
                case R.id.next_depart_layout:
                    Intent departIntent = new Intent(NextPathsActivity.this, SelectTypeActivity.class);
                    Bundle departBundle = new Bundle();
                    // The cast works because mDepartArr is an ArrayList. If the department request
                    // has not answered yet, the picker receives an empty list.
                    departBundle.putSerializable("selectDepart", (Serializable) mDepartArr);
                    departIntent.putExtra("fromType", 5);
                    departIntent.putExtras(departBundle);
                    startActivityForResult(departIntent, 2);
                    break;
                case R.id.report_submit:
                    // The request is sent only when all validation checks pass.
                    if (toIsCanNextStep()) {
                        toRequestSubmit();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * ToAddChangeEditDes监听详情说明输入
     */
    private void ToAddChangeEditDes() {
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Every edit copies the whole text, so the model always holds the latest
                // description when submit is pressed.
                mGridSubmitModel.setCommentType(editable.toString());
            }
        });
    }

    /**
     * toRequestFlowExtrasList请求判断数据类型
     */
    private void toRequestFlowExtrasList() {

        // Each branch below dismisses this HUD in both callbacks. The method is only called for
        // types 1 to 3, so the HUD is never left showing.
        mSVProgressHUD.showWithStatus("加载中");
        // The login user's department id is sent as the third argument of all three requests.
        String departId = LocalCache.getLoginUser().getDepartId();

        Log.i("--", "getCaseId--" + mPathsModel.getCaseId()
                +"--getActType--" +mPathsModel.getActType()
                +"-departId-"+departId);

        // The three endpoints differ by response shape: a grid list for type 1, a department list
        // for type 2, and an object holding both for type 3.
        if (mType == 1) {
            InterfaceRequest.getApiService().toLoadFlowExtras(mPathsModel.getCaseId(), mPathsModel.getActType(),departId).enqueue(new Callback<GridModel>() {
                @Override
                public void onResponse(Call<GridModel> call, Response<GridModel> response) {
                    mSVProgressHUD.dismiss();
                    if (response.body() != null) {
                        Log.i("===",""+response.body().getSerdata());
                    }

                    // Only code "1" fills data. Any other code, or a network failure, leaves the
                    // lists empty without a message.
                    if(response.body()!= null && response.body().getCode() != null && response.body().getCode().equals("1")){
                        toSetData(response.body().getSerdata(), null);
                    }
                }

                @Override
                public void onFailure(Call<GridModel> call, Throwable t) {
                    mSVProgressHUD.dismiss();
                }
            });
        } else if (mType == 2) {
            InterfaceRequest.getApiService().toLoadDepartFlowExtras(mPathsModel.getCaseId(), mPathsModel.getActType(),departId).enqueue(new Callback<GridModel.DepartmentModel>() {
                @Override
                public void onResponse(Call<GridModel.DepartmentModel> call, Response<GridModel.DepartmentModel> response) {
                    mSVProgressHUD.dismiss();
                    if (response.body() != null) {
                        Log.i("===",""+response.body().getSerdata());
                    }
                     if(response.body()!= null &&  response.body().getCode()!= null && response.body().getCode().equals("1")){
                        // Type 2 has no grid list, so null is passed and toSetData turns it into
                        // an empty list.
                        toSetData(null, response.body().getSerdata());
                    }
                }

                @Override
                public void onFailure(Call<GridModel.DepartmentModel> call, Throwable t) {
                    mSVProgressHUD.dismiss();
                }
            });
        } else if (mType == 3) {
            InterfaceRequest.getApiService().toLoadFlowThreeExtras(mPathsModel.getCaseId(), mPathsModel.getActType(),departId).enqueue(new Callback<GridTypeThreeModel>() {
                @Override
                public void onResponse(Call<GridTypeThreeModel> call, Response<GridTypeThreeModel> response) {
                    mSVProgressHUD.dismiss();
                    if (response.body() != null) {
                        Log.i("===",""+response.body().getSerdata());
                    }

                    if(response.body()!= null &&  response.body().getCode()!= null  && response.body().getCode().equals("1")){
                        // Both lists come from the same payload, which is assumed to be present
                        // once the code is "1".
                        toSetData(response.body().getSerdata().getGrid(), response.body().getSerdata().getDepart());
                    }
                }

                @Override
                public void onFailure(Call<GridTypeThreeModel> call, Throwable t) {
                    mSVProgressHUD.dismiss();
                }
            });
        }
    }


    /**
     * toSetData判断类型设置数据
     */
    private void toSetData(List<GridModel.GridLitterModel> grid, List<GridModel.DepartmentModel.DepartLitterModel> depart) {
        // Null lists become empty lists so that the addAll and refresh calls below never receive
        // null.
        if (grid == null) {
            grid = new ArrayList<>();
        }
        if (depart == null) {
            depart = new ArrayList<>();
        }

        // For type 1 the attachment request is chained here, so attachments load only after the
        // grids have arrived, each step with its own HUD.
        if (mType == 1) {
            mNextPathsAdapter.toRefreshData(grid);
            mGridArr.addAll(grid);
            toRequestCityCaseFile();
        } else if (mType == 2) {
            // Type 2 only stores the departments for the picker; nothing in the list view changes.
            mDepartArr.addAll(depart);
        } else if (mType == 3) {
            // Type 3 shows the grids and stores both lists, but does not request attachments.
            mNextPathsAdapter.toRefreshData(grid);
            mGridArr.addAll(grid);
            mDepartArr.addAll(depart);
        }
    }

    /**
     * toRequestCityCaseFile请求获取案件附件
     */
    private void toRequestCityCaseFile() {
        // Loads the case's existing attachments. On code "1" toSetAttData rebuilds the tile list;
        // on any other answer the list keeps its current state.
        mSVProgressHUD.showWithStatus("加载中");
        InterfaceRequest.getApiService().toGetLoadCityCaseFileExtendPara(mPathsModel.getCaseId()).enqueue(new Callback<ProcessPhotoModel>() {
            @Override
            public void onResponse(Call<ProcessPhotoModel> call, Response<ProcessPhotoModel> response) {
                mSVProgressHUD.dismiss();

                if(response.body()!= null &&response.body().getCode() != null && response.body().getCode().equals("1")){
                    Log.i("===",""+response.body().getSerdata());
                    toSetAttData(response.body().getSerdata());
                }

            }

            @Override
            public void onFailure(Call<ProcessPhotoModel> call, Throwable t) {
                mSVProgressHUD.dismiss();
            }
        });
    }


    /**
     * toSetAttData设置多媒体包括尾部
     */
    private void toSetAttData(List<ProcessPhotoModel.ProcessPhotoLitterModel> attData) {
        // Rebuilt from scratch on every load, so previously uploaded tiles are replaced by the
        // server's list.
        mAttPicArr.clear();
        if (attData != null && attData.size() > 0) {

            // The add tile is appended only below four entries. Two server files become three
            // tiles ending with the add tile, while four files get no add tile.
            if (attData.size() < 4) {
                attData.add(new ProcessPhotoModel.ProcessPhotoLitterModel("", true, true, ""));
            }
            // Here the adapter receives attData itself, which now includes any added tile, and
            // mAttPicArr gets the same elements; the else branch hands over mAttPicArr directly.
            mNextPathsAdapter.toRefreshAttData(attData);
            mAttPicArr.addAll(attData);
        } else {
            mAttPicArr.add(new ProcessPhotoModel.ProcessPhotoLitterModel("", true,true,""));
            mNextPathsAdapter.toRefreshAttData(mAttPicArr);
        }
    }

    /**
     * toRequestSubmit提交数据到下一步
     */
    private void toRequestSubmit() {

        mSVProgressHUD.showWithStatus("加载中");
        // Arguments are positional in the service call, so their order matters. toSetNoNull turns
        // any null field into "", so the request never carries null values.
        InterfaceRequest.getApiService().toGetSubmitNextTaskExtendPara(
                toSetNoNull(mGridSubmitModel.getId()),
                toSetNoNull(mGridSubmitModel.getPath()),
                toSetNoNull(mGridSubmitModel.getNextnode()),
                toSetNoNull(mGridSubmitModel.getDepartId()),
                toSetNoNull(mPathsModel.getActType()),
                toSetNoNull(mGridSubmitModel.getComment()),
                toSetNoNull(mGridSubmitModel.getCommentType()),
                toSetNoNull(mGridSubmitModel.getPersons()),
                toSetNoNull(mGridSubmitModel.getUserId())
        ).enqueue(new Callback<DeleteModel>() {
            @Override
            public void onResponse(Call<DeleteModel> call, Response<DeleteModel> response) {
                mSVProgressHUD.dismiss();
                // Only code "1" finishes with RESULT_OK; any other answer keeps the screen and its
                // input open.
                if (response.body() != null && response.body().getCode() != null && response.body().getCode().equals("1")) {
                    NextPathsActivity.this.setResult(RESULT_OK);
                    finish();
                } else {
                    Toast.makeText(NextPathsActivity.this, "提交失败，请重试", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<DeleteModel> call, Throwable t) {
                mSVProgressHUD.dismiss();
            }
        });
    }

    /**
     * The request is sent by file id only. Once the server answers code "1" the tile with that id
     * leaves the local attachment list, and the add tile comes back if it was missing.
     */
    private void toDeletePicOrVideo(final String fileId) {
        mSVProgressHUD.showWithStatus("删除中");
        InterfaceRequest.getApiService().toDeleteFile(fileId).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                mSVProgressHUD.dismiss();
                // The body is read as raw JSON, and only a "code" member equal to "1" counts as
                // success.
                if (response.body() != null && response.body().has("code") && "1".equals(response.body().get("code").getAsString())) {
                    // Only the first tile with a matching fid is removed.
                    for (int i = 0; i < mAttPicArr.size(); i++) {
                        if (fileId.equals(mAttPicArr.get(i).getFid())) {
                            mAttPicArr.remove(i);
                            break;
                        }
                    }
                    // Four attachments leave no add tile; with one of them deleted it comes back last.
                    ProcessPhotoModel.ProcessPhotoLitterModel last = mAttPicArr.isEmpty() ? null : mAttPicArr.get(mAttPicArr.size() - 1);
                    if (mAttPicArr.size() < 4 && (last == null || last.getIsLastOne() == null || !last.getIsLastOne())) {
                        mAttPicArr.add(new ProcessPhotoModel.ProcessPhotoLitterModel("", true, true, ""));
                    }
                    mNextPathsAdapter.toRefreshAttData(mAttPicArr);
                    Toast.makeText(NextPathsActivity.this, "删除操作成功", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(NextPathsActivity.this, "删除操作失败", Toast.LENGTH_SHORT).show();
                }
            }
            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                mSVProgressHUD.dismiss();
                Toast.makeText(NextPathsActivity.this, "删除操作失败", Toast.LENGTH_SHORT).show();
            }
        });
    }


    //上传图片，获取fileId
    private void toUploadPic(String caseId, String path) {
        mSVProgressHUD.showWithStatus("上传中");
        // The part is named "file" and keeps the local file's name; the content type is image/jpeg
        // whatever the picked file is.
        File file = new File(path);
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpeg"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
        // The third argument is "1" in this picture upload and "2" in toUploadVideo; both uploads
        // use "disposal" and the login org code.
        InterfaceRequest.getApiService().toPostUploadFileData(part, caseId, "1", "disposal", mDepartCode).enqueue(new Callback<UploadPicSucModel>() {
            @Override
            public void onResponse(Call<UploadPicSucModel> call, Response<UploadPicSucModel> response) {
                mSVProgressHUD.dismiss();
                if(response.body()!= null && response.body().getCode() != null  && response.body().getCode().equals("1")){
                    Toast.makeText(NextPathsActivity.this, "上传图片成功", Toast.LENGTH_SHORT).show();
                    UploadPicSucModel.UploadPicSucSerdataModel sucModel = response.body().getSerdata();
                    Log.i("fileId","fileId"+sucModel.getFileId());
                    // A tile is added only when the server returns a non-empty path. The returned
                    // fileId is kept on the tile so it can be deleted later, and pictures get
                    // canLook true.
                    if (sucModel.getPath() != null && sucModel.getPath().length() > 0) {
                        toRefreshData(sucModel.getPath(), true,sucModel.getFileId());
                    }
                } else {
                    Toast.makeText(NextPathsActivity.this, "上传图片失败", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<UploadPicSucModel> call, Throwable t) {
                mSVProgressHUD.dismiss();
                Toast.makeText(NextPathsActivity.this, "上传图片失败", Toast.LENGTH_SHORT).show();
                Log.i("上传图片失败", "----" + t.toString());
            }
        });
    }

    //上传视频
    private void toUploadVideo(String caseId, String path) {
        mSVProgressHUD.showWithStatus("上传中");
        File file = new File(path);
        // Videos go as application/octet-stream to the same endpoint as pictures.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
        // Same endpoint as toUploadPic, but with "2" as the third argument.
        InterfaceRequest.getApiService().toPostUploadFileData(part, caseId, "2", "disposal", mDepartCode).enqueue(new Callback<UploadPicSucModel>() {
            @Override
            public void onResponse(Call<UploadPicSucModel> call, Response<UploadPicSucModel> response) {
                mSVProgressHUD.dismiss();
                if(response.body()!= null && response.body().getCode() != null  && response.body().getCode().equals("1")){
                    Toast.makeText(NextPathsActivity.this, "上传视频成功", Toast.LENGTH_SHORT).show();
                    UploadPicSucModel.UploadPicSucSerdataModel sucModel = response.body().getSerdata();
                    if (sucModel.getPath() != null && sucModel.getPath().length() > 0) {
                        toRefreshData(sucModel.getPath(), false,sucModel.getFileId());
                    }
                } else {
                    Toast.makeText(NextPathsActivity.this, "上传视频失败", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<UploadPicSucModel> call, Throwable t) {
                Toast.makeText(NextPathsActivity.this, "上传视频失败", Toast.LENGTH_SHORT).show();
                mSVProgressHUD.dismiss();
            }
        });
    }

    /**
     * nextUploadPhotoOnClick上传或查看图片视频
     */
    @Override
    public void nextUploadPhotoOnClick(View view, ProcessPhotoModel.ProcessPhotoLitterModel model) {
        // A tap on the add tile opens the media choices; a tap on any other tile opens that file
        // for viewing.
        if (model != null && model.getIsLastOne() != null && model.getIsLastOne()) {

            // Only a return value of 1 from chechSome lets the pickers open; any other value shows
            // a toast.
            int type = checkPermission.chechSome(new String[]{
                    Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO});

            if (type == 1) {
                // A size of 1 means only the add tile is present, so both pictures and videos are
                // offered.
                if (mAttPicArr.size() == 1) {
                    toOpenBottomBox();
                } else {
                    // If any tile's path ends in ".mp4", only pictures are offered. [a.jpg, add]
                    // offers both kinds, while [v.mp4, add] offers pictures only; the add tile's
                    // path is "", so it never matches.
                    boolean judgeHasVideo = false;
                    for (int i = 0; i < mAttPicArr.size(); i++) {
                        if (mAttPicArr.get(i).getPath().endsWith(".mp4")) {
                            judgeHasVideo = true;
                        }
                    }

                    if (judgeHasVideo) {
                        toOpenBottomBoxAndOnlyShowPic();
                    } else {
                        toOpenBottomBox();
                    }
                }
            } else {
                Toast.makeText(this, "请赋予权限后操作", Toast.LENGTH_SHORT).show();
            }
        } else {//查看已上传的文件
            if (model != null && model.getPath() != null && model.getPath().length() > 0) {
                // Tiles typed "image" open in BrowserPicActivity. Other tiles ending in ".mp4" go
                // to any app that can view video/mp4, and the rest also open in
                // BrowserPicActivity.
                if (model.getType().equals("image")) {
                    Intent intent = new Intent(this, BrowserPicActivity.class);
                    intent.putExtra("path", model.getPath());
                    startActivity(intent);
                } else {
                    if (model.getPath().endsWith(".mp4")) {
                        Uri uri = Uri.parse(model.getPath());
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setDataAndType(uri, "video/mp4");
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(this, BrowserPicActivity.class);
                        intent.putExtra("path", model.getPath());
                        startActivity(intent);
                    }
                }
            }
        }
    }

    /**
     * nextUploadDeleteOnClick删除图片或视频
     */
    @Override
    public void nextUploadDeleteOnClick(View view, ProcessPhotoModel.ProcessPhotoLitterModel model) {
        // Only tiles with a non-empty fid can be deleted; the add tile's fid is "", so tapping
        // delete on it does nothing.
        if(model != null && model.getFid() != null && model.getFid().length() > 0){
            toDeletePicOrVideo(model.getFid());
        }
    }

    /**
     * nextPathsToSelectGrid设置选择的人员
     */
    @Override
    public void nextPathsToSelectGrid(String personString) {
        // The adapter reports the chosen persons as one string, which is sent unchanged as persons
        // on submit.
        mGridSubmitModel.setPersons(personString);
    }

    /**
     * checkPer判断权限是否可用
     */
    private void checkPer() {
        // A return value of 0 from checkAndBack sends the user to MainActivity and closes this
        // screen.
        int type = checkPermission.checkAndBack();
        if (type == 0) {
            Toast.makeText(this, "请赋予权限后上报", Toast.LENGTH_SHORT).show();
            // finish does not stop the caller, so initSubviews and onCreate still run to the end.
            startActivity(new Intent(NextPathsActivity.this, MainActivity.class));
            finish();
        }
    }

    /**
     * toOpenBottomBox打开文件选择
     */
    private void toOpenBottomBox() {

        // The select button leads to the picture choices and the take button to the video choices.
        UploadShowBox uploadShowBox = new UploadShowBox(this, "视频", "图片") {
            @Override
            public void btnPickBySelect() {
                toOpenBottomBoxAndOnlyShowPic();
            }

            @Override
            public void btnPickByTake() {
                toOpenBottomBoxAndOnlyShowVideo();
            }
        };

        uploadShowBox.show();
    }

    /**
     * toOpenBottomBoxAndOnlyShowPic打开图片选择
     */
    private void toOpenBottomBoxAndOnlyShowPic() {
        UploadShowBox uploadShowBox = new UploadShowBox(this, "拍照", "从相册选择") {
            @Override
            public void btnPickBySelect() {
                // The picked image comes back under PicFromAlbum, and its path is then looked up
                // through MediaStore.
                Intent intent = new Intent(Intent.ACTION_PICK);
                intent.setType("image/*");
                startActivityForResult(intent, PicFromAlbum);
            }

            @Override
            public void btnPickByTake() {
                // getImageUri must run before the launch, because it sets mPicFile, which the
                // PicFromCamera result then uploads.
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    // 路径可以自定义，文件名称用当前时间即可
                    Uri imageUri = getImageUri();
                    // "imageUri"为用于保存照片的Uri
                    Intent getImageByCamera = new Intent("android.media.action.IMAGE_CAPTURE");
                    // The camera saves to this Uri instead of returning a thumbnail, which is why
                    // the result path is read from mPicFile.
                    getImageByCamera.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                    startActivityForResult(getImageByCamera, PicFromCamera);
                } else {
                    Toast.makeText(getApplicationContext(), "请确认已经插入SD卡",
                            Toast.LENGTH_LONG).show();
                }
            }
        };
        uploadShowBox.show();
    }

    /**
     * toOpenBottomBoxAndOnlyShowVideo打开文件选择
     */
    private void toOpenBottomBoxAndOnlyShowVideo() {
        UploadShowBox uploadShowBox = new UploadShowBox(this, "拍摄", "从相册选择") {
            @Override
            public void btnPickBySelect() {
                //从相册图库中找返回值resultCode为RESULT_OK，需要判断requestCode
                Intent intent = new Intent(Intent.ACTION_PICK);
                intent.setType("video/*");
                startActivityForResult(intent, VideoFromAlbum);
            }

            @Override
            public void btnPickByTake() {
                if (hasSdcard()) {
                    // 路径可以自定义，文件名称用当前时间即可
                    Uri videoUri = getVideoUri();
                    // 接收的是Video
                    Intent getVideoByCamera = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);

                    // 指定存储路径，这样就可以保存原图了
                    getVideoByCamera.putExtra(MediaStore.EXTRA_OUTPUT, videoUri);
                    // MediaStore's duration limit is given in seconds, so recording stops after 5
                    // seconds.
                    getVideoByCamera.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 5);
                    startActivityForResult(getVideoByCamera, VideoFromCamera);
                } else {
                    Toast.makeText(NextPathsActivity.this, "未找到存储卡，无法摄像！", Toast.LENGTH_SHORT).show();
                }
            }
        };
        uploadShowBox.show();
    }


    /**
     * getImageUri得到图片Uri
     */
    public Uri getImageUri() {
        // A new file name from the current milliseconds is used for each capture, so earlier
        // photos in the temp folder are not overwritten.
        mPicFile = new File(Environment.getExternalStorageDirectory(), "/temp/"
                + System.currentTimeMillis() + ".jpg");
        if (!mPicFile.getParentFile().exists()) {
            mPicFile.getParentFile().mkdirs();
        }
        String path = mPicFile.getPath();
        Log.i("mPicFile","mPicFile"+path);
        // Below API 24 a file Uri can be handed to the camera app. From API 24 on, sharing a file
        // Uri outside the app throws, so a MediaStore row with the file path is inserted and its
        // content Uri is returned.
        if (Build.VERSION.SDK_INT < 24) {
            return Uri.fromFile(mPicFile);
        }

        ContentValues contentValues = new ContentValues(1);
        contentValues.put(MediaStore.Images.Media.DATA, path);
        return getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
    }

    /**
     * getVideoUri得到视频Uri
     */
    public Uri getVideoUri() {
        mVideoFile = new File(Environment.getExternalStorageDirectory(), "/temp/"
                + System.currentTimeMillis() + ".mp4");
        if (!mVideoFile.getParentFile().exists()) {
            mVideoFile.getParentFile().mkdirs();
        }
        String path = mVideoFile.getPath();
        if (Build.VERSION.SDK_INT < 24) {
            return Uri.fromFile(mVideoFile);
        }

        ContentValues contentValues = new ContentValues(1);
        // The same approach as getImageUri, with the row inserted into the video collection.
        contentValues.put(MediaStore.Images.Media.DATA, path);
        return getApplication().getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, contentValues);

    }


    /**
     * toJudgeIsNull判断是否为空
     */

    private Boolean toJudgeIsNull(String str) {
        // Returns true for null or an empty string, and false otherwise.
        if (str == null || str.length() == 0) {
            return true;
        }

        return false;
    }

    /**
     * toSetNoNull判断数据合法性
     */
    private String toSetNoNull(String str) {
        // Null becomes ""; any other string, including "", is returned as is.
        if (str == null || str.length() == 0) {
            return "";
        }
        return str;
    }


    /**
     * hasSdcard是否有SD存储
     */
    public boolean hasSdcard() {
        // True only when external storage is mounted for reading and writing.
        String state = Environment.getExternalStorageState();
        return Environment.MEDIA_MOUNTED.equals(state);

    }

    /**
     * Appends one uploaded file. Any add tile is removed first and re-added after the new tile
     * only while the list stays under four. [a, add] becomes [a, b, add], while [a, b, c, add]
     * becomes [a, b, c, d] with no add tile.
     */
    private void toRefreshData(String path, Boolean canLook, String fileId) {
        Boolean isHasLastOne = false;
        if (path != null && path.length() > 0) {
            // Removes the first add tile found and stops there, so isHasLastOne ends true only if
            // one was found.
            for (int i = 0; i < mAttPicArr.size(); i++) {
                if (mAttPicArr.get(i).getIsLastOne() != null && mAttPicArr.get(i).getIsLastOne()) {
                    mAttPicArr.remove(i);
                    isHasLastOne = true;
                    break;
                }
                // Reset on each tile that is not the add tile; after a match the break skips this
                // line.
                isHasLastOne = false;
            }
            // The second argument false marks this as a real file tile; canLook is true for
            // pictures and false for videos.
            mAttPicArr.add(new ProcessPhotoModel.ProcessPhotoLitterModel(path, false, canLook,fileId));
            // If the list had no add tile, as it does when attachments were never loaded, none is
            // added here.
            if (isHasLastOne && mAttPicArr.size() < 4) {
                mAttPicArr.add(new ProcessPhotoModel.ProcessPhotoLitterModel("", true, true, ""));
            }
        } else {
            // Reached only with an empty path, where just an add tile is appended; both upload
            // callers pass a non-empty path.
            mAttPicArr.add(new ProcessPhotoModel.ProcessPhotoLitterModel("", true, true, ""));
        }

        mNextPathsAdapter.toRefreshAttData(mAttPicArr);
    }


}
