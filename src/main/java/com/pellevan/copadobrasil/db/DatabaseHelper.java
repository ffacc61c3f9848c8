/*
 * Opens the local SQLite file through ORMLite and hands out the DAO for RankingTimes; the table is
 * created once, when the file first appears, and the tests read the stored favourite back through
 * this DAO.
 */
package com.pellevan.copadobrasil.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.pellevan.copadobrasil.model.RankingTimes;

import java.sql.SQLException;

/**
 * Keeps the favourite team in the ORMLite table of RankingTimes, "timePreferido".
 */
public class DatabaseHelper extends OrmLiteSqliteOpenHelper {
	private static final String DATABASE_NAME = "copadobrasil.db";
	/**
	 * Raising it runs onUpgrade, which does nothing, so the existing table stays as it was.
	 */
	private static final int DATABASE_VERSION = 1;

	public DatabaseHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db, ConnectionSource connectionSource) {
		try {
			TableUtils.createTable(connectionSource, RankingTimes.class);
		} catch (SQLException e) {
			// onCreate cannot declare SQLException, so a failed table creation surfaces unchecked
			// when the database is first opened.
			throw new RuntimeException(e);
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, ConnectionSource connectionSource,
			int oldVersion, int newVersion) {
	}

	public Dao<RankingTimes, Long> getRankingTimesDao() throws SQLException {
		return getDao(RankingTimes.class);
	}
}
