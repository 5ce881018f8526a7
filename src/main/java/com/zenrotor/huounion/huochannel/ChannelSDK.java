/*
 * Bridges the HuoUnion plugin interfaces to ZenroTorManager. Init starts in sdkInitWrapper, which
 * gates on phone-state and storage permissions and then runs sdkInit. sdkInit starts the manager
 * and registers the login and logout listeners, which report results through HuoUnionUserFetcher.
 * Login, logout and account switching only trigger the manager, so their outcomes surface in those
 * listeners. showPay and uploadRoleInfo translate HuoUnion order and role data into CustomPayParam
 * and RoleInfo. The singleton keeps the manager reference and the switch-account flag that failed
 * logins report.
 */
package com.zenrotor.huounion.huochannel;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.zenrotor.gamesdk.ZenroTorManager;
import com.zenrotor.gamesdk.listener.OnInitSdkListener;
import com.zenrotor.gamesdk.listener.OnLoginListener;
import com.zenrotor.gamesdk.listener.OnLogoutListener;
import com.zenrotor.gamesdk.listener.OnPaymentListener;
import com.zenrotor.gamesdk.listener.SubmitRoleInfoCallBack;
import com.zenrotor.gamesdk.model.CustomPayParam;
import com.zenrotor.gamesdk.model.LoginErrorMsg;
import com.zenrotor.gamesdk.model.LogincallBack;
import com.zenrotor.gamesdk.model.PaymentCallbackInfo;
import com.zenrotor.gamesdk.model.PaymentErrorMsg;
import com.zenrotor.gamesdk.model.RoleInfo;
import com.zenrotor.huounion.sdk.HuoUnionSDK;
import com.zenrotor.huounion.sdk.app.HuoUnionAppFetcher;
import com.zenrotor.huounion.sdk.domain.NotProguard;
import com.zenrotor.huounion.sdk.domain.pojo.Mem;
import com.zenrotor.huounion.sdk.domain.pojo.OrderInfo;
import com.zenrotor.huounion.sdk.domain.pojo.UserToken;
import com.google.gson.Gson;
import com.zenrotor.huounion.sdk.pay.HuoUnionPayFetcher;
import com.zenrotor.huounion.sdk.pay.PayInfo;
import com.zenrotor.huounion.sdk.pay.PayInfoWrapper;
import com.zenrotor.huounion.sdk.plugin.IActivityListener;
import com.zenrotor.huounion.sdk.user.HuoUnionUserFetcher;
import com.zenrotor.huounion.sdk.user.HuoUnionUserInfo;
import com.zenrotor.huounion.sdk.util.LogUtils;
import com.zenrotor.huounion.sdk.util.MaterialDialogUtil;
import com.zenrotor.huounion.sdk.util.PermissionUtils;

import java.util.List;

import org.json.JSONObject;

/**
 *接入渠道sdk
 *
 */
@NotProguard
public class ChannelSDK implements IActivityListener {
    /**
     * Process-wide singleton holding the switch-account flag and the ZenroTorManager used by login,
     * logout and role upload.
     */
    private static final String TAG = ChannelSDK.class.getSimpleName();
    /**
     * Shown in the settings dialog, and passed as the init failure message, whenever the
     * permissions are missing.
     */
    private static String hint = "游戏需要读取手机状态以及SDCard存储权限";

    public static ChannelSDK getInstance() {
        return InstanceHolder.INSTANCE;
    }


    public static class InstanceHolder {
        public static ChannelSDK INSTANCE = new ChannelSDK();
    }

    /**
     * Set by UserImpl before each login, switch or logout, and passed in every failed-login
     * report, so the host can tell a failed account switch from a plain login.
     */
    private boolean isSwitchAccount = false;
    /**
     * Assigned in sdkInit; uploadRoleInfo and the type-3 logout branch go through this field, so
     * they need sdkInit to have run.
     */
    private ZenroTorManager sdkManager;

    /**
     * Init runs only once both phone-state and storage permissions are granted; otherwise it asks
     * and calls itself again, until a permission is denied for good.
     */
    public void sdkInitWrapper(Activity mActivity) {
        HuoUnionSDK.getInstance().setActivityListener(this);
        // The activity used for the dialogs, toasts and retries comes from HuoUnionSDK, not from
        // the mActivity parameter.
        final Activity activity = HuoUnionSDK.getInstance().getContext();

        if (PermissionUtils.isGranted(Manifest.permission.READ_PHONE_STATE, Manifest
                .permission.WRITE_EXTERNAL_STORAGE)) {
            // With both permissions granted, init goes straight to sdkInit, which reports its own
            // success or failure.
            sdkInit();
        }else {

            // Below API 23 permissions cannot be requested at run time, so a missing one ends init
            // as failed (-1) and shows the settings dialog.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M){
                HuoUnionAppFetcher.onResult(-1, hint);

                MaterialDialogUtil.showAppSettingDialog(activity, hint);
            }else{
                LogUtils.e("开始申请权限");
                 PermissionUtils.permission(Manifest.permission.READ_PHONE_STATE, Manifest
                         .permission.WRITE_EXTERNAL_STORAGE).callback(new PermissionUtils
                         .FullCallback() {
                     @Override
                     public void onGranted(List<String> permissionsGranted) {
                         LogUtils.i("所有权限均已获得");
                         // Re-enters the wrapper so the grant is checked again before sdkInit
                         // runs.
                         sdkInitWrapper(activity);
                     }

                     @Override
                     public void onDenied(List<String> permissionsDeniedForever, List
                             <String> permissionsDenied) {

                         // A permission denied for good cannot be asked again: init is reported
                         // as failed and the user is sent to app settings, as below API 23.
                         if (!permissionsDeniedForever.isEmpty()) {
                             HuoUnionAppFetcher.onResult(-1, hint);
                             MaterialDialogUtil.showAppSettingDialog(activity, hint);
                             return;
                         }
                         LogUtils.i("部分权限未获得，重新调起初始化获取授权");
                              Toast.makeText(activity,"部分权限未获得，重新调起初始化获取授权",Toast.LENGTH_SHORT).show();
                              // Any other denial shows the request again.
                              sdkInitWrapper(activity);



                     }
                 }).request();
            }



        }

    }

    /**
     * Reports through HuoUnionAppFetcher.onResult: 1 when the manager's init succeeds, and -1 when
     * there is no activity, when init reports an error, or when any step here throws.
     */
    private void sdkInit() {
        Activity context = HuoUnionSDK.getInstance().getContext();

        if (context == null) {
            HuoUnionAppFetcher.onResult(-1, "初始化失败");
        } else {

            try {
                sdkManager = ZenroTorManager.getInstance();
                // The init outcome arrives through this listener. The login and logout listeners
                // below are registered right after this call, whatever that outcome is, unless
                // initSdk throws.
                sdkManager.initSdk(context, new OnInitSdkListener() {
                    @Override
                    public void initSuccess(String code, String msg) {
                        LogUtils.e(TAG, "initSdk=" + msg);
                        HuoUnionAppFetcher.onResult(1, "初始化成功");
                    }

                    @Override
                    public void initError(String code, String msg) {
                        LogUtils.e(TAG, "initSdk=" + msg);
                        HuoUnionAppFetcher.onResult(-1, "初始化失败");
                    }
                });

                sdkManager.addLoginListener(new  OnLoginListener() {
                    @Override
                    public void loginSuccess(LogincallBack loginCallBack) {

                        // Converts the manager's login result to HuoLogincallBack by a Gson round
                        // trip: fields are matched by JSON name, so any field the source lacks
                        // stays at its default.
                        Gson gson = new Gson();
                        HuoLogincallBack huoLoginCallBack = gson.fromJson(gson.toJson
                                (loginCallBack), HuoLogincallBack.class);

                        Mem mem = new Mem(huoLoginCallBack.mem_id, huoLoginCallBack.user_token);

                        if(null!=huoLoginCallBack.authInfo) {
                            // Auth fields are set only when auth info is present: authenticated
                            // maps to 2 and not authenticated maps to 1.
                            mem.setIs_auth(huoLoginCallBack.authInfo.isAuthentication ? 2 : 1);
                            mem.setReal_name(huoLoginCallBack.authInfo.realname);
                            mem.setId_card(huoLoginCallBack.authInfo.idNumber);
                        }

                        HuoUnionUserFetcher.accountSuccess(mem);

                    }

                    @Override
                    public void loginError(LoginErrorMsg loginErrorMsg) {
                        HuoUnionUserFetcher.accountResult(-1, "登录失败",
                                isSwitchAccount);

                        LogUtils.e(TAG, " code=" + loginErrorMsg.code + "  msg=" +
                                loginErrorMsg.msg);
                    }
                });

                sdkManager.addLogoutListener(new OnLogoutListener() {
                    @Override
                    public void logoutSuccess(int type, String code, String msg) {

                       LogUtils.e(TAG, "登出成功，类型type="+type+" code="+code+" msg="+msg);
                       // Logout types map to results: 1 gives 0, 2 gives 1, and 3 gives -1 and
                       // opens the login again. Any other type reports nothing.
                       if (type == 1) {
                           HuoUnionUserFetcher.onLogoutFinished(0);
                       }
                        if (type == 2) {
                             HuoUnionUserFetcher.onLogoutFinished(1);
                        }
                        if (type == 3) {
                             HuoUnionUserFetcher.onLogoutFinished(-1);
                             sdkManager.showLogin(true);
                        }
                    }

                    @Override
                    public void logoutError(int type, String code, String msg) {
                        HuoUnionUserFetcher.onLogoutFinished(-1);
                        LogUtils.e(TAG, "登出失败，类型type="+type+" code="+code+" msg="+msg);
                    }
                });

                //初始化时的悬浮窗坐标
                sdkManager.setFloatInitXY(200, 700);

            } catch (Exception e) {
                e.printStackTrace();
                HuoUnionAppFetcher.onResult(-1, "初始化失败");
            }


        }
    }


    /**
     * 接入渠道支付游戏 支付调用
     *
     * @param channelPayInfo sdk服返回的支付数据
     * @param mUserToken     sdk服返回的token数据
     */
    public void showPay(PayInfoWrapper channelPayInfo, UserToken mUserToken) {
        Log.i("payflow","payinfo--->:"+channelPayInfo);
         CustomPayParam custom = new CustomPayParam();

        // channelPayInfo and its orderInfo must be non-null, or this method throws before the
        // manager's pay call.
        PayInfo payInfo = channelPayInfo.payInfo;
        final OrderInfo orderInfo = channelPayInfo.orderInfo;

        // These defaults mean "not found in ext": a price of 0 and an empty order id both fall
        // back to the PayInfo values below.
        float price = 0;
        String cporder = "";

        String ext = orderInfo.getExt();

        // ext may hold JSON with an ext order id and a game_price string. cporder is read first,
        // so a missing or non-numeric game_price still keeps it while price stays 0, because
        // Float.valueOf of an empty string throws. Example: {"ext":"A1","game_price":"6"} gives
        // cporder A1 and price 6.0.
        if (!TextUtils.isEmpty(ext)){
            try {
                JSONObject jsonObject = new JSONObject(ext);
                cporder =  jsonObject.optString("ext") ;
                price = Float.valueOf(jsonObject.optString("game_price"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        Log.i("payflow","price:"+price);
        // Any non-positive price, including a negative game_price, is replaced by the product
        // price.
        if (price <=0 ){
            price = payInfo.getProductPrice();
        }
        Log.i("payflow","price2:"+price);
        Log.i("payflow","cporder1:"+cporder);
        if (TextUtils.isEmpty(cporder)){
            cporder = payInfo.getCpOrderId();
        }

        Log.i("payflow","cporder-->:"+cporder);
        custom.setProduct_price(price);//3、游戏中商品价格，元为单位
        custom.setCp_order_id(cporder);//4、订单id
        // Concatenating with an empty string turns a null id or name into the text null.
        custom.setProduct_id(""+payInfo.getProductId());//5、商品id
        custom.setProduct_name(""+payInfo.getProductName());//6、商品名字
        custom.setCurrency("CNY");//选择币种，这里是人民币
        custom.setExt(cporder);//7、额外参数
        String desc = payInfo.getProductDesc();
        // An empty or null description falls back to the product name.
        custom.setProduct_desc(TextUtils.isEmpty(desc) ? ""+payInfo.getProductName():desc);

        // The role sent with the order uses event type 5 and the game role currently held by
        // HuoUnionSDK.
        RoleInfo roleInfo = initRoleInfo(5, HuoUnionSDK.getInstance().getGameRole());
        custom.setRole(roleInfo);//9、设置角色信息

        Log.i("payflow","custom payinfo:"+custom);
        ZenroTorManager.getInstance().showPay(custom, new OnPaymentListener() {
            @Override
            public void paymentSuccess(PaymentCallbackInfo paymentCallbackInfo) {
                // Success is reported with the order id from orderInfo, not the cporder sent to
                // the manager.
                HuoUnionPayFetcher.onChannelPaySuccess(orderInfo.getOrderId());
            }

            @Override
            public void paymentError(PaymentErrorMsg paymentErrorMsg) {
                LogUtils.e("error msg",paymentErrorMsg);
                HuoUnionPayFetcher.onChannelPayResult(-1, paymentErrorMsg.msg);
            }
        });

    }

    /**
     * 将sdk服角色数据转换为接入渠道sdk的角色信息
     *
     * @param userInfo sdk服角色数据
     */
    private RoleInfo initRoleInfo(int type, HuoUnionUserInfo userInfo){
        RoleInfo roleInfo = new RoleInfo();  //      角色信息对象
        roleInfo.setRole_id(userInfo.getRoleId());//                                                        角色ID
        roleInfo.setRole_level(userInfo.getRoleLevel());//                                           角色等级
        roleInfo.setRole_name(userInfo.getRoleName());//                                              角色名称
        roleInfo.setRole_vip(userInfo.getRoleVip());//                                                   角色VIP信息
        roleInfo.setServer_id(userInfo.getServerId());//                                              服务器ID
        roleInfo.setServer_name(userInfo.getServerName());//                                          服务器名称
        // type becomes the role event code: uploadRoleInfo passes the parsed event and showPay
        // passes 5.
        roleInfo.setEvent(type);
        return roleInfo;
    }

    void uploadRoleInfo(HuoUnionUserInfo userInfo) {
        // Falls back to event 1 when the event string is null or not a number, since parseInt
        // throws for both and the exception is only logged.
        int type = 1;
        try {
            type = Integer.parseInt(userInfo.getEvent());
        } catch (Exception e) {
            LogUtils.e("角色上传类型接续错误:" + e);
        }

        // Needs sdkManager from sdkInit. The submit outcome is reported as 1 on success, or as -1
        // with the callback's message on failure.
        sdkManager.setRole(initRoleInfo(type, userInfo), new SubmitRoleInfoCallBack() {
            @Override
            public void submitSuccess() {
                LogUtils.d("submit role", "提交成功");
                HuoUnionUserFetcher.onSubmitRoleEventResult(1,
                        "提交成功");
            }

            @Override
            public void submitFail(String msg) {
                LogUtils.d("submit role", msg);
                HuoUnionUserFetcher.onSubmitRoleEventResult(-1, msg);
            }
        });
    }

    /**
     * Empty, so UserImpl's show and hide float calls have no effect here.
     */
    public void showFloatView() {
    }

    public void hideFloatView()  {
    }


    public void setSwitchAccount(boolean switchAccount) {
        isSwitchAccount = switchAccount;
    }

    public void sdkLogin() {

        // Without an activity the login fails at once. Otherwise showLogin only opens the login,
        // and its result arrives later in the login listener registered by sdkInit.
        if (HuoUnionSDK.getInstance().getContext() == null) {
            HuoUnionUserFetcher.accountResult(-1, "登录失败",
                    isSwitchAccount);
        } else {
            try {
                ZenroTorManager.getInstance().showLogin(true);
            } catch (Exception e) {
                e.printStackTrace();
                HuoUnionUserFetcher.accountResult(-1, "登录失败",
                        isSwitchAccount);
            }
        }
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onRestart() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDestroy() {
        // Releases the manager when the host activity is destroyed.
        ZenroTorManager.getInstance().recycle();
    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    public void sdkLogout() {
        ZenroTorManager.getInstance().logout();
    }

    /**
     * Logs out first, then opens the login with false, unlike sdkLogin and the type-3 logout
     * branch, which pass true.
     */
    public void switchAccount() {
        sdkLogout();
       ZenroTorManager.getInstance().showLogin(false);
    }
}
