/*
 * Checks how BaseCallback and SimpleBaseCallBack turn HTTP replies into typed results or failures.
 * Each network test hands a callback to ApiProvider or AsyncHttpClient, then polls
 * TestSupport.waitFor until the callback has reported. Recorder keeps only the last value each
 * hook received, so one Recorder serves one request. The version test changes the server's latest
 * version and puts the default back in finally, so later tests see the same server state.
 */
package com.pelvetro.shippers.model.callback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lidroid.xutils.http.ResponseInfo;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.pelvetro.shippers.TestSupport;
import com.pelvetro.shippers.bean.response.SimpleResponseDto;
import com.pelvetro.shippers.dataapi.bean.personal.VersionUpdateResponseDto;
import com.pelvetro.shippers.global.AppConstants;
import com.pelvetro.shippers.model.service.ApiProvider;
import com.pelvetro.shippers.model.service.StaticFileURLHelper;
import com.pelvetro.shippers.model.service.UrlConstants;

import org.apache.http.Header;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class BaseCallbackTest {

	/** Records what a BaseCallback hands on. */
	static class Recorder<T> extends BaseCallback<T> {
		/**
		 * Set only by onSuccess, so status keeps its initial 0 when a request succeeds.
		 */
		T result;
		String failure;
		int status;

		Recorder(Class<T> clazz) {
			super(clazz);
		}

		@Override
		public void onSuccess(int statusCode, Header[] headers, T t) {
			result = t;
		}

		@Override
		public void onFailure(int statusCode, Header[] headers, String msg) {
			status = statusCode;
			failure = msg;
		}

		/**
		 * True once either hook has fired; a success that delivers a null object leaves it false,
		 * and waitFor then keeps waiting.
		 */
		boolean done() {
			return result != null || failure != null;
		}
	}

	@Test
	public void parsesTheReplyIntoItsClass() throws Exception {
		// Latest version 3 can only reach the parsed edition through this reply; the finally block
		// restores 1 and "1.0".
		TestSupport.server().setLatestVersion(3, "1.3");
		try {
			final Recorder<VersionUpdateResponseDto> callback = new Recorder<VersionUpdateResponseDto>(VersionUpdateResponseDto.class);
			ApiProvider.versionUpdate(callback);
			TestSupport.waitFor(callback::done);
			assertEquals("200", callback.result.getStateCode());
			assertEquals(Integer.valueOf(3), callback.result.getRetBodyDto().getEdition());
		} finally {
			TestSupport.server().setLatestVersion(1, "1.0");
		}
	}

	@Test
	public void aCallbackThatNothingElseHoldsGetsItsReplyAfterACollection() throws Exception {
		// Called before the request; its return value is not used here.
		TestSupport.server();
		final boolean[] done = new boolean[1];
		// Only the pending request refers to this anonymous callback, so the test shows the reply
		// still reaches it after forced collections.
		ApiProvider.versionUpdate(new BaseCallback<VersionUpdateResponseDto>(VersionUpdateResponseDto.class) {
			@Override
			public void onSuccess(int statusCode, Header[] headers, VersionUpdateResponseDto t) {
				done[0] = true;
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, String msg) {
			}
		});
		// the reply waits on the main looper while the garbage collector runs
		for (int n = 0; n < 50 && !done[0]; n++) {
			// Each round sleeps, forces a collection, then idles the main looper so a queued reply
			// runs; 50 rounds of 100 ms allow about five seconds.
			Thread.sleep(100);
			System.gc();
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(done[0]);
	}

	@Test
	public void anHtmlPageIsAFailure() throws Exception {
		TestSupport.server();
		final Recorder<VersionUpdateResponseDto> callback = new Recorder<VersionUpdateResponseDto>(VersionUpdateResponseDto.class);
		// The static user-guide file answers with status 200, yet the assertions expect a failure
		// message, so a 200 reply whose body does not parse goes to onFailure with that status.
		ApiProvider.downloadPicture(StaticFileURLHelper.USER_GUIDE, callback);
		TestSupport.waitFor(callback::done);
		assertEquals(200, callback.status);
		assertNotNull(callback.failure);
	}

	@Test
	public void aBodyThatIsNotJsonIsAFailure() throws Exception {
		TestSupport.server();
		// Uploads a small file whose bytes are not JSON, then downloads it by the key from the
		// upload reply, so the download's body is that file.
		File image = File.createTempFile("cargo", ".jpeg");
		try (FileOutputStream out = new FileOutputStream(image)) {
			out.write(new byte[] { (byte) 0xFF, (byte) 0xD8, 1, 2, 3, (byte) 0xFF, (byte) 0xD9 });
		}
		RequestParams params = new RequestParams();
		params.put("file", image);
		final Recorder<SimpleResponseDto> upload = new Recorder<SimpleResponseDto>(SimpleResponseDto.class);
		new AsyncHttpClient().post(UrlConstants.UPLOADPICTURE, params, upload);
		TestSupport.waitFor(upload::done);
		// The key is the file path of the first uploaded image in the upload reply.
		String key = upload.result.getRetBodyDto().getListUploadImageDto().get(0).getFilePath();

		final Recorder<VersionUpdateResponseDto> callback = new Recorder<VersionUpdateResponseDto>(VersionUpdateResponseDto.class);
		ApiProvider.downLoadPicture(key, callback);
		TestSupport.waitFor(callback::done);
		assertEquals(200, callback.status);
		assertNotNull(callback.failure);
	}

	@Test
	public void anUploadReplyThatIsNotJsonIsReportedAsUnreadable() {
		final int[] code = { 0 };
		new SimpleBaseCallBack<SimpleResponseDto>(SimpleResponseDto.class) {
			@Override
			public void onSuccess(int errorCode, SimpleResponseDto result) {
				code[0] = errorCode;
			}

			@Override
			public void onFailure(String msg) {
			}
		}.onSuccess(new ResponseInfo<String>("Service Unavailable"));
		assertEquals(-99, code[0]);
	}

	@Test
	public void anHttpErrorIsAFailureWithTheNetworkMessage() throws Exception {
		TestSupport.server();
		final Recorder<VersionUpdateResponseDto> callback = new Recorder<VersionUpdateResponseDto>(VersionUpdateResponseDto.class);
		// An unknown image key answers 404, and the failure text is AppConstants.NETWORKSTATE
		// rather than anything from the server's body.
		ApiProvider.downLoadPicture("no-such-image-key", callback);
		TestSupport.waitFor(callback::done);
		assertEquals(404, callback.status);
		assertEquals(AppConstants.NETWORKSTATE, callback.failure);
	}
}
