/*
 * Reports registration, purchase, role creation, level-up, user id and activity resume/pause
 * events through the a_2 and b_2 classes. init builds an m config from the aid and channel, passes
 * it with the context to a_2.a, then passes a fixed header map. Unlike the other reporters,
 * registrations and purchases are sent whether or not they succeeded, with the outcome as a flag.
 */
package com.zenrotor.gamesdk.poster.impl;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.bytedance.applog.a_2;
import com.bytedance.applog.b_2;
import com.bytedance.applog.g;
import com.bytedance.applog.m;
import com.zenrotor.gamesdk.model.CustomPayParam;
import com.zenrotor.gamesdk.model.RoleInfo;
import com.zenrotor.gamesdk.poster.AdReportConfigBean;
import com.zenrotor.gamesdk.poster.AdReportManager;

import java.util.HashMap;

public class TouTiaoImpl extends AbstractReportImpl {
	@Override
	public void onAppliationOncreate(Context context, AdReportConfigBean adReportConfigBean) {
	}


	@Override
	public void setRegister(String registerWay, boolean isSuccess) {
		b_2.a(registerWay, isSuccess);
		Log.d(TAG, "toutiao setRegister method=" + registerWay + " is_success=" + isSuccess);

	}

	@Override
	public void setPurchase(boolean isSuccess) {
		CustomPayParam payParam = AdReportManager.getInstance().getPayParam();
		if (payParam != null) {
			// Sends quantity 1, the fixed strings "内部" and "¥", and the price cast to int, which
			// drops any fractional part, so 6.99 becomes 6; nothing is sent when no pay params
			// were stored.
			b_2.a(payParam.getProduct_desc(), payParam.getProduct_name(), payParam.getProduct_id(), 1,
					"内部", "¥", isSuccess, (int) payParam.getProduct_price());
			Log.d("zenrotor", "toutiao setPurchase price=" +
					payParam.getProduct_price() + " is_success=" + isSuccess);
		}
    }


	@Override
	protected void init(Context context, AdReportConfigBean adReportConfigBean) {
		m config = new m(adReportConfigBean.getAid(), adReportConfigBean.getChannel());
		config.a(0);
		config.a(new g() {
			@Override
			public void log(String msg, Throwable e) {
				// Forwards only the message to Log.i; the Throwable is not logged.
				Log.i("toutiao-->", msg);
			}
		});
		config.c(true);
		config.j(true);
		config.a(true);
		a_2.a(context, config);
		// The same fixed values, level 8 and gender female, are sent for every install, whatever
		// the player's own data.
		HashMap<String, Object> header = new HashMap<>();
		header.put("level", 8);
		header.put("gender", "female");

		a_2.a(header);

		Log.d("toutiao","toutiao init success!!");

	}

	@Override
	protected void createRole(RoleInfo roleInfo) {
		// The role id is turned into a string by concatenating it with an empty string.
		b_2.a(roleInfo.getRole_id() + "");
		Log.d("toutiao","toutiao create role success!!");
	}

	@Override
	public void roleUpdateLevel(int roleLevel) {
		b_2.a(roleLevel);
		Log.d("toutiao", "toutiao createRole setUpdateLevel=" + roleLevel);
	}

	@Override
	public void setUserUniqueID(String sdkId) {
		a_2.b(sdkId);
		Log.d("toutiao", "toutiao setUserUniqueID setUpdateLevel=" + sdkId);
	}

	@Override
	public void onActivityResumed(Activity activity) {
		a_2.b(activity);
		Log.d("toutiao", "toutiao onActivityResumed---->" + activity);
	}

	@Override
	public void onActivityPaused(Activity activity) {
		a_2.c(activity);
		Log.d("toutiao", "toutiao onActivityPaused---->" + activity);
	}
}
