/*
 * Lets the user pick device contacts and text each chosen one a recommendation message. A
 * CursorLoader query on the contacts provider feeds ContactsAdapter, which shows each contact's
 * name, first phone number and a checkbox. Taps on rows toggle entries in the position-keyed
 * isSelected map. Tapping the title bar runs send, which looks up a phone number for each selected
 * position, texts it the message passed in the "recommended" intent extra, and then closes the
 * screen.
 */
package com.pelvetro.shippers.ui.personal;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.provider.ContactsContract.Contacts;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v4.widget.CursorAdapter;
import android.telephony.SmsManager;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AlphabetIndexer;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.pelvetro.shippers.R;
import com.pelvetro.shippers.global.ActivityBack;
import com.pelvetro.shippers.global.BaseActivity;
import com.pelvetro.shippers.tools.MyToast;
import com.pelvetro.shippers.utils.Utils;

import java.util.HashMap;
import java.util.Locale;

public class ExpressLaneActivity extends BaseActivity implements
		LoaderManager.LoaderCallbacks<Cursor> {

	private ListView listFriends;
	private TextView txtTitle;
	private ContactsAdapter adapter;
	private String mSearchTerm;
	private LinearLayout linearTitleState;
	private int colorTitle;
	/**
	 * Maps list row positions to checked state. Keys are cursor positions, not contact ids, so a
	 * reloaded or re-sorted cursor leaves each flag on whatever contact now sits at that position.
	 */
	private HashMap<Integer, Boolean> isSelected;
	/**
	 * SMS body for every selected contact, read from the launching intent in initView, which runs
	 * before any tap can call send.
	 */
	private String recommended;

	@Override
	protected void initView() {
		setContentView(R.layout.activity_express_lane);
		ActivityBack.getInstance(this);
		txtTitle = (TextView) findViewById(R.id.txt_title_state);
		linearTitleState = (LinearLayout) findViewById(R.id.linear_title_state);
		listFriends = (ListView) findViewById(R.id.list_friends);
		txtTitle.setText("推荐");
		colorTitle = getResources().getColor(R.color.color_title);
		TextView txtDetermine = new TextView(context);
		txtDetermine.setText("确定");
		txtDetermine.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		txtDetermine.setTextColor(colorTitle);
		linearTitleState.addView(txtDetermine);
		// The listener is on the whole title bar, not only on the added confirm text, so a tap
		// anywhere on the bar sends.
		linearTitleState.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				send();
			}
		});
		isSelected = new HashMap<Integer, Boolean>();
		adapter = new ContactsAdapter(this);
		listFriends.setAdapter(adapter);

		listFriends.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				
				// A missing entry counts as unchecked, so the first tap on a row checks it and
				// each later tap flips it.
				if(isSelected.get(position) == null||"".equals(isSelected.get(position))||isSelected == null){
					isSelected.put(position, true);
				}else{
					if(isSelected.get(position)){
						isSelected.put(position, false);
					}else{
						isSelected.put(position, true);
					}
				}
				// Rebinding redraws the checkboxes, which bindView reads from isSelected.
				adapter.notifyDataSetChanged();
			}
		});

		// The loader id must match the id checked in onCreateLoader, onLoadFinished and
		// onLoaderReset.
		getSupportLoaderManager().initLoader(ContactsQuery.QUERY_ID, null, this);
		
		recommended = this.getIntent().getStringExtra("recommended");
	}

	@Override
	public Loader<Cursor> onCreateLoader(int id, Bundle args) {
		Uri contentUri;
		CursorLoader cursorLoader = null;
		// Only QUERY_ID gets a loader, and any other id returns null. Without a search term the
		// full contact list is queried; otherwise the encoded term is appended to the filter URI.
		if (id == ContactsQuery.QUERY_ID) {
			if (mSearchTerm == null) {
				contentUri = ContactsQuery.CONTENT_URI;
			} else {
				contentUri = Uri.withAppendedPath(ContactsQuery.FILTER_URI,
						Uri.encode(mSearchTerm));
			}

			cursorLoader = new CursorLoader(this, contentUri,
					ContactsQuery.PROJECTION, ContactsQuery.SELECTION, null,
					ContactsQuery.SORT_ORDER);
		}
		return cursorLoader;
	}

	@Override
	public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
		int token = loader.getId();
		if (token == ContactsQuery.QUERY_ID) {
			// swapCursor does not close the old cursor, because the loader owns the cursors it
			// delivers and closes them itself.
			adapter.swapCursor(data);
		}
	}

	@Override
	public void onLoaderReset(Loader<Cursor> loader) {
		int token = loader.getId();
		if (token == ContactsQuery.QUERY_ID) {
			// Drops the adapter's reference before the loader closes the cursor, so no row reads
			// from a closed cursor.
			adapter.swapCursor(null);
		}
	}
	
	/**
	 * Query settings shared by the loader and the adapter. The column index constants must follow
	 * the order of PROJECTION.
	 */
	public interface ContactsQuery {
		
		final static int QUERY_ID = 1;

		// column positions within PROJECTION
		final static int ID = 0;
		final static int LOOKUP_KEY = 1;
		final static int DISPLAY_NAME = 2;
		final static int PHOTO_THUMBNAIL_DATA = 3;
		/**
		 * SORT_KEY is the fifth projected column, the sort column, and the AlphabetIndexer groups
		 * rows by it.
		 */
		final static int SORT_KEY = 4;
		final static Uri CONTENT_URI = Contacts.CONTENT_URI;
		final static Uri FILTER_URI = Contacts.CONTENT_FILTER_URI;

		/**
		 * Keeps only contacts that have a non-empty display name and belong to a visible group,
		 * using the primary display name column on Honeycomb and later.
		 */
		@SuppressLint("InlinedApi")
		final static String SELECTION = String.valueOf(Utils.hasHoneycomb() ? Contacts.DISPLAY_NAME_PRIMARY
				: Contacts.DISPLAY_NAME)
				+ "<>''"
				+ " AND "
				+ Contacts.IN_VISIBLE_GROUP
				+ "=1";

		@SuppressLint("InlinedApi")
		final static String SORT_ORDER = Utils.hasHoneycomb() ? Contacts.SORT_KEY_PRIMARY
				: Contacts.DISPLAY_NAME;

		/**
		 * Before Honeycomb, _ID fills the photo slot, so every column index above stays valid on
		 * both paths.
		 */
		@SuppressLint("InlinedApi")
		final static String[] PROJECTION = {
				Contacts._ID,
				Contacts.LOOKUP_KEY,
				Utils.hasHoneycomb() ? Contacts.DISPLAY_NAME_PRIMARY
						: Contacts.DISPLAY_NAME,
				Utils.hasHoneycomb() ? Contacts.PHOTO_THUMBNAIL_URI
						: Contacts._ID, SORT_ORDER, };
	}

	/**
	 * Walks positions 0 to isSelected.size() - 1. getCount has seeded an entry for every row, so
	 * this covers the whole list. For each checked position the adapter's cursor is moved there,
	 * the contact id is read, and the phone table is queried for that id. Only the first number
	 * found is texted, and empty numbers are skipped. The screen finishes after the loop whether
	 * or not anything was sent.
	 */
	public void send() {
		String phoneNumber = "";
		String phoneNumberColumn = ContactsContract.CommonDataKinds.Phone.NUMBER;
		String phoneContactIdColumn = ContactsContract.CommonDataKinds.Phone.CONTACT_ID;

		Uri phoneContentUri = ContactsContract.CommonDataKinds.Phone.CONTENT_URI;

		for (int i = 0; i < isSelected.size(); i++) {
			if(isSelected!=null&&!isSelected.isEmpty()&&isSelected.get(i) != null){
				if(isSelected.get(i)){
					
					
					// Moving the adapter's own cursor does not disturb the list, because the
					// adapter moves it to each row again before binding.
					Cursor c = adapter.getCursor();
					c.moveToPosition(i);
					
					ContentResolver contentResolver = getContentResolver();
					String contact_id = c.getString(ContactsQuery.ID);

					Cursor phoneCursor = contentResolver.query(phoneContentUri, null,
					phoneContactIdColumn + " = ?", new String[] { contact_id }, null);
					phoneCursor.moveToFirst();
					if (phoneCursor.getCount() > 0) {
						phoneNumber = phoneCursor.getString(phoneCursor
								.getColumnIndex(phoneNumberColumn));
						if (phoneNumber != null && !"".equals(phoneNumber)) {
							sendSms(phoneNumber);
						}
					}
					phoneCursor.close();
				}
			}
		}
		finish();
	}

	/**
	 * Sends recommended as one text message with no sent or delivery intents, so success here only
	 * means SmsManager accepted the message. Each successful send shows a toast and calls finish,
	 * and a thrown exception is only printed.
	 */
	public void sendSms(String phone) {
		SmsManager smsManager = SmsManager.getDefault();

		try {
			smsManager.sendTextMessage(phone, null, recommended, null, null);
			MyToast.shortToast(context, "已发送");
			finish();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private class ContactsAdapter extends CursorAdapter implements
			SectionIndexer {
		private LayoutInflater mInflater;
		private AlphabetIndexer mAlphabetIndexer;
		private TextAppearanceSpan highlightTextSpan;

		public ContactsAdapter(Context context) {
			// Starts with no cursor, and rows appear once onLoadFinished swaps one in. Flags 0
			// turns off automatic requery.
			super(context, null, 0);

			mInflater = LayoutInflater.from(context);
			String alphabet = context.getString(R.string.alphabet);
			// The indexer gets its cursor later through swapCursor. It buckets rows by the leading
			// character of the SORT_KEY column, matched against the alphabet string resource.
			mAlphabetIndexer = new AlphabetIndexer(null,
					ContactsQuery.SORT_KEY, alphabet);
			highlightTextSpan = new TextAppearanceSpan(
					ExpressLaneActivity.this, R.style.searchTextHiglight);
		}

		/**
		 * Matches without regard to case under the default locale and returns -1 when there is no
		 * search term. For the name "Anna Li" and the term "li" it returns 5, where the highlight
		 * starts.
		 */
		private int indexOfSearchQuery(String displayName) {
			if (!TextUtils.isEmpty(mSearchTerm)) {
				return displayName.toLowerCase(Locale.getDefault()).indexOf(
						mSearchTerm.toLowerCase(Locale.getDefault()));
			}
			return -1;
		}


		private class ViewHolder {
			TextView text1;
			TextView text2;
			CheckBox checkbox;
		}


		@Override
		public View newView(Context context, Cursor cursor, ViewGroup viewGroup) {

			View itemLayout = mInflater.inflate(R.layout.item_contact,
					viewGroup, false);
			ViewHolder holder = new ViewHolder();
			holder.text1 = (TextView) itemLayout
					.findViewById(R.id.txt_contactitem_name);
			holder.text2 = (TextView) itemLayout
					.findViewById(R.id.txt_contactitem_phonenumber);
			holder.checkbox = (CheckBox) itemLayout
					.findViewById(R.id.chk_select);
			itemLayout.setTag(holder);

			return itemLayout;

		}

		@Override
		public void bindView(View view, Context context, Cursor cursor) {

			ViewHolder holder = (ViewHolder) view.getTag();

			String name = cursor.getString(ContactsQuery.DISPLAY_NAME);

			int startIndex = indexOfSearchQuery(name);

			if (startIndex == -1) {
				holder.text1.setText(name);
			} else {
				final SpannableString highlightedName = new SpannableString(
						name);
				// Highlights exactly the matched text: it starts at startIndex and runs for the
				// length of the search term.
				highlightedName.setSpan(highlightTextSpan, startIndex,
						startIndex + mSearchTerm.length(),
						0);
				holder.text1.setText(highlightedName);
			}
			// Rows with no entry or a false entry show unchecked, and only a stored true checks
			// the box, so a recycled view never keeps a stale tick.
			if(isSelected.size() > 0||!isSelected.isEmpty())
				if(isSelected.get(cursor.getPosition()) == null||"".equals(isSelected.get(cursor.getPosition()))){
					holder.checkbox.setChecked(false);
				}else{
					if(isSelected.get(cursor.getPosition())){
						holder.checkbox.setChecked(true);
					}else{
						holder.checkbox.setChecked(false);
					}
				}
			String phoneNumberColumn = ContactsContract.CommonDataKinds.Phone.NUMBER;
			String phoneContactIdColumn = ContactsContract.CommonDataKinds.Phone.CONTACT_ID;
			Uri phoneContentUri = ContactsContract.CommonDataKinds.Phone.CONTENT_URI;


				// getView moves the adapter's cursor to this row before calling bindView, so c
				// reads the same contact as cursor.
				Cursor c = adapter.getCursor();
				
				ContentResolver contentResolver = getContentResolver();
				String contact_id = c.getString(ContactsQuery.ID);

				// Shows the contact's first phone number, or blank text when the contact has none.
				// The lookup runs once each time a row is bound.
				Cursor phoneCursor = contentResolver.query(phoneContentUri, null,
				phoneContactIdColumn + " = ?", new String[] { contact_id }, null);
				phoneCursor.moveToFirst();
				if (phoneCursor.getCount() > 0) {
					String phoneNumber = phoneCursor.getString(phoneCursor.getColumnIndex(phoneNumberColumn));
					holder.text2.setText(phoneNumber);
				} else {
					holder.text2.setText("");
				}
				phoneCursor.close();
		}


		@Override
		public Cursor swapCursor(Cursor newCursor) {
			// Keeps the alphabet sections in step with the rows being shown, and clears them when
			// the cursor is null.
			mAlphabetIndexer.setCursor(newCursor);
			return super.swapCursor(newCursor);
		}

		@Override
		public int getCount() {
			if (getCursor() == null) {
				return 0;
			}
			// every row starts out unselected
			for (int i = 0; i < super.getCount(); i++) {
				// Only missing entries are set, and existing ones keep their value, so checked
				// rows stay checked across calls. This seeding is what lets send loop up to
				// isSelected.size().
				if(isSelected.get(i) == null||"".equals(isSelected.get(i))){
					isSelected.put(i, false);
				}
			}
			return super.getCount();
		}

		@Override
		public Object[] getSections() {
			return mAlphabetIndexer.getSections();
		}

		@Override
		public int getPositionForSection(int i) {
			// With no cursor there are no rows to index, so section lookups report position 0 and
			// section 0.
			if (getCursor() == null) {
				return 0;
			}
			return mAlphabetIndexer.getPositionForSection(i);
		}

		@Override
		public int getSectionForPosition(int i) {
			if (getCursor() == null) {
				return 0;
			}
			return mAlphabetIndexer.getSectionForPosition(i);
		}

	}
}
