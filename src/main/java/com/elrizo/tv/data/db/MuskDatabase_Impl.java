/*
 * Provides the concrete Room database behind MuskDatabase. createOpenHelper opens elrizo.db
 * through a RoomOpenHelper whose delegate calls onOpened, which stores the database and starts the
 * invalidation tracker over the five tables. Each DAO accessor creates its DAO lazily, once per
 * database, using double-checked locking on volatile fields. clearAllTables empties all five
 * tables in one transaction, then checkpoints the write-ahead log and vacuums. No auto-migrations
 * or type converters are declared.
 */
package com.elrizo.tv.data.db;

import android.content.Context;

import androidx.room.RoomOpenHelper;

import dao.ChannelDaoHelper;
import dao.ChannelDaoStatement;
import dao.ChannelDao;
import dao.PlaylistDao;
import dao.FavoriteDao;
import dao.HiddenChannelDao;
import dao.ChannelOrderDao;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

@SuppressWarnings({"deprecation"})
public final class MuskDatabase_Impl extends MuskDatabase {
  public volatile ChannelDao _channelDao;

  public volatile PlaylistDao _playlistDao;

  public volatile FavoriteDao _favoriteDao;

  public volatile HiddenChannelDao _hiddenChannelDao;

  public volatile ChannelOrderDao _channelOrderDao;

  @Override
  public final InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Change notifications cover exactly these five tables; there are no shadow tables and no
    // views.
    return new InvalidationTracker(this, shadowTablesMap, _viewTables, "playlists","channels","favorites","hidden_channels","channel_order");
  }

  @Override
  public final SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration configuration) {
    // The same identity hash is passed as both the current and the legacy hash, which Room checks
    // against the hash stored in the database file.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new MuskOpenHelperDelegate(this), MuskOpenHelperDelegate.IDENTITY_HASH, MuskOpenHelperDelegate.IDENTITY_HASH);
    final Context _context = configuration.context;
    return configuration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(_context).name("elrizo.db").callback(_openCallback).build());
  }

  @Override
  public final List getAutoMigrations(final Map autoMigrationSpecs) {
    // Returns a fresh empty list, so Room applies no auto-migrations.
    return new ArrayList<>();
  }

  @Override
  public final Set getRequiredAutoMigrationSpecs() {
    return new HashSet<>();
  }

  @Override
  public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Each DAO maps to an empty list: none of them requires a type converter.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    final List _emptyList = Collections.EMPTY_LIST;
    _typeConvertersMap.put(ChannelOrderDao.class, _emptyList);
    _typeConvertersMap.put(ChannelDao.class, _emptyList);
    _typeConvertersMap.put(FavoriteDao.class, _emptyList);
    _typeConvertersMap.put(HiddenChannelDao.class, _emptyList);
    _typeConvertersMap.put(PlaylistDao.class, _emptyList);
    return _typeConvertersMap;
  }

  @Override
  public final ChannelDao channelDao() {
    // The fast path reads the volatile field without locking; the lock is taken only while the DAO
    // is still unset.
    if (_channelDao != null) {
      return _channelDao;
    } else {
      synchronized(this) {
        if(_channelDao == null) {
          // The DAO is fully configured before it is published to the volatile field, so a thread
          // that sees a non-null value gets a ready DAO.
          final ChannelDao _dao = new ChannelDao();
          _dao.db = this;
          _dao.insertHelper = new ChannelDaoHelper(this, 0);
          new ChannelDaoStatement(this, 0);
          new ChannelDaoStatement(this, 1);
          new ChannelDaoStatement(this, 2);
          _dao.statement = new ChannelDaoStatement(this, 3);
          _channelDao = _dao;
        }
        return _channelDao;
      }
    }
  }

  @Override
  public final PlaylistDao playlistDao() {
    if (_playlistDao != null) {
      return _playlistDao;
    } else {
      synchronized(this) {
        if(_playlistDao == null) {
          _playlistDao = new PlaylistDao(this);
        }
        return _playlistDao;
      }
    }
  }

  @Override
  public final FavoriteDao favoriteDao() {
    if (_favoriteDao != null) {
      return _favoriteDao;
    } else {
      synchronized(this) {
        if(_favoriteDao == null) {
          _favoriteDao = new FavoriteDao(this);
        }
        return _favoriteDao;
      }
    }
  }

  @Override
  public final HiddenChannelDao hiddenChannelDao() {
    if (_hiddenChannelDao != null) {
      return _hiddenChannelDao;
    } else {
      synchronized(this) {
        if(_hiddenChannelDao == null) {
          _hiddenChannelDao = new HiddenChannelDao(this);
        }
        return _hiddenChannelDao;
      }
    }
  }

  @Override
  public final ChannelOrderDao channelOrderDao() {
    if (_channelOrderDao != null) {
      return _channelOrderDao;
    } else {
      synchronized(this) {
        if(_channelOrderDao == null) {
          _channelOrderDao = new ChannelOrderDao(this);
        }
        return _channelOrderDao;
      }
    }
  }
  @Override
  public void clearAllTables() {
    // Room rejects this call on the main thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Runs all deletes in one transaction: endTransaction in finally rolls back every delete
      // unless setTransactionSuccessful was reached.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `playlists`");
      _db.execSQL("DELETE FROM `channels`");
      _db.execSQL("DELETE FROM `favorites`");
      _db.execSQL("DELETE FROM `hidden_channels`");
      _db.execSQL("DELETE FROM `channel_order`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // A FULL checkpoint moves the write-ahead log back into the main file; the cursor is closed
      // at once because only the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite cannot VACUUM inside a transaction, so the vacuum is skipped if an outer
      // transaction is still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  /** Called by the open helper's delegate once the database is open: the tracker starts here. */
  final void onOpened(final SupportSQLiteDatabase db) {
    mDatabase = db;
    internalInitInvalidationTracker(db);
  }
}
