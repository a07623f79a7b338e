/*
 * Shows the signed-in user's personal-center header, counters and shortcut menus, and routes every
 * tap to a screen that requires login. Login state comes from LoginUtil.isLogin(). setNewView
 * paints either cached preference values or logged-out defaults, and the myInfoPost response then
 * overwrites them with server data and stores the avatar and verify status back into preferences.
 * EventBus login and profile-edit events re-run the same paths, so the header stays in step with
 * other screens. The customer-service entry chains a URL request, a storage/camera permission
 * check and finally a web page launch.
 */
package com.lc.solontechnologiesapp.fragment

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.blankj.utilcode.util.ToastUtils
import com.lc.solontechnologiesapp.MyApplication
import com.lc.solontechnologiesapp.R
import com.lc.solontechnologiesapp.activity.account.PersonalActivity
import com.lc.solontechnologiesapp.activity.account.RealInfoAuthenticationActivity
import com.lc.solontechnologiesapp.activity.address.AddressListActivity
import com.lc.solontechnologiesapp.activity.form_submit_with_img.ShopOccupancyActivity
import com.lc.solontechnologiesapp.activity.general.NewWebActivity
import com.lc.solontechnologiesapp.activity.general.SettingActivity
import com.lc.solontechnologiesapp.activity.list_with_img.NoticeManagerActivity
import com.lc.solontechnologiesapp.activity.mall_goods.HistoryListActivity
import com.lc.solontechnologiesapp.activity.mall_goods.MyCollectListActivity
import com.lc.solontechnologiesapp.activity.mall_order.AfterSaleOrderListActivity
import com.lc.solontechnologiesapp.activity.mall_order.AllOrderActivity
import com.lc.solontechnologiesapp.activity.mall_order.DoughOrderListWithTabActivity
import com.lc.solontechnologiesapp.activity.sign_with_calendar.SignActivity
import com.lc.solontechnologiesapp.activity.wallet.MyIntegralActivity
import com.lc.solontechnologiesapp.api.general.CenterIndexPost
import com.lc.solontechnologiesapp.api.general.ServiceUrlPost
import com.lc.solontechnologiesapp.api_config.VerifyStatus
import com.lc.solontechnologiesapp.bean_entity.LoginUserInfoData
import com.lc.solontechnologiesapp.configs.HttpCodes
import com.lc.solontechnologiesapp.dialog.PermissionAffirmDialog
import com.lc.solontechnologiesapp.eventbus.EditInfoEvent
import com.lc.solontechnologiesapp.eventbus.MyLoginEvent
import com.lc.solontechnologiesapp.httpresult.MyInfoResult
import com.lc.solontechnologiesapp.httpresult.ServiceUrlResult
import com.lc.solontechnologiesapp.interfaces.OnMineViewBtnClickCallBack
import com.lc.solontechnologiesapp.utils.ConverUtils
import com.lc.solontechnologiesapp.utils.ImageUtils
import com.lc.solontechnologiesapp.utils.LoginUtil
import com.lc.solontechnologiesapp.utils.PermissionGenUtils
import com.lc.solontechnologiesapp.utils.PropertyUtils
import com.lc.solontechnologiesapp.utils.TextUtil
import com.lc.solontechnologiesapp.view.my_views.ParamsWithCountView
import com.lc.solontechnologiesapp.view.my_views.PersonalCenterOrderButtonsView
import com.lc.solontechnologiesapp.view.my_views.PersonalCenterVerticalHelperView
import com.makeramen.roundedimageview.RoundedImageView
import com.zcx.helper.fragment.AppV4Fragment
import com.zcx.helper.glide.GlideLoader
import com.zcx.helper.http.AsyCallBack
import kr.co.namee.permissiongen.PermissionGen
import kr.co.namee.permissiongen.PermissionSuccess
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The fragment is its own click listener for the header icons, and it holds the verify flag, the
 * measured header height and the service URL that the callbacks below read and write.
 */
class MyFragment : AppV4Fragment(),View.OnClickListener{

    private var phone: String = ""
    /**
     * Scroll offset in pixels at which the title bar turns opaque. It stays 0 until the pre-draw
     * listener in initViews measures the nickname view.
     */
    var headerViewHeight = 0
    private var isRefreshDate = false
    /**
     * Callback for the profile request. A success code fills the header, counters and order badges
     * from result.data, while any other code, or a failure, falls back to setNewView with the
     * current login state.
     */
    private val myInfoPost = CenterIndexPost(object: AsyCallBack<MyInfoResult>(){
        override fun onSuccess(toast: String, type: Int, result: MyInfoResult) {
            if(result.code == HttpCodes.SUCCESS){
                val userInfo = result.data
                userInfo?.let {
                    // The level label is built from the account type stored in preferences, not
                    // from a field of this response.
                    val userLevelId = MyApplication.basePreferences.getAccountTypeId()
                    view!!.findViewById<TextView>(R.id.mine_nickname_tv).text = TextUtil.replaceEmpty(it.nickname)

                    GlideLoader.getInstance().load(requireActivity(),
                        ImageUtils.getImageUrl(it.avatar),
                        view!!.findViewById<ImageView>(R.id.mine_avatar_img),
                        R.mipmap.my_default_avatar)
                    view!!.findViewById<TextView>(R.id.mine_type_tv).visibility = View.VISIBLE
                    view!!.findViewById<TextView>(R.id.mine_type_tv).text = "${LoginUserInfoData.getStringByLevelId(userLevelId)}"

                    //0：待审核 1：拒绝 2：通过 -1：未填写
                    view!!.findViewById<TextView>(R.id.mine_job_tv).text = VerifyStatus.getStringByStatus(it.is_verify)
                    VerifyStatus.setColorByStatus(requireContext(), view!!.findViewById(R.id.mine_job_tv), it.is_verify)
                    // Only status 2 counts as verified. This flag later decides whether helper
                    // items 3 and 4 open the authentication screen.
                    isVerify = 2 == it.is_verify
                    //个人信息待认证
                    view!!.findViewById<TextView>(R.id.mine_job_tv).visibility = View.VISIBLE

                    // Each count passes through replaceEmptyNumValue before it is handed to
                    // ParamsWithCountView, in the order attention, integral, footprint.
                    val myAttentionCount = TextUtil.replaceEmptyNumValue(it.attention_count)
                    val myIntegralCount = TextUtil.replaceEmptyNumValue(it.integral)
                    val myFootprintCount = TextUtil.replaceEmptyNumValue(it.record_goods_count)
                    view!!.findViewById<ParamsWithCountView>(R.id.paramsWithCountView).setText(myAttentionCount, myIntegralCount, myFootprintCount)
                    // The avatar and verify status are persisted here so that setNewView(true) can
                    // show them from preferences on the next refresh.
                    MyApplication.basePreferences.saveAvatar(it.avatar)
                    MyApplication.basePreferences.setIs_verify(it.is_verify)
                }
                // The five badge counts go in the order unpaid, to ship, to receive, to review,
                // after-sale, matching positions 1 to 5 of the order buttons.
                this@MyFragment.view!!.findViewById<PersonalCenterOrderButtonsView>(R.id.personalCenterOrderButtonsView).setCountText(
                    result.data.wzf_count,
                    result.data.dfh_count,
                    result.data.dsh_count,
                    result.data.dpj_count,
                    result.data.sh_count)
            } else {
                // A non-success code shows the server message and repaints from local state, so a
                // stale header does not stay on screen.
                ToastUtils.showLong(toast)
                setNewView(LoginUtil.isLogin())
            }
        }

        override fun onFail(toast: String?, type: Int) {
            super.onFail(toast, type)
            setNewView(LoginUtil.isLogin())
        }

        override fun onEnd(toast: String, type: Int) {
            // onEnd stops the pull-to-refresh spinner whether the request succeeded or failed.
            view?.findViewById<SwipeRefreshLayout>(R.id.my_swipeRefreshLayout)?.isRefreshing = false
        }
    })

    /**
     * isShow and type are passed straight to execute. Every caller here passes false and 0.
     */
    private fun getMyInfoData(isShow: Boolean, type : Int){
        myInfoPost.execute(isShow, type)
    }

    /**
     * When logged in, fills the avatar and nickname from preferences and shows the verify label
     * with fixed text. The level label and counters are left as they are. When logged out, it
     * resets the avatar, the counters and all five order badges to zero, hides both labels and
     * clears isVerify.
     */
    @SuppressLint("SetTextI18n")
    fun setNewView(isLogin: Boolean) {
        if (isLogin) {
            GlideLoader.getInstance().load(activity,
                ImageUtils.getImageUrl(MyApplication.basePreferences.readAvatar()),
                view!!.findViewById<ImageView>(R.id.mine_avatar_img),
                R.mipmap.my_default_avatar)
            view!!.findViewById<TextView>(R.id.mine_nickname_tv).text = MyApplication.basePreferences.readNickname()
            //认证信息
            view!!.findViewById<TextView>(R.id.mine_job_tv).text = "认证信息"
            view!!.findViewById<TextView>(R.id.mine_job_tv).visibility = View.VISIBLE
        } else {
            view!!.findViewById<RoundedImageView>(R.id.mine_avatar_img).setImageResource(R.mipmap.my_default_avatar)
            view!!.findViewById<TextView>(R.id.mine_nickname_tv).text = getString(R.string.login_or_register)
            view!!.findViewById<TextView>(R.id.mine_job_tv).visibility = View.GONE
            view!!.findViewById<TextView>(R.id.mine_type_tv).visibility = View.GONE
            view!!.findViewById<ParamsWithCountView>(R.id.paramsWithCountView).setText("0", "0", "0")
            isVerify = false
            view!!.findViewById<PersonalCenterOrderButtonsView>(R.id.personalCenterOrderButtonsView).setCountText("0","0","0","0","0")
        }
    }

    override fun layoutId(): Int {
        return R.layout.fragment_my_layout
    }

    /**
     * Registering before initViews and initData lets the login subscribers receive events. The
     * isRegistered check prevents a duplicate-registration error if the view is created again
     * while this instance is still registered.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        initViews()
        initData()
    }

    /**
     * For a logged-in user the cached header is painted at once, and the myInfoPost callback
     * overwrites it with server values when the response arrives.
     */
    fun initData(){
        if(LoginUtil.isLogin()){
            getMyInfoData(false, 0)
            setNewView(true)
        } else {
            setNewView(false)
        }
    }

    /**
     * When isWhite is true the title shows black text on a white bar. Otherwise both text and bar
     * use the transparent colour so the header behind stays visible.
     */
    private fun refreshTitleViews(isWhite: Boolean) {
        view!!.findViewById<TextView>(R.id.fragment_title_tv).text = getString(R.string.person_center)
        view!!.findViewById<TextView>(R.id.fragment_title_tv).setTextColor(ContextCompat.getColor(requireActivity(), if(isWhite) R.color.text_black else R.color.transparent))
        view!!.findViewById<LinearLayout>(R.id.bf_title_layout).setBackgroundColor(ContextCompat.getColor(requireActivity(), if(isWhite) R.color.white else R.color.transparent))
    }

    fun initViews(){
        // Sizes the spacer view to the status bar height so the custom title bar sits below it.
        ConverUtils.setStatusBarHeight(view?.findViewById<View>(R.id.fragment_bar_high_layout), PropertyUtils.getStatusBarHeight(requireActivity()))

        refreshTitleViews(false)

        // The nickname height can only be read once layout has run, so a one-shot pre-draw
        // listener captures it and then removes itself.
        view!!.findViewById<TextView>(R.id.mine_nickname_tv).viewTreeObserver
            .addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener{
                override fun onPreDraw(): Boolean {
                    headerViewHeight = view!!.findViewById<TextView>(R.id.mine_nickname_tv).height
                    view!!.findViewById<TextView>(R.id.mine_nickname_tv).viewTreeObserver
                        .removeOnPreDrawListener(this)
                    // Returning false skips the current drawing pass. The next frame draws
                    // normally because the listener is already gone.
                    return false
                }

            })
        // Example: with a nickname height of 48 px, scrollY 47 keeps the bar transparent and
        // scrollY 48 switches it to white.
        view!!.findViewById<NestedScrollView>(R.id.nestedScrollView).setOnScrollChangeListener { _, _, scrollY, _, _ ->
            refreshTitleViews(scrollY >= headerViewHeight)
        }

        view!!.findViewById<SwipeRefreshLayout>(R.id.my_swipeRefreshLayout).setColorSchemeResources(R.color.main_color, R.color.blue, R.color.text_green, R.color.red_orange)
        // Pulling to refresh re-requests the profile only when logged in.
        view!!.findViewById<SwipeRefreshLayout>(R.id.my_swipeRefreshLayout).setOnRefreshListener {
            if(LoginUtil.isLogin()){
                getMyInfoData(false, 0)
            } else {
                ToastUtils.showLong(getString(R.string.no_login_tags))
                // No request is sent in this branch, so onEnd never runs, and the spinner has to
                // be stopped here.
                view!!.findViewById<SwipeRefreshLayout>(R.id.my_swipeRefreshLayout).isRefreshing = false
            }
        }

        view!!.findViewById<RoundedImageView>(R.id.mine_avatar_img).setOnClickListener(this)
        view!!.findViewById<TextView>(R.id.mine_nickname_tv).setOnClickListener(this)
        view!!.findViewById<TextView>(R.id.mine_job_tv).setOnClickListener(this)
        view!!.findViewById<ImageView>(R.id.setting).setOnClickListener(this)
        view!!.findViewById<ImageView>(R.id.message).setOnClickListener(this)

        // Positions 1 to 3 follow the counter order used in setText: collection, integral,
        // history.
        view!!.findViewById<ParamsWithCountView>(R.id.paramsWithCountView).setOnItemClick(object : OnMineViewBtnClickCallBack{
            override fun onButtonClick(position: Int) {
                if(!LoginUtil.isLogin()){
                    LoginUtil.toLogin(requireContext())
                    return
                }
                // Any position other than 1, 2 or 3 does nothing.
                when(position){
                    1 -> {  //我的收藏
                        startVerifyActivity(MyCollectListActivity::class.java)
                    }
                    2 -> {  //我的积分
                        startVerifyActivity(MyIntegralActivity::class.java)
                    }
                    3 -> {  //浏览历史
                        startVerifyActivity(HistoryListActivity::class.java)
                    }
                }
            }
        })

        view!!.findViewById<PersonalCenterOrderButtonsView>(R.id.personalCenterOrderButtonsView).setOnItemClick(object : OnMineViewBtnClickCallBack{
            override fun onButtonClick(position: Int) {
                if(!LoginUtil.isLogin()){
                    LoginUtil.toLogin(requireContext())
                    return
                }
                when(position){
                    -1 ->{  //全部订单
                        // Positions -1 and 1 to 4 all open AllOrderActivity, with normal_params
                        // set to 0 to 4. For example, position -1 passes 0 and position 3 passes
                        // 3.
                        val intent = Intent().apply {
                            putExtra("normal_params", 0)
                        }
                        startVerifyActivity(AllOrderActivity::class.java, intent)
                    }
                    1 -> {  //待支付
                        val intent = Intent().apply {
                            putExtra("normal_params", 1)
                        }
                        startVerifyActivity(AllOrderActivity::class.java, intent)
                    }
                    2 -> {  //代发货
                        val intent = Intent().apply {
                            putExtra("normal_params", 2)
                        }
                        startVerifyActivity(AllOrderActivity::class.java, intent)
                    }
                    3 -> {  //待收货
                        val intent = Intent().apply {
                            putExtra("normal_params", 3)
                        }
                        startVerifyActivity(AllOrderActivity::class.java, intent)
                    }
                    4 -> {  //待评价
                        val intent = Intent().apply {
                            putExtra("normal_params", 4)
                        }
                        startVerifyActivity(AllOrderActivity::class.java, intent)
                    }
                    5 -> {  //售后订单
                        // Position 5 goes to a separate after-sale list and carries no extra.
                        startVerifyActivity(AfterSaleOrderListActivity::class.java)
                    }
                }
            }
        })

        // Like the other menus, each item first sends logged-out users to login. Only items 3 and
        // 4 depend on isVerify.
        view!!.findViewById<PersonalCenterVerticalHelperView>(R.id.personalCenterVerticalHelperView).setOnItemClick {
            if (!LoginUtil.isLogin()) {
                LoginUtil.toLogin(requireContext())
                return@setOnItemClick
            }
            when (it) {
                1 -> //签到
                    startVerifyActivity(SignActivity::class.java)
                2 -> //优惠券
                    startVerifyActivity(DoughOrderListWithTabActivity::class.java)
                // Item 3 only shows a toast once verified, and item 4 needs verification before
                // the shop form opens. Both fall back to the authentication screen otherwise.
                3 ->
                    if (isVerify) {    //进件认证
                        ToastUtils.showShort("身份已认证")
                    } else {
                        startVerifyActivity(RealInfoAuthenticationActivity::class.java)
                    }
                4 -> //店内状态申请
                    if (isVerify) {
                        startVerifyActivity(ShopOccupancyActivity::class.java)
                    } else {
                        startVerifyActivity(RealInfoAuthenticationActivity::class.java)
                    }
                5 -> //收货地址
                    startVerifyActivity(AddressListActivity::class.java)
                6 -> //设置
                    startVerifyActivity(SettingActivity::class.java)
                7 -> {  //客服
                    // The service URL request always uses business_list_id "0", and execute(true)
                    // passes true for the isShow flag.
                    serviceUrlPost.business_list_id = "0"
                    serviceUrlPost.execute(true)
                }
            }
        }

        view!!.findViewById<TextView>(R.id.quit_btn).setOnClickListener(this)
    }

    /**
     * Holds the last URL returned by serviceUrlPost and is read by toKeFu after the permission
     * check.
     */
    private var serviceUrl : String = ""
    /**
     * On a success code, stores the URL through replaceEmpty2 and then starts the permission
     * check. Any other code only shows the toast. No onFail or onEnd override is given here.
     */
    private val serviceUrlPost : ServiceUrlPost = ServiceUrlPost(object : AsyCallBack<ServiceUrlResult>() {
        override fun onSuccess(toast: String, type: Int, result: ServiceUrlResult) {
            if(result.code == HttpCodes.SUCCESS) {
                serviceUrl = TextUtil.replaceEmpty2(result.data)
                selectPermissionAffirm()
            } else {
                ToastUtils.showLong(toast)
            }
        }
    })

    private fun toKeFu(){
        // The web page opens only when TextUtil.isNull reports a non-empty URL. Otherwise the tap
        // ends silently.
        if(!TextUtil.isNull(serviceUrl)) {
            NewWebActivity.launchActivity(context, getString(R.string.service_online), serviceUrl)
        }
    }

    /**
     * Checks three runtime permissions and either asks for them through a dialog or opens the
     * service page at once.
     */
    private fun selectPermissionAffirm() {
        val context = activity!!

        val readPermission =
            ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
        val writePermission =
            ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        val cameraPermission =
            ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA)

        // A permission counts as present only when checkSelfPermission returns PERMISSION_GRANTED.
        val isReadPermission = readPermission == PackageManager.PERMISSION_GRANTED
        val isWritePermission = writePermission == PackageManager.PERMISSION_GRANTED
        val isCameraPermission = cameraPermission == PackageManager.PERMISSION_GRANTED

        //未授权特殊权限
        if (!isReadPermission || !isWritePermission || !isCameraPermission) {
            // If any of read storage, write storage or camera is missing, an explanatory dialog is
            // shown. Confirming requests the permissions, and toKeFu runs later from onPermissions,
            // which PermissionGen calls only for request code 103. Cancelling does nothing.
            object : PermissionAffirmDialog(
                context,
                context.getString(R.string.select_image_permission_title),
                context.getString(R.string.select_image_permission_detail)
            ) {
                /**
                 * getScanPermission receives this fragment, so the result returns through
                 * onRequestPermissionsResult below.
                 */
                override fun onAffirm() {
                    PermissionGenUtils.getScanPermission(this@MyFragment)
                }

                override fun onCancel() {
                }
            }.show()
        } else { //已授权特殊权限
            // When all three permissions are already granted, the service page opens at once.
            toKeFu()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // PermissionGen inspects the grant results and invokes the annotated method whose request
        // code matches.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults)
    }

    /**
     * Runs only after a granted request with code 103, and completes the customer-service flow
     * started by serviceUrlPost.
     */
    @PermissionSuccess(requestCode = 103)
    fun onPermissions() {
        toKeFu()
    }

    /**
     * Set from is_verify == 2 in the profile response and cleared by setNewView(false). It starts
     * as false until a response arrives.
     */
    private var isVerify = false
    override fun onClick(v: View?) {
        // Every header button needs a login first.
        if(!LoginUtil.isLogin()){
            LoginUtil.toLogin(requireContext())
            return
        }
        when(v?.id){
            R.id.mine_avatar_img,
            R.id.mine_nickname_tv -> {
                startVerifyActivity(PersonalActivity::class.java)
            }
            // Unlike helper item 3, the verify label always opens the authentication screen,
            // whatever the current status.
            R.id.mine_job_tv ->{ startVerifyActivity(RealInfoAuthenticationActivity::class.java) }
            R.id.message ->{ startVerifyActivity(NoticeManagerActivity::class.java) }
            R.id.setting ->{ startVerifyActivity(SettingActivity::class.java) }
        }
    }

    /**
     * Delivered on the main thread. Because it is sticky, the most recent MyLoginEvent posted with
     * postSticky is also delivered as soon as register runs in onViewCreated.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onRefreshData(event: MyLoginEvent){
        // LOGIN_SUCCESS paints cached values and requests fresh data, while REFRESH_MINE_DATA only
        // requests, leaving the current header until the response arrives.
        when(event.status){
            MyLoginEvent.LOGIN_QUIT ->{ //退出登录
                setNewView(false)
            }
            MyLoginEvent.LOGIN_SUCCESS ->{ //登录成功
                getMyInfoData(false, 0)
                setNewView(true)
            }
            MyLoginEvent.REFRESH_MINE_DATA ->{ //刷新我的页面数据
                getMyInfoData(false, 0)
            }
        }
    }

    /**
     * Uses EventBus's default thread mode, so it runs on whichever thread posts the EditInfoEvent.
     */
    @Subscribe
    fun onInfoChangeEvent(event: EditInfoEvent){
        when(event.attr){
            EditInfoEvent.avatar -> {
                GlideLoader.getInstance().load(requireActivity(),
                    event.data as String?,
                    view!!.findViewById<ImageView>(R.id.mine_avatar_img),
                    R.mipmap.my_default_avatar)
                // Saving the avatar keeps later setNewView(true) calls from restoring the old
                // image.
                MyApplication.basePreferences.saveAvatar(event.data)
            }
            EditInfoEvent.nickname-> {
                // The nickname change is only shown here and is not written to preferences, so
                // setNewView(true) reads whatever readNickname returns.
                view!!.findViewById<TextView>(R.id.mine_nickname_tv).text = event.data as String?
            }
        }
    }

    /**
     * Unregistering here ends the EventBus subscriptions taken in onViewCreated.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

}
