/*
 * Central table of string constants naming server endpoints and web addresses. Each request class
 * in this package points at one of them through its HttpInlet annotation, so editing a value here
 * changes every class that names that constant. Most values are relative paths such as
 * "Goods/goods_detail". A handful are absolute addresses, either built from HTTP or written out in
 * full. Several constants hold the same path under different names, so changing one does not
 * change its twins, and first segments mix upper and lower case exactly as written.
 */
package com.lc.solontechnologiesapp.api;

/**
 * Being an interface, every field is implicitly public, static and final, so the modifiers on each
 * line add nothing; nothing here holds state, and any class reads the values as ApiConn.NAME.
 */
public interface ApiConn {

    /**
     * A compile-time constant, so any code that branches on it has that branch fixed when it is
     * compiled, not at run time.
     */
    public final static boolean isTest = false;

    public final static String ENTERPRISE_PUBLICITY = "Index/propaganda";//企业宣传
    public final static String PROJECT_HOME = "Index/experiment";//项目主页
    /**
     * Paths carry no leading slash, and "Goods" here differs in case from the "goods/..." paths
     * further down; each is kept as written, since changing the case changes the request path.
     */
    public final static String CORPORATE_HISTORY = "Goods/develop";//企业发展史
    public final static String VIEW_HISTORY = "Goods/record_goods_list";//浏览历史列表
    public final static String DEL_VIEW_HISTORY = "Goods/record_goods_cancel";//浏览历史列表删除
    public final static String INFORMATION_INDEX = "information/index"; //行业咨询
    public final static String INFORMATION_CATE_INDEX = "Information/cate_index"; //咨询分类

    public final static String SIGN_LIST = "integral_log/sign_list"; //积分列表列表
    public final static String SIGN_INTEGRAL = "integral_log/sign_integral"; //签到
    public final static String SIGN_CHECK = "integral_log/sign_check"; //是否签到

    public final static String INFORMATION_DETAIL = "Information/detail"; //咨询详情

    public final static String KNOWLEDGE_INDEX = "Knowledge/index"; //常备药物
    public final static String KNOWLEDGE_CATE_INDEX = "Knowledge/cate_index"; //常备药物分类
    public final static String DRUG_INFO = "drug/info";//药物信息
    public final static String DRUG_BRAND = "drug/brand";//药物品牌
    public final static String DRUG_FACTORY = "drug/factory";//药物厂家

    public final static String COURSE_VIDEO_LIST = "course/lists"; //视频课程列表

    /**
     * Same value as COURSE_VIDEO_LIST, so the course list and the recommended list go to one
     * endpoint and differ only in what the caller fills in; editing either constant splits them.
     */
    public final static String RECOMMEND_VIDEO_LIST = "course/lists"; //推荐视频列表

    public final static String VIDEO_DETAILS = "Knowledge/detail"; //视频详情

    public final static String COOPERATE_INDEX = "Cooperate/index"; // 合作简介

    public final static String GOODS_RICE = "Goods/rice"; // 大米
    /**
     * InquiriesCreatePost submits to this path and InquiriesInfoPost reads from INQUIRIES_INFO,
     * and both of those classes declare an order_sn field.
     */
    public final static String INQUIRIES_CREATE = "inquiries/create"; // 问诊提交
    public final static String INQUIRIES_INFO = "inquiries/info"; // 问诊结果

    public final static String INQUIRIES_WXPAY_NEWPAY = "inquiries/payment"; // 问诊结果提交支付

    public final static String GOODS_ROCK = "Goods/rock"; // 石斛药材
    public final static String INLET_MEMBER_GET_CODE = "index/get_code";// 获取验证码
    public final static String USER_MARKET_USER = "announcement/index";// 用户公约
    public final static String INDEX_GET_AREA = "index/get_area"; // 地址区分

    public final static String INLET_MEMBER_REGISTER = "login/register";//注册

//    登录
    public final static String LOGIN_POST = "login/index";//登录

    public final static String FORGET_LOGIN_PSW = "index/setpwd";//忘记登录密码
    public final static String VERSION = "Version/index";//版本更新
    public final static String FEEDBACK_POST = "report/save";//意见反馈
    public final static String FEEDBACK_TYPE = "report/type";//反馈类型
    public final static String UPLOAD_PIC = "common/upload";//图片上传
    public final static String AREA_TREE = "area/tree";//获取地区列表
    public final static String CUSTOMER_SERVICE = "customer/service";//客服服务
    public final static String SEARCH_INDEX = "Search/index";//搜索
    public final static String GOODS_INDEX = "goods/index";//商品首页
    public final static String GOODS_LIST = "Goods/goods_list";//商品列表
    public final static String GOODS_DETAIL = "Goods/goods_detail";//商品详情
    public final static String MY_COLLECT_LIST = "goods/attention_goods_list";//我的收藏
    public final static String COLLECT = "Goods/attention_goods";//收藏商品
    public final static String UNCOLLECT = "Goods/attention_goods";//取消商品收藏

    //  个人中心
    public final static String CENTER_INDEX = "person/center_index";//个人信息
    public final static String MY_INFO = "person/index";//个人信息  获取个人资料
    public final static String AUTH_AUTHENTICATION_INFO = "auth/authenticationInfo";//实名信息  实名信息
    public final static String AUTH_AUTHENTICATION = "auth/authentication";//实名认证
    public final static String CHANGE_AVATAR = "Member/personalupdate";//修改头像
    public final static String NICKNAME_UPDATE = "person/update";//修改个人信息
    public final static String LOGOUT_POST = "person/cancellation";//注销
    public final static String CHANGE_MOBILE = "auth/changeMobile";//更换手机号
    public final static String CHANGE_PASSWORD = "auth/resetPassword";//修改登录密码

    public final static String MESSAGE_LIST = "notice/notice_list";//消息中心

    public final static String SERVICE_URL = "person/service_url";//客服链接
    public final static String USER_MARKET_INFO = "user_market/info";//我的邀请码

    //  我的积分
    public final static String INTEGRAL_INDEX = "integral_log/index";//我的积分
    public final static String USER_ORDER_DUIGONG_INDEX = "user_order/duigong_index";//如何对工

    //我的优惠券
    public final static String COUPON_LIST = "coupon/index";//我的优惠券
    public final static String COUPON_GET = "coupon/get_coupon";//领取优惠券

    //我的收藏
    public final static String MY_COLLECT_STORE_LIST = "collect/store";//收藏店铺
    public final static String CANCLE_COLLECTED = "goods/attention_goods_cancel";//取消收藏

    public final static String GOODS_PINK = "goods/goods_pink";//拼团活动

    public final static String STORE_DETAIL = "business_list/index";//门店详情

    //文章
    public final static String ARTICLE_LIST = "s_api/notify/index";//文章列表
    public final static String ARTICLE_DETAILS = "announcement/detail";//文章详情
    public final static String ARTICLE_COLLECTED = "article/collect";//收藏文章
    public final static String ARTICLE_CANCLE_COLLECTED = "article/un_collect";//取消收藏文章
    //留言
    public final static String COMMENT = "feedback/feedback";//留言
    public final static String COMMENT_LIST = "goods_evaluate/get_gappraise";//评论列表
    public final static String GOODS_EVALUATE_GAPPRAISE = "goods_evaluate/gappraise";//商品评价


    //收货地址
    public final static String ADDRESS_LIST = "address/index";//收货地址列表
    public final static String ADDRESS_ADD = "address/create";//收货地址添加
    public final static String ADDRESS_INFO = "address/update_show";//收货地址编辑显示
    public final static String ADDRESS_DEFAULT = "Address/set_default";//设置默认地址
    public final static String DELETE_ADDRESS = "address/delete";//删除地址
    public final static String UPDATE_ADDRESS = "address/update";//编辑地址

    //购物车

    public final static String SHOPPING_CAR_LIST = "shopping_cart/cart_list";//购物车
    public final static String SHOPPING_CART_NOW_CONFIRM = "shopping_cart/now_confirm";//购物车去结算
    public final static String SHOPPING_CART_DELETE = "shopping_cart/cart_delete";//删除购物车商品
    public final static String ADD_SAVE = "shopping_cart/add_cart";//存储购物车数据
    public final static String CART_SAVE = "shopping_cart/update_cart";//更新购物车数据

    public final static String ORDER_NOW_CONFIRM = "order/now_confirm";//确定所有 获取订单信息

    public final static String ALIPAY_NEWPAY = "alipay/getOrderString";//艾利支付
    /**
     * HTTP is declared further down. The qualified name ApiConn.HTTP makes this forward reference
     * legal, whereas the bare name HTTP would not compile. Because HTTP is a String literal, the
     * concatenation is a compile-time constant, so the value is always the base address followed
     * by interfaces/ali/notifyurl, whatever the field order.
     */
    public final static String ALIPAY_NOTIFYURL = ApiConn.HTTP + "interfaces/ali/notifyurl";//艾利支付
    public final static String WXPAY_NEWPAY = "wxpay/newpay";//微信支付
    /**
     * Built the same way as ALIPAY_NOTIFYURL, as the base address plus interfaces/wx/paidNotify,
     * giving an absolute address unlike the relative WXPAY_NEWPAY path above it.
     */
    public final static String WECHAT_PAY_NOTIFYURL = ApiConn.HTTP + "interfaces/wx/paidNotify";//微信支付
    public final static String BALANCE_PAYMENT = "Shop/processingpay";//余额支付
    public final static String ORDER_LIST_POST = "user_order/order_list";//订单列表
    public final static String BUY_RECORD_DETAIL = "user_order/order_detail";//订单详情
    public final static String NOPAY_CANCEL_ORDER = "user_order/cancel_order";//取消订单
    public final static String GOTO_PAY_ORDER = "user_order/goto_payorder";//去支付
    public final static String APPLY_AFTER_SALE_SUBMIT = "user_order/shouhouorder";//申请售后
    public final static String CONFIRM_TAKE = "user_order/confirm_receipt";//确认收货
    public final static String AFTER_SALE = "user_order/shouhouorder_list";//售后列表
    public final static String USER_ORDER_SHOUHOULIST = "user_order/shouhoulist";//售后列表
    public final static String REFUND_DETAILS = "user_order/shouhouorder_detail";//售后详情

    public final static String REVOKE_APPLY = "refund/cancel";//撤销申请
    public final static String ORDER_TEST = "order/test";//订单测试
    public final static String CONFIRM_ORDER = "order/confirm";//订单确认
    public final static String DELETE_ORDER = "order/hidden";//订单隐藏


    //余额
    public final static String BALANCE_DETAIL = "user_market/center";//余额 提现余额页面
    public final static String CASH_APPLY = "user_wallet/withdraw";//提现申请
    public final static String TAKE_SAVE = "take/save";
    public final static String TAKE_STATION = "take_station/index";//站点信息
    public final static String SUPERIOR_CODE = "user_market/center";//上级邀请码
    public final static String WITH_DRAW_INFO = "user_wallet/withdrawInfo";//提现查询--审核中
    public final static String WITH_DRAW_LOGS = "user_wallet/index";// 提现日志

    //门诊验证
    public final static String VERIFY_INDEX = "verify/index";//证书查询
    public final static String VERIFY_UPDATE = "verify/update";//证书更新


    public final static String EXPRESS_DETAILS = "user_order/wuliuorder";//物流信息
    /**
     * Same path as MESSAGE_LIST; FinanceManagerPost names this constant, so that class requests
     * the notice-list path.
     */
    public final static String APPLY_RECORD = "notice/notice_list";//消息公告 接收消息列表

    //提交快递单号
    public final static String SUMBIT_EXPRESS_INFO = "user_order/sumbit_express_info";//提交快递信息,修改物流

    //商户管理
    public final static String STATISTICS = "business_list/index";//数据统计   商户列表 数据统计
    public final static String TRANSFER = "business_list/index";//转入 商户列表 转入
    public final static String DISTRIBUTION_TEAM = "business_list/index";//商户列表


    //活动
    public final static String SPECIAL_GOODS_LIST = "special_activity/index";//特惠活动
    public final static String SPECIAL_ACTIVITY_DETAIL = "special_activity/detail";//特惠活动详情
    public final static String PINK_ACTIVITY_DETAIL = "pink_activity/detail";//拼团详情
    public final static String DOUGH_LIST = "pink_activity/index";//拼团列表

    public final static String LIMIT_ACTIVITY_INDEX = "limit_activity/index";//限时特惠
    public final static String LIMIT_ACTIVITY_DETAIL = "limit_activity/detail";//限时特惠详情


    public final static String GET_GOODS_SKU = "Goods/get_attr_goods";//商品sku
    public final static String PINK_INDEX = "Pink/index";//拼团
    public final static String GET_PINK_INFO = "Pink/toinviteweb_info";//拼团邀请信息


    //常备人员
    public final static String PATIENT_DELETE = "patient/delete";//删除人员
    public final static String PATIENT_INFO = "patient/info";//人员信息
    public final static String MEDICATION_PERSONNEL = "patient/index";//常备用药人员
    public final static String ADD_EQUIPMENT = "patient/save";//添加人员


    public final static String SCAN_LOGIN_SIGN = "person/scan_login_sign";//扫码登录


    public final static String ADD_CARD = "";//添加银行卡--还未写接口,这是假位置
    public final static String CHECK_OLD_PHONE_CODE = "";//验证原始手机号--还未写接口,这是假位置
    public final static String DEL_CARD = "";//删除银行卡--还未写接口,这是假位置
    public final static String UPDATA_CARD = "";//编辑银行卡--还未写接口,这是假位置
    public final static String CARD_PACKAGE = "";//获取银行列表--还未写接口,这是假位置
    public final static String RETURN_CONFIRMED = "";//退货确认--还未写接口,这是假位置


    //信息

    public final static String NEWS_LIST = "Index/news_list";//信息列表
    public final static String CONFIG_TEXT = "info/info_view2";//配置



    public final static String SEARCH_IMAGE = "search_image/index";//搜索的图片
    /**
     * Ends with info_id= so that an id is appended after it; appending 12, for example, yields the
     * base address followed by interfaces/info/info_view?info_id=12. KNOWLEDGE_INFO_WEBURL and
     * NOTICE_DETAIL follow the same pattern with knowledge_id= and id=.
     */
    public final static String SINGLE_URL = ApiConn.HTTP + "interfaces/info/info_view?info_id=";//单页
    public final static String KNOWLEDGE_INFO_WEBURL = ApiConn.HTTP + "interfaces/Knowledge/info_view?knowledge_id=";
    public final static String NOTICE_DETAIL = ApiConn.HTTP + "interfaces/notice/notice_view?id=";
    /**
     * Same page as SINGLE_URL with the id already fixed in the string, so nothing needs appending;
     * USER_WEBURL below works the same way.
     */
    public final static String USER_PRIVACY_WEBURL = ApiConn.HTTP + "interfaces/info/info_view?info_id=25";//隐私政策
    public final static String USER_WEBURL = ApiConn.HTTP + "interfaces/info/info_view?info_id=33";//用户协议

    //石斛品牌
    public final static String BRAND_DETAIL = "Brand/detail";//石斛品牌 详情
    public final static String GOODS_GET_ATTR = "Goods/get_attr";//扫码查询
    public final static String BUSINESS_TYPE = "goods/goodstype";
    public final static String XC_GOODS_TYPE = "goods/xc_goodstype";//商品类型


    /**
     * A prefix with a trailing slash, so a segment can follow it directly, as in
     * BUSINESS_UPDATE_SHOW.
     */
    public final static String BUSINESS_UPDATE = "business_list/";//编辑门店
    /**
     * Only a final segment, not a full path; unlike BUSINESS_UPDATE_SHOW it is not joined to
     * BUSINESS_UPDATE here, so on its own it reads just create, and BUSINESS_UPDATE_UPDATE
     * likewise reads just update.
     */
    public final static String BUSINESS_UPDATE_CREATE = "create";
    public final static String BUSINESS_UPDATE_UPDATE = "update";
    /**
     * A compile-time concatenation of two constants, equal to business_list/update_show; changing
     * the prefix in BUSINESS_UPDATE moves this path too.
     */
    public final static String BUSINESS_UPDATE_SHOW = BUSINESS_UPDATE + "update_show";


    public final static String USER_MARKET_APPLY = "user_market/apply";//申请开通工商户
    public final static String DUIGONG_UPDATE = "user_order/duigong_update";//申请
    public final static String USER_MARKET_PROFIT = "user_market/profit";//收益记录
    public final static String TIPS_LIST = "index/tips";//百科列表


    public final static String USER_MARKET_CENTER = "user_market/center";//我的余额


    /**
     * IMAGE_URL, WEB_URL, HTTP and SHAREMOBILE hold the identical base address as four separate
     * literals, so moving to another host means editing each one; HTTP also feeds every absolute
     * URL built above.
     */
    public final static String IMAGE_URL = "https://shop.example/";//图片
    public final static String WEB_URL = "https://shop.example/";//H5链接
    public final static String HTTP = "https://shop.example/";//H5链接
    public final static String SHAREMOBILE = "https://shop.example/";//H5链接

    /**
     * SERVICE equals HTTP followed by interfaces/, the same prefix the notify and page URLs add by
     * hand, while TEMP uses api/ under the same host.
     */
    public final static String SERVICE = "https://shop.example/interfaces/";
    public final static String TEMP = "https://shop.example/api/";
    public final static String HOME_INDEX = "index/index";//home


    public final static String NAVIGATION = "Index/nav";//导航分类
//    代理
    public final static String APPLY_FOR_COOPERATION_INDEX = "info/info_view2";////申请合作


}
