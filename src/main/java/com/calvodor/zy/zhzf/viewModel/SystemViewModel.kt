/*
 * Runs the login and latest-version requests on an IO thread and hands each outcome to the main
 * thread as an AppResultData posted to EventBus. Both methods post the same class, so each result
 * carries an eventType of "userLogin" or "getVersionForLast", and subscribers must switch on that
 * tag. Errors never reach callers as exceptions; they become results with code 600 and a message
 * taken from the exception.
 */
package com.calvodor.zy.zhzf.viewModel

import cn.welnevan.hussars.model.AppResultData

import com.welnevan.rxretrofit.RxRetrofit
import com.calvodor.zy.zhzf.model.UserEntity
import com.calvodor.zy.zhzf.model.VersionEntity
import com.calvodor.zy.zhzf.model.config.Api

import org.greenrobot.eventbus.EventBus

import rx.Subscriber
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class SystemViewModel {

    /**
     * 用户登陆
     */
    fun userLogin(account: String, password: String) {

        RxRetrofit
                .init("https://rtc-server.example:8500/")
                .create(Api::class.java)
                .login(account, password)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Subscriber<AppResultData<UserEntity?>>() {
                    // Left empty because the result has already been posted by onNext or onError.
                    override fun onCompleted() {

                    }

                    // A failed request still produces an event tagged "userLogin", so a subscriber
                    // waiting on that tag gets an answer for errors too.
                    override fun onError(e: Throwable) {
                        val result = AppResultData<UserEntity?>(600, AppResultData.getErrorMsg(e.message))
                        result.eventType = "userLogin"
                        EventBus.getDefault().post(result)
                    }

                    override fun onNext(result: AppResultData<UserEntity?>) {
                        result.eventType = "userLogin"
                        EventBus.getDefault().post(result)
                    }
                })
    }

    /**
     * 获取APP最新版本信息
     */
    fun getVersionForLast() {

        RxRetrofit
                .init("https://rtc-server.example:8500/")
                .create(Api::class.java)
                .getVersionForLast()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Subscriber<AppResultData<VersionEntity?>>() {
                    override fun onCompleted() {

                    }

                    override fun onError(e: Throwable) {
                        val result = AppResultData<VersionEntity?>(600, AppResultData.getErrorMsg(e.message))
                        result.eventType = "getVersionForLast"
                        EventBus.getDefault().post(result)
                    }

                    // The server's reply is passed on unchanged except for the tag; its data may
                    // be null, as the nullable type allows.
                    override fun onNext(result: AppResultData<VersionEntity?>) {
                        result.eventType = "getVersionForLast"
                        EventBus.getDefault().post(result)
                    }
                })
    }
}
