/*
 * An EditText whose input filter caps the text by a byte count in which characters below 0x80
 * count 1 and all others count 2. setMaxByteLength installs a ByteLengthFilter next to any other
 * filters already set. On each edit the filter works out how many bytes are left outside the
 * replaced range, then passes the insertion whole, or cuts it to the longest prefix that fits.
 */
package com.pelvetro.shippers.utils;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 限制字节长度的输入框。字节数按 GBK 宽度计算：ASCII 字符 1 字节，其他字符（如汉字）2 字节，
 * 因此 setMaxByteLength(20) 允许 20 个字母数字或 10 个汉字。超出的输入被截掉。
 */
public class MaxByteLengthEditText extends EditText {

	public MaxByteLengthEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** 限制文本最多 maxByteLength 字节，保留已有的其他过滤器 */
	public void setMaxByteLength(int maxByteLength) {
		InputFilter[] old = getFilters();
		InputFilter[] filters = new InputFilter[old.length + 1];
		int count = 0;
		for (InputFilter filter : old) {
			// Dropping any earlier ByteLengthFilter makes a repeated call replace the limit
			// instead of stacking two limits.
			if (!(filter instanceof ByteLengthFilter)) {
				filters[count++] = filter;
			}
		}
		filters[count++] = new ByteLengthFilter(maxByteLength);
		// Trimmed to count because the array was sized for the case where no old filter was
		// dropped.
		InputFilter[] result = new InputFilter[count];
		System.arraycopy(filters, 0, result, 0, count);
		setFilters(result);
	}

	private static int byteLength(char c) {
		return c < 0x80 ? 1 : 2;
	}

	private static int byteLength(CharSequence text, int start, int end) {
		int length = 0;
		for (int i = start; i < end; i++) {
			length += byteLength(text.charAt(i));
		}
		return length;
	}

	private static class ByteLengthFilter implements InputFilter {
		private final int max;

		ByteLengthFilter(int max) {
			this.max = max;
		}

		@Override
		public CharSequence filter(CharSequence source, int start, int end, Spanned dest,
				int dstart, int dend) {
			// Bytes still free are the limit minus the text kept before and after the replaced
			// span; e.g. max 20 with 16 bytes kept leaves 4, room for two non-ASCII characters.
			// Returning null accepts the source unchanged.
			int keep = max - byteLength(dest, 0, dstart) - byteLength(dest, dend, dest.length());
			if (byteLength(source, start, end) <= keep) {
				return null;
			}
			int used = 0;
			int i = start;
			while (i < end) {
				// 不拆开代理对
				int n = Character.isHighSurrogate(source.charAt(i)) && i + 1 < end ? 2 : 1;
				// A surrogate pair counts 4 bytes here, because each half is above 0x80.
				int bytes = byteLength(source, i, i + n);
				if (used + bytes > keep) {
					break;
				}
				used += bytes;
				i += n;
			}
			return source.subSequence(start, i);
		}
	}
}
