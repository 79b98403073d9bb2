/*
 * Maps CbdChinaRegion objects to and from the CBD_CHINA_REGION table for greenDAO, fills that
 * table from a CSV stream, and runs two region queries. One column order links the code: the
 * Properties ordinals 0–4 match the columns in createTable, the bind positions in bindValues
 * (ordinal plus one) and the cursor offsets in readEntity, so any change must be made in all
 * three. insertRegions is called when a new database is created, and the find methods then read
 * the filled rows in ascending regionId order.
 */
package com.dalretia.kanjia.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;

/**
 * DAO for table CBD_CHINA_REGION, in the form greenDAO's generator gives, with the region
 * queries and the filling of the table from the region list the app ships (res/raw).
 */
public class CbdChinaRegionDao extends AbstractDao<CbdChinaRegion, Long> {

	/**
	 * insertRegions inserts through this constant, while the SQL strings below quote the name
	 * again, so both spellings must stay equal.
	 */
	public static final String TABLENAME = "CBD_CHINA_REGION";

	/**
	 * Properties of entity CbdChinaRegion.<br/>
	 * Can be used for QueryBuilder and for referencing column names.
	 */
	public static class Properties {
		/**
		 * Column 0, the key. AUTOINCREMENT gives it a value when an entity is inserted without an
		 * id.
		 */
		public final static Property Id = new Property(0, Long.class, "id", true, "_id");
		public final static Property RegionId = new Property(1, Integer.class, "regionId", false, "REGION_ID");
		public final static Property ParentId = new Property(2, Integer.class, "parentId", false, "PARENT_ID");
		public final static Property RegionName = new Property(3, String.class, "regionName", false, "REGION_NAME");
		public final static Property RegionType = new Property(4, Integer.class, "regionType", false, "REGION_TYPE");
	};

	public CbdChinaRegionDao(DaoConfig config) {
		super(config);
	}

	public CbdChinaRegionDao(DaoConfig config, DaoSession daoSession) {
		super(config, daoSession);
	}

	/** Creates the underlying database table. */
	public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
		// With ifNotExists true, running this where the table already exists is not an error.
		String constraint = ifNotExists ? "IF NOT EXISTS " : "";
		db.execSQL("CREATE TABLE " + constraint + "'CBD_CHINA_REGION' (" + //
				"'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
				"'REGION_ID' INTEGER," + // 1: regionId
				"'PARENT_ID' INTEGER," + // 2: parentId
				"'REGION_NAME' TEXT," + // 3: regionName
				"'REGION_TYPE' INTEGER);"); // 4: regionType
	}

	/** Drops the underlying database table. */
	public static void dropTable(SQLiteDatabase db, boolean ifExists) {
		String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'CBD_CHINA_REGION'";
		db.execSQL(sql);
	}

	/**
	 * Fills the table from the region list: a header line, then one region a line as
	 * "region_id,parent_id,region_name,region_type".
	 */
	public static void insertRegions(SQLiteDatabase db, InputStream in) throws IOException {
		// The stream is decoded as UTF-8 so the region names read correctly.
		BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
		// One transaction covers the whole file, so either every row is stored or none is, and
		// SQLite commits once instead of once per row.
		db.beginTransaction();
		try {
			// the header
			reader.readLine();
			// On an empty stream both readLine calls return null, so the loop never runs and the
			// transaction commits with no rows.
			String line;
			while ((line = reader.readLine()) != null) {
				// For example, "110000, 0 ,Name,1" splits into four fields that are trimmed to
				// 110000, 0, Name and 1. A line with fewer than four fields, or a non-number in
				// field 0, 1 or 3, throws an unchecked exception. setTransactionSuccessful is then
				// skipped, so every row inserted so far is rolled back.
				String[] fields = line.trim().split(",");
				ContentValues values = new ContentValues();
				values.put(Properties.RegionId.columnName, Integer.valueOf(fields[0].trim()));
				values.put(Properties.ParentId.columnName, Integer.valueOf(fields[1].trim()));
				values.put(Properties.RegionName.columnName, fields[2].trim());
				values.put(Properties.RegionType.columnName, Integer.valueOf(fields[3].trim()));
				db.insert(TABLENAME, null, values);
			}
			// Reached only after every line has been read. Without it, endTransaction rolls back
			// all the inserts.
			db.setTransactionSuccessful();
		} finally {
			// Runs on success and on failure, so the transaction is always ended. Closing the
			// reader also closes the stream that was passed in.
			db.endTransaction();
			reader.close();
		}
	}

	/** @inheritdoc */
	@Override
	protected void bindValues(SQLiteStatement stmt, CbdChinaRegion entity) {
		// greenDAO reuses this statement for each entity. Clearing it means a null field skipped
		// below stays NULL instead of keeping the previous entity's value.
		stmt.clearBindings();

		Long id = entity.getId();
		if (id != null) {
			// Bind positions start at 1, so each one is the property ordinal plus one.
			stmt.bindLong(1, id);
		}

		Integer regionId = entity.getRegionId();
		if (regionId != null) {
			stmt.bindLong(2, regionId);
		}

		Integer parentId = entity.getParentId();
		if (parentId != null) {
			stmt.bindLong(3, parentId);
		}

		String regionName = entity.getRegionName();
		if (regionName != null) {
			stmt.bindString(4, regionName);
		}

		Integer regionType = entity.getRegionType();
		if (regionType != null) {
			stmt.bindLong(5, regionType);
		}
	}

	/** @inheritdoc */
	@Override
	public Long readKey(Cursor cursor, int offset) {
		// offset is the cursor index of this entity's first column, so the key is at offset + 0.
		return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
	}

	/** @inheritdoc */
	@Override
	public CbdChinaRegion readEntity(Cursor cursor, int offset) {
		CbdChinaRegion entity = new CbdChinaRegion( //
				cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
				cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // regionId
				cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // parentId
				cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // regionName
				cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4) // regionType
		);
		return entity;
	}

	/** @inheritdoc */
	@Override
	public void readEntity(Cursor cursor, CbdChinaRegion entity, int offset) {
		entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
		entity.setRegionId(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
		entity.setParentId(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
		entity.setRegionName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
		entity.setRegionType(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
	}

	/** @inheritdoc */
	@Override
	protected Long updateKeyAfterInsert(CbdChinaRegion entity, long rowId) {
		// The rowid SQLite returns becomes the entity's id, so later update or delete calls find
		// the row.
		entity.setId(rowId);
		return rowId;
	}

	/** @inheritdoc */
	@Override
	public Long getKey(CbdChinaRegion entity) {
		// A null entity gives a null key instead of throwing.
		if (entity != null) {
			return entity.getId();
		} else {
			return null;
		}
	}

	/** @inheritdoc */
	@Override
	protected boolean isEntityUpdateable() {
		// Returning true lets greenDAO update stored rows in place.
		return true;
	}

	/**
	 * The regions of one level: 1 provinces, 2 cities, 3 districts.
	 */
	public List<CbdChinaRegion> findByRegionType(int regionType) {
		// For example, findByRegionType(2) returns every row with REGION_TYPE 2, in ascending
		// REGION_ID order. A level with no rows gives an empty list.
		return queryBuilder().where(Properties.RegionType.eq(regionType)).orderAsc(Properties.RegionId).list();
	}

	/**
	 * The regions under one region (0 for the provinces).
	 */
	public List<CbdChinaRegion> findByParentId(int parentId) {
		// Passing a city's regionId gives its districts. An id that no row has as its parent gives
		// an empty list.
		return queryBuilder().where(Properties.ParentId.eq(parentId)).orderAsc(Properties.RegionId).list();
	}
}
