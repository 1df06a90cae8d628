/*
 * Fetches the online user list on an IO thread and reports it on the main thread through EventBus
 * instead of a return value. Every result is tagged with eventType "loadRtcUserList" so
 * RtcUserListActivity can tell it apart from other AppResultData posts.
 */
package com.calvodor.zy.zhzf.view.webRtc

import cn.welnevan.hussars.model.AppResultData

import com.welnevan.rxretrofit.RxRetrofit
import com.calvodor.zy.zhzf.model.config.Api
import com.calvodor.zy.zhzf.view.webRtc.entity.RtcUser

import org.greenrobot.eventbus.EventBus

import rx.Subscriber
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class RtcViewModel {
    /**
     * The activity passes its user id as userId.
     */
    fun loadRtcUserList(userId: String) {

        RxRetrofit
                .init("https://rtc-server.example:8500/")
                .create(Api::class.java)
                .getOnlineUsers(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Subscriber<AppResultData<ArrayList<RtcUser>>>() {
                    // Left empty because onNext or onError has already posted the result.
                    override fun onCompleted() {

                    }

                    // A failure becomes an AppResultData with code 600 and a message built from
                    // the exception, so subscribers see errors through the same event as replies.
                    override fun onError(e: Throwable) {
                        val result = AppResultData<ArrayList<RtcUser>>(600, AppResultData.getErrorMsg(e.message))
                        result.eventType = "loadRtcUserList"
                        EventBus.getDefault().post(result)
                    }

                    override fun onNext(result: AppResultData<ArrayList<RtcUser>>) {
                        result.eventType = "loadRtcUserList"
                        EventBus.getDefault().post(result)
                    }
                })
    }
}
