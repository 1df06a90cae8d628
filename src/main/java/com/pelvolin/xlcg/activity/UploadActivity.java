/*
 * Builds a case report form, with its place, a three-level problem type, a description and up to
 * four photo or video attachments, and submits it as a new case or as an edit of an existing one.
 * onCreate builds a list whose header holds the form and whose footer holds the submit button,
 * fills the form from the logged-in user and an optional case JSON extra, loads the type tree and
 * starts a one-shot location fix. Picker screens, the gallery and the camera answer through
 * onActivityResult, which writes into the shared mUploadModel and its views. An attachment first
 * needs a case id: toGetCaseId gets one from the server if none is held, then uploads the file and
 * adds its tile to mPicArr through toRefreshData.
 */
package com.pelvolin.xlcg.activity;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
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

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.bigkoo.svprogresshud.SVProgressHUD;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.welnevan.android.utils.XUtils;
import com.calvodor.zy.zhzf.R;
import com.calvodor.zy.zhzf.model.UserEntity;
import com.calvodor.zy.zhzf.model.data.LocalCache;
import com.pelvolin.xlcg.adapter.UploadAdapter;
import com.pelvolin.xlcg.entity.CaseDetailModel;
import com.pelvolin.xlcg.entity.DeleteModel;
import com.pelvolin.xlcg.entity.GetCaseIdModel;
import com.pelvolin.xlcg.entity.ReportModel;
import com.pelvolin.xlcg.entity.SelectTypeModel;
import com.pelvolin.xlcg.entity.UploadCaseModel;
import com.pelvolin.xlcg.entity.UploadPicSucModel;
import com.pelvolin.xlcg.http.InterfaceRequest;
import com.pelvolin.xlcg.pattern.UploadShowBox;

import java.io.File;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Also receives the adapter's tile callbacks (uploadPhotoOnClick, myItemOnDeleteClick), so it owns
 * both the form and the attachment grid.
 */
public class UploadActivity extends AppCompatActivity implements UploadAdapter.PhotoItemClick {

    // 头部控件
    private TextView mNavTitle, mNavBack;
    private ListView mListView;
    private UploadAdapter mReportAdapter;
    private View mHeader;
    private LinearLayout mAddress_layout, mQuesType_layout, mBigType_layout, mLitterType_layout;
    private Button mFooterButton;
    private TextView mReportTimeText, mAddressText, mQuestTypeText, mBigTypeText, mLitterTypeText;
    private EditText mCaseDesText;
    /**
     * Tiles shown by the adapter; when fewer than four are in it, the last entry is an add tile
     * with lastOne 1, empty icon and isPic true, which opens the pickers instead of showing media.
     */
    private List<ReportModel.PicModel> mPicArr = new ArrayList<ReportModel.PicModel>();
    /**
     * Type tree from the server: each entry has a name and child big types, which each have a name
     * and child little types. It stays empty if the load fails, and then every type picker only
     * shows a toast.
     */
    private List<SelectTypeModel.SelectQuesTypeModel> mQuesTypeArr = new ArrayList<SelectTypeModel.SelectQuesTypeModel>();
    /**
     * Single source of the values sent on submit; the text views only mirror it, so every picker
     * result must set both.
     */
    private UploadCaseModel mUploadModel = new UploadCaseModel();
    /**
     * Kind of the attachment now being added, set just before toGetCaseId and read again in its
     * network callback to pick the picture or video upload.
     */
    private Boolean mIsPic;
    /**
     * Output file of the last photo capture, created by getImageUri and read back when the camera
     * returns.
     */
    private File mPicFile;
    /**
     * Output file of the last video capture, created by getVideoUri and read back when the camera
     * returns.
     */
    private File mVideoFile;
    private SVProgressHUD mSVProgressHUD;
    // 编辑
    private LinearLayout mEditLayout;
    private TextView mCaseNumText;
    private View mCasenumLine;
    /**
     * Chosen in initData from the intent extra; on submit it picks the edit endpoint over the
     * new-case one.
     */
    private Boolean mIsEditCase = false;
    private CaseDetailModel.CaseDetailSerdataModel mDetailModel;

    /**
     * Started once from onCreate; its listener fills the place only while the form has none.
     */
    public AMapLocationClient locationClient = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: initLayout needs mHeader from initView, and initData needs the list view
        // and form views because it builds the adapter and fills text.
        super.onCreate(savedInstanceState);
        initView();
        initLayout();
        initData();
        toRequestSelectTypeData();
        // Started last so that in edit mode the address from initData is already set, which stops
        // the location fix from replacing it.
        initMapLocation();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Picker screens answer with a result code equal to the request code (1, 2, 3, 302);
        // gallery and camera answer RESULT_OK with codes 4 to 7, handled by the last branch.
        super.onActivityResult(requestCode, resultCode, data);

        // Picking a new problem type clears the big and little types, since those depend on it;
        // otherwise stale lower levels could be submitted.
        if (requestCode == 1 && resultCode == 1) {// 问题类型
            Bundle extras = new Bundle();
            if (data != null) {
                extras = data.getExtras();
            }
            // Stays empty when the result carries no extras, which clears the type just as
            // choosing nothing would.
            String selectTxt = "";
            if (extras != null) {
                selectTxt = extras.getString("title");
            }
            mUploadModel.setCaseType(selectTxt);
            mQuestTypeText.setText(selectTxt);

            // Clearing the model and the text keeps them in step, so the submit check sees the
            // missing level.
            mUploadModel.setMajorType("");
            mBigTypeText.setText("");

            mUploadModel.setMinorType("");
            mLitterTypeText.setText("");

        } else if (requestCode == 2 && resultCode == 2) {// 大类
            Bundle extras = new Bundle();
            if (data != null) {
                extras = data.getExtras();
            }
            String selectTxt = "";
            if (extras != null) {
                selectTxt = extras.getString("title");
            }
            mUploadModel.setMajorType(selectTxt);
            mBigTypeText.setText(selectTxt);
            mUploadModel.setMinorType("");
            mLitterTypeText.setText("");
        } else if (requestCode == 3 && resultCode == 3) {// 小类
            Bundle extras = new Bundle();
            if (data != null) {
                extras = data.getExtras();
            }
            String title = "";
            if (extras != null) {
                title = extras.getString("title");
            }
            mUploadModel.setMinorType(title);
            mLitterTypeText.setText(title);
        } else if (requestCode == 302 && resultCode == 302) {
            if (data != null) {
                Bundle extras = new Bundle();
                if (data != null) {
                    extras = data.getExtras();
                }
                String lng = "";
                if (extras != null) {
                    lng = extras.getString("lng");
                }

                String lat = "";
                if (extras != null) {
                    lat = extras.getString("lat");
                }

                String address = "";
                if (extras != null) {
                    address = extras.getString("addr");
                }

                // Only a full set replaces the place, so a partial answer never leaves an address
                // paired with the old coordinates.
                if (lng.length() != 0 && address.length() != 0 && lat.length() != 0) {
                    mAddressText.setText(address);
                    mUploadModel.setAddress(address);
                    mUploadModel.setLatitude(lat);
                    mUploadModel.setLongitude(lng);
                }
            }

        } else if (resultCode == RESULT_OK) {
            String path = "";
            // 选择图片或拍摄
            if (requestCode == PicFromAlbum) {// 选择图片
                if (data != null) {
                    Uri thisUri = data.getData();
                    // The file path is read from the DATA column of the picked image Uri. With no
                    // cursor, no such column or no path there, the pick is ignored without a message.
                    Cursor cursor = managedQuery(thisUri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
                    int column_index = cursor == null ? -1 : cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                    if (column_index >= 0 && cursor.moveToFirst() && cursor.getString(column_index) != null) {
                        path = cursor.getString(column_index);
                        // Set before toGetCaseId because its callback reads mIsPic to pick the
                        // upload call.
                        mIsPic = true;

                        toGetCaseId(path);
                    }
                }

            } else if (requestCode == VideoFromAlbum) {// 选择视频
                if (data != null) {
                    Uri uri = data.getData();
                    String[] projection = {MediaStore.Video.Media.DATA};
                    // Unlike the picture branch, the video cursor is closed after the path is
                    // read.
                    Cursor cursor = getContentResolver().query(uri, projection, null, null, null);

                    // With no cursor, no such column or no path there the pick is ignored without a
                    // message.
                    if (cursor != null) {
                        int column_index = cursor.getColumnIndex(projection[0]);
                        // 视频路径
                        String srcPath = column_index >= 0 && cursor.moveToFirst() ? cursor.getString(column_index) : null;
                        cursor.close();

                        if (srcPath != null) {
                            mIsPic = false;
                            toGetCaseId(srcPath);
                        }
                    }
                }

            } else if (requestCode == PicFromCamera) {// 选择拍照
                // The camera writes into the file chosen by getImageUri; with no such file the
                // capture cannot be found.
                if (mPicFile != null) {
                    path = mPicFile.getPath();

                    mIsPic = true;
                    toGetCaseId(path);
                } else {
                    Toast.makeText(this, "相机异常稍后再试！", Toast.LENGTH_SHORT).show();
                }
            } else if (requestCode == VideoFromCamera) {
                // Same as the photo case but with the file chosen by getVideoUri.
                if (mVideoFile != null) {
                    path = mVideoFile.getPath();

                    mIsPic = false;
                    toGetCaseId(path);
                } else {
                    Toast.makeText(this, "相机异常稍后再试！", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    private void initView() {
        // The header (form) and footer (submit) are list views, so the whole form scrolls with the
        // attachment rows in between.
        setContentView(R.layout.activity_upload);

        mNavBack = findViewById(R.id.tv_app_title_back);
        mNavTitle = findViewById(R.id.tv_app_bar_title);
        mNavBack.setOnClickListener(ToBackClickListener);

        // listView
        mListView = findViewById(R.id.report_list_view);
        mHeader = LayoutInflater.from(this).inflate(R.layout.upload_header, null);
        // Header and footer must be added before toRefreshData calls setAdapter on this list.
        mListView.addHeaderView(mHeader);
        // 尾部
        View footer = LayoutInflater.from(this).inflate(R.layout.upload_footer, null);
        mListView.addFooterView(footer);
        mFooterButton = footer.findViewById(R.id.report_submit);
        // The submit button shares the header's click listener, which tells the views apart by
        // identity.
        mFooterButton.setOnClickListener(ToSelectType);
        // 头部。表单
        mReportTimeText = mHeader.findViewById(R.id.upload_time);
        mAddressText = mHeader.findViewById(R.id.upload_address);
        mQuestTypeText = mHeader.findViewById(R.id.upload_quesType);
        mBigTypeText = mHeader.findViewById(R.id.upload_bigType);
        mLitterTypeText = mHeader.findViewById(R.id.upload_litterType);
        mCaseDesText = mHeader.findViewById(R.id.upload_desc);

        // One progress overlay is shared by uploads, deletes and submits; each callback dismisses
        // it.
        mSVProgressHUD = new SVProgressHUD(this);

        //编辑
        mEditLayout = mHeader.findViewById(R.id.upload_caseNum_Laypout);
        mCaseNumText = mHeader.findViewById(R.id.upload_caseNumText);
        mCasenumLine = mHeader.findViewById(R.id.upload_caseNum_line);
    }

    /**
     * The four header rows share ToSelectType, so its view comparison decides which picker opens.
     */
    private void initLayout() {
        // 定义监听
        mAddress_layout = mHeader.findViewById(R.id.upload_address_layout);
        mQuesType_layout = mHeader.findViewById(R.id.upload_quesType_layout);
        mBigType_layout = mHeader.findViewById(R.id.upload_bigType_layout);
        mLitterType_layout = mHeader.findViewById(R.id.upload_litterType_layout);

        mAddress_layout.setOnClickListener(ToSelectType);
        mQuesType_layout.setOnClickListener(ToSelectType);
        mBigType_layout.setOnClickListener(ToSelectType);
        mLitterType_layout.setOnClickListener(ToSelectType);

        // 监听案件描述的输入
        ToChangeEditDes();
    }

    /**
     * Fills the reporter fields from the logged-in user, then either loads an existing case from
     * the reportDetailModel JSON extra or starts a new one with the current time.
     */
    private void initData() {
        UserEntity loginUser = LocalCache.getLoginUser();
        // getNotNullValue guards the user's fields so later calls send no null reporter data.
        mUploadModel.setReportPersonId(XUtils.string().getNotNullValue(loginUser.getId()));
        mUploadModel.setReportPerson(XUtils.string().getNotNullValue(loginUser.getRealName()));
        mUploadModel.setDepartCode(XUtils.string().getNotNullValue(loginUser.getOrgCode()));


        //是否编辑案件
        Intent editIntent = getIntent();
        String caseDetailModel = editIntent.getStringExtra("reportDetailModel");
        // A non-empty extra means edit mode: the case number row is shown and the submit goes to
        // the edit endpoint.
        if (caseDetailModel != null && caseDetailModel.length() != 0) {
            mNavTitle.setText("编辑案件");
            mEditLayout.setVisibility(View.VISIBLE);
            mCasenumLine.setVisibility(View.VISIBLE);
            mIsEditCase = true;
            //取值
            Gson gson = new Gson();
            mDetailModel = gson.fromJson(caseDetailModel, CaseDetailModel.CaseDetailSerdataModel.class);
            // The case id is needed for later uploads and for the edit call; without it the form
            // stays empty, though the screen still shows the edit title.
            if (mDetailModel != null && mDetailModel.getCaseId().length() > 0) {
                mUploadModel.setReportTime(IsNotNull(mDetailModel.getReportTime()));
                mUploadModel.setCaseId(IsNotNull(mDetailModel.getCaseId()));
                mUploadModel.setDesc(IsNotNull(mDetailModel.getCitycaseDescription()));
                mUploadModel.setLatitude(IsNotNull(mDetailModel.getLatitude()));
                mUploadModel.setLongitude(IsNotNull(mDetailModel.getLongitude()));
                mUploadModel.setAddress(IsNotNull(mDetailModel.getAddress()));

                mCaseNumText.setText(IsNotNull(mDetailModel.getCaseNum()));
                mReportTimeText.setText(IsNotNull(mDetailModel.getReportTime()));
                mAddressText.setText(IsNotNull(mDetailModel.getAddress()));
                String caseType = mDetailModel.getCaseType();
                // The stored type is the three levels joined with "-"; for "A-B-C" the parts are
                // A, B and C. With fewer than three parts the type stays unset and must be chosen
                // again.
                ArrayList arrayList = new ArrayList(Arrays.asList(caseType.split("-")));
                if (arrayList.size() > 2) {
                    mQuestTypeText.setText(arrayList.get(0).toString());
                    mBigTypeText.setText(arrayList.get(1).toString());
                    mLitterTypeText.setText(arrayList.get(2).toString());

                    mUploadModel.setCaseType(arrayList.get(0).toString());
                    mUploadModel.setMajorType(arrayList.get(1).toString());
                    mUploadModel.setMinorType(arrayList.get(2).toString());
                }

                mCaseDesText.setText(IsNotNull(mDetailModel.getCitycaseDescription()));

                // Existing attachments become tiles; a name ending in ".mp4" is taken as video,
                // and the icon string is also used as the tile's file id, which lets them be
                // deleted.
                if (mDetailModel.getImages() != null && mDetailModel.getImages().size() > 0) {
                    for (int i = 0; i < mDetailModel.getImages().size(); i++) {
                        String icon = mDetailModel.getImages().get(i).toString();
                        Boolean isPic = !icon.endsWith(".mp4");
                        mPicArr.add(new ReportModel.PicModel(icon, 0, isPic, icon));
                    }
                }
                // Empty path: only adds the add tile if fewer than four tiles exist, then builds
                // the adapter.
                toRefreshData("", true, "");
            }
        } else {
            mNavTitle.setText("问题上报");
            mEditLayout.setVisibility(View.GONE);
            mCasenumLine.setVisibility(View.GONE);
            mIsEditCase = false;
            // For a new case the grid starts as one add tile.
            toRefreshData("", true, "");

            // Report time is taken once, when the screen opens, as "yyyy-MM-dd HH:mm:ss" text.
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date curDate = new Date(System.currentTimeMillis());//获取当前时间
            String reportTime = formatter.format(curDate);

            mUploadModel.setReportTime(reportTime);
            mReportTimeText.setText(reportTime);
        }
    }

    /**
     * Keeps mUploadModel's description in step with each edit, so submit reads the model, not the
     * view.
     */
    private void ToChangeEditDes() {
        mCaseDesText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            // Also runs after the setText in initData, which stores the loaded description again.
            @Override
            public void afterTextChanged(Editable s) {
                mUploadModel.setDesc(s.toString());
            }
        });
    }

    // 头部选择项及提交按钮的点击
    private View.OnClickListener ToSelectType = new View.OnClickListener() {
        // One handler for the place row, the three type rows and the submit button, told apart by
        // view identity.
        @Override
        public void onClick(View view) {

            if (view == mAddress_layout) {
                Intent intent = new Intent(UploadActivity.this, LocationActivity.class);
                // 302 is the code checked for the place result in onActivityResult.
                startActivityForResult(intent, 302);

            } else if (view == mQuesType_layout) {// 问题类型，走后台数据
                if (mQuesTypeArr.size() == 0) {
                    Toast.makeText(UploadActivity.this, "暂无问题类型可选择", Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent = new Intent(UploadActivity.this, SelectTypeActivity.class);
                    Bundle bundle = new Bundle();
                    // The whole type tree goes to the picker; request code 1 matches its result
                    // branch.
                    bundle.putSerializable("selectQuesType", (Serializable) mQuesTypeArr);
                    intent.putExtra("fromType", 1);
                    intent.putExtras(bundle);
                    startActivityForResult(intent, 1);
                }

            } else if (view == mBigType_layout) {// 大类
                if (mQuesTypeArr.size() == 0) {
                    Toast.makeText(UploadActivity.this, "暂无问题类型可选择", Toast.LENGTH_SHORT).show();
                } else {
                    String caseType = mUploadModel.getCaseType();
                    if (caseType != null && caseType.length() != 0) {
                        // Finds the chosen problem type by name and passes its big types; if no
                        // entry matches, nothing opens and no message is shown.
                        for (int i = 0; i < mQuesTypeArr.size(); i++) {
                            if (caseType.equals(mQuesTypeArr.get(i).getName())) {
                                Intent intent = new Intent(UploadActivity.this, SelectTypeActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("selectBigType", (Serializable) (mQuesTypeArr.get(i)).getChild());

                                intent.putExtra("fromType", 2);
                                intent.putExtras(bundle);
                                startActivityForResult(intent, 2);

                                break;
                            }
                        }
                    } else {
                        Toast.makeText(UploadActivity.this, "请先选择问题类型", Toast.LENGTH_SHORT).show();
                    }
                }

            } else if (view == mLitterType_layout) {//小类
                if (mQuesTypeArr.size() == 0) {
                    Toast.makeText(UploadActivity.this, "暂无问题类型可选择", Toast.LENGTH_SHORT).show();
                } else {
                    String caseType = mUploadModel.getCaseType();
                    if (caseType != null && caseType.length() != 0) {
                        String majorType = mUploadModel.getMajorType();
                        if (majorType != null && majorType.length() != 0) {
                            // Walks the tree by name, problem type then big type, and passes the
                            // matching big type's little types; a failed match opens nothing.
                            for (int i = 0; i < mQuesTypeArr.size(); i++) {
                                SelectTypeModel.SelectQuesTypeModel model = mQuesTypeArr.get(i);
                                if (caseType.equals(model.getName())) {
                                    List<SelectTypeModel.SelectQuesTypeModel.SelectTypeBigModel> arrayList = new ArrayList<SelectTypeModel.SelectQuesTypeModel.SelectTypeBigModel>();
                                    arrayList = model.getChild();
                                    for (int j = 0; j < arrayList.size(); j++) {
                                        SelectTypeModel.SelectQuesTypeModel.SelectTypeBigModel bigModel = arrayList.get(j);
                                        if (majorType.equals(bigModel.getName())) {
                                            Intent intent = new Intent(UploadActivity.this, SelectTypeActivity.class);
                                            Bundle bundle = new Bundle();
                                            bundle.putSerializable("selectLitterType", (Serializable) (bigModel.getChild()));
                                            intent.putExtra("fromType", 3);
                                            intent.putExtras(bundle);
                                            startActivityForResult(intent, 3);

                                            break;
                                        }
                                    }
                                }
                            }
                        } else {
                            Toast.makeText(UploadActivity.this, "请先选择问题大类", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(UploadActivity.this, "请先选择问题类型", Toast.LENGTH_SHORT).show();
                    }
                }
            } else if (view == mFooterButton) {
                // Checks run in form order and stop at the first missing field with its own
                // message: place, problem type, big type, little type, description.
                if (toJudgeIsNull(mUploadModel.getAddress())) {
                    Toast.makeText(UploadActivity.this, "请填写案件地点", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (toJudgeIsNull(mUploadModel.getCaseType())) {
                    Toast.makeText(UploadActivity.this, "请选择问题类型", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (toJudgeIsNull(mUploadModel.getMajorType())) {
                    Toast.makeText(UploadActivity.this, "请选择问题大类", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (toJudgeIsNull(mUploadModel.getMinorType())) {
                    Toast.makeText(UploadActivity.this, "请选择问题小类", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (toJudgeIsNull(mUploadModel.getDesc())) {
                    Toast.makeText(UploadActivity.this, "请填写案件描述", Toast.LENGTH_SHORT).show();
                    return;
                }
                // With no case id, this only fetches one (the empty path uploads nothing) and does
                // not submit; the next press submits with the stored id.
                if (toJudgeIsNull(mUploadModel.getCaseId())) {
                    toGetCaseId("");
                } else {
                    Boolean isPic = false;
                    if (mPicArr.size() > 0) {
                        // The image URL sent is the first photo tile with an icon; the add tile
                        // has an empty icon and video tiles are skipped, so only real photos
                        // count.
                        for (int i = 0; i < mPicArr.size(); i++) {
                            Boolean isPath = (mPicArr.get(i).getIsPic()) && (mPicArr.get(i).getIcon().length() > 0);
                            if (isPath == true) {
                                mUploadModel.setImgUrl(mPicArr.get(i).getIcon());
                                isPic = true;
                                break;
                            }
                        }
                    }
                    // Cleared when no photo exists so a URL left from an earlier press is not
                    // sent.
                    if (isPic == false) {
                        mUploadModel.setImgUrl("");
                    }
                    if (mIsEditCase) {
                        toRequestEditSubmitData();
                    } else {
                        toRequestSubmitData();
                    }
                }
            }
        }
    };

    /**
     * Request codes for the media pickers, kept apart from the picker codes 1, 2, 3 and 302 that
     * onActivityResult also checks.
     */
    private static final int PicFromAlbum = 4;
    private static final int PicFromCamera = 6;

    private static final int VideoFromAlbum = 5;
    private static final int VideoFromCamera = 7;

    private View.OnClickListener ToBackClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            finish();
        }
    };

    /**
     * Fills the place from the single location fix only when it succeeded and the form has no
     * address yet.
     */
    public AMapLocationListener locationListener = new AMapLocationListener() {

        @Override
        public void onLocationChanged(AMapLocation location) {
            if (location != null) {
                // 表示定位成功; a place already set (the edited case's, or one picked on the map)
                // is kept
                if (location.getErrorCode() == 0 && toJudgeIsNull(mUploadModel.getAddress())) {
                    String address = location.getAddress();//获取详细地址信息
                    Double longitude = location.getLongitude();//获取经度
                    Double latitude = location.getLatitude();//获取纬度

                    mAddressText.setText(address);
                    mUploadModel.setAddress(address);
                    // Coordinates are stored as text, as the submit calls send them.
                    mUploadModel.setLatitude(latitude.toString());
                    mUploadModel.setLongitude(longitude.toString());
                }
            }
        }
    };

    @Override
    public void uploadPhotoOnClick(View v, int position, long id) {
        // Positions past the list, such as rows outside the grid, are ignored.
        if (mPicArr.size() > position) {
            ReportModel.PicModel picMode = mPicArr.get(position);

            // The add tile opens the pickers: with no attachments both photo and video are
            // offered; once a video exists only photos are offered, so a case carries at most one
            // video.
            if (picMode.getLastOne() == 1) {
                if (mPicArr.size() == 1) {
                    toOpenBottomBox();
                } else {
                    Boolean isHasVideoAndLimitPhoto = false;
                    // The add tile has isPic true, so only real video tiles set the flag.
                    for (int i = 0; i < mPicArr.size(); i++) {
                        if (!mPicArr.get(i).getIsPic()) {
                            isHasVideoAndLimitPhoto = true;
                        }
                    }
                    if (isHasVideoAndLimitPhoto) {
                        toOpenBottomBoxAndOnlyShowPic();

                    } else {
                        toOpenBottomBox();
                    }
                }
            } else {
                // Photos open in the in-app viewer; videos are handed to any player that takes
                // "video/mp4" through ACTION_VIEW.
                if (picMode.getIsPic()) {
                    Intent intent = new Intent(this, BrowserPicActivity.class);
                    intent.putExtra("path", mPicArr.get(position).getIcon());
                    startActivity(intent);
                } else { //点击视频时使用系统的播放软件进行播放
                    Uri uri = Uri.parse(mPicArr.get(position).getIcon());
                    //调用系统自带的播放器
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setDataAndType(uri, "video/mp4");
                    startActivity(intent);
                }
            }
        }

    }

    @Override
    public void myItemOnDeleteClick(View v, final int position) {
        if (mPicArr.size() > position) {
            AlertDialog.Builder dialog = new AlertDialog.Builder(UploadActivity.this);
            dialog.setMessage("是否确定删除该图片？");
            dialog.setPositiveButton("确定",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // position was captured when the dialog opened, so the tile list must
                            // not change while it is shown.
                            ReportModel.PicModel model = mPicArr.get(position);

                            // 网络请求，删除
                            if (model.getFileId() != null && model.getFileId().length() > 0) {
                                toDeletePicOrVideo(model.getFileId());

                                // 删除本地model。mUploadModel
                                for (int i1 = 0; i1 < mUploadModel.getPicArr().size(); i1++) {
                                    UploadPicSucModel.UploadPicSucSerdataModel deleteModel = mUploadModel.getPicArr().get(i1);
                                    String fileId = deleteModel.getFileId();
                                    if (fileId.equals(model.getFileId())) {
                                        mUploadModel.getPicArr().remove(i1);
                                        break;
                                    }
                                }

                                mPicArr.remove(position);
                                // Four attachments leave no add tile; with one of them deleted it
                                // comes back last.
                                if (mPicArr.size() < 4 && mPicArr.get(mPicArr.size() - 1).getLastOne() != 1) {
                                    mPicArr.add(new ReportModel.PicModel("", 1, true, ""));
                                }
                                mReportAdapter.notifyDataSetChanged();
                            }
                        }
                    });

            dialog.setNegativeButton("取消",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
            dialog.show();
        }
    }

    // 图片视频和照相机
    private void toOpenBottomBox() {
        // First step: the select button leads to the photo chooser and the take button to the
        // video chooser.
        UploadShowBox boxV = new UploadShowBox(this, "视频", "图片") {
            @Override
            public void btnPickBySelect() {
                // 选择图片
                toOpenBottomBoxAndOnlyShowPic();
            }

            @Override
            public void btnPickByTake() {
                // 选择视频
                toOpenBottomBoxAndOnlyShowVideo();
            }
        };
        boxV.show();
    }

    // 只选择照片
    private void toOpenBottomBoxAndOnlyShowPic() {
        // Photo chooser: gallery picks return by PicFromAlbum, camera shots by PicFromCamera.
        UploadShowBox boxP = new UploadShowBox(this, "拍照", "从相册选择") {
            @Override
            public void btnPickBySelect() {
                // 选择图片
                Intent intent = new Intent(Intent.ACTION_PICK);
                intent.setType("image/*");
                startActivityForResult(intent, PicFromAlbum);
            }

            @Override
            public void btnPickByTake() {
                // 照相
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {

                    // Also sets mPicFile, which the camera result branch reads back.
                    Uri imageUri = getImageUri();
                    // 调用系统相机拍照
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // 指定图片输出地址
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                    startActivityForResult(intent, PicFromCamera);
                } else {
                    Toast.makeText(getApplicationContext(), "请确认已经插入SD卡", Toast.LENGTH_LONG).show();
                }
            }
        };
        boxP.show();
    }

    // 只选择视频
    private void toOpenBottomBoxAndOnlyShowVideo() {
        // Video chooser: gallery picks return by VideoFromAlbum, recordings by VideoFromCamera.
        UploadShowBox box = new UploadShowBox(this, "拍摄", "从相册选择") {
            @Override
            public void btnPickBySelect() {
                // 选择视频
                Intent intent = new Intent(Intent.ACTION_PICK);
                intent.setType("video/*"); // 视频：video/*;
                startActivityForResult(intent, VideoFromAlbum);
            }

            @Override
            public void btnPickByTake() {
                // 拍摄视频
                if (hasSdcard()) {
                    // Also sets mVideoFile, which the camera result branch reads back.
                    Uri videoUri = getVideoUri(); // 输出文件
                    Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, videoUri);
                    // EXTRA_DURATION_LIMIT is in seconds, so recordings stop at five seconds.
                    intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 5); // 限制时长
                    startActivityForResult(intent, VideoFromCamera);

                } else {
                    Toast.makeText(UploadActivity.this, "未找到存储卡，无法摄像！", Toast.LENGTH_SHORT).show();
                }
            }
        };
        box.show();
    }

    /**
     * Makes a new jpg path under external storage's temp folder named by the current millisecond,
     * and returns a Uri the camera app can write to.
     */
    public Uri getImageUri() {
        mPicFile = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
        if (!mPicFile.getParentFile().exists()) mPicFile.getParentFile().mkdirs();
        String uriPath = mPicFile.getPath();
        Log.i("mPicFile", ("mPicFile" + uriPath));
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return Uri.fromFile(mPicFile);
        } else {
            // 7.0及以上通过媒体库生成输出地址
            ContentValues values = new ContentValues(1);
            values.put(MediaStore.Images.Media.DATA, uriPath);
            return getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        }
    }

    /**
     * Same as getImageUri but for an mp4 in the video MediaStore table.
     */
    public Uri getVideoUri() {
        mVideoFile = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".mp4");
        if (!mVideoFile.getParentFile().exists())
            mVideoFile.getParentFile().mkdirs();
        String uriPath = mVideoFile.getPath();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return Uri.fromFile(mVideoFile);
        } else {
            ContentValues values = new ContentValues(1);
            values.put(MediaStore.Video.Media.DATA, uriPath);
            return getApplication().getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
        }
    }

    /**
     * True for null or empty text; used by the submit checks and the location fill.
     */
    private Boolean toJudgeIsNull(String str) {
        Boolean isNull = false;
        if (str == null || str.length() == 0) {
            isNull = true;
        }
        return isNull;
    }

    /**
     * Turns null into empty text so the model and views never get null from a loaded case.
     */
    private String IsNotNull(String str) {
        String realResult = "";
        if (str != null && str.length() != 0) {
            realResult = str;
        }
        return realResult;
    }

    /**
     * True only when external storage is mounted for reading and writing.
     */
    public boolean hasSdcard() {
        String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            return true;
        } else {
            return false;
        }
    }

    //获取案件类型
    private void toRequestSelectTypeData() {
        // Asynchronous; until it answers, mQuesTypeArr is the empty list and the type rows only
        // show a toast.
        Call<SelectTypeModel> call = InterfaceRequest.getApiService().toGetLoadAllCaseTypes();
        call.enqueue(new Callback<SelectTypeModel>() {
            @Override
            public void onResponse(Call<SelectTypeModel> call, Response<SelectTypeModel> response) {
                // A code of "1" is the success mark checked by every call here; anything else
                // keeps the old list.
                if (response.body() != null && response.body().getCode() != null && response.body().getCode().equals("1")) {
                    mQuesTypeArr = response.body().getSerdata();
                }
            }

            @Override
            public void onFailure(Call<SelectTypeModel> call, Throwable t) {
            }
        });
    }

    // 新增案件的提交
    private void toRequestSubmitData() {
        // New case: sends the full form with report time, reporter and department, and closes with
        // RESULT_OK on code "1".
        mSVProgressHUD.showWithStatus("提交中");

        Call<DeleteModel> call = InterfaceRequest.getApiService().toSaveUploadCase(
                mUploadModel.getCaseId(),
                mUploadModel.getLongitude(),
                mUploadModel.getLatitude(),
                mUploadModel.getReportTime(),
                mUploadModel.getAddress(),
                mUploadModel.getCaseType(),
                mUploadModel.getMajorType(),
                mUploadModel.getMinorType(),
                mUploadModel.getDesc(),
                mUploadModel.getReportPersonId(),
                mUploadModel.getReportPerson(),
                mUploadModel.getDepartCode(),
                mUploadModel.getImgUrl());
        call.enqueue(new Callback<DeleteModel>() {
            @Override
            public void onResponse(Call<DeleteModel> call, Response<DeleteModel> response) {
                mSVProgressHUD.dismiss();
                Log.i("请求成功", "" + response.body());
                // A non-success answer keeps the screen open with the form intact so it can be
                // sent again.
                if (response.body() != null && response.body().getCode() != null && response.body().getCode().equals("1")) {
                    setResult(RESULT_OK);
                    finish();
                } else {
                    Toast.makeText(UploadActivity.this, "提交失败，请重试", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<DeleteModel> call, Throwable t) {
                mSVProgressHUD.dismiss();
                Toast.makeText(UploadActivity.this, "请求失败:" + t.toString(), Toast.LENGTH_SHORT).show();
                Log.i("请求失败", "" + t.toString());
            }
        });
    }

    //编辑案件的提交
    private void toRequestEditSubmitData() {
        // Edit: sends the case id with place, description, types and image URL; report time and
        // reporter are not sent.
        mSVProgressHUD.showWithStatus("提交中");

        Call<DeleteModel> call = InterfaceRequest.getApiService().toSaveEditCase(
                mUploadModel.getCaseId(),
                mUploadModel.getLongitude(),
                mUploadModel.getLatitude(),
                mUploadModel.getAddress(),
                mUploadModel.getDesc(),
                mUploadModel.getCaseType(),
                mUploadModel.getMajorType(),
                mUploadModel.getMinorType(),
                mUploadModel.getImgUrl());
        call.enqueue(new Callback<DeleteModel>() {
            @Override
            public void onResponse(Call<DeleteModel> call, Response<DeleteModel> response) {
                mSVProgressHUD.dismiss();
                if (response.body() != null && response.body().getCode() != null && response.body().getCode().equals("1")) {
                    setResult(RESULT_OK);
                    finish();
                } else {
                    Toast.makeText(UploadActivity.this, "提交失败，请重试", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<DeleteModel> call, Throwable t) {
                mSVProgressHUD.dismiss();
                Toast.makeText(UploadActivity.this, "请求失败:" + t.toString(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    // 没有案件ID时先向服务端获取，再上传附件
    private void toGetCaseId(final String filePath) {
        if (mUploadModel.getCaseId() != null && mUploadModel.getCaseId().length() > 0) {
            // mIsPic must already be set by the caller, since it decides the upload call.
            if (mIsPic) {
                toUploadPic(mUploadModel.getCaseId(), filePath);
            } else {
                toUploadVideo(mUploadModel.getCaseId(), filePath);
            }
            return;
        }

        Call<GetCaseIdModel> call = InterfaceRequest.getApiService().toGetCaseId();
        call.enqueue(new Callback<GetCaseIdModel>() {
            @Override
            public void onResponse(Call<GetCaseIdModel> call, Response<GetCaseIdModel> response) {
                if (response.body() != null && response.body().getCode() != null && response.body().getCode().equals("1")) {
                    String caseId = response.body().getSerdata().getCaseId();
                    if (caseId != null && caseId.length() > 0) {
                        // Stored even when no file follows, as for the submit press, so later
                        // uploads and the submit reuse it.
                        mUploadModel.setCaseId(caseId);

                        // An empty path, as from the submit button, only stores the id.
                        if (filePath != null && filePath.length() > 0) {
                            if (mIsPic) {
                                toUploadPic(caseId, filePath);
                            } else {
                                toUploadVideo(caseId, filePath);
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<GetCaseIdModel> call, Throwable t) {
                Log.i("onFailure", "response" + t.toString());
                Toast.makeText(UploadActivity.this, "获取caseid失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Sends the file as a multipart "file" part with image/jpeg type; the call passes "1" here and
     * "2" for videos.
     */
    private void toUploadPic(String caseId, String filePath) {
        mSVProgressHUD.showWithStatus("上传中");

        File file = new File(filePath);
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpeg"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
        Call<UploadPicSucModel> call = InterfaceRequest.getApiService().toPostUploadFileData(body, caseId, "1", "report", mUploadModel.getDepartCode());
        call.enqueue(new Callback<UploadPicSucModel>() {
            @Override
            public void onResponse(Call<UploadPicSucModel> call, Response<UploadPicSucModel> response) {
                mSVProgressHUD.dismiss();

                if (response.body() != null && response.body().getCode() != null && response.body().getCode().equals("1")) {
                    Toast.makeText(UploadActivity.this, "上传图片成功", Toast.LENGTH_SHORT).show();
                    // The returned record holds the server path and file id; the path becomes the
                    // tile icon and the id is what delete sends.
                    UploadPicSucModel.UploadPicSucSerdataModel picSucModel = response.body().getSerdata();

                    String fileId = picSucModel.getFileId();
                    Log.i("fileId", "fileId" + fileId);
                    // Without a path the upload is reported as done but no tile is added.
                    if (picSucModel.getPath() != null && picSucModel.getPath().length() > 0) {
                        mUploadModel.getPicArr().add(picSucModel);

                        // 刷新数据
                        toRefreshData(picSucModel.getPath(), true, picSucModel.getFileId());
                    }
                } else {
                    Toast.makeText(UploadActivity.this, "上传图片失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<UploadPicSucModel> call, Throwable t) {
                mSVProgressHUD.dismiss();
                Toast.makeText(UploadActivity.this, "上传图片失败", Toast.LENGTH_SHORT).show();
                Log.i("上传图片失败", "----" + t.toString());
            }
        });
    }

    /**
     * Same flow as toUploadPic, but as application/octet-stream with "2" and a video tile.
     */
    private void toUploadVideo(String caseId, String filePath) {
        mSVProgressHUD.showWithStatus("上传中");

        File file = new File(filePath);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
        Call<UploadPicSucModel> call = InterfaceRequest.getApiService().toPostUploadFileData(body, caseId, "2", "report", mUploadModel.getDepartCode());
        call.enqueue(new Callback<UploadPicSucModel>() {
            @Override
            public void onResponse(Call<UploadPicSucModel> call, Response<UploadPicSucModel> response) {
                mSVProgressHUD.dismiss();

                if (response.body() != null && response.body().getCode() != null && response.body().getCode().equals("1")) {
                    Toast.makeText(UploadActivity.this, "上传视频成功", Toast.LENGTH_SHORT).show();
                    UploadPicSucModel.UploadPicSucSerdataModel picSucModel = response.body().getSerdata();

                    if (picSucModel.getPath() != null && picSucModel.getPath().length() > 0) {
                        mUploadModel.getPicArr().add(picSucModel);

                        // 刷新数据
                        toRefreshData(picSucModel.getPath(), false, picSucModel.getFileId());
                    }
                } else {
                    Toast.makeText(UploadActivity.this, "上传视频失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<UploadPicSucModel> call, Throwable t) {
                Toast.makeText(UploadActivity.this, "上传视频失败", Toast.LENGTH_SHORT).show();
                mSVProgressHUD.dismiss();
            }
        });
    }

    /**
     * Server delete only shows success or failure; the tile has already been removed by the
     * caller.
     */
    private void toDeletePicOrVideo(String fileId) {
        mSVProgressHUD.showWithStatus("删除中");

        Call<JsonObject> call = InterfaceRequest.getApiService().toDeleteFile(fileId);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                mSVProgressHUD.dismiss();
                // The reply is read as raw JSON; success needs a "code" field equal to "1".
                if (response.body() != null && response.body().has("code") && "1".equals(response.body().get("code").getAsString())) {
                    Toast.makeText(UploadActivity.this, "删除操作成功", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(UploadActivity.this, "删除操作失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                mSVProgressHUD.dismiss();
                Toast.makeText(UploadActivity.this, "删除操作失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    // isPic true为pic，false为video
    private void toRefreshData(String path, Boolean isPic, String fileId) {
        // Example: tiles [photo, add]; an upload removes add, appends the new photo and, at 2
        // under 4, adds add back: [photo, photo, add]. With three attachments the fourth fills the
        // grid and no add tile returns.
        if (path != null && path.length() > 0) {
            Boolean isHad = false;
            for (int i = 0; i < mPicArr.size(); i++) {
                if (mPicArr.get(i).getLastOne() == 1) {
                    mPicArr.remove(i);
                    isHad = true;
                    break;
                }
            }
            mPicArr.add(new ReportModel.PicModel(path, 0, isPic, fileId));

            // Add tile is re-added only if one was removed; with none (grid full) no new one
            // appears.
            if (isHad && mPicArr.size() < 4) {
                mPicArr.add(new ReportModel.PicModel("", 1, true, ""));
            }
        } else {
            // Empty path is the setup call: it only ensures an add tile, so a loaded case with
            // four attachments gets none.
            if (mPicArr.size() < 4) {
                mPicArr.add(new ReportModel.PicModel("", 1, true, ""));
            }
        }

        // The adapter is built once around mPicArr; later calls change mPicArr in place and only
        // notify.
        if (mReportAdapter != null) {
            mReportAdapter.notifyDataSetChanged();
        } else {
            List<ReportModel> reportModels = new ArrayList<ReportModel>();
            reportModels.add(new ReportModel("附件", mPicArr));

            mReportAdapter = new UploadAdapter(this, reportModels);
            mListView.setAdapter(mReportAdapter);

            mReportAdapter.notifyDataSetChanged();
            // Routes tile taps and deletes back to this activity's PhotoItemClick methods.
            mReportAdapter.setPhotoItemClick(this);
            mReportAdapter.setPhotoItemDeleteClick(this);
        }
    }

    /**
     * Asks for one high-accuracy fix, the most accurate recent one, and reports it to
     * locationListener.
     */
    private void initMapLocation() {
        //初始化client
        locationClient = new AMapLocationClient(getApplicationContext());
        //设置定位回调
        locationClient.setLocationListener(locationListener);

        AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mLocationOption.setOnceLocation(true);//获取一次定位结果
        mLocationOption.setOnceLocationLatest(true);//获取最近精度最高的一次定位结果

        locationClient.setLocationOption(mLocationOption);
        //启动定位
        locationClient.startLocation();
    }
}
