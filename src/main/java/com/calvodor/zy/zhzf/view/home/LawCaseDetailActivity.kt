/*
 * Shows one law case: on creation it asks LawCaseViewModel for the case by id and for its
 * available flow operations, then waits for both answers on the main thread through two EventBus
 * subscribers that tell the posts apart by eventType. The case answer replaces the loading view
 * with an eleven-page tabbed ViewPager: the stage fragments get the whole LawCaseEntity, while the
 * evidence and flow pages get only the id. The operations answer hides every bottom-bar button,
 * then shows only those whose actType appears in the returned nodes. Each shown button opens the
 * matching flow activity with the case id and its node. Every launch uses request code 306, and a
 * return with result code 200 finishes this screen.
 */
package com.calvodor.zy.zhzf.view.home

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter

import cn.welnevan.hussars.model.AppResultData
import cn.welnevan.hussars.parent.AppEventBusTitleLightBaseActivity

import com.welnevan.android.utils.XUtils
import com.welnevan.switchTabView.style1.ScrollTab
import com.calvodor.zy.zhzf.R
import com.calvodor.zy.zhzf.model.LawCaseEntity
import com.calvodor.zy.zhzf.model.LawCaseFlowNextNodeEntity
import com.calvodor.zy.zhzf.view.flow.DiaoChaActivity
import com.calvodor.zy.zhzf.view.flow.JieAnActivity
import com.calvodor.zy.zhzf.view.flow.JieAnAgreeOrDisagreeActivity
import com.calvodor.zy.zhzf.view.flow.JueDingActivity
import com.calvodor.zy.zhzf.view.flow.JueDingAgreeOrDisagreeActivity
import com.calvodor.zy.zhzf.view.flow.LiAnAgreeOrDisagreeActivity
import com.calvodor.zy.zhzf.view.flow.LiAnNoActivity
import com.calvodor.zy.zhzf.view.flow.LiAnYesActivity
import com.calvodor.zy.zhzf.view.flow.ShenLiAgreeOrDisagreeActivity
import com.calvodor.zy.zhzf.view.flow.ShenLiNoActivity
import com.calvodor.zy.zhzf.view.flow.ShenLiYesActivity
import com.calvodor.zy.zhzf.view.flow.ShenLiYiSongActivity
import com.calvodor.zy.zhzf.view.flow.SouLiNoActivity
import com.calvodor.zy.zhzf.view.flow.SouLiYesActivity
import com.calvodor.zy.zhzf.view.flow.TingZhengAgreeOrDisagreeActivity
import com.calvodor.zy.zhzf.view.flow.TingZhengFinishActivity
import com.calvodor.zy.zhzf.view.flow.TinngZhengYesOrNoActivity
import com.calvodor.zy.zhzf.view.flow.YiZhiXingActivity
import com.calvodor.zy.zhzf.view.home.fragments.LawCaseDetailForBaseFragment
import com.calvodor.zy.zhzf.view.home.fragments.LawCaseDetailForDiaoChaFragment
import com.calvodor.zy.zhzf.view.home.fragments.LawCaseDetailForJieAnFragment
import com.calvodor.zy.zhzf.view.home.fragments.LawCaseDetailForJueDingFragment
import com.calvodor.zy.zhzf.view.home.fragments.LawCaseDetailForLiAnFragment
import com.calvodor.zy.zhzf.view.home.fragments.LawCaseDetailForShenLiFragment
import com.calvodor.zy.zhzf.view.home.fragments.LawCaseDetailForShouAnFragment
import com.calvodor.zy.zhzf.view.home.fragments.LawCaseDetailForTingZhengFragment
import com.calvodor.zy.zhzf.view.home.fragments.LawCaseDetailForZhiXingFragment
import com.calvodor.zy.zhzf.view.home.fragments.LawCaseFlowFragment
import com.calvodor.zy.zhzf.view.home.fragments.LawCaseZhengJuFragment
import com.calvodor.zy.zhzf.viewModel.LawCaseViewModel

import kotlinx.android.synthetic.main.activity_law_case_detail.*

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Case detail screen. It keeps only the case id, the view model and the flow page fragment as
 * state. Everything else is rebuilt from the two EventBus answers, and nothing here depends on
 * which answer arrives first.
 */
class LawCaseDetailActivity : AppEventBusTitleLightBaseActivity() {

    /**
     * Read once from the launching intent in onCreate. It is used for both view model requests,
     * for the evidence and flow fragments, and as the "caseId" extra of every flow activity
     * launched from the bottom bar.
     */
    private var caseId: String = ""

    /**
     * Created in onCreate before any use. The later !! dereferences in onCreate and
     * initOperationView rely on that order.
     */
    private var viewModel: LawCaseViewModel? = null

    /**
     * The order matters here. The layout must be set before the synthetic view references such as
     * loadingTipView are touched, and caseId must be read before either request is made.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_law_case_detail)
        setViewTitle("案件详情")

        // The activity has to be started with a "caseId" string extra. If it is absent,
        // getStringExtra returns null and the cast to a non-null String throws, so the screen
        // never opens.
        this.caseId = intent.getStringExtra("caseId") as String
        viewModel = LawCaseViewModel()
        // The loading state stays until lawcaseInfoCallback switches it to content or error. The
        // flow operations answer never touches it.
        loadingTipView.showLoading("加载中")
        // The answer is picked up by lawcaseInfoCallback, which accepts only results whose
        // eventType is "getLawcaseById".
        viewModel!!.getLawcaseById(caseId)

        // This is a second, independent request for the buttons of the bottom bar. It is issued
        // right after the case request, without waiting for it.
        initOperationView()
    }

    /**
     * Asks for the flow nodes that the current user can act on for this case. eventBusCallback
     * handles the reply by its "getFlowOperation" eventType.
     */
    private fun initOperationView() {
        viewModel!!.getFlowOperation(caseId)
    }

    /**
     * Runs on the main thread because it changes view visibility and click listeners. EventBus
     * matches subscribers by the raw AppResultData class, since the generic type is erased. Both
     * subscribers in this class therefore receive every AppResultData post, and the eventType
     * check is what keeps each one to its own payload type.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventBusCallback(result: AppResultData<ArrayList<LawCaseFlowNextNodeEntity>>) {
        // Without this filter, the case result posted for "getLawcaseById" would reach here typed
        // as a list and fail when it is read.
        if ("getFlowOperation" != result.eventType) {
            return
        }
        // A null code matches neither branch, so nothing happens.
        if (AppResultData.SUCCESS == result.code) {
            // A null or empty node list returns before showView. The bottom bar and its buttons
            // keep whatever state they already had, and no button is hidden or shown.
            if (result.data == null || result.data.size == 0) {
                return
            }
            showView(result.data)

        } else if (AppResultData.TOKEN_OVERDUE == result.code) {
            // token expiry is not handled here
        }
    }

    /**
     * Works in two passes. It first hides every action button, then walks the nodes and shows and
     * wires the button for each known actType. A later call therefore starts from a clean bar
     * instead of keeping buttons from an earlier list.
     */
    private fun showView(dataList: ArrayList<LawCaseFlowNextNodeEntity>) {

        // An empty list hides the whole bar. A non-empty one makes it visible even when none of
        // its actTypes is recognised, which leaves a visible bar with every button hidden.
        if (dataList.size == 0) {
            bottomView.visibility = View.GONE
            return
        } else {
            bottomView.visibility = View.VISIBLE
        }

        // 初始化：gone
        // 立案 受理
        shouli_yes.visibility = View.GONE
        shouli_no.visibility = View.GONE

        // 立案 立案
        lian_no.visibility = View.GONE
        lian_yes.visibility = View.GONE
        lian_agree_0.visibility = View.GONE
        lian_disagree_0.visibility = View.GONE

        // 调查
        diaocha.visibility = View.GONE

        // 审理
        shenli_no.visibility = View.GONE
        shenli_yes.visibility = View.GONE
        shenli_yisong.visibility = View.GONE
        shenli_agree_0.visibility = View.GONE
        shenli_disagree_0.visibility = View.GONE

        // 听证
        tingzheng_yes.visibility = View.GONE
        tingzheng_no.visibility = View.GONE
        tingzheng_finish.visibility = View.GONE
        tingzheng_agree_0.visibility = View.GONE
        tingzheng_disagree_0.visibility = View.GONE

        // 决定
        jueding.visibility = View.GONE
        jueding_agree_0.visibility = View.GONE
        jueding_disagree_0.visibility = View.GONE

        // 执行
        zhixing.visibility = View.GONE

        // 结案 结案
        jiean.visibility = View.GONE
        jiean_agree_0.visibility = View.GONE
        jiean_disagree_0.visibility = View.GONE

        // Several actTypes share one button. For example, lian_agree_0, lian_agree_1 and
        // lian_agree_2 all reveal lian_agree_0. Because setOnClickListener replaces the previous
        // listener, the last matching node in the list decides which node a click sends. With
        // nodes [lian_agree_1, lian_agree_2], one button is shown and clicking it passes the
        // lian_agree_2 node.
        for (flowNextNode in dataList) {

            // An actType that matches no branch is ignored: no button is shown for it and no
            // exception is raised.
            when (flowNextNode.actType) {

                // 立案受理
                "shouli_yes" -> {
                    shouli_yes.visibility = View.VISIBLE
                    // The Kotlin for-loop variable is a fresh val on each pass, so each listener
                    // captures its own flowNextNode rather than the last one in the list.
                    shouli_yes.setOnClickListener {
                        // Every launch below sends the same two extras, caseId and the
                        // serializable node. It also uses the same request code 306, which
                        // onActivityResult checks to decide whether to close this screen.
                        XUtils.intent()
                            .openActivity(this@LawCaseDetailActivity, SouLiYesActivity::class.java)
                            .putStringExtra("caseId", caseId)
                            .putSerializableExtra("flowNextNode", flowNextNode)
                            .requestCode(306)
                            .start()
                    }
                }
                // 立案 不受理
                "shouli_no" -> {
                    shouli_no.visibility = View.VISIBLE
                    shouli_no.setOnClickListener {
                        XUtils.intent()
                            .openActivity(this@LawCaseDetailActivity, SouLiNoActivity::class.java)
                            .putStringExtra("caseId", caseId)
                            .putSerializableExtra("flowNextNode", flowNextNode)
                            .requestCode(306)
                            .start()
                    }
                }

                // 立案
                "lian_yes" -> {
                    // Both the accept and the reject case-filing actions come through this same
                    // when. Each has its own button and its own target activity.
                    lian_yes.visibility = View.VISIBLE
                    lian_yes.setOnClickListener {
                        XUtils.intent()
                            .openActivity(this@LawCaseDetailActivity, LiAnYesActivity::class.java)
                            .putStringExtra("caseId", caseId)
                            .putSerializableExtra("flowNextNode", flowNextNode)
                            .requestCode(306)
                            .start()
                    }
                }

                // 不立案
                "lian_no" -> {
                    lian_no.visibility = View.VISIBLE
                    lian_no.setOnClickListener {
                        XUtils.intent()
                            .openActivity(this@LawCaseDetailActivity, LiAnNoActivity::class.java)
                            .putStringExtra("caseId", caseId)
                            .putSerializableExtra("flowNextNode", flowNextNode)
                            .requestCode(306)
                            .start()
                    }
                }

                // 同意立案
                "lian_agree_0" -> {
                    // The agree and disagree filing actions both open LiAnAgreeOrDisagreeActivity.
                    // Only the node passed in, with its own actType, tells that screen which
                    // choice applies.
                    lian_agree_0.visibility = View.VISIBLE
                    lian_agree_0.setOnClickListener {
                        XUtils.intent()
                            .openActivity(
                                this@LawCaseDetailActivity,
                                LiAnAgreeOrDisagreeActivity::class.java
                            )
                            .putStringExtra("caseId", caseId)
                            .putSerializableExtra("flowNextNode", flowNextNode)
                            .requestCode(306)
                            .start()
                    }
                }
                // 立案 同意立案
                "lian_agree_1" -> {
                    // Variant _1 has no button of its own. It reuses the lian_agree_0 button but
                    // sends its own node.
                    lian_agree_0.visibility = View.VISIBLE
                    lian_agree_0.setOnClickListener {
                        XUtils.intent()
                            .openActivity(
                                this@LawCaseDetailActivity,
                                LiAnAgreeOrDisagreeActivity::class.java
                            )
                            .putStringExtra("caseId", caseId)
                            .putSerializableExtra("flowNextNode", flowNextNode)
                            .requestCode(306)
                            .start()
                    }
                }
                "lian_agree_2" -> {
                    // Variant _2 also reuses lian_agree_0. If it comes after _0 or _1 in the list,
                    // its node replaces theirs on the click.
                    lian_agree_0.visibility = View.VISIBLE
                    lian_agree_0.setOnClickListener {
                        XUtils.intent()
                            .openActivity(
                                this@LawCaseDetailActivity,
                                LiAnAgreeOrDisagreeActivity::class.java
                            )
                            .putStringExtra("caseId", caseId)
                            .putSerializableExtra("flowNextNode", flowNextNode)
                            .requestCode(306)
                            .start()
                    }
                }

                // 不同意立案
                "lian_disagree_0" -> {
                    // The disagree variants _0, _1 and _2 all map onto the lian_disagree_0 button
                    // in the same way as the agree variants.
                    lian_disagree_0.visibility = View.VISIBLE
                    lian_disagree_0.setOnClickListener {
                        XUtils.intent()
                            .openActivity(
                                this@LawCaseDetailActivity,
                                LiAnAgreeOrDisagreeActivity::class.java
                            )
                            .putStringExtra("caseId", caseId)
                            .putSerializableExtra("flowNextNode", flowNextNode)
                            .requestCode(306)
                            .start()
                    }
                }
                // 立案 不同意立案
                "lian_disagree_1" -> {
                    lian_disagree_0.visibility = View.VISIBLE
                    lian_disagree_0.setOnClickListener {
                        XUtils.intent()
                            .openActivity(
                                this@LawCaseDetailActivity,
                                LiAnAgreeOrDisagreeActivity::class.java
                            )
                            .putStringExtra("caseId", caseId)
                            .putSerializableExtra("flowNextNode", flowNextNode)
                            .requestCode(306)
                            .start()
                    }
                }
                "lian_disagree_2" -> {
                    lian_disagree_0.visibility = View.VISIBLE
                    lian_disagree_0.setOnClickListener {
                        XUtils.intent()
                            .openActivity(
                                this@LawCaseDetailActivity,
                                LiAnAgreeOrDisagreeActivity::class.java
                            )
                            .putStringExtra("caseId", caseId)
                            .putSerializableExtra("flowNextNode", flowNextNode)
                            .requestCode(306)
                            .start()
                    }
                }

                // 调查
                "diaocha" -> {
                    // Investigation has a single action with no variants, so the node maps one to
                    // one onto its button.
                    diaocha.visibility = View.VISIBLE
                    diaocha.setOnClickListener {
                        XUtils.intent()
                            .openActivity(this@LawCaseDetailActivity, DiaoChaActivity::class.java)
                            .putStringExtra("caseId", caseId)
                            .putSerializableExtra("flowNextNode", flowNextNode)
                            .requestCode(306)
                            .start()
                    }
                }

                // 审理
                "shenli_yes" -> {
                    // Accept and reject at the hearing stage open two separate activities. The
                    // transfer action has a third one of its own.
                    shenli_yes.visibility = View.VISIBLE
                    shenli_yes.setOnClickListener {
                        XUtils.intent()
                            .openActivity(this@LawCaseDetailActivity, ShenLiYesActivity::class.java)
                            .putStringExtra("caseId", caseId)
                            .putSerializableExtra("flowNextNode", flowNextNode)
                            .requestCode(306)
                            .start()
                    }
                }
                // 审理 不予受理
                "shenli_no" -> {
                    shenli_no.visibility = View.VISIBLE
                    shenli_no.setOnClickListener {
                        XUtils.intent()
                            .openActivity(this@LawCaseDetailActivity, ShenLiNoActivity::class.java)
                            .putStringExtra("caseId", caseId)
                            .putSerializableExtra("flowNextNode", flowNextNode)
                            .requestCode(306)
                            .start()
                    }
                }

                // 审理 移送
                "shenli_yisong" -> {
                    shenli_yisong.visibility = View.VISIBLE
                    shenli_yisong.setOnClickListener {
                        XUtils.intent()
                            .openActivity(
                                this@LawCaseDetailActivity,
                                ShenLiYiSongActivity::class.java
                            )
                            .putStringExtra("caseId", caseId)
                            .putSerializableExtra("flowNextNode", flowNextNode)
                            .requestCode(306)
                            .start()
                    }
                }

                // 同意审理 同意审理 同意审理
                "shenli_agree_0" -> {
                    // The agree and disagree hearing variants all open
                    // ShenLiAgreeOrDisagreeActivity. The agree ones collapse onto shenli_agree_0
                    // and the disagree ones onto shenli_disagree_0.
                    shenli_agree_0.visibility = View.VISIBLE
                    shenli_agree_0.setOnClickListener {
                        XUtils.intent()
                            .openActivity(
                                this@LawCaseDetailActivity,
                                ShenLiAgreeOrDisagreeActivity::class.java
                            )
                            .putStringExtra("caseId", caseId)
                            .putSerializableExtra("flowNextNode", flowNextNode)
                            .requestCode(306)
                            .start()
                    }
                }
                "shenli_agree_1" -> {
                    // This reuses the shenli_agree_0 button. The node of whichever variant comes
                    // last in the list is the one sent.
                    shenli_agree_0.visibility = View.VISIBLE
                    shenli_agree_0.setOnClickListener {
                        XUtils.intent()
                            .openActivity(
                                this@LawCaseDetailActivity,
                                ShenLiAgreeOrDisagreeActivity::class.java
                            )
                            .putStringExtra("caseId", caseId)
                            .putSerializableExtra("flowNextNode", flowNextNode)
                            .requestCode(306)
                            .start()
                    }
                }
                "shenli_agree_2" -> {
                    shenli_agree_0.visibility = View.VISIBLE
                    shenli_agree_0.setOnClickListener {
                        XUtils.intent()
                            .openActivity(
                                this@LawCaseDetailActivity,
                                ShenLiAgreeOrDisagreeActivity::class.java
                            )
                            .putStringExtra("caseId", caseId)
                            .putSerializableExtra("flowNextNode", flowNextNode)
                            .requestCode(306)
                            .start()
                    }
                }

                // 不予审理
                "shenli_disagree_0" -> {
                    // Only the node extra separates a disagree launch from an agree launch here,
                    // because both send the same target activity and the same extras.
                    shenli_disagree_0.visibility = View.VISIBLE
                    shenli_disagree_0.setOnClickListener {
                        XUtils.intent()
                            .openActivity(
                                this@LawCaseDetailActivity,
                                ShenLiAgreeOrDisagreeActivity::class.java
                            )
                            .putStringExtra("caseId", caseId)
                            .putSerializableExtra("flowNextNode", flowNextNode)
                            .requestCode(306)
                            .start()
                    }
                }
                // 不予审理 不予审理
                "shenli_disagree_1" -> {
                    shenli_disagree_0.visibility = View.VISIBLE
                    shenli_disagree_0.setOnClickListener {
                        XUtils.intent()
                            .openActivity(
                                this@LawCaseDetailActivity,
                                ShenLiAgreeOrDisagreeActivity::class.java
                            )
                            .putStringExtra("caseId", caseId)
                            .putSerializableExtra("flowNextNode", flowNextNode)
                            .requestCode(306)
                            .start()
                    }
                }
                "shenli_disagree_2" -> {
                    shenli_disagree_0.visibility = View.VISIBLE
                    shenli_disagree_0.setOnClickListener {
                        XUtils.intent()
                            .openActivity(
                                this@LawCaseDetailActivity,
                                ShenLiAgreeOrDisagreeActivity::class.java
                            )
                            .putStringExtra("caseId", caseId)
                            .putSerializableExtra("flowNextNode", flowNextNode)
                            .requestCode(306)
                            .start()
                    }
                }

                //=>听证========================================================================

                // 是否听证
                "tingzheng_no" -> {
                    // One activity serves both the waive and the request actions of this stage.
                    // The "title" and "actType" extras are what tell it which one was tapped.
                    tingzheng_no.visibility = View.VISIBLE
                    tingzheng_no.setOnClickListener {
                        XUtils.intent()
                            .openActivity(
                                this@LawCaseDetailActivity,
                                TinngZhengYesOrNoActivity::class.java
                            )
                            .putStringExtra("caseId", caseId)
                            .putSerializableExtra("flowNextNode", flowNextNode)
                            .putStringExtra("title", "当事人放弃听证")
                            .putStringExtra("actType", "tingzheng_no")
                            .requestCode(306)
                            .start()
                    }
                }
                "tingzheng_yes" -> {
                    // This is the same target as tingzheng_no, with its own title and an actType
                    // of "tingzheng_yes".
                    tingzheng_yes.visibility = View.VISIBLE
                    tingzheng_yes.setOnClickListener {
                        XUtils.intent()
                            .openActivity(
                                this@LawCaseDetailActivity,
                                TinngZhengYesOrNoActivity::class.java
                            )
                            .putStringExtra("caseId", caseId)
                            .putSerializableExtra("flowNextNode", flowNextNode)
                            .putStringExtra("title", "当事人提出听证")
                            .putStringExtra("actType", "tingzheng_yes")
                            .requestCode(306)
                            .start()
                    }
                }
                "tingzheng_finish" -> {
                    // Finishing this stage opens its own activity and sends no title or actType
                    // extra.
                    tingzheng_finish.visibility = View.VISIBLE
                    tingzheng_finish.setOnClickListener {
                        XUtils.intent()
                            .openActivity(
                                this@LawCaseDetailActivity,
                                TingZhengFinishActivity::class.java
                            )
                            .putStringExtra("caseId", caseId)
                            .putSerializableExtra("flowNextNode", flowNextNode)
                            .requestCode(306)
                            .start()
                    }
                }

                // 听证 同意审理 同意审理
                "tingzheng_agree_0" -> {
                    // From this stage on, the agree and disagree launches also pass a title and an
                    // actType extra. The _0 and _1 variants share one button but send different
                    // titles, so the label on the next screen follows whichever node was wired
                    // last.
                    tingzheng_agree_0.visibility = View.VISIBLE
                    tingzheng_agree_0.setOnClickListener {
                        XUtils.intent()
                            .openActivity(
                                this@LawCaseDetailActivity,
                                TingZhengAgreeOrDisagreeActivity::class.java
                            )
                            .putStringExtra("caseId", caseId)
                            .putSerializableExtra("flowNextNode", flowNextNode)
                            .putStringExtra("title", "听证同意审理(1)")
                            .putStringExtra("actType", "tingzheng_agree_0")
                            .requestCode(306)
                            .start()
                    }
                }
                "tingzheng_agree_1" -> {
                    // This reuses the tingzheng_agree_0 button, with the "(2)" title and its own
                    // actType.
                    tingzheng_agree_0.visibility = View.VISIBLE
                    tingzheng_agree_0.setOnClickListener {
                        XUtils.intent()
                            .openActivity(
                                this@LawCaseDetailActivity,
                                TingZhengAgreeOrDisagreeActivity::class.java
                            )
                            .putStringExtra("caseId", caseId)
                            .putSerializableExtra("flowNextNode", flowNextNode)
                            .putStringExtra("title", "听证同意审理(2)")
                            .putStringExtra("actType", "tingzheng_agree_1")
                            .requestCode(306)
                            .start()
                    }
                }

                // 听证 不同意审理
                "tingzheng_disagree_0" -> {
                    // The disagree variants share the tingzheng_disagree_0 button and the same
                    // target activity as the agree variants.
                    tingzheng_disagree_0.visibility = View.VISIBLE
                    tingzheng_disagree_0.setOnClickListener {
                        XUtils.intent()
                            .openActivity(
                                this@LawCaseDetailActivity,
                                TingZhengAgreeOrDisagreeActivity::class.java
                            )
                            .putStringExtra("caseId", caseId)
                            .putSerializableExtra("flowNextNode", flowNextNode)
                            .putStringExtra("title", "听证不同意审理(1)")
                            .putStringExtra("actType", "tingzheng_disagree_0")
                            .requestCode(306)
                            .start()
                    }
                }
                "tingzheng_disagree_1" -> {
                    tingzheng_disagree_0.visibility = View.VISIBLE
                    tingzheng_disagree_0.setOnClickListener {
                        XUtils.intent()
                            .openActivity(
                                this@LawCaseDetailActivity,
                                TingZhengAgreeOrDisagreeActivity::class.java
                            )
                            .putStringExtra("caseId", caseId)
                            .putSerializableExtra("flowNextNode", flowNextNode)
                            .putStringExtra("title", "听证不同意审理(2)")
                            .putStringExtra("actType", "tingzheng_disagree_1")
                            .requestCode(306)
                            .start()
                    }
                }

                // 决定
                "jueding" -> {
                    // The decision action opens JueDingActivity with only the common extras.
                    jueding.visibility = View.VISIBLE
                    jueding.setOnClickListener {
                        XUtils.intent()
                            .openActivity(this@LawCaseDetailActivity, JueDingActivity::class.java)
                            .putStringExtra("caseId", caseId)
                            .putSerializableExtra("flowNextNode", flowNextNode)
                            .requestCode(306)
                            .start()
                    }
                }

                // 同意决定
                "jueding_agree_0" -> {
                    // The three agree variants _0 to _2 share the jueding_agree_0 button. Each
                    // sends its own numbered title, from (1) to (3), and its own actType.
                    jueding_agree_0.visibility = View.VISIBLE
                    jueding_agree_0.setOnClickListener {
                        XUtils.intent()
                            .openActivity(
                                this@LawCaseDetailActivity,
                                JueDingAgreeOrDisagreeActivity::class.java
                            )
                            .putStringExtra("caseId", caseId)
                            .putSerializableExtra("flowNextNode", flowNextNode)
                            .putStringExtra("title", "同意决定(1)")
                            .putStringExtra("actType", "jueding_agree_0")
                            .requestCode(306)
                            .start()
                    }
                }
                "jueding_agree_1" -> {
                    jueding_agree_0.visibility = View.VISIBLE
                    jueding_agree_0.setOnClickListener {
                        XUtils.intent()
                            .openActivity(
                                this@LawCaseDetailActivity,
                                JueDingAgreeOrDisagreeActivity::class.java
                            )
                            .putStringExtra("caseId", caseId)
                            .putSerializableExtra("flowNextNode", flowNextNode)
                            .putStringExtra("title", "同意决定(2)")
                            .putStringExtra("actType", "jueding_agree_1")
                            .requestCode(306)
                            .start()
                    }
                }
                "jueding_agree_2" -> {
                    jueding_agree_0.visibility = View.VISIBLE
                    jueding_agree_0.setOnClickListener {
                        XUtils.intent()
                            .openActivity(
                                this@LawCaseDetailActivity,
                                JueDingAgreeOrDisagreeActivity::class.java
                            )
                            .putStringExtra("caseId", caseId)
                            .putSerializableExtra("flowNextNode", flowNextNode)
                            .putStringExtra("title", "同意决定(3)")
                            .putStringExtra("actType", "jueding_agree_2")
                            .requestCode(306)
                            .start()
                    }
                }

                // 不同意决定
                "jueding_disagree_0" -> {
                    // The three disagree variants share the jueding_disagree_0 button and the same
                    // target activity as the agree variants, each with its own numbered title.
                    jueding_disagree_0.visibility = View.VISIBLE
                    jueding_disagree_0.setOnClickListener {
                        XUtils.intent()
                            .openActivity(
                                this@LawCaseDetailActivity,
                                JueDingAgreeOrDisagreeActivity::class.java
                            )
                            .putStringExtra("caseId", caseId)
                            .putSerializableExtra("flowNextNode", flowNextNode)
                            .putStringExtra("title", "不同意决定(1)")
                            .putStringExtra("actType", "jueding_disagree_0")
                            .requestCode(306)
                            .start()
                    }
                }
                "jueding_disagree_1" -> {
                    jueding_disagree_0.visibility = View.VISIBLE
                    jueding_disagree_0.setOnClickListener {
                        XUtils.intent()
                            .openActivity(
                                this@LawCaseDetailActivity,
                                JueDingAgreeOrDisagreeActivity::class.java
                            )
                            .putStringExtra("caseId", caseId)
                            .putSerializableExtra("flowNextNode", flowNextNode)
                            .putStringExtra("title", "不同意决定(2)")
                            .putStringExtra("actType", "jueding_disagree_1")
                            .requestCode(306)
                            .start()
                    }
                }
                "jueding_disagree_2" -> {
                    jueding_disagree_0.visibility = View.VISIBLE
                    jueding_disagree_0.setOnClickListener {
                        XUtils.intent()
                            .openActivity(
                                this@LawCaseDetailActivity,
                                JueDingAgreeOrDisagreeActivity::class.java
                            )
                            .putStringExtra("caseId", caseId)
                            .putSerializableExtra("flowNextNode", flowNextNode)
                            .putStringExtra("title", "不同意决定(3)")
                            .putStringExtra("actType", "jueding_disagree_2")
                            .requestCode(306)
                            .start()
                    }
                }

                // 执行
                "zhixing" -> {
                    // Execution opens YiZhiXingActivity and adds a title and an actType of
                    // "zhixing" to the common extras.
                    zhixing.visibility = View.VISIBLE
                    zhixing.setOnClickListener {
                        XUtils.intent()
                            .openActivity(this@LawCaseDetailActivity, YiZhiXingActivity::class.java)
                            .putStringExtra("caseId", caseId)
                            .putSerializableExtra("flowNextNode", flowNextNode)
                            .putStringExtra("title", "已执行")
                            .putStringExtra("actType", "zhixing")
                            .requestCode(306)
                            .start()
                    }
                }

                // 结案
                "jiean" -> {
                    // Closing the case opens JieAnActivity with only the common extras.
                    jiean.visibility = View.VISIBLE
                    jiean.setOnClickListener {
                        XUtils.intent()
                            .openActivity(this@LawCaseDetailActivity, JieAnActivity::class.java)
                            .putStringExtra("caseId", caseId)
                            .putSerializableExtra("flowNextNode", flowNextNode)
                            .requestCode(306)
                            .start()
                    }
                }

                // 同意结案
                "jiean_agree_0" -> {
                    // The closing agree variants _0 and _1 share the jiean_agree_0 button. The
                    // title extra tells them apart as (1) and (2).
                    jiean_agree_0.visibility = View.VISIBLE
                    jiean_agree_0.setOnClickListener {
                        XUtils.intent()
                            .openActivity(
                                this@LawCaseDetailActivity,
                                JieAnAgreeOrDisagreeActivity::class.java
                            )
                            .putStringExtra("caseId", caseId)
                            .putSerializableExtra("flowNextNode", flowNextNode)
                            .putStringExtra("title", "同意结案(1)")
                            .putStringExtra("actType", "jiean_agree_0")
                            .requestCode(306)
                            .start()
                    }
                }
                "jiean_agree_1" -> {
                    jiean_agree_0.visibility = View.VISIBLE
                    jiean_agree_0.setOnClickListener {
                        XUtils.intent()
                            .openActivity(
                                this@LawCaseDetailActivity,
                                JieAnAgreeOrDisagreeActivity::class.java
                            )
                            .putStringExtra("caseId", caseId)
                            .putSerializableExtra("flowNextNode", flowNextNode)
                            .putStringExtra("title", "同意结案(2)")
                            .putStringExtra("actType", "jiean_agree_0")
                            .requestCode(306)
                            .start()
                    }
                }

                // 不同意结案
                "jiean_disagree_0" -> {
                    // A single disagree variant exists for closing, so this button maps to exactly
                    // one node.
                    jiean_disagree_0.visibility = View.VISIBLE
                    jiean_disagree_0.setOnClickListener {
                        XUtils.intent()
                            .openActivity(
                                this@LawCaseDetailActivity,
                                JieAnAgreeOrDisagreeActivity::class.java
                            )
                            .putStringExtra("caseId", caseId)
                            .putSerializableExtra("flowNextNode", flowNextNode)
                            .putStringExtra("title", "不同意结案")
                            .putStringExtra("actType", "jiean_disagree_0")
                            .requestCode(306)
                            .start()
                    }
                }
            }
        }
    }


    /**
     * Builds two parallel lists that initTab pairs by index. Adding, removing or reordering a page
     * means changing both lists at the same position, or tabs and pages fall out of step. With the
     * current eleven entries, tab 9 is evidence and tab 10 is the flow page.
     */
    private fun initTabView(lawCase: LawCaseEntity) {

        val titles = ArrayList<String>()
        titles.add("案情")
        titles.add("受案")
        titles.add("立案")
        titles.add("调查")
        titles.add("审理")
        titles.add("听证")
        titles.add("决定")
        titles.add("执行")
        titles.add("结案")
        titles.add("证据")
        titles.add("流程")

        // The flow page is kept in a field as well as being added to the pager. It is built from
        // caseId, while the stage fragments are built from the loaded entity.
        flowFragment = LawCaseFlowFragment.getInstance(caseId)

        val fragments = ArrayList<Fragment>()
        // The nine stage pages, from case overview to closing, are each created from the same
        // LawCaseEntity delivered by lawcaseInfoCallback.
        fragments.add(LawCaseDetailForBaseFragment.getInstance(lawCase))
        fragments.add(LawCaseDetailForShouAnFragment.getInstance(lawCase))
        fragments.add(LawCaseDetailForLiAnFragment.getInstance(lawCase))
        fragments.add(LawCaseDetailForDiaoChaFragment.getInstance(lawCase))
        fragments.add(LawCaseDetailForShenLiFragment.getInstance(lawCase))
        fragments.add(LawCaseDetailForTingZhengFragment.getInstance(lawCase))
        fragments.add(LawCaseDetailForJueDingFragment.getInstance(lawCase))
        fragments.add(LawCaseDetailForZhiXingFragment.getInstance(lawCase))
        fragments.add(LawCaseDetailForJieAnFragment.getInstance(lawCase))
        // The evidence page takes only the id, like the flow page.
        fragments.add(LawCaseZhengJuFragment.getInstance(caseId))

        // Assigned just above, so the !! dereferences the instance created by getInstance.
        fragments.add(flowFragment!!)

        initTab(titles, fragments)
    }


    private var flowFragment: LawCaseFlowFragment? = null

    /**
     * Serves the prebuilt fragment list by position, so the pager never creates fragments itself.
     * With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page is moved to RESUMED and
     * the others are capped at STARTED.
     */
    private fun initTab(titles: ArrayList<String>, fragments: List<Fragment>) {

        // The count comes from fragments and the titles are set separately, so the two lists must
        // stay the same length for each tab to have a page.
        val adapter: FragmentPagerAdapter =
            object : FragmentPagerAdapter(supportFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
                override fun getItem(position: Int): Fragment {
                    return fragments[position]
                }

                override fun getCount(): Int {
                    return fragments.size
                }
            }

        // 保留全部页面，不销毁
        viewPager.offscreenPageLimit = titles.size - 1

        // The adapter is attached first so the pager has pages before the tab strip is bound to
        // it.
        viewPager.adapter = adapter
        scrollTab.setTitles(titles)

        scrollTab.setViewPager(viewPager)
        // Tapping tab i moves the pager to page i with animation. This relies on the titles and
        // fragments lists sharing the same order.
        scrollTab.setOnTabListener(object : ScrollTab.OnTabListener {
            override fun onChange(i: Int, v: View) {
                viewPager.setCurrentItem(i, true) //切换内容，true带动画
            }
        })
    }

    /**
     * Every flow activity launched from the bottom bar uses request code 306. Any of them
     * returning result code 200 closes this screen. Any other result code, including a cancelled
     * return, leaves it open with its current data, and no request is reissued.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // This is checked before the request code, so a non-200 result is ignored whatever request
        // it belongs to.
        if (resultCode != 200) {
            return
        }
        if (requestCode == 306) {
            finish()
        }

    }

    /**
     * A main-thread subscriber for the case itself, filtered by eventType for the same
     * erased-generic reason as eventBusCallback. Unlike that subscriber, any code other than
     * SUCCESS, including TOKEN_OVERDUE, shows the error view with the result's message.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun lawcaseInfoCallback(result: AppResultData<LawCaseEntity>) {
        if ("getLawcaseById" != result.eventType) {
            return
        }
        if (AppResultData.SUCCESS == result.code) {
            // A successful answer with null data returns here while the loading view is still
            // showing, and no tabs are built.
            if (result.data == null) {
                return
            }
            // Content is shown before the pager is filled, and the tabs are built only from a
            // successful, non-null case.
            loadingTipView.showContent()
            initTabView(result.data)
        } else {
            // The message comes from the result as it is and is not checked here.
            loadingTipView.showError(result.msg)
        }
    }
}
