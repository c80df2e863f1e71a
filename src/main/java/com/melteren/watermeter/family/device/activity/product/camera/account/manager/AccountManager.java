/*
 * Drives camera-account registration as a chain of asynchronous presenter callbacks.
 * requestVerifyCode checks the account and sends an SMS code, and checkVerifyCode validates the
 * entered code. A successful check creates the account with DEFAULT_PASSWORD, and successful
 * creation then logs in with the same password. Failures in checking, creation or login post a
 * false CameraAccountRegistResultEvent on the default EventBus, and only a successful login posts
 * true. Each stage's error code is kept in static fields for later queries such as isRegisted, and
 * clearData resets them and drops the singleton.
 */
package com.melteren.watermeter.family.device.activity.product.camera.account.manager;

import android.content.Context;

import com.velravik.sdk.platform.constant.user.VerifyType;
import com.velravik.sdk.platform.entity.countrycode.CountryCode;
import com.velravik.sdk.utils.MetaDataUtil;
import com.velravik.video.account.presenter.InputVerifycodePresenterImpl;
import com.velravik.video.account.presenter.LoginPresenterImpl;
import com.velravik.video.account.presenter.SetPasswordPresenterImpl;
import com.velravik.video.account.presenter.VerifyAccountPresenterImpl;
import com.velravik.video.account.view.IAccountView;
import com.velravik.video.account.view.IInputVerifycodeView;
import com.velravik.video.account.view.ILoginView;
import com.velravik.video.account.view.ISetPasswordView;
import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.event.CameraAccountRegistResultEvent;
import com.melteren.watermeter.util.ToastUtils;
import com.melteren.watermeter.util.LogUtils;

import org.greenrobot.eventbus.EventBus;

public class AccountManager implements ILoginView, IAccountView, IInputVerifycodeView, ISetPasswordView{

	/**
	 * Used both as the new account's password and as the login password, so the two steps of the
	 * chain must use the same value.
	 */
	private static final String DEFAULT_PASSWORD = "YOUR_DEFAULT_PASSWORD";
	
	private static LoginPresenterImpl loginPresenter;
	private VerifyAccountPresenterImpl verifyAccountPresenter;
	private InputVerifycodePresenterImpl inputVerifyCodePresenter;
	private SetPasswordPresenterImpl setPasswordPresenter;
	/**
	 * Holds the last phone number read from user info, so it is returned unchanged (initially
	 * empty) when no user info exists.
	 */
	private String mPhoneNumber = "";
	private CountryCode mCountryCode = new CountryCode();
	/**
	 * Never changed from -1 in this class; it is passed to createAccount as is.
	 */
	private static int countryCodeIndex = -1;
	private static AccountManager instance;
	private static Context mContext;
	
	/**
	 * These outcome fields are static, so every instance shares them, and values persist until
	 * clearData resets them.
	 */
	private  static int mLoginErrorCode;
	private  static int mSendVerifyCodeErrorCode;
    private static int mCheckVerifyCodeErrorCode;
	private  static int mCreateAccountErrorCode;
	private  static boolean mLoginsuccess;
	// 账号管理错误码
	private static final int ERROR_USER_ACCOUNT_NOT_EXIST	= 1002;// 该用户不存在
	private static final int ERROR_PWD_NOT_MATCHING			= 1004;// 密码不匹配
	private static final int ERROR_NETWORK					= -1;// 网络错误
	private static final int ERROR_SESSION_EXPIRED			= 80020;// Session过期
	private static final int ERROR_TOKEN_EXPIRED			= 80021;// Token过期
	private static final int ERROR_PWD_LENGTH				= 1100;// 密码长度不正确
	private static final int ERROR_PHONE_NUMBER				= 2102;// 手机格式错误
	private static final int ERROR_CHECK_CODE				= 2150;// 检验码不正确
	private static final int ERROR_ACCOUNT_ALREADY_EXISTS	= 2152;//账户已注册
	private static final int ERROR_USER_CAN_LOGIN			= 2105;// 该用户已注册, 可直接登录
	private static final int ERROR_SMS_SEND_FAILED			= 2104;// 短信发送失败
	private static final int ERROR_CHECK_CODE_EXPIRED		= 2251;// 验证码超时
	private static final int ERROR_USER_NOT_EXIST			= 2200;// 该用户不存在
	private static final int ERROR_NO_SUCH_ACCOUNT			= 2350;//找不到此用户账号
	private static final int ERROR_ACCOUNT_PWD			= 2352;//账户和密码错误
	private static final int ERROR_LOGIN_PWD_MISMATCH		= 80022;// 用户登录密码不匹配
	
	
	private AccountManager(){}

	public static AccountManager getInstance(Context context){
		// The context is replaced on every call, even when the instance already exists, so toasts
		// use the most recently passed context.
		mContext = context;
		if(instance == null){
			synchronized (AccountManager.class) {
				if(instance == null)
					instance = new AccountManager();
			}
		}
		return instance;
	}
	
	private String getPhoneNumber()
	{
		// When user info is null, the previous mPhoneNumber is returned instead of being
		// overwritten.
		if(MyApp.getInstance().getUserInfo() != null)
		{
			mPhoneNumber = MyApp.getInstance().getUserInfo().getPhoneNumber();
		}
		return mPhoneNumber;
	}
	private void initInputVerifyCodePresenter()
	{
		inputVerifyCodePresenter = new InputVerifycodePresenterImpl(this);
	}
	private void initLoginPresenter()
	{
		loginPresenter = new LoginPresenterImpl(this);
	}
	private void initVerifyAccountPresenter()
	{
		verifyAccountPresenter = new VerifyAccountPresenterImpl(this);
	}
	private void initSetPasswordPresenter()
	{
		setPasswordPresenter = new SetPasswordPresenterImpl(this);
	}

	/*
	 * 手动重发验证码
	 */
	public void resendVerifyCode()
	{
		// Does nothing until checkVerifyCode has created the code presenter.
		if(inputVerifyCodePresenter != null)
		{
			inputVerifyCodePresenter.countDownResend();
		}
	}

    @Override
    public void hideCountry() {

    }

    @Override
    public void showCountryFlag() {

    }

    @Override
    public void showCountryCode() {

    }

    @Override
    public void noyifyCurrentCountryCode(CountryCode countryCode) {
        // Later verification and account creation send whatever is stored here, which is a default
        // CountryCode until this callback delivers one.
        mCountryCode = countryCode;
    }

	/*
	 * 外部获取国家信息，设置初始的国家区号
	 */
	public void requestCurrentCountryCode()
	{
		if(verifyAccountPresenter == null)
			initVerifyAccountPresenter();
		verifyAccountPresenter.getCurrentCountryCode();
	}
	
	/*
	 * 注册时第一步，发送手机短信验证码
	 */
	public void requestVerifyCode()
	{
		/////////////////// 第一步：检查账户合法性 ////////////////////
		if(verifyAccountPresenter == null)
			initVerifyAccountPresenter();
		
		// The phone number comes from the current user info, and the core code comes from
		// MetaDataUtil using the last passed context.
		verifyAccountPresenter.verifyAccountLegal(getPhoneNumber(), 
				VerifyAccountPresenterImpl.REGIST_SEND_CODE, 
				mCountryCode, 
				MetaDataUtil.getCoreCode(mContext) );
	}
	@Override
	public void sendVerifycodeResult(String result, int errorCode) {
		LogUtils.logDebug((Object) ("sendVerifycodeResult=result="+result
				+",errorcode="+errorCode));
		// Stored before the toast so getSendVerifyCodeErrorCode reflects the latest attempt. Only
		// the exact string SUCCESS counts as success, and a failure here posts no event.
		mSendVerifyCodeErrorCode = errorCode;
		if("SUCCESS".equals(result))///验证码发送成功
			ToastUtils.show(mContext.getString(R.string.check_code_send_successfully));
		else///失败
			ToastUtils.show(mContext.getString(R.string.check_code_send_failed)); 
	}

	/*
	 * 检验验证码是否正确
	 */
	public void checkVerifyCode(String code)
	{
        if (inputVerifyCodePresenter == null)
        	initInputVerifyCodePresenter();
        // Saved because notifyCheckVerifyCodeResult receives no code, yet it needs one to create
        // the account.
        mVerifyCode = code;
        inputVerifyCodePresenter.countDownResend();
        inputVerifyCodePresenter.checkVerifyCode(getPhoneNumber(), " ", VerifyType.USER_REGIST_VERIFY , code);
	}
	

	private String mVerifyCode;
	private void createAccountWithVerifyCode(String code)
	{
		LogUtils.logDebug((Object) ("regist=verifycode="+code));
		if(setPasswordPresenter == null)
			initSetPasswordPresenter();
		// The account is created with DEFAULT_PASSWORD, the same constant login uses after
		// notifyCreateAccountResult reports success.
		setPasswordPresenter.createAccount(getPhoneNumber(), DEFAULT_PASSWORD, code,
				mCountryCode, countryCodeIndex);
	}

    @Override
    public void notifyCheckVerifyCodeResult(String result, int errorCode) {
        mCheckVerifyCodeErrorCode = errorCode;
        // A successful check posts no event, so listeners hear nothing until account creation or
        // login finishes.
        if("SUCCESS".equals(result))
        {
			///验证码校验成功
            createAccountWithVerifyCode(mVerifyCode);
        }
        else///校验失败
        {
			showErrorMessage(errorCode);
			EventBus.getDefault().post(new CameraAccountRegistResultEvent(false));
        }
    }

	@Override
	public void notifyResendVerifyCodeState(int leftTime) {}

	@Override
	public void showSendVerifycodeProgressBar() {}

	@Override
	public void hideSendVerifycodeProgressBar() {}
	
	@Override
	public void notifyCreateAccountResult(String result, int errorCode) {
		mCreateAccountErrorCode = errorCode;
		if("SUCCESS".equals(result)){///注册成功
			// Continues the chain to login; the true event is posted only from notifyloginResult.
			login();
		}else {///注册失败
			showErrorMessage(errorCode);
			EventBus.getDefault().post(new CameraAccountRegistResultEvent(false));
		}
	}
	
	public void login()
	{
		LogUtils.logDebug((Object) "dana login==1===");
		if (loginPresenter == null)
			initLoginPresenter();
		// If user info holds a null phone number, no login is attempted and no event is posted.
		if(getPhoneNumber() != null)
		{
			LogUtils.logDebug((Object) "dana login==2===");
			loginPresenter.login(getPhoneNumber(), DEFAULT_PASSWORD);
		}
	}
	@Override
	public void showloading() {}

	@Override
	public void hideloading() {}

	@Override
	public void notifyloginResult(String result, int errorcode) {
		LogUtils.logDebug((Object) ("notifyloginResult==errorcode=="+errorcode
				+",result===="+result));
		mLoginErrorCode = errorcode;
		// mLoginsuccess is set true only here and reset only by clearData, so a later failed login
		// leaves it true.
		if("SUCCESS".equals(result)) {
		mLoginsuccess = true;

			EventBus.getDefault().post(new CameraAccountRegistResultEvent(true));

		} else {
		 	EventBus.getDefault().post(new CameraAccountRegistResultEvent(false));
		}
	}

	@Override
	public void notifyIllegalAccount(VerifyAccountPresenterImpl.IllegalType type) {
		LogUtils.logDebug((Object) "notifyIllegalAccount==");
	}

	@Override
	public void hideIllegalLayout() {}
	/*
	 * 错误码提示
	 */
	public void showErrorMessage(int errorCode)
	{
		// Any code without a case, for example 500, shows no toast, and 0 is shown as an unknown
		// error.
		switch (errorCode) {
			case ERROR_NETWORK:// 无网络
				// The code and a closing parenthesis are appended to the message, so for -1 the
				// toast ends with "-1)".
				ToastUtils.show(mContext.getString(R.string.network_error_camera)+errorCode+")");
				break;
			case 0:/// 未知异常
				ToastUtils.show(mContext.getString(R.string.unknow_error));
				break;
			case ERROR_PHONE_NUMBER:/// 手机号输入错误
				ToastUtils.show(mContext.getString(R.string.phonenum_error));
				break;
			case ERROR_PWD_LENGTH:/// 密码长度不正确
				ToastUtils.show(mContext.getString(R.string.pwd_length_error));
				break;
			case ERROR_CHECK_CODE:/// 验证码错误
				ToastUtils.show(mContext.getString(R.string.check_code_error));
				break;
			case ERROR_CHECK_CODE_EXPIRED:/// 验证码过期
				ToastUtils.show(mContext.getString(R.string.check_code_expire));
				break;
			case ERROR_USER_ACCOUNT_NOT_EXIST:/// 该用户不存在
				ToastUtils.show(mContext.getString(R.string.user_account_not_exist));
				break;
			case ERROR_USER_NOT_EXIST:/// 该用户不存在
				ToastUtils.show(mContext.getString(R.string.user_not_exist));
				break;
			case ERROR_USER_CAN_LOGIN:/// 该用户可直接登录
				ToastUtils.show(mContext.getString(R.string.user_ok_can_login));
				break;
			case ERROR_NO_SUCH_ACCOUNT:///找不到此用户账号
                ToastUtils.show(mContext.getString(R.string.no_this_accout));
                break;
            case ERROR_ACCOUNT_PWD:///账户和密码错误
                ToastUtils.show(mContext.getString(R.string.account_pwd_error));
                break;
			case ERROR_PWD_NOT_MATCHING:/// 登录密码不匹配
				ToastUtils.show(mContext.getString(R.string.username_pwd_not_matching));
				break;
			case ERROR_SMS_SEND_FAILED:/// 短信发送失败
				ToastUtils.show(mContext.getString(R.string.send_check_code_sms_failed));
				break;
			// Session and token expiry show the same expired-login message.
			case ERROR_SESSION_EXPIRED://Session 过期
				ToastUtils.show(mContext.getString(R.string.login_info_expire));
				break;
			case ERROR_TOKEN_EXPIRED://TOken过期
				ToastUtils.show(mContext.getString(R.string.login_info_expire));
				break;
			case ERROR_LOGIN_PWD_MISMATCH://登录密码不匹配
				ToastUtils.show(mContext.getString(R.string.username_pwd_not_matching));
				break;
			case ERROR_ACCOUNT_ALREADY_EXISTS: ///< 账户已注册
				ToastUtils.show(mContext.getString(R.string.user_account_already));
				break;
		}
	}

	public int getSendVerifyCodeErrorCode() {
		return mSendVerifyCodeErrorCode;
	}
	public int getCheckVerifyCodeErrorCode(){
        return mCheckVerifyCodeErrorCode;
    }
	public int getLoginErrorCode()
	{
		return mLoginErrorCode;
	}
	public int getCreateAccountErrorCode(){
		return mCreateAccountErrorCode;
	}
	public boolean isLoginSuccess(){
		return mLoginsuccess;
	}

	public void clearData()
	{
		LogUtils.logDebug((Object) "clearDatas==");
		mLoginsuccess = false;
		mLoginErrorCode = 0;
		mSendVerifyCodeErrorCode = 0;
        mCheckVerifyCodeErrorCode = 0;
		mCreateAccountErrorCode = 0;
		// The next getInstance builds a fresh manager with an empty phone number and a default
		// country code, while the static loginPresenter and mContext are left as they were.
		instance = null;
	}
	public boolean isRegisted(){
		LogUtils.logDebug((Object) ("isRegisted=mLoginErrorCode="+mLoginErrorCode));
		// Only the three not-exist codes count as unregistered. Any other value returns true,
		// including a network error or the 0 left before any login or after clearData.
		if(mLoginErrorCode==ERROR_USER_ACCOUNT_NOT_EXIST ||
				mLoginErrorCode == ERROR_USER_NOT_EXIST ||
				mLoginErrorCode == ERROR_NO_SUCH_ACCOUNT) {
			return false;
		}
		return true;
	}
}
