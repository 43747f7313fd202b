package com.li.feiyang.db;

import android.database.Cursor;

import androidx.room.b;
import androidx.room.c;
import androidx.room.j_2;
import androidx.room.m;
import androidx.room.q;

import com.live.videos.bean.KLoveEntity;

import d.g.a.f_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Favourites are kept in KLoveEntity. Inserts use INSERT OR REPLACE, so adding an entity that
 * conflicts with an existing row replaces that row instead of failing.
 */
public final class LoveDaoImpl implements LoveDao {
  private final j_2 __db;

  private final c<KLoveEntity> __insertionAdapterOfKLoveEntity;

  private final b<KLoveEntity> __deletionAdapterOfKLoveEntity;

  private final q __preparedStmtOfDeleteLove;

  public LoveDaoImpl(j_2 __db) {
    this.__db = __db;
    this.__insertionAdapterOfKLoveEntity = new c<KLoveEntity>(__db) {
      @Override
      public String d() {
        return "INSERT OR REPLACE INTO `KLoveEntity` (`vod_id`,`addTime`,`vod_name`,`vod_pic`) VALUES (?,?,?,?)";
      }

      @Override
      public void g(f_2 stmt, KLoveEntity value) {
        stmt.G(1, value.getVod_id());
        stmt.G(2, value.getAddTime());
        if (value.getVod_name() == null) {
          stmt.g0(3);
        } else {
          stmt.j(3, value.getVod_name());
        }
        if (value.getVod_pic() == null) {
          stmt.g0(4);
        } else {
          stmt.j(4, value.getVod_pic());
        }
      }
    };
    // Matches on vod_id alone, so both deleteLove overloads remove the same row for the same id.
    this.__deletionAdapterOfKLoveEntity = new b<KLoveEntity>(__db) {
      @Override
      public String d() {
        return "DELETE FROM `KLoveEntity` WHERE `vod_id` = ?";
      }

      @Override
      public void g(f_2 stmt, KLoveEntity value) {
        stmt.G(1, value.getVod_id());
      }
    };
    this.__preparedStmtOfDeleteLove = new q(__db) {
      @Override
      public String d() {
        final String _query = "DELETE  FROM KLoveEntity WHERE vod_id = ? ";
        return _query;
      }
    };
  }

  @Override
  public void insertLove(KLoveEntity entity) {
    __db.b();
    __db.c();
    try {
      __insertionAdapterOfKLoveEntity.h(entity);
      __db.t();
    } finally {
      __db.g();
    }
  }

  @Override
  public void deleteLove(KLoveEntity entity) {
    __db.b();
    __db.c();
    try {
      __deletionAdapterOfKLoveEntity.h(entity);
      __db.t();
    } finally {
      __db.g();
    }
  }

  @Override
  public void deleteLove(int id) {
    __db.b();
    final f_2 _stmt = __preparedStmtOfDeleteLove.a();
    int _argIndex = 1;
    _stmt.G(_argIndex, id);
    __db.c();
    try {
      _stmt.l();
      __db.t();
    } finally {
      __db.g();
      __preparedStmtOfDeleteLove.f(_stmt);
    }
  }

  @Override
  public KLoveEntity getLove(int id) {
    final String _sql = "SELECT * FROM KLoveEntity WHERE vod_id = ? ";
    final m _statement = m.e(_sql, 1);
    int _argIndex = 1;
    _statement.G(_argIndex, id);
    __db.b();
    final Cursor _cursor = androidx.room.t.c.c(__db, _statement, false, null);
    try {
      final int _cursorIndexOfVodId = androidx.room.t.b.b(_cursor, "vod_id");
      final int _cursorIndexOfAddTime = androidx.room.t.b.b(_cursor, "addTime");
      final int _cursorIndexOfVodName = androidx.room.t.b.b(_cursor, "vod_name");
      final int _cursorIndexOfVodPic = androidx.room.t.b.b(_cursor, "vod_pic");
      final KLoveEntity _result;
      if(_cursor.moveToFirst()) {
        _result = new KLoveEntity();
        _result.setVod_id(_cursor.getInt(_cursorIndexOfVodId));
        _result.setAddTime(_cursor.getInt(_cursorIndexOfAddTime));
        _result.setVod_name(_cursor.getString(_cursorIndexOfVodName));
        _result.setVod_pic(_cursor.getString(_cursorIndexOfVodPic));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.o();
    }
  }

  // Newest 50 entries only.
  @Override
  public List<KLoveEntity> getAllLove() {
    // Rows with equal addTime come back in no fixed order relative to each other.
    final String _sql = "SELECT * FROM KLoveEntity  ORDER BY addTime DESC LIMIT 50";
    final m _statement = m.e(_sql, 0);
    __db.b();
    final Cursor _cursor = androidx.room.t.c.c(__db, _statement, false, null);
    try {
      final int _cursorIndexOfVodId = androidx.room.t.b.b(_cursor, "vod_id");
      final int _cursorIndexOfAddTime = androidx.room.t.b.b(_cursor, "addTime");
      final int _cursorIndexOfVodName = androidx.room.t.b.b(_cursor, "vod_name");
      final int _cursorIndexOfVodPic = androidx.room.t.b.b(_cursor, "vod_pic");
      // Capacity hint only; at most 50 items are added.
      final List<KLoveEntity> _result = new ArrayList<KLoveEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final KLoveEntity _item;
        _item = new KLoveEntity();
        _item.setVod_id(_cursor.getInt(_cursorIndexOfVodId));
        _item.setAddTime(_cursor.getInt(_cursorIndexOfAddTime));
        _item.setVod_name(_cursor.getString(_cursorIndexOfVodName));
        _item.setVod_pic(_cursor.getString(_cursorIndexOfVodPic));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.o();
    }
  }

  @Override
  public List<KLoveEntity> getFavorites() {
    final String _sql = "SELECT * FROM KLoveEntity  ORDER BY addTime DESC";
    final m _statement = m.e(_sql, 0);
    __db.b();
    final Cursor _cursor = androidx.room.t.c.c(__db, _statement, false, null);
    try {
      final int _cursorIndexOfVodId = androidx.room.t.b.b(_cursor, "vod_id");
      final int _cursorIndexOfAddTime = androidx.room.t.b.b(_cursor, "addTime");
      final int _cursorIndexOfVodName = androidx.room.t.b.b(_cursor, "vod_name");
      final int _cursorIndexOfVodPic = androidx.room.t.b.b(_cursor, "vod_pic");
      final List<KLoveEntity> _result = new ArrayList<KLoveEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final KLoveEntity _item;
        _item = new KLoveEntity();
        _item.setVod_id(_cursor.getInt(_cursorIndexOfVodId));
        _item.setAddTime(_cursor.getInt(_cursorIndexOfAddTime));
        _item.setVod_name(_cursor.getString(_cursorIndexOfVodName));
        _item.setVod_pic(_cursor.getString(_cursorIndexOfVodPic));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.o();
    }
  }
}
