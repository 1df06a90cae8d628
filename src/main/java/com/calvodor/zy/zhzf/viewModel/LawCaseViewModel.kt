/*
 * Sends law-case requests through RxRetrofit's Api proxy and hands every outcome to the default
 * EventBus instead of returning it. Each public method builds a fresh Api client and runs the call
 * on the RxJava IO scheduler. It switches to the Android main thread and then posts either the
 * server's AppResultData or a locally built failure of the same generic type. Every posted object
 * carries an eventType string, which is how screens tell the answers apart. That string is the
 * method name for most calls and is supplied by the caller for the flow updates. The class keeps
 * no state, so its methods can be called in any order and any number of times.
 */
package com.calvodor.zy.zhzf.viewModel

import cn.welnevan.hussars.model.AppPageData
import cn.welnevan.hussars.model.AppPageReq
import cn.welnevan.hussars.model.AppResultData

import com.welnevan.rxretrofit.RxRetrofit
import com.welnevan.rxretrofit.param.RetrofitParam
import com.calvodor.zy.zhzf.ServerConfig
import com.calvodor.zy.zhzf.model.CommVo
import com.calvodor.zy.zhzf.model.DictEntity
import com.calvodor.zy.zhzf.model.FlowVo
import com.calvodor.zy.zhzf.model.LawCauseEntity
import com.calvodor.zy.zhzf.model.LawCaseEntity
import com.calvodor.zy.zhzf.model.LawCaseFlowCommentDTO
import com.calvodor.zy.zhzf.model.LawCaseFlowNextNodeEntity
import com.calvodor.zy.zhzf.model.LawCaseVo
import com.calvodor.zy.zhzf.model.LawDepartEntity
import com.calvodor.zy.zhzf.model.LawEnforcementPersonEntity
import com.calvodor.zy.zhzf.model.LawLitigantEntity
import com.calvodor.zy.zhzf.model.LawRulesDetailDTO
import com.calvodor.zy.zhzf.model.LawRulesEntity
import com.calvodor.zy.zhzf.model.LawcaseEvidenceDTO
import com.calvodor.zy.zhzf.model.LawcaseEvidenceEntity
import com.calvodor.zy.zhzf.model.MergedCaseEntity
import com.calvodor.zy.zhzf.model.config.Api

import java.io.File
import java.util.ArrayList

import org.greenrobot.eventbus.EventBus

import rx.Subscriber
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * Has no fields or constructor arguments, so any instance behaves the same. Results reach callers
 * only through EventBus posts, which are not sticky, so a screen must be registered before it
 * calls a method or it misses the answer. Because generics are erased, EventBus sees every payload
 * here as a plain AppResultData. Every subscriber for that class therefore receives every result
 * posted by this class and has to filter on eventType.
 */
class LawCaseViewModel {
    /**
     * Fetches one page of law cases, with the filter and paging in pageReq passed on unchanged,
     * and posts AppResultData<AppPageData<LawCaseEntity>> tagged "getHomeLawCasePageData". Every
     * method below follows this same build, schedule and post pattern.
     */
    fun getHomeLawCasePageData(pageReq: AppPageReq<LawCaseVo>) {
        // Built without a header argument. addLawCase, addLawLitigant, addEvidenceData,
        // getFlowOperation and the flow updates instead pass ServerConfig.getHeader() to init.
        RxRetrofit.init("https://lawcase.example:8500/").create(Api::class.java)
            .getHomeLawCasePageData(pageReq)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Subscriber<AppResultData<AppPageData<LawCaseEntity>>>() {
                // Left empty because onNext has already posted the single response, so completion
                // needs no event of its own.
                override fun onCompleted() {

                }

                // Any failure raised in the chain, from the network or from parsing the response,
                // ends here instead of in onNext, so the screen still receives an event for the
                // call.
                override fun onError(e: Throwable) {
                    // Wraps the failure in the same generic type onNext would post, with code 600
                    // and the text from AppResultData.getErrorMsg. One subscriber method then
                    // receives both outcomes and can separate them by these fields.
                    val failData = AppResultData<AppPageData<LawCaseEntity>>(
                        600,
                        AppResultData.getErrorMsg(e.message)
                    )
                    // Must match the tag set in onNext, since subscribers route both outcomes by
                    // this one string.
                    failData.eventType = "getHomeLawCasePageData"
                    // Runs on the main thread because of observeOn above, so a subscriber using
                    // the default POSTING thread mode may update views directly.
                    EventBus.getDefault().post(failData)
                }

                override fun onNext(result: AppResultData<AppPageData<LawCaseEntity>>) {
                    // The tag is written onto the server's own object, which is then posted as is.
                    result.eventType = "getHomeLawCasePageData"
                    EventBus.getDefault().post(result)
                }
            })
    }

    /**
     * Searches cases by keyword and posts an unpaged AppResultData<ArrayList<LawCaseEntity>>
     * tagged "lawCaseSearch". Calls are independent. If the user searches "ab" and then "abc", the
     * two answers arrive in network order and both are posted, so a screen that wants only the
     * latest must ignore the older one itself.
     */
    fun lawCaseSearch(keyword: String) {
        RxRetrofit.init("https://lawcase.example:8500/").create(Api::class.java)
            .lawCaseSearch(keyword)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Subscriber<AppResultData<ArrayList<LawCaseEntity>>>() {
                override fun onCompleted() {

                }

                override fun onError(e: Throwable) {
                    val failData = AppResultData<ArrayList<LawCaseEntity>>(
                        600,
                        AppResultData.getErrorMsg(e.message)
                    )
                    // Same tag as the success path, so a failed search lands in the handler that
                    // shows search results.
                    failData.eventType = "lawCaseSearch"
                    EventBus.getDefault().post(failData)
                }

                override fun onNext(result: AppResultData<ArrayList<LawCaseEntity>>) {
                    result.eventType = "lawCaseSearch"
                    EventBus.getDefault().post(result)
                }
            })
    }

    /**
     * Takes the same AppPageReq<LawCaseVo> and posts the same result type as
     * getHomeLawCasePageData. A screen showing both lists can only tell which page arrived by the
     * "lawcaseTaskForMe" tag.
     */
    fun lawcaseTaskForMe(pageReq: AppPageReq<LawCaseVo>) {
        RxRetrofit.init("https://lawcase.example:8500/").create(Api::class.java)
            .lawcaseTaskForMe(pageReq)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Subscriber<AppResultData<AppPageData<LawCaseEntity>>>() {
                override fun onCompleted() {

                }

                override fun onError(e: Throwable) {
                    val failData = AppResultData<AppPageData<LawCaseEntity>>(
                        600,
                        AppResultData.getErrorMsg(e.message)
                    )
                    failData.eventType = "lawcaseTaskForMe"
                    EventBus.getDefault().post(failData)
                }

                // The page object is posted as received; paging values such as page number and
                // size come from the server's answer, not from pageReq.
                override fun onNext(result: AppResultData<AppPageData<LawCaseEntity>>) {
                    result.eventType = "lawcaseTaskForMe"
                    EventBus.getDefault().post(result)
                }
            })
    }

    /**
     * Loads one case by caseId. The result is tagged "getLawcaseById" and shares
     * AppResultData<LawCaseEntity> with addLawCase, so a screen listening for both must check the
     * tag.
     */
    fun getLawcaseById(caseId: String) {
        RxRetrofit.init("https://lawcase.example:8500/").create(Api::class.java)
            .getLawcaseById(caseId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Subscriber<AppResultData<LawCaseEntity>>() {
                override fun onCompleted() {

                }

                // An id that the server rejects still reaches onNext if the server answers
                // normally. Only a failed call comes through here with code 600.
                override fun onError(e: Throwable) {
                    val failData = AppResultData<LawCaseEntity>(
                        600,
                        AppResultData.getErrorMsg(e.message)
                    )
                    failData.eventType = "getLawcaseById"
                    EventBus.getDefault().post(failData)
                }

                override fun onNext(result: AppResultData<LawCaseEntity>) {
                    result.eventType = "getLawcaseById"
                    EventBus.getDefault().post(result)
                }
            })
    }

    /**
     * Keyword search over law rules, answered as one unpaged ArrayList<LawRulesEntity> tagged
     * "getLawRulesSearchList".
     */
    fun getLawRulesSearchList(keyword: String) {
        RxRetrofit.init("https://lawcase.example:8500/").create(Api::class.java)
            .getLawRulesSearchList(keyword)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Subscriber<AppResultData<ArrayList<LawRulesEntity>>>() {
                override fun onCompleted() {

                }

                override fun onError(e: Throwable) {
                    val failData = AppResultData<ArrayList<LawRulesEntity>>(
                        600,
                        AppResultData.getErrorMsg(e.message)
                    )
                    failData.eventType = "getLawRulesSearchList"
                    EventBus.getDefault().post(failData)
                }

                override fun onNext(result: AppResultData<ArrayList<LawRulesEntity>>) {
                    result.eventType = "getLawRulesSearchList"
                    EventBus.getDefault().post(result)
                }
            })
    }

    /**
     * Passes keyword and then lawId to the Api. Both are strings, so swapped arguments still
     * compile, and callers have to keep this order.
     */
    fun getLawRulesDetailList(keyword: String, lawId: String) {
        RxRetrofit.init("https://lawcase.example:8500/").create(Api::class.java)
            .getLawRulesDetailList(keyword, lawId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Subscriber<AppResultData<LawRulesDetailDTO>>() {
                override fun onCompleted() {

                }

                override fun onError(e: Throwable) {
                    val failData = AppResultData<LawRulesDetailDTO>(
                        600,
                        AppResultData.getErrorMsg(e.message)
                    )
                    failData.eventType = "getLawRulesDetailList"
                    EventBus.getDefault().post(failData)
                }

                // The whole detail DTO is posted at once; this method does no filtering by keyword
                // beyond what the server did.
                override fun onNext(result: AppResultData<LawRulesDetailDTO>) {
                    result.eventType = "getLawRulesDetailList"
                    EventBus.getDefault().post(result)
                }
            })
    }

    /**
     * Fetches the flow comments of one case as a single LawCaseFlowCommentDTO tagged
     * "getLawcaseFlowCommentList".
     */
    fun getLawcaseFlowCommentList(caseId: String) {
        RxRetrofit.init("https://lawcase.example:8500/").create(Api::class.java)
            .getLawcaseFlowCommentList(caseId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Subscriber<AppResultData<LawCaseFlowCommentDTO>>() {
                override fun onCompleted() {

                }

                override fun onError(e: Throwable) {
                    val failData = AppResultData<LawCaseFlowCommentDTO>(
                        600,
                        AppResultData.getErrorMsg(e.message)
                    )
                    failData.eventType = "getLawcaseFlowCommentList"
                    EventBus.getDefault().post(failData)
                }

                override fun onNext(result: AppResultData<LawCaseFlowCommentDTO>) {
                    result.eventType = "getLawcaseFlowCommentList"
                    EventBus.getDefault().post(result)
                }
            })
    }

    /**
     * Fetches the evidence of one case as a LawcaseEvidenceDTO tagged "getLawcaseEvidenceList".
     * Nothing here reloads it after addEvidenceData, so a caller wanting the new item must call
     * this again.
     */
    fun getLawcaseEvidenceList(caseId: String) {
        RxRetrofit.init("https://lawcase.example:8500/").create(Api::class.java)
            .getLawcaseEvidenceList(caseId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Subscriber<AppResultData<LawcaseEvidenceDTO>>() {
                override fun onCompleted() {

                }

                override fun onError(e: Throwable) {
                    val failData = AppResultData<LawcaseEvidenceDTO>(
                        600,
                        AppResultData.getErrorMsg(e.message)
                    )
                    failData.eventType = "getLawcaseEvidenceList"
                    EventBus.getDefault().post(failData)
                }

                override fun onNext(result: AppResultData<LawcaseEvidenceDTO>) {
                    result.eventType = "getLawcaseEvidenceList"
                    EventBus.getDefault().post(result)
                }
            })
    }

    /**
     * Loads DictEntity options for type and parentId, in that order. Every answer is tagged
     * "getLawCaseSelectData" whatever the type. A screen loading several types at once must tell
     * the answers apart some other way, for example by issuing the calls one at a time.
     */
    fun getLawCaseSelectData(type: String, parentId: String) {
        RxRetrofit.init("https://lawcase.example:8500/").create(Api::class.java)
            .getLawCaseSelectData(type, parentId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Subscriber<AppResultData<ArrayList<DictEntity>>>() {
                override fun onCompleted() {

                }

                override fun onError(e: Throwable) {
                    val failData = AppResultData<ArrayList<DictEntity>>(
                        600,
                        AppResultData.getErrorMsg(e.message)
                    )
                    failData.eventType = "getLawCaseSelectData"
                    EventBus.getDefault().post(failData)
                }

                // Because the tag is fixed, two select lists requested back to back post two
                // events with the same tag, in the order the responses arrive.
                override fun onNext(result: AppResultData<ArrayList<DictEntity>>) {
                    result.eventType = "getLawCaseSelectData"
                    EventBus.getDefault().post(result)
                }
            })
    }

    /**
     * Sends a new case with the ServerConfig header and posts the server's returned LawCaseEntity
     * tagged "addLawCase".
     */
    fun addLawCase(lawCaseBean: LawCaseEntity) {
        // getHeader() is called anew on every request, so whatever ServerConfig returns at call
        // time is what goes with this request.
        RxRetrofit.init("https://lawcase.example:8500/", ServerConfig.getHeader()).create(Api::class.java)
            .addLawCase(lawCaseBean)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Subscriber<AppResultData<LawCaseEntity>>() {
                override fun onCompleted() {

                }

                override fun onError(e: Throwable) {
                    val failData = AppResultData<LawCaseEntity>(
                        600,
                        AppResultData.getErrorMsg(e.message)
                    )
                    // A failed save posts code 600 under "addLawCase". The screen's handler for a
                    // successful save therefore also receives the failure and has to check it.
                    failData.eventType = "addLawCase"
                    EventBus.getDefault().post(failData)
                }

                override fun onNext(result: AppResultData<LawCaseEntity>) {
                    result.eventType = "addLawCase"
                    EventBus.getDefault().post(result)
                }
            })
    }

    /**
     * Lists departments for departId and posts ArrayList<LawDepartEntity> tagged "getLawDeparts".
     */
    fun getLawDeparts(departId: String) {
        RxRetrofit.init("https://lawcase.example:8500/").create(Api::class.java)
            .getLawDeparts(departId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Subscriber<AppResultData<ArrayList<LawDepartEntity>>>() {
                override fun onCompleted() {

                }

                override fun onError(e: Throwable) {
                    val failData = AppResultData<ArrayList<LawDepartEntity>>(
                        600,
                        AppResultData.getErrorMsg(e.message)
                    )
                    failData.eventType = "getLawDeparts"
                    EventBus.getDefault().post(failData)
                }

                override fun onNext(result: AppResultData<ArrayList<LawDepartEntity>>) {
                    result.eventType = "getLawDeparts"
                    EventBus.getDefault().post(result)
                }
            })
    }

    /**
     * Also takes a department id, but answers with ArrayList<LawEnforcementPersonEntity> tagged
     * "getLawPersons". When it is called after getLawDeparts, each answer arrives as its own
     * event.
     */
    fun getLawPersons(departId: String) {
        RxRetrofit.init("https://lawcase.example:8500/").create(Api::class.java)
            .getLawPersons(departId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Subscriber<AppResultData<ArrayList<LawEnforcementPersonEntity>>>() {
                override fun onCompleted() {

                }

                override fun onError(e: Throwable) {
                    val failData = AppResultData<ArrayList<LawEnforcementPersonEntity>>(
                        600,
                        AppResultData.getErrorMsg(e.message)
                    )
                    failData.eventType = "getLawPersons"
                    EventBus.getDefault().post(failData)
                }

                override fun onNext(result: AppResultData<ArrayList<LawEnforcementPersonEntity>>) {
                    result.eventType = "getLawPersons"
                    EventBus.getDefault().post(result)
                }
            })
    }

    /**
     * The only call here without an argument; posts ArrayList<LawLitigantEntity> tagged
     * "getLitigantUsers".
     */
    fun getLitigantUsers() {
        RxRetrofit.init("https://lawcase.example:8500/").create(Api::class.java)
            .getLitigantUsers()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Subscriber<AppResultData<ArrayList<LawLitigantEntity>>>() {
                override fun onCompleted() {

                }

                override fun onError(e: Throwable) {
                    val failData = AppResultData<ArrayList<LawLitigantEntity>>(
                        600,
                        AppResultData.getErrorMsg(e.message)
                    )
                    failData.eventType = "getLitigantUsers"
                    EventBus.getDefault().post(failData)
                }

                override fun onNext(result: AppResultData<ArrayList<LawLitigantEntity>>) {
                    result.eventType = "getLitigantUsers"
                    EventBus.getDefault().post(result)
                }
            })
    }

    /**
     * Sends a litigant with the header and posts the saved LawLitigantEntity tagged
     * "addLawLitigant". getLitigantUsers is not re-run afterwards.
     */
    fun addLawLitigant(data: LawLitigantEntity) {
        RxRetrofit.init("https://lawcase.example:8500/", ServerConfig.getHeader()).create(Api::class.java)
            .addLawLitigant(data)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Subscriber<AppResultData<LawLitigantEntity>>() {
                override fun onCompleted() {

                }

                override fun onError(e: Throwable) {
                    val failData = AppResultData<LawLitigantEntity>(
                        600,
                        AppResultData.getErrorMsg(e.message)
                    )
                    failData.eventType = "addLawLitigant"
                    EventBus.getDefault().post(failData)
                }

                override fun onNext(result: AppResultData<LawLitigantEntity>) {
                    result.eventType = "addLawLitigant"
                    EventBus.getDefault().post(result)
                }
            })
    }

    /**
     * Uploads one file together with its evidence fields for the case lawCaseId. The request
     * carries the header, and the created LawcaseEvidenceEntity is posted tagged
     * "addEvidenceData".
     */
    fun addEvidenceData(
        lawCaseId: String,
        evidenceName: String,
        evidencePhase: String,
        evidenceDesc: String,
        filePath: String
    ) {
        // The four text values go to the Api in its parameter order. The file at filePath is
        // wrapped by RetrofitParam.createFileParam under the part name "file", which the Api call
        // receives as its last argument.
        RxRetrofit.init("https://lawcase.example:8500/", ServerConfig.getHeader()).create(Api::class.java)
            .addEvidenceData(
                lawCaseId,
                evidenceName,
                evidencePhase,
                evidenceDesc,
                RetrofitParam.createFileParam("file", File(filePath))
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Subscriber<AppResultData<LawcaseEvidenceEntity>>() {
                override fun onCompleted() {

                }

                override fun onError(e: Throwable) {
                    val failData = AppResultData<LawcaseEvidenceEntity>(
                        600,
                        AppResultData.getErrorMsg(e.message)
                    )
                    // Failures of the upload and of the server call share this one event, so the
                    // screen sees only the message from getErrorMsg.
                    failData.eventType = "addEvidenceData"
                    EventBus.getDefault().post(failData)
                }

                override fun onNext(result: AppResultData<LawcaseEvidenceEntity>) {
                    result.eventType = "addEvidenceData"
                    EventBus.getDefault().post(result)
                }
            })
    }

    /**
     * Asks for the next flow nodes of a case, with the header, and posts
     * ArrayList<LawCaseFlowNextNodeEntity> tagged "getFlowOperation". The caseIid argument is
     * passed on unchanged.
     */
    fun getFlowOperation(caseIid: String) {
        RxRetrofit.init("https://lawcase.example:8500/", ServerConfig.getHeader()).create(Api::class.java)
            .getFlowOperation(caseIid)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object :
                Subscriber<AppResultData<ArrayList<LawCaseFlowNextNodeEntity>>>() {
                override fun onCompleted() {

                }

                override fun onError(e: Throwable) {
                    val failData = AppResultData<ArrayList<LawCaseFlowNextNodeEntity>>(
                        600,
                        AppResultData.getErrorMsg(e.message)
                    )
                    failData.eventType = "getFlowOperation"
                    EventBus.getDefault().post(failData)
                }

                override fun onNext(
                    result: AppResultData<ArrayList<LawCaseFlowNextNodeEntity>>
                ) {
                    result.eventType = "getFlowOperation"
                    EventBus.getDefault().post(result)
                }
            })
    }

    /**
     * Sends a FlowVo step update with the header and posts an AppResultData<Boolean>. Its tag is
     * the caller's eventType, so the caller chooses which handler receives the answer.
     */
    fun doUpdateForShouli(data: FlowVo, eventType: String) {
        RxRetrofit.init("https://lawcase.example:8500/", ServerConfig.getHeader()).create(Api::class.java)
            .doUpdateForShouli(data)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Subscriber<AppResultData<Boolean>>() {
                override fun onCompleted() {

                }

                override fun onError(e: Throwable) {
                    val failData = AppResultData<Boolean>(
                        600,
                        AppResultData.getErrorMsg(e.message)
                    )
                    // The caller's string is used on both paths, so the same tag must be checked
                    // for success and for the code-600 failure.
                    failData.eventType = eventType
                    EventBus.getDefault().post(failData)
                }

                override fun onNext(result: AppResultData<Boolean>) {
                    result.eventType = eventType
                    EventBus.getDefault().post(result)
                }
            })
    }

    /**
     * Same shape as doUpdateForShouli but calls the Api's doUpdateForLian. Both post
     * AppResultData<Boolean>, so only the eventType the caller passes separates their answers.
     */
    fun doUpdateForLian(data: FlowVo, eventType: String) {
        RxRetrofit.init("https://lawcase.example:8500/", ServerConfig.getHeader()).create(Api::class.java)
            .doUpdateForLian(data)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Subscriber<AppResultData<Boolean>>() {
                override fun onCompleted() {

                }

                override fun onError(e: Throwable) {
                    val failData = AppResultData<Boolean>(
                        600,
                        AppResultData.getErrorMsg(e.message)
                    )
                    // If two flow updates run at once with the same eventType, their events cannot
                    // be told apart.
                    failData.eventType = eventType
                    EventBus.getDefault().post(failData)
                }

                override fun onNext(result: AppResultData<Boolean>) {
                    result.eventType = eventType
                    EventBus.getDefault().post(result)
                }
            })
    }

    /**
     * Sends flowVo to flowCompleteTask with the header and posts the Boolean result under the
     * caller's eventType, like the doUpdateFor methods.
     */
    fun flowCompleteTask(flowVo: FlowVo, eventType: String) {
        RxRetrofit.init("https://lawcase.example:8500/", ServerConfig.getHeader()).create(Api::class.java)
            .flowCompleteTask(flowVo)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Subscriber<AppResultData<Boolean>>() {
                override fun onCompleted() {

                }

                override fun onError(e: Throwable) {
                    val failData = AppResultData<Boolean>(
                        600,
                        AppResultData.getErrorMsg(e.message)
                    )
                    failData.eventType = eventType
                    EventBus.getDefault().post(failData)
                }

                override fun onNext(result: AppResultData<Boolean>) {
                    result.eventType = eventType
                    EventBus.getDefault().post(result)
                }
            })
    }

    /**
     * Calls the Api's doUpdateForDiaoCha with data and the header. The Boolean answer and any
     * failure are both posted under the given eventType.
     */
    fun doUpdateForDiaoCha(data: FlowVo, eventType: String) {
        RxRetrofit.init("https://lawcase.example:8500/", ServerConfig.getHeader()).create(Api::class.java)
            .doUpdateForDiaoCha(data)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Subscriber<AppResultData<Boolean>>() {
                override fun onCompleted() {

                }

                override fun onError(e: Throwable) {
                    val failData = AppResultData<Boolean>(
                        600,
                        AppResultData.getErrorMsg(e.message)
                    )
                    failData.eventType = eventType
                    EventBus.getDefault().post(failData)
                }

                override fun onNext(result: AppResultData<Boolean>) {
                    result.eventType = eventType
                    EventBus.getDefault().post(result)
                }
            })
    }

    /**
     * Calls the Api's doUpdateForShenLi with data and the header. Results follow the same
     * eventType rule as the other flow updates.
     */
    fun doUpdateForShenLi(data: FlowVo, eventType: String) {
        RxRetrofit.init("https://lawcase.example:8500/", ServerConfig.getHeader()).create(Api::class.java)
            .doUpdateForShenLi(data)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Subscriber<AppResultData<Boolean>>() {
                override fun onCompleted() {

                }

                override fun onError(e: Throwable) {
                    val failData = AppResultData<Boolean>(
                        600,
                        AppResultData.getErrorMsg(e.message)
                    )
                    failData.eventType = eventType
                    EventBus.getDefault().post(failData)
                }

                override fun onNext(result: AppResultData<Boolean>) {
                    result.eventType = eventType
                    EventBus.getDefault().post(result)
                }
            })
    }

    /**
     * Calls the Api's doUpdateForTingZheng with data and the header. The answer is posted as
     * AppResultData<Boolean> tagged with eventType.
     */
    fun doUpdateForTingZheng(data: FlowVo, eventType: String) {
        RxRetrofit.init("https://lawcase.example:8500/", ServerConfig.getHeader()).create(Api::class.java)
            .doUpdateForTingZheng(data)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Subscriber<AppResultData<Boolean>>() {
                override fun onCompleted() {

                }

                override fun onError(e: Throwable) {
                    val failData = AppResultData<Boolean>(
                        600,
                        AppResultData.getErrorMsg(e.message)
                    )
                    failData.eventType = eventType
                    EventBus.getDefault().post(failData)
                }

                override fun onNext(result: AppResultData<Boolean>) {
                    result.eventType = eventType
                    EventBus.getDefault().post(result)
                }
            })
    }

    /**
     * Calls the Api's doUpdateForJueDing with data and the header. Success and failure both carry
     * the caller's eventType.
     */
    fun doUpdateForJueDing(data: FlowVo, eventType: String) {
        RxRetrofit.init("https://lawcase.example:8500/", ServerConfig.getHeader()).create(Api::class.java)
            .doUpdateForJueDing(data)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Subscriber<AppResultData<Boolean>>() {
                override fun onCompleted() {

                }

                override fun onError(e: Throwable) {
                    val failData = AppResultData<Boolean>(
                        600,
                        AppResultData.getErrorMsg(e.message)
                    )
                    failData.eventType = eventType
                    EventBus.getDefault().post(failData)
                }

                override fun onNext(result: AppResultData<Boolean>) {
                    result.eventType = eventType
                    EventBus.getDefault().post(result)
                }
            })
    }

    /**
     * Calls the Api's doUpdateForZhiXing with data and the header. Like every flow update here, it
     * posts only a Boolean result under the caller's eventType.
     */
    fun doUpdateForZhiXing(data: FlowVo, eventType: String) {
        RxRetrofit.init("https://lawcase.example:8500/", ServerConfig.getHeader()).create(Api::class.java)
            .doUpdateForZhiXing(data)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Subscriber<AppResultData<Boolean>>() {
                override fun onCompleted() {

                }

                override fun onError(e: Throwable) {
                    val failData = AppResultData<Boolean>(
                        600,
                        AppResultData.getErrorMsg(e.message)
                    )
                    failData.eventType = eventType
                    EventBus.getDefault().post(failData)
                }

                override fun onNext(result: AppResultData<Boolean>) {
                    result.eventType = eventType
                    EventBus.getDefault().post(result)
                }
            })
    }

    /**
     * Unlike the case lists, its request is AppPageReq<CommVo>; it posts a page of LawCauseEntity
     * tagged "lawCauseSearchList".
     */
    fun lawCauseSearchList(pageReq: AppPageReq<CommVo>) {
        RxRetrofit.init("https://lawcase.example:8500/").create(Api::class.java)
            .lawCauseSearchList(pageReq)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Subscriber<AppResultData<AppPageData<LawCauseEntity>>>() {
                override fun onCompleted() {

                }

                override fun onError(e: Throwable) {
                    val failData = AppResultData<AppPageData<LawCauseEntity>>(
                        600,
                        AppResultData.getErrorMsg(e.message)
                    )
                    failData.eventType = "lawCauseSearchList"
                    EventBus.getDefault().post(failData)
                }

                override fun onNext(result: AppResultData<AppPageData<LawCauseEntity>>) {
                    result.eventType = "lawCauseSearchList"
                    EventBus.getDefault().post(result)
                }
            })
    }

    /**
     * Reuses the AppPageReq<LawCaseVo> of the case lists but answers with pages of
     * MergedCaseEntity, tagged "mergedCaseListForUndoPage".
     */
    fun mergedCaseListForUndoPage(pageReq: AppPageReq<LawCaseVo>) {
        RxRetrofit.init("https://lawcase.example:8500/").create(Api::class.java)
            .mergedCaseListForUndoPage(pageReq)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Subscriber<AppResultData<AppPageData<MergedCaseEntity>>>() {
                override fun onCompleted() {

                }

                override fun onError(e: Throwable) {
                    val failData = AppResultData<AppPageData<MergedCaseEntity>>(
                        600,
                        AppResultData.getErrorMsg(e.message)
                    )
                    failData.eventType = "mergedCaseListForUndoPage"
                    EventBus.getDefault().post(failData)
                }

                // Posts the page under its own tag, which keeps it apart from the LawCaseEntity
                // pages built from the same kind of request.
                override fun onNext(result: AppResultData< AppPageData<MergedCaseEntity>>) {
                    result.eventType = "mergedCaseListForUndoPage"
                    EventBus.getDefault().post(result)
                }
            })
    }
}
