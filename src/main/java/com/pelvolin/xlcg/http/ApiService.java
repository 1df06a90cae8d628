package com.pelvolin.xlcg.http;

import com.google.gson.JsonObject;
import com.pelvolin.xlcg.entity.CaseDetailModel;
import com.pelvolin.xlcg.entity.CaseListModel;
import com.pelvolin.xlcg.entity.CaseLockModel;
import com.pelvolin.xlcg.entity.DelayDetailModel;
import com.pelvolin.xlcg.entity.DelayListModel;
import com.pelvolin.xlcg.entity.DeleteModel;
import com.pelvolin.xlcg.entity.GetCaseIdModel;
import com.pelvolin.xlcg.entity.GridModel;
import com.pelvolin.xlcg.entity.GridTypeThreeModel;
import com.pelvolin.xlcg.entity.PhrasesModel;
import com.pelvolin.xlcg.entity.ProcessPhotoModel;
import com.pelvolin.xlcg.entity.QueryTypeInfoModel;
import com.pelvolin.xlcg.entity.SelectTypeModel;
import com.pelvolin.xlcg.entity.TaskDetailModel;
import com.pelvolin.xlcg.entity.UploadPicSucModel;

import okhttp3.MultipartBody;
import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * 城管服务接口：每个方法是 appXLController?方法名，回答为 {code, serdata}。
 */
public interface ApiService {

    //按关键字查询案件
    @GET("appXLController?toGetQueryCaseByKeyList")
    Call<CaseListModel> toGetQueryCaseByKeyList(@Query("keyword") String keyword, @Query("page") int page);

    //我的上报
    @GET("appXLController?toGetCaseListOwnList")
    Call<CaseListModel> toGetCaseListOwnList(@Query("userId") String userId, @Query("page") int page);

    //我的任务
    @GET("appXLController?toGetTaskListOwnList")
    Call<CaseListModel> toGetTaskListOwnList(@Query("userId") String userId, @Query("type") String type,
                                             @Query("orgCode") String orgCode, @Query("page") int page);

    //快速处理列表
    @GET("appXLController?toGetQuickProcessList")
    Call<CaseListModel> toGetQuickProcessList(@Query("userId") String userId, @Query("page") int page);

    //上报案件详情
    @GET("appXLController?toGetReportCaseDetail")
    Call<CaseDetailModel> toGetReportCaseDetail(@Query("caseId") String caseId);

    //案件是否锁定
    @GET("appXLController?toQueryCaseLock")
    Call<CaseLockModel> toQueryCaseLock(@Query("caseId") String caseId);

    //快速结案
    @FormUrlEncoded
    @POST("appXLController?toQuickFinishCase")
    Call<DeleteModel> toQuickFinishCase(@Field("caseId") String caseId, @Field("userId") String userId);

    //任务详情
    @GET("appXLController?toGetReportTaskDetail")
    Call<TaskDetailModel> toGetReportTaskDetail(@Query("caseId") String caseId);

    //网格
    @GET("appXLController?toLoadFlowExtras")
    Call<GridModel> toLoadFlowExtras(@Query("caseId") String caseId, @Query("actType") String actType,
                                     @Query("departId") String departId);

    //部门
    @GET("appXLController?toLoadDepartFlowExtras")
    Call<GridModel.DepartmentModel> toLoadDepartFlowExtras(@Query("caseId") String caseId, @Query("actType") String actType,
                                                           @Query("departId") String departId);

    //网格和部门
    @GET("appXLController?toLoadFlowThreeExtras")
    Call<GridTypeThreeModel> toLoadFlowThreeExtras(@Query("caseId") String caseId, @Query("actType") String actType,
                                                   @Query("departId") String departId);

    //常用语
    @GET("appXLController?toGetLoadPhrasesExtendPara")
    Call<PhrasesModel> toGetLoadPhrasesExtendPara(@Query("gridId") String gridId);

    //案件的处置附件
    @GET("appXLController?toGetLoadCityCaseFileExtendPara")
    Call<ProcessPhotoModel> toGetLoadCityCaseFileExtendPara(@Query("caseId") String caseId);

    //删除附件
    @FormUrlEncoded
    @POST("appXLController?toDeleteFile")
    Call<JsonObject> toDeleteFile(@Field("fileId") String fileId);

    //上传附件：fileType "1" 图片、"2" 视频；source "report" 或 "disposal"
    @Multipart
    @POST("appXLController?toPostUploadFileData")
    Call<UploadPicSucModel> toPostUploadFileData(@Part MultipartBody.Part file, @Query("caseId") String caseId,
                                                 @Query("fileType") String fileType, @Query("source") String source,
                                                 @Query("departCode") String departCode);

    //问题类型（三级）
    @GET("appXLController?toGetLoadAllCaseTypes")
    Call<SelectTypeModel> toGetLoadAllCaseTypes();

    //获取案件ID
    @GET("appXLController?toGetCaseId")
    Call<GetCaseIdModel> toGetCaseId();

    //新增上报
    @FormUrlEncoded
    @POST("appXLController?toSaveUploadCase")
    Call<DeleteModel> toSaveUploadCase(@Field("caseId") String caseId, @Field("longitude") String longitude,
                                       @Field("latitude") String latitude, @Field("reportTime") String reportTime,
                                       @Field("address") String address, @Field("caseType") String caseType,
                                       @Field("majorType") String majorType, @Field("minorType") String minorType,
                                       @Field("desc") String desc, @Field("reportPersonId") String reportPersonId,
                                       @Field("reportPerson") String reportPerson, @Field("departCode") String departCode,
                                       @Field("imgUrl") String imgUrl);

    //编辑上报
    @FormUrlEncoded
    @POST("appXLController?toSaveEditCase")
    Call<DeleteModel> toSaveEditCase(@Field("caseId") String caseId, @Field("longitude") String longitude,
                                     @Field("latitude") String latitude, @Field("address") String address,
                                     @Field("desc") String desc, @Field("caseType") String caseType,
                                     @Field("majorType") String majorType, @Field("minorType") String minorType,
                                     @Field("imgUrl") String imgUrl);

    //提交到下一步
    @FormUrlEncoded
    @POST("appXLController?toGetSubmitNextTaskExtendPara")
    Call<DeleteModel> toGetSubmitNextTaskExtendPara(@Field("id") String id, @Field("path") String path,
                                                    @Field("nextnode") String nextnode, @Field("departId") String departId,
                                                    @Field("role") String role, @Field("comment") String comment,
                                                    @Field("commentType") String commentType, @Field("persons") String persons,
                                                    @Field("userId") String userId);

    //小类的处置时限
    @GET("appXLController?toGetQueryTypeInfoExtendPara")
    Call<QueryTypeInfoModel> toGetQueryTypeInfoExtendPara(@Query("minorType") String minorType);

    //申请缓办
    @FormUrlEncoded
    @POST("appXLController?toGetApplyCaseDelay")
    Call<CaseListModel> toGetApplyCaseDelay(@Field("userId") String userId, @Field("caseId") String caseId,
                                            @Field("deadline") String deadline, @Field("reason") String reason);

    //缓办列表
    @GET("appXLController?toGetLoadCaseDelayList")
    Call<DelayListModel> toGetLoadCaseDelayList(@Query("page") int page);

    //缓办详情
    @GET("appXLController?toGetQueryCaseDelayDetailInfo")
    Call<DelayDetailModel> toGetQueryCaseDelayDetailInfo(@Query("id") String id);
}
