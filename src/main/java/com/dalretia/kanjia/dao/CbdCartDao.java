/*
 * Maps CbdCart objects to rows of CBD_CART for greenDAO. createTable defines the columns,
 * bindValues writes an entity into an insert or update statement, and readKey and readEntity read
 * a cursor row back. Column positions tie these together: a property's ordinal is its index in
 * readEntity (offset plus ordinal) and one less than its bind index. The queries at the end select
 * rows by USER_ID, so a cart row without its user id is never found or deleted by them.
 */
package com.dalretia.kanjia.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.List;

/**
 * DAO for table CBD_CART, in the form greenDAO's generator gives, with the cart queries by user.
 */
public class CbdCartDao extends AbstractDao<CbdCart, Long> {

	public static final String TABLENAME = "CBD_CART";

	/**
	 * Properties of entity CbdCart.<br/>
	 * Can be used for QueryBuilder and for referencing column names.
	 */
	public static class Properties {
		/**
		 * Ordinal 0 is the key column _id. Any change to an ordinal or a column name here must be
		 * matched in createTable, bindValues and both readEntity methods.
		 */
		public final static Property Id = new Property(0, Long.class, "id", true, "_id");
		public final static Property GoodsId = new Property(1, int.class, "goodsId", false, "GOODS_ID");
		public final static Property GoodsName = new Property(2, String.class, "goodsName", false, "GOODS_NAME");
		public final static Property ImgUrl = new Property(3, String.class, "imgUrl", false, "IMG_URL");
		public final static Property Color = new Property(4, String.class, "color", false, "COLOR");
		public final static Property Size = new Property(5, String.class, "size", false, "SIZE");
		public final static Property Num = new Property(6, int.class, "num", false, "NUM");
		public final static Property SpecId = new Property(7, int.class, "specId", false, "SPEC_ID");
		public final static Property UserId = new Property(8, String.class, "userId", false, "USER_ID");
		public final static Property IsSele = new Property(9, int.class, "isSele", false, "IS_SELE");
	};

	public CbdCartDao(DaoConfig config) {
		super(config);
	}

	public CbdCartDao(DaoConfig config, DaoSession daoSession) {
		super(config, daoSession);
	}

	/** Creates the underlying database table. */
	public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
		String constraint = ifNotExists ? "IF NOT EXISTS " : "";
		// AUTOINCREMENT keeps row ids rising and never reused, which lets findByCarts return items
		// in the order they were added.
		db.execSQL("CREATE TABLE " + constraint + "'CBD_CART' (" + //
				"'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
				"'GOODS_ID' INTEGER NOT NULL ," + // 1: goodsId
				"'GOODS_NAME' TEXT," + // 2: goodsName
				"'IMG_URL' TEXT," + // 3: imgUrl
				"'COLOR' TEXT," + // 4: color
				"'SIZE' TEXT," + // 5: size
				"'NUM' INTEGER NOT NULL ," + // 6: num
				"'SPEC_ID' INTEGER NOT NULL ," + // 7: specId
				"'USER_ID' TEXT," + // 8: userId
				"'IS_SELE' INTEGER NOT NULL );"); // 9: isSele
	}

	/** Drops the underlying database table. */
	public static void dropTable(SQLiteDatabase db, boolean ifExists) {
		String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'CBD_CART'";
		db.execSQL(sql);
	}

	/** @inheritdoc */
	@Override
	protected void bindValues(SQLiteStatement stmt, CbdCart entity) {
		// The statement is reused across entities, so old bindings are cleared first; a null field
		// then stays unbound and is stored as NULL.
		stmt.clearBindings();

		Long id = entity.getId();
		if (id != null) {
			stmt.bindLong(1, id);
		}
		// int fields are always bound, so an unset one is stored as 0, not NULL.
		stmt.bindLong(2, entity.getGoodsId());

		String goodsName = entity.getGoodsName();
		if (goodsName != null) {
			stmt.bindString(3, goodsName);
		}

		String imgUrl = entity.getImgUrl();
		if (imgUrl != null) {
			stmt.bindString(4, imgUrl);
		}

		String color = entity.getColor();
		if (color != null) {
			stmt.bindString(5, color);
		}

		String size = entity.getSize();
		if (size != null) {
			stmt.bindString(6, size);
		}
		stmt.bindLong(7, entity.getNum());
		stmt.bindLong(8, entity.getSpecId());

		String userId = entity.getUserId();
		if (userId != null) {
			stmt.bindString(9, userId);
		}
		stmt.bindLong(10, entity.getIsSele());
	}

	/** @inheritdoc */
	@Override
	public Long readKey(Cursor cursor, int offset) {
		return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
	}

	/** @inheritdoc */
	@Override
	public CbdCart readEntity(Cursor cursor, int offset) {
		// The int columns are NOT NULL, so they are read without an isNull check.
		CbdCart entity = new CbdCart( //
				cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
				cursor.getInt(offset + 1), // goodsId
				cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // goodsName
				cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // imgUrl
				cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // color
				cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // size
				cursor.getInt(offset + 6), // num
				cursor.getInt(offset + 7), // specId
				cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // userId
				cursor.getInt(offset + 9) // isSele
		);
		return entity;
	}

	/** @inheritdoc */
	@Override
	public void readEntity(Cursor cursor, CbdCart entity, int offset) {
		// Fills an existing object instead of creating one, in the same column order as the
		// constructor path.
		entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
		entity.setGoodsId(cursor.getInt(offset + 1));
		entity.setGoodsName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
		entity.setImgUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
		entity.setColor(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
		entity.setSize(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
		entity.setNum(cursor.getInt(offset + 6));
		entity.setSpecId(cursor.getInt(offset + 7));
		entity.setUserId(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
		entity.setIsSele(cursor.getInt(offset + 9));
	}

	/** @inheritdoc */
	@Override
	protected Long updateKeyAfterInsert(CbdCart entity, long rowId) {
		// Copies the row id SQLite assigned back into the entity, so getId no longer returns null
		// after the insert.
		entity.setId(rowId);
		return rowId;
	}

	/** @inheritdoc */
	@Override
	public Long getKey(CbdCart entity) {
		// A null entity gives a null key instead of an exception.
		if (entity != null) {
			return entity.getId();
		} else {
			return null;
		}
	}

	/** @inheritdoc */
	@Override
	protected boolean isEntityUpdateable() {
		// True lets greenDAO write back into the entity, such as the key set after an insert.
		return true;
	}

	/**
	 * The cart of a user, in the order the items were added.
	 */
	public List<CbdCart> findByCarts(String userId) {
		// Exact match on USER_ID, oldest first; for example, user "7" gets rows with ids 3, 5 and
		// 9 in that order.
		return queryBuilder().where(Properties.UserId.eq(userId)).orderAsc(Properties.Id).list();
	}

	/**
	 * Empties the cart of a user.
	 */
	public void deleteByUserId(String userId) {
		// Deletes in SQL without removing entities from greenDAO's identity scope, so CbdCart
		// objects loaded earlier may still come back from its cache.
		queryBuilder().where(Properties.UserId.eq(userId)).buildDelete().executeDeleteWithoutDetachingEntities();
	}

	/**
	 * Removes one goods item, in one spec, from the cart of a user.
	 */
	public void deleteByUserId2GsId(String userId, String goodsId, int specId) {
		// All three conditions must hold, so only that user's rows for that goods id and spec id
		// go. goodsId arrives as text and is compared with an INTEGER column, where SQLite's
		// affinity rules turn "12" into 12.
		queryBuilder().where(Properties.UserId.eq(userId), Properties.GoodsId.eq(goodsId), Properties.SpecId.eq(specId))
				.buildDelete().executeDeleteWithoutDetachingEntities();
	}
}
