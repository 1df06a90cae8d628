/*
 * Declares the app's calls to the server's appLawCaseController and webRtcController actions as a
 * Retrofit interface, with each request built from the method's annotations. Each path is relative
 * and ends in a query string naming the server action, for example
 * appLawCaseController.do?getLawcaseById. Every method returns an RxJava Observable of
 * AppResultData around the payload, so no request is sent until it is subscribed. Paged lists post
 * an AppPageReq body and get AppPageData back, the flow step methods post a FlowVo and get a
 * Boolean, and the lookups pass plain strings as query parameters.
 */
package com.calvodor.zy.zhzf.model.config;

import cn.welnevan.hussars.model.AppPageData;
import cn.welnevan.hussars.model.AppPageReq;
import cn.welnevan.hussars.model.AppResultData;

import com.calvodor.zy.zhzf.model.CommVo;
import com.calvodor.zy.zhzf.model.DictEntity;
import com.calvodor.zy.zhzf.model.FlowVo;
import com.calvodor.zy.zhzf.model.LawCaseEntity;
import com.calvodor.zy.zhzf.model.LawCaseFlowCommentDTO;
import com.calvodor.zy.zhzf.model.LawCaseFlowNextNodeEntity;
import com.calvodor.zy.zhzf.model.LawCaseVo;
import com.calvodor.zy.zhzf.model.LawCauseEntity;
import com.calvodor.zy.zhzf.model.LawDepartEntity;
import com.calvodor.zy.zhzf.model.LawEnforcementPersonEntity;
import com.calvodor.zy.zhzf.model.LawLitigantEntity;
import com.calvodor.zy.zhzf.model.LawRulesDetailDTO;
import com.calvodor.zy.zhzf.model.LawRulesEntity;
import com.calvodor.zy.zhzf.model.LawcaseEvidenceDTO;
import com.calvodor.zy.zhzf.model.LawcaseEvidenceEntity;
import com.calvodor.zy.zhzf.model.MergedCaseEntity;
import com.calvodor.zy.zhzf.model.UserEntity;
import com.calvodor.zy.zhzf.model.VersionEntity;
import com.calvodor.zy.zhzf.view.webRtc.entity.RtcUser;

import java.util.ArrayList;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

import rx.Observable;

public interface Api {

    /**
     * 获取在线用户
     */
    @GET("webRtcController.do?getOnlineUsers")
    Observable<AppResultData<ArrayList<RtcUser>>> getOnlineUsers(@Query("userId") String userId);

    /**
     * 获取最新版本
     */
    @GET("appLawCaseController.do?versionForLast")
    Observable<AppResultData<VersionEntity>> getVersionForLast();

    /**
     * 用户登录（用户名和密码放在表单里提交，不进地址）
     */
    @FormUrlEncoded
    @POST("appLawCaseController.do?login")
    Observable<AppResultData<UserEntity>> login(
            @Field("username") String username,
            @Field("password") String password
    );

    /**
     * 案件分页
     */
    @POST("appLawCaseController.do?lawCaseListForUndo")
    Observable<AppResultData<AppPageData<LawCaseEntity>>> getHomeLawCasePageData(@Body AppPageReq<LawCaseVo> param);

    /**
     * 我的案件任务分页
     */
    @POST("appLawCaseController.do?lawcaseTaskForMe")
    Observable<AppResultData<AppPageData<LawCaseEntity>>> lawcaseTaskForMe(@Body AppPageReq<LawCaseVo> param);
    /**
     * 合并案件分页
     * */
    @POST("appLawCaseController.do?mergedCaseListForUndo")
    Observable<AppResultData<AppPageData<MergedCaseEntity>>> mergedCaseListForUndoPage(@Body AppPageReq<LawCaseVo> param);

    /**
     * 案由搜索分页
     */
    @POST("appLawCaseController.do?lawCauseSearchList")
    Observable<AppResultData<AppPageData<LawCauseEntity>>> lawCauseSearchList(@Body AppPageReq<CommVo> param);

    /**
     * 案件详情
     */
    @GET("appLawCaseController.do?getLawcaseById")
    Observable<AppResultData<LawCaseEntity>> getLawcaseById(@Query("caseId") String caseId);

    /**
     * 新增案件
     */
    @POST("appLawCaseController.do?addLawCase")
    Observable<AppResultData<LawCaseEntity>> addLawCase(@Body LawCaseEntity entity);

    /**
     * 新增当事人
     */
    @POST("appLawCaseController.do?addLawLitigant")
    Observable<AppResultData<LawLitigantEntity>> addLawLitigant(@Body LawLitigantEntity entity);

    /**
     * 信息搜索
     */
    @GET("appLawCaseController.do?search")
    Observable<AppResultData<ArrayList<LawCaseEntity>>> lawCaseSearch(
            @Query("keyword") String keyword
    );
    /**
     * 获取可选择的流程
     * */
    @GET("appLawCaseController.do?flowButton")
    Observable<AppResultData<ArrayList<LawCaseFlowNextNodeEntity>>> getFlowOperation(
            @Query("lawCaseId") String lawCaseId
    );


    /**
     * 流程 - 受理
     */
    @POST("appLawCaseController.do?doUpdateForShouli")
    Observable<AppResultData<Boolean>> doUpdateForShouli(@Body FlowVo entity);



    /**
     * 流程 - 立案
     */
    @POST("appLawCaseController.do?doUpdateForLian")
    Observable<AppResultData<Boolean>> doUpdateForLian(@Body FlowVo entity);

    /**
     * 流程 - 审理
     */
    @POST("appLawCaseController.do?doUpdateForShenLi")
    Observable<AppResultData<Boolean>> doUpdateForShenLi(@Body FlowVo entity);

    /**
     * 流程 - 调查取证
     */
    @POST("appLawCaseController.do?doUpdateForDiaoCha")
    Observable<AppResultData<Boolean>> doUpdateForDiaoCha(@Body FlowVo entity);

    /**
     * 流程 - 决定
     */
    @POST("appLawCaseController.do?doUpdateForJueDing")
    Observable<AppResultData<Boolean>> doUpdateForJueDing(@Body FlowVo entity);




    /**
     * 流程 - 听证流程
     */
    @POST("appLawCaseController.do?doUpdateForTingZheng")
    Observable<AppResultData<Boolean>> doUpdateForTingZheng(@Body FlowVo entity);

    /**
     * 流程 - 执行
     */
    @POST("appLawCaseController.do?doUpdateForZhiXing")
    Observable<AppResultData<Boolean>> doUpdateForZhiXing(@Body FlowVo entity);

    /**
     * 提交流程
     */
    @POST("appLawCaseController.do?flowCompleteTask")
    Observable<AppResultData<Boolean>> flowCompleteTask(@Body FlowVo entity);

    /**
     * 案件选择列表
     */
    @GET("appLawCaseController.do?getLawCaseSelectData")
    Observable<AppResultData<ArrayList<DictEntity>>> getLawCaseSelectData(
            @Query("type") String type,
            @Query("parentId") String parentId
    );

    /**
     * 执法部门
     */
    @GET("appLawCaseController.do?getLawDeparts")
    Observable<AppResultData<ArrayList<LawDepartEntity>>> getLawDeparts(
            @Query("departId") String departId
    );

    /**
     * 执法人员
     */
    @GET("appLawCaseController.do?getLawPersons")
    Observable<AppResultData<ArrayList<LawEnforcementPersonEntity>>> getLawPersons(
            @Query("departId") String departId
    );

    /**
     * 法规搜索
     */
    @GET("appLawCaseController.do?getLawRulesSearchList")
    Observable<AppResultData<ArrayList<LawRulesEntity>>> getLawRulesSearchList(
            @Query("keyword") String keyword
    );

    /**
     * 法规详情信息
     */
    @GET("appLawCaseController.do?getLawRulesDetailList")
    Observable<AppResultData<LawRulesDetailDTO>> getLawRulesDetailList(
            @Query("keyword") String keyword,
            @Query("lawId") String lawId
    );

    /**
     * 证据上传
     */
    @Multipart
    @POST("appLawCaseController.do?addEvidenceData")
    Observable<AppResultData<LawcaseEvidenceEntity>> addEvidenceData(
            @Query("lawCaseId") String lawCaseId,
            @Query("evidenceName") String evidenceName,
            @Query("phase") String phase,
            @Query("evidenceDesc") String evidenceDesc,
            @Part MultipartBody.Part file
    );

    /**
     * 案件证据
     */
    @GET("appLawCaseController.do?getLawcaseEvidenceList")
    Observable<AppResultData<LawcaseEvidenceDTO>> getLawcaseEvidenceList(
            @Query("caseId") String caseId
    );

    /**
     * 案件审批意见流程
     */
    @GET("appLawCaseController.do?getLawcaseFlowCommentList")
    Observable<AppResultData<LawCaseFlowCommentDTO>> getLawcaseFlowCommentList(
            @Query("caseId") String caseId
    );

    /**
     * 当事人选择
     */
    @GET("appLawCaseController.do?getLitigantUsers")
    Observable<AppResultData<ArrayList<LawLitigantEntity>>> getLitigantUsers();
}
