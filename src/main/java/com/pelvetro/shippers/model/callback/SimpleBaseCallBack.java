package com.pelvetro.shippers.model.callback;

import android.util.Log;

import com.google.gson.JsonSyntaxException;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

/**
 * 返回类型<T> 为JSON 解析后的对应实体bean 由SimpleBaseCallBack 在onSuccess中直接返回给调用这的onSuccess 方法中
 */
public abstract class SimpleBaseCallBack<T> extends RequestCallBack<String> {

	/**
	 * 业务中解析的实体bean,后续业务处理
	 */
	protected Class clazz;

	protected SimpleBaseCallBack(Class clazz) {
		super();
		this.clazz = clazz;
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onLoading(long total, long current, boolean isUploading) {
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		T result = null;
		try {
			if (responseInfo.result != null && responseInfo.result.length() > 0) {
				String errorStr = new String(responseInfo.result);
				// An HTML page in the body is reported as error code -99 with a null result
				// instead of being parsed as JSON.
				if (errorStr.contains("<html>") && errorStr.contains("<head>")) {
					onSuccess(-99, result);
					return;
				}

				result = (T) GsonObjHelper.gson.fromJson(responseInfo.result, clazz);
			}
			// An empty or null body reaches here with code 0 and a null result.
			onSuccess(0, result);
		} catch (JsonSyntaxException e) {
			Log.e("ZJJ_TAG", "onSuccess() 数据转换异常" + e.getLocalizedMessage());
			e.printStackTrace();
			// A body that is not JSON for the class is reported like an HTML page: -99, null result.
			onSuccess(-99, result);
		}

	}

	/**
	 * 解析后不为空 直接返回JSON 解析后的对应实体，否则为null
	 * 
	 * @param errorCode
	 *            返回错误码
	 * @param result
	 *            JSON 解析后的对应实体
	 */
	public abstract void onSuccess(int errorCode, T result);

	@Override
	public void onFailure(HttpException error, String msg) {
		String strMsg = "";
		// The library message wins; the exception's own message is used only when it is null or
		// empty.
		if (msg != null && msg.length() > 0) {
			strMsg = msg;
		} else {
			strMsg = error.getMessage();
		}
		onFailure(strMsg);
	}

	public abstract void onFailure(String msg);
}
