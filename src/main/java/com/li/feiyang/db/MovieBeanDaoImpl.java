package com.li.feiyang.db;

import android.database.Cursor;

import androidx.room.c;
import androidx.room.j_2;
import androidx.room.m;

import com.li.feiyang.bean.KMovieBeanConverters;

import d.g.a.f_2;

/**
 * Stores a VideoGroup as one KDBMovieBean row. The title goes into the requestUrl column, and the
 * video list is flattened into a single string in list.
 */
public final class MovieBeanDaoImpl implements GroupDao {
  private final j_2 __db;

  private final c<VideoGroup> __insertionAdapterOfKDBMovieBean;

  private final KMovieBeanConverters __kMovieBeanConverters = new KMovieBeanConverters();

  public MovieBeanDaoImpl(j_2 __db) {
    this.__db = __db;
    this.__insertionAdapterOfKDBMovieBean = new c<VideoGroup>(__db) {
      @Override
      public String d() {
        return "INSERT OR REPLACE INTO `KDBMovieBean` (`requestUrl`,`list`) VALUES (?,?)";
      }

      @Override
      public void g(f_2 stmt, VideoGroup value) {
        if (value.getTitle() == null) {
          stmt.g0(1);
        } else {
          stmt.j(1, value.getTitle());
        }
        // listToString here and stringToList in getGroup must agree on one format, or stored
        // groups cannot be read back.
        final String _tmp = __kMovieBeanConverters.listToString(value.getVideos());
        if (_tmp == null) {
          stmt.g0(2);
        } else {
          stmt.j(2, _tmp);
        }
      }
    };
  }

  @Override
  public void insertGroup(VideoGroup movie) {
    __db.b();
    __db.c();
    try {
      __insertionAdapterOfKDBMovieBean.h(movie);
      __db.t();
    } finally {
      __db.g();
    }
  }

  @Override
  public VideoGroup getGroup(String requestUrl) {
    final String _sql = "SELECT * FROM KDBMovieBean WHERE requestUrl = ? ";
    final m _statement = m.e(_sql, 1);
    int _argIndex = 1;
    if (requestUrl == null) {
      _statement.g0(_argIndex);
    } else {
      _statement.j(_argIndex, requestUrl);
    }
    __db.b();
    final Cursor _cursor = androidx.room.t.c.c(__db, _statement, false, null);
    try {
      final int _cursorIndexOfRequestUrl = androidx.room.t.b.b(_cursor, "requestUrl");
      final int _cursorIndexOfList = androidx.room.t.b.b(_cursor, "list");
      final VideoGroup _result;
      if(_cursor.moveToFirst()) {
        _result = new VideoGroup();
        // requestUrl is read back into title, mirroring insertGroup.
        _result.setTitle(_cursor.getString(_cursorIndexOfRequestUrl));
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfList);
        _result.setVideos(__kMovieBeanConverters.stringToList(_tmp));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.o();
    }
  }
}
