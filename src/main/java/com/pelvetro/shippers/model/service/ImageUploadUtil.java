/*
 * Provides static helpers for image upload and image display. Both upload methods post the request
 * object to the same upload URL through postRequest and differ only in the response type their
 * callback expects. downloadPicture fetches raw bytes through ApiProvider, writes a copy to
 * external storage, decodes the same bytes into a Bitmap, rounds it if asked, and shows it in the
 * given ImageView.
 */
package com.pelvetro.shippers.model.service;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.widget.ImageView;

import com.pelvetro.shippers.bean.response.SimpleResponseDto;
import com.pelvetro.shippers.bean.response.UploadImageResponseDto;
import com.pelvetro.shippers.dataapi.bean.personal.ImageRequestDto;
import com.pelvetro.shippers.model.callback.SimpleBaseCallBack;
import com.pelvetro.shippers.tools.ImageUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.http.Header;

/**
 * This is a Util Class which is used to monitor the image upload and image download;
 * All the method is static; 
 *
 */
public class ImageUploadUtil extends HttpUtilsProvider {
	public static void upLoadImageFile( ImageRequestDto reqDto,
			final SimpleBaseCallBack<SimpleResponseDto> callBack) {
		postRequest(reqDto, UrlConstants.UPLOAD_IMAGE_FILE, callBack);
	}
	
	/**
	 * post image data and get the server address return;
	 * @param reqDto
	 * @param callBack
	 */
	public static void upLoadImageFile_new( ImageRequestDto reqDto,
			final SimpleBaseCallBack<UploadImageResponseDto> callBack) {
		postRequest(reqDto, UrlConstants.UPLOAD_IMAGE_FILE, callBack);
	}
	
	/**
	 * This method is used to download the picture from the server;
	 * @param url
	 * @param view
	 * @param optNum
	 * @param roundFlag
	 */
	public static void downloadPicture(final String url, final  ImageView view,
			final String optNum, final boolean roundFlag) {
		// The file name is fixed when the download starts, as 14 digits running from year to
		// seconds, so two downloads begun within the same second share a name and the later write
		// replaces the earlier file.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
		Date curDate = new Date(System.currentTimeMillis());
		final String str = formatter.format(curDate);
		
		ApiProvider.downloadPicture(url, new AsyncHttpResponseHandler() {

			@Override
			public void onSuccess(int statusCode, Header[] headers,
					final byte[] binaryData) {
				FileOutputStream out = null;
				File imageFile = new File(Environment
						.getExternalStorageDirectory()+File.separator + str+".jpeg");
				// Write failures are only printed; display below still goes ahead because it
				// decodes from memory, not from the file.
				try {
					out = new FileOutputStream(imageFile);
					out.write(binaryData, 0, binaryData.length);
					out.flush();
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				} finally {
					try {
						if (out != null) {
							out.close();
						}
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				
				// Returns null when the bytes are not a decodable image, which the null checks
				// below rely on.
				final Bitmap bitmap = BitmapFactory.decodeByteArray(binaryData,
						0, binaryData.length);
				Bitmap newbitmap = bitmap;

				if (roundFlag) {
					ImageUtils imageUtils = new ImageUtils();
					// Rounding is applied only when both roundFlag is set and decoding succeeded.
					if (bitmap != null) {
						newbitmap = imageUtils.toRoundBitmap(bitmap);
					}
				}

				// Undecodable data leaves the view showing whatever it had before.
				if (null != newbitmap) {
					view.setImageBitmap(newbitmap);
				}

			}
		});
	}
}
