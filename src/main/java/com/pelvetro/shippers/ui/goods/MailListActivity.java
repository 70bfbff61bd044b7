/*
 * Shows the device's visible contacts in a list and, when one is tapped, returns that contact's
 * name and first phone number to the calling activity. initView builds the list and starts a
 * CursorLoader. onCreateLoader builds the contacts query from ContactsQuery, and onLoadFinished
 * hands the resulting cursor to ContactsAdapter, which also passes it to an AlphabetIndexer for
 * the section sidebar. As each row is bound, the adapter runs a second query for that contact's
 * phone numbers and records the name and phone in messageList by cursor position. The click
 * listener reads that map, so a row can be returned only once it has been bound.
 */
package com.pelvetro.shippers.ui.goods;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.Contacts;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v4.widget.CursorAdapter;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AlphabetIndexer;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.pelvetro.shippers.R;
import com.pelvetro.shippers.global.ActivityBack;
import com.pelvetro.shippers.global.BaseActivity;
import com.pelvetro.shippers.utils.Utils;

import java.util.HashMap;
import java.util.Locale;

/**
 * 通讯录
 */
public class MailListActivity extends BaseActivity implements
		LoaderManager.LoaderCallbacks<Cursor> {

	private ListView listFriends;
	private TextView txtTitle;

	private ContactsAdapter adapter;

	/**
	 * When not null, onCreateLoader queries the filter URI with this term. When non-empty,
	 * bindView highlights its first case-insensitive match in each name.
	 */
	private String mSearchTerm;

	/**
	 * Holds the checked state for each list position. getCount fills in false for any position
	 * that has no entry, and bindView sets each row's checkbox from it.
	 */
	private HashMap<Integer, Boolean> isSelected;
	/**
	 * Maps a cursor position to a map with "name" and "phone" keys. bindView writes these entries
	 * and the item click listener reads them.
	 */
	private HashMap<Integer, HashMap<String, String>> messageList;
	private int colorTitle;

	@Override
	protected void initView() {
		setContentView(R.layout.activity_express_lane);
		ActivityBack.getInstance(this);
		txtTitle = (TextView) findViewById(R.id.txt_title_state);
		listFriends = (ListView) findViewById(R.id.list_friends);
		txtTitle.setText("通讯录");
		colorTitle = getResources().getColor(R.color.color_title);
		// isSelected must exist before setAdapter, because getCount writes into it as soon as the
		// adapter has a cursor.
		isSelected = new HashMap<Integer, Boolean>();
		adapter = new ContactsAdapter(this);
		listFriends.setAdapter(adapter);
		listFriends.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent();
				// Rows are looked up in messageList by list position; bindView stores each row's
				// entry at its cursor position.
				intent.putExtra("name", messageList.get(position).get("name"));
				// A contact without a phone number has "" as its phone (bindView).
				intent.putExtra("phone", messageList.get(position).get("phone")
						.trim());
				Log.e("TAG", messageList.get(position).get("name")
						+ messageList.get(position).get("phone"));
				// Result code 400 carries the name and phone extras back to the activity that
				// started this one, and finish then closes the list.
				setResult(400, intent);
				finish();
			}
		});
		// The map is created before the loader starts, so bindView has somewhere to store rows
		// once the cursor arrives.
		messageList = new HashMap<Integer, HashMap<String, String>>();
		// Starts or reconnects to loader QUERY_ID; its cursor arrives in onLoadFinished.
		getSupportLoaderManager().initLoader(ContactsQuery.QUERY_ID, null, this);
	}

	/**
	 * This interface defines constants for the Cursor and CursorLoader, based
	 * on constants defined in the {@link android.provider.ContactsContract.Contacts}
	 * class.
	 */
	public interface ContactsQuery {
		/*
		 * The loader id for the contacts query
		 */
		final static int QUERY_ID = 1;

		/**
		 * SORT_ORDER is also the fifth PROJECTION entry, so the sort column is read back at index
		 * SORT_KEY (4) for the alphabet index.
		 */
		@SuppressLint("InlinedApi")
		final static String SORT_ORDER = Utils.hasHoneycomb() ? Contacts.SORT_KEY_PRIMARY
				: Contacts.DISPLAY_NAME;

		/*
		 * Defines an array that contains column names to move from the Cursor
		 * to the ListView.
		 */
		@SuppressLint("InlinedApi")
		final static String[] PROJECTION = { Contacts._ID, Contacts.LOOKUP_KEY,
				Utils.hasHoneycomb() ? Contacts.DISPLAY_NAME_PRIMARY
						: Contacts.DISPLAY_NAME,

				// If the platform version is Honeycomb or later, get a
				// thumbnail image URI from the platform contacts provider.
				// Otherwise, falls back to the _ID column.
				Utils.hasHoneycomb() ? Contacts.PHOTO_THUMBNAIL_URI
						: Contacts._ID,

				SORT_ORDER, };

		/*
		 * The column index for the _ID column
		 */
		final static int ID = 0;
		/*
		 * The column index for the CONTACT_KEY column
		 */
		final static int LOOKUP_KEY = 1;
		/*
		 * The column index (moved) for the thumbnail image URI
		 */
		final static int PHOTO_THUMBNAIL_DATA = 3;

		/**
		 * The index constants follow PROJECTION order: 0 _ID, 1 LOOKUP_KEY, 2 display name, 3
		 * thumbnail or _ID, 4 sort key. Reordering PROJECTION means updating these constants.
		 */
		final static int DISPLAY_NAME = 2;

		/**
		 * Keeps only contacts whose display name is not empty and that belong to a visible group.
		 */
		@SuppressLint("InlinedApi")
		final static String SELECTION = (Utils.hasHoneycomb() ? Contacts.DISPLAY_NAME_PRIMARY
				: Contacts.DISPLAY_NAME)

				+ "<>''"
				+ " AND "
				+ Contacts.IN_VISIBLE_GROUP
				+ "="
				+ "1";

		final static Uri CONTENT_URI = Contacts.CONTENT_URI;

		/**
		 * The AlphabetIndexer reads the first letter of this column to place each row in a
		 * section.
		 */
		final static int SORT_KEY = 4;

		/**
		 * onCreateLoader appends the URI-encoded search term to this base URI.
		 */
		final static Uri FILTER_URI = Contacts.CONTENT_FILTER_URI;

	}

	/**
	 * Binds contact rows and implements SectionIndexer through an AlphabetIndexer that always
	 * tracks the same cursor as the adapter.
	 */
	private class ContactsAdapter extends CursorAdapter implements
			SectionIndexer {

		private LayoutInflater mInflater;

		private AlphabetIndexer mAlphabetIndexer;

		private TextAppearanceSpan highlightTextSpan;

		public ContactsAdapter(Context context) {
			// The adapter starts with no cursor and flags 0, so no automatic requery happens. A
			// cursor arrives later through swapCursor.
			super(context, null, 0);

			mInflater = LayoutInflater.from(context);

			final String alphabet = context.getString(R.string.alphabet);

			// Each character of the alphabet resource becomes one section. The indexer starts
			// without a cursor until swapCursor attaches one.
			mAlphabetIndexer = new AlphabetIndexer(null,
					ContactsQuery.SORT_KEY, alphabet);

			highlightTextSpan = new TextAppearanceSpan(MailListActivity.this,
					R.style.searchTextHiglight);

		}

		/**
		 * Returns the index of the first case-insensitive match, using the default locale, or -1
		 * when there is no term or no match. For example, "Anna Li" with the term "li" gives 5.
		 */
		private int indexOfSearchQuery(String displayName) {
			if (!TextUtils.isEmpty(mSearchTerm)) {
				return displayName.toLowerCase(Locale.getDefault()).indexOf(
						mSearchTerm.toLowerCase(Locale.getDefault()));
			}
			return -1;
		}

		/**
		 * Inflates a row and caches its three views in a ViewHolder tag, so bindView does not call
		 * findViewById again.
		 */
		@Override
		public View newView(Context context, Cursor cursor, ViewGroup viewGroup) {
			final View rowView = mInflater.inflate(R.layout.item_contact,
					viewGroup, false);
			final ViewHolder holder = new ViewHolder();
			holder.text1 = (TextView) rowView
					.findViewById(R.id.txt_contactitem_name);
			holder.text2 = (TextView) rowView
					.findViewById(R.id.txt_contactitem_phonenumber);
			holder.checkbox = (CheckBox) rowView.findViewById(R.id.chk_select);
			rowView.setTag(holder);

			return rowView;
		}

		/**
		 * Fills a row's name, checkbox and phone, and records the name and phone in messageList
		 * under the cursor's position.
		 */
		@Override
		public void bindView(View view, Context context, Cursor cursor) {
			final ViewHolder holder = (ViewHolder) view.getTag();

			final String photoData = cursor
					.getString(ContactsQuery.PHOTO_THUMBNAIL_DATA);

			final String displayName = cursor
					.getString(ContactsQuery.DISPLAY_NAME);

			final int startIndex = indexOfSearchQuery(displayName);

			HashMap<String, String> item = new HashMap<String, String>();

			if (startIndex == -1) {
				holder.text1.setText(displayName);
				item.put("name", displayName);
				Log.e("TAG", "displayName=====" + displayName);
				if (TextUtils.isEmpty(mSearchTerm)) {

				} else {

				}
			} else {
				// If there is a match for the search term, build a spannable
				// string with the first occurrence of the search term
				// highlighted.
				final SpannableString highlightedName = new SpannableString(
						displayName);

				// The span covers startIndex up to startIndex plus the term length, so "li" in
				// "Anna Li" covers 5 to 7. toString stores the plain name without styling in the
				// row map.
				highlightedName.setSpan(highlightTextSpan, startIndex,
						startIndex + mSearchTerm.length(), 0);

				holder.text1.setText(highlightedName);
				item.put("name", highlightedName.toString());
			}
			// A position with no entry leaves the checkbox unchecked. Because getCount fills every
			// position first, an entry is normally present.
			if (isSelected.size() > 0) {
				if (!isSelected.isEmpty()) {
					if (!(isSelected.get(cursor.getPosition()) == null ||
							"".equals(isSelected.get(cursor.getPosition())) )) {
						if (isSelected.get(cursor.getPosition())) {
							holder.checkbox.setChecked(true);
						} else {
							holder.checkbox.setChecked(false);
						}
					} else {
						holder.checkbox.setChecked(false);
					}

				}
			}
			final String NUMBER = Phone.DATA;
			final String Phone_CONTACT_ID = Phone.CONTACT_ID;
			final Uri PhoneCONTENT_URI = Phone.CONTENT_URI;
			// This is the adapter's own cursor, which CursorAdapter has already moved to this row
			// before calling bindView. Column 0 (_ID) therefore gives this row's contact id.
			Cursor phoneCur = MailListActivity.this.adapter.getCursor();
			ContentResolver cr = getContentResolver();
			String contact_id = phoneCur.getString(0);
			// The contact id is passed as a bound selection argument, not pasted into the SQL
			// text.
			String selection = Phone_CONTACT_ID + " = ?";
			String[] selectionArgs = new String[] { contact_id };
			// 获取联系人的电话号码的cursor;
			phoneCur = cr.query(PhoneCONTENT_URI, null, selection,
					selectionArgs, null);
			// Only the first phone row is used; a contact with no phone shows and returns an empty
			// number.
			phoneCur.moveToFirst();
			if (phoneCur.getCount() > 0) {
				// 一个联系人可能有多个号码，这里只取第一个;
				String number = phoneCur.getString(phoneCur
						.getColumnIndex(NUMBER));
				holder.text2.setText(number);
				item.put("phone", number);
			} else {
				holder.text2.setText("");
				item.put("phone", "");
			}
			// A new phone cursor is opened on every bind and closed here.
			phoneCur.close();
			// Rebinding the same position replaces its earlier entry.
			messageList.put(cursor.getPosition(), item);
		}

		/**
		 * The indexer and the adapter get the same cursor together, so section lookups match the
		 * rows shown. A null cursor detaches both.
		 */
		@Override
		public Cursor swapCursor(Cursor newCursor) {
			mAlphabetIndexer.setCursor(newCursor);
			return super.swapCursor(newCursor);
		}

		/**
		 * Returns 0 without a cursor. Otherwise it also adds false for every unset position: with
		 * 3 rows and an empty map, isSelected becomes {0:false, 1:false, 2:false}.
		 */
		@Override
		public int getCount() {
			if (getCursor() == null) {
				return 0;
			}
			for (int i = 0; i < super.getCount(); i++) {
				if (isSelected.get(i) == null
						||"".equals(isSelected.get(i))) {
					isSelected.put(i, false);
				}
			}
			return super.getCount();
		}

		// The following methods back the index sidebar

		@Override
		public Object[] getSections() {
			return mAlphabetIndexer.getSections();
		}

		/**
		 * With no cursor the indexer is not consulted, and section 0 maps to position 0.
		 */
		@Override
		public int getPositionForSection(int sectionIndex) {
			if (getCursor() == null) {
				return 0;
			}
			return mAlphabetIndexer.getPositionForSection(sectionIndex);
		}

		@Override
		public int getSectionForPosition(int position) {
			if (getCursor() == null) {
				return 0;
			}
			return mAlphabetIndexer.getSectionForPosition(position);
		}

		/**
		 * text1 shows the name, text2 shows the phone, and checkbox shows the isSelected state.
		 */
		public class ViewHolder {
			TextView text1;
			TextView text2;
			CheckBox checkbox;
		}

	}

	/**
	 * Only QUERY_ID gets a loader; any other id returns null. A null search term lists all
	 * contacts. Otherwise the term is URI-encoded onto the filter URI, so "a b" is appended as
	 * "a%20b".
	 */
	@Override
	public Loader<Cursor> onCreateLoader(int id, Bundle bundle) {
		CursorLoader cl = null;
		if (id == ContactsQuery.QUERY_ID) {
			Uri contentUri;
			if (mSearchTerm == null) {
				contentUri = ContactsQuery.CONTENT_URI;
			} else {
				contentUri = Uri.withAppendedPath(ContactsQuery.FILTER_URI,
						Uri.encode(mSearchTerm));
			}
			cl = new CursorLoader(this, contentUri, ContactsQuery.PROJECTION,
					ContactsQuery.SELECTION, null, ContactsQuery.SORT_ORDER);
		}
		return cl;
	}

	/**
	 * swapCursor, unlike changeCursor, leaves the old cursor open, and the loader takes care of
	 * closing it.
	 */
	@Override
	public void onLoadFinished(Loader<Cursor> cl, Cursor data) {
		if (cl.getId() == ContactsQuery.QUERY_ID) {
			adapter.swapCursor(data);
		}

	}

	/**
	 * Drops the adapter's and the indexer's references once the loader's cursor is no longer
	 * valid.
	 */
	@Override
	public void onLoaderReset(Loader<Cursor> cl) {
		if (cl.getId() == ContactsQuery.QUERY_ID) {
			adapter.swapCursor(null);
		}

	}
}
