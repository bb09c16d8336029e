/*
 * Holds the server endpoint URLs as string constants, each built by appending a path to HOST. HOST
 * and every URL here are compile-time constant expressions, so Java copies their values into any
 * class that reads them, and a change to HOST takes effect only in classes that are recompiled.
 * The paths are grouped by their first segment, such as user, park, car, card and Source.
 */
package com.cn.telvalio.network;

public class Api {
	/**
	 * Scheme, address and port shared by every endpoint below. It has no trailing slash, so each
	 * path appended to it starts with one.
	 */
	public static final String HOST = "http://203.0.113.18:3000";
	
	public static final String GET_REGISTER_VCODE = HOST+"/user/GetRegisterVCode";//注册获取验证码
	/**
	 * Registration and login paths follow GET_REGISTER_VCODE above. The URL text is used exactly
	 * as written, spelling included.
	 */
	public static final String REGISTER_USER = HOST+"/user/UseRegister";
	public static final String LOGIN_USER = HOST+"/user/UserCheck";
	public static final String UPLOAD_USER_ICON = HOST+"/user/UserUploadIcon";
	/**
	 * These two user-info paths are lowercase, while most others here are in camel case.
	 */
	public static final String GET_USER_INFO = HOST+"/user/getuserinfo";
	public static final String GET_USER_ALL_INFO = HOST+"/user/getalluserinfo";
	public static final String GET_PARKS = HOST+"/park/GetParkList";
	public static final String GET_PARKLIST_BYNAME = HOST+"/park/GetParkListByName";//根据停车场名称模糊搜索
	/**
	 * Distance-based lookup of free parks, alongside the full list and the name search above.
	 */
	public static final String GET_FREE_PARK_MAP = HOST+"/park/GetFreeParkListByDistance";
	public static final String GET_QR_CODE = HOST+"/park/GetMyParkingQRCode";//产生二维码
	public static final String BOOK_PARK = HOST+"/park/BookParking";//添加预约车位
	public static final String CANCEL_PARKING = HOST+"/park/CancelParking";//取消预约车位
	public static final String GET_HISTORY = HOST+"/user/QueryMyAllParkingEx";//查询个人停车历史
	public static final String GET_AD_IMAGE = HOST+"/img/GetAdImageEx";//得到广告图片
	public static final String GET_WXPAY_PARAM = HOST+"/wx/APPWXRecharge";//微信充值参数APP
	/**
	 * Balance history lives under /user, next to the balance query WALLET_MONEY further down.
	 */
	public static final String WALLET_HISTORY_BALANCE = HOST+"/user/QueryBalanceList";
	
	public static final String GET_PARK_DETAIL = HOST+"/park/GetMyParkDetail";//车场主请求
	public static final String REGISTER_PARK_DETAIL = HOST+"/park/RegisterParkDetail";//注册车位详情
	
	//车位主部分
	public static final String GET_SHARE_HISTORY = HOST+"/park/GetParkDetailHistory";//车位主获取共享历史
	
	/**
	 * Car endpoints share the /car segment. The constant is spelled DELET_CAR, so a search for
	 * DELETE_CAR will not find it.
	 */
	public static final String ADD_CAR = HOST + "/car/AddCar";
	public static final String DELET_CAR = HOST + "/car/DeleteCar";
	public static final String QUERY_MY_PARKING = HOST+ "/car/QueryMyParkinging";//查询我的停车记录
	
	public static final String SAVE_SUGGESTION = HOST + "/user/SaveSuggestion";
	public static final String PUSH_MESSAGE = HOST + "/user/PushMessage";
	/**
	 * These four content pages share the /Source prefix, which starts with a capital letter,
	 * unlike the other segments.
	 */
	public static final String CONTACT_US = HOST + "/Source/ConnectUs";
	public static final String USAGE_PROTOCOL = HOST + "/Source/protocol";
	public static final String INSTRUCTION = HOST + "/Source/Howtouse";
	public static final String INTRODUCTION_OF_PLATFORM = HOST + "/Source/platform";
	
	public static final String GET_USER_CODE_LIST = HOST+ "/card/GetUserCodeList";//查询用户卡列表
	
	/**
	 * The balance query is under /user, while cash-out and its notify URL share a separate
	 * segment.
	 */
	public static final String WALLET_MONEY = HOST + "/user/GetMyBalance";
	public static final String WALLET_CASH_OUT = HOST + "/alipay/CashOut";//车位主提现
	/**
	 * Built on the same HOST, so this notify URL points at this app's own server.
	 */
	public static final String WALLET_NOTIFY_URL = HOST + "/alipay/Notify";
	
	public static final String GET_PARK_PIC = HOST + "/park/GetParkPic";//获取车位图片
	public static final String GET_PARK_PLANE_PIC = HOST + "/park/GetParkPlanePic";//获取车位平面图
	
	public static final String START_DETAIL_SHARE = HOST + "/park/UpdateMyParkShareTime";//恢复车位共享
	public static final String PAUSE_DETAIL_SHARE = HOST + "/park/DisableMyParkDetailSchedule";//车位暂停共享
	
	/**
	 * The constant name starts with Get_ in mixed case, so it must be referenced exactly as
	 * spelled.
	 */
	public static final String Get_FREE_PARK_LOT = HOST + "/park/GetFreeParkDetailList";//周边停车场所有闲置车位
	
	public static final String GET_PARK_INFORMATION = HOST+"/park/GetParkDetail";//客户获取停车场信息
	public static final String GET_PARK_ATTENTION = HOST + "/user/GetParkAttention";//客户查询停车场是否关注
	public static final String SET_PARK_ATTENTION = HOST + "/user/SetParkAttention";//客户关注停车场
	public static final String DIS_PARK_ATTENTION = HOST + "/user/DisabletParkAttention";//客户取消关注停车场
	/**
	 * Named in camel case, unlike the upper-case constants around it.
	 */
	public static final String QueryParkDetailSchedule = HOST + "/park/QueryParkDetailSchedule";//获取停车场车位详情是否可共享
	
	public static final String SET_PARK_SHARE = HOST + "/park/SetMyParkShareTime";//设置车位上架下架时间
	public static final String DELETE_SCHEDULE = HOST + "/park/DeleteMyParkDetailSchedule";//删除车位上架下架时间
	/**
	 * The constant name has a lowercase k in GET_PARk, which references must match.
	 */
	public static final String GET_PARk_SHARE_TIME = HOST + "/park/GetMyParkShareTime";//获取车位某天共享时间
	
	public static final String SEND_PREBOOK_QRCODE = HOST + "/park/PreBookParkingByQRcode";//发送预约二维码
	public static final String REQUEST_LEAVE_QRCODE = HOST + "/park/OutParking";//申请离开二维码
	public static final String DELET_DETAIL = HOST + "/park/DisableMyParkDetail";//删除车位详情
	public static final String GET_PARK_HISTORY = HOST + "/car/GetMyParkHistory";//查询用户停车记录
	/**
	 * Sibling of GET_QR_CODE under /park; the path names a Code 39 barcode instead of a QR code.
	 */
	public static final String GET_CODE39 = HOST + "/park/GetMyParkingCode39";
	
}
