/*
 * Stores and loads one Java-serialized object per private app file. saveObject writes the file, or
 * deletes it for null, and getObject reads it back; both log failures instead of throwing.
 */
package com.pelvetro.shippers.tools;

import java.io.File;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import android.content.Context;
import android.util.Log;

/**
 * 把对象序列化保存到应用私有文件中
 */
public class FileUtils {

	private static final String TAG = "FileUtils";

	/**
	 * 保存对象到私有文件 name；object 为 null 时删除该文件。写入失败时只记录日志并删除不完整的文件。
	 */
	public static void saveObject(Context context, String name, Object object) {
		if (object == null) {
			context.deleteFile(name);
			return;
		}
		ObjectOutputStream out = null;
		try {
			// MODE_PRIVATE truncates any existing file, so a failure part-way leaves a partial
			// file, which the catch deletes.
			out = new ObjectOutputStream(context.openFileOutput(name, Context.MODE_PRIVATE));
			// Every object in the graph must be Serializable; otherwise NotSerializableException,
			// an IOException, lands in the catch.
			out.writeObject(object);
			out.close();
			// Cleared only after close succeeds; if close itself throws, the catch closes the
			// stream again quietly.
			out = null;
		} catch (IOException e) {
			Log.e(TAG, "saveObject " + name + " failed", e);
			closeQuietly(out);
			context.deleteFile(name);
		}
	}

	/**
	 * 读取私有文件 name 中的对象；文件不存在或无法读取时返回 null。
	 */
	public static Object getObject(Context context, String name) {
		File file = context.getFileStreamPath(name);
		if (!file.exists()) {
			return null;
		}
		ObjectInputStream in = null;
		try {
			in = new ObjectInputStream(context.openFileInput(name));
			return in.readObject();
		} catch (Exception e) {
			Log.e(TAG, "getObject " + name + " failed", e);
			return null;
		} finally {
			closeQuietly(in);
		}
	}

	private static void closeQuietly(java.io.Closeable closeable) {
		if (closeable != null) {
			try {
				closeable.close();
			} catch (IOException e) {
				// 忽略
			}
		}
	}
}
