package com.pelvetro.shippers;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;

/**
 * The phone's contacts for the screens that read them (contacts pickers): the contacts list, and a
 * contact's number by contact id. A test names its people in a subclass with a public no-argument
 * constructor and sets it up with Robolectric.setupContentProvider(Subclass.class, ContactsContract.AUTHORITY).
 */
public abstract class FakeContacts extends ContentProvider {

	/** Each person: { id, name, number }; a null number: a person without one. */
	private final String[][] people;

	protected FakeContacts(String[][] people) {
		this.people = people;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
		// Paths starting with /contacts return the list. Anything else is a number lookup by the
		// contact id in args[0].
		if (uri.getPath().startsWith("/contacts")) {
			MatrixCursor c = new MatrixCursor(projection);
			for (String[] p : people) {
				// Values go in by position. A projection that does not have exactly five columns
				// makes addRow throw.
				c.addRow(new Object[] { p[0], "lookup" + p[0], p[1], null, p[1] });
			}
			return c;
		}
		MatrixCursor c = new MatrixCursor(new String[] { "_id", ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
				ContactsContract.CommonDataKinds.Phone.NUMBER });
		for (String[] p : people) {
			// A person with a null number yields no row, so that lookup returns an empty cursor.
			if (p[0].equals(args[0]) && p[2] != null) {
				c.addRow(new Object[] { "1" + p[0], p[0], p[2] });
			}
		}
		return c;
	}

	@Override
	public boolean onCreate() {
		return true;
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		return null;
	}

	@Override
	public int delete(Uri uri, String selection, String[] args) {
		return 0;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] args) {
		return 0;
	}
}
