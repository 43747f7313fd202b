package com.li.feiyang.db;

import android.database.Cursor;

import androidx.room.b;
import androidx.room.c;
import androidx.room.j_2;
import androidx.room.m;
import androidx.room.n;
import androidx.room.q;

import com.live.videos.bean.KSearchKeywords;

import d.g.a.f_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class KeywordsDaoImpl implements SearchKeywordDao {
  private final j_2 __db;

  private final c<KSearchKeywords> __insertionAdapterOfKeywords;

  private final q __preparedStmtOfDeleteOldest;

  private final q __preparedStmtOfDeleteAll;

  public KeywordsDaoImpl(j_2 __db) {
    this.__db = __db;
    this.__insertionAdapterOfKeywords = new c<KSearchKeywords>(__db) {
      @Override
      public String d() {
        // nullif stores a timestamp of 0 as NULL; any other value is stored as given.
        return "INSERT OR REPLACE INTO `KSearchKeywords` (`timestamp`,`keywords`) VALUES (nullif(?, 0),?)";
      }

      @Override
      public void g(f_2 stmt, KSearchKeywords value) {
        stmt.G(1, value.getTimestamp());
        if (value.getKeywords() == null) {
          stmt.g0(2);
        } else {
          stmt.j(2, value.getKeywords());
        }
      }
    };
    // Update adapter is created but not kept.
    new b<KSearchKeywords>(__db) {
      @Override
      public String d() {
        return "UPDATE OR ABORT `KSearchKeywords` SET `timestamp` = ?,`keywords` = ? WHERE `timestamp` = ?";
      }

      @Override
      public void g(f_2 stmt, KSearchKeywords value) {
        stmt.G(1, value.getTimestamp());
        if (value.getKeywords() == null) {
          stmt.g0(2);
        } else {
          stmt.j(2, value.getKeywords());
        }
        stmt.G(3, value.getTimestamp());
      }
    };
    this.__preparedStmtOfDeleteOldest = new q(__db) {
      @Override
      public String d() {
        // Deletes the LIMIT oldest rows by timestamp. Example: 12 rows with limit 2 removes the
        // two smallest timestamps and keeps 10. A limit of 0 removes none, and in SQLite a
        // negative LIMIT has no bound, so it removes every row.
        final String _query = "DELETE  FROM KSearchKeywords where timestamp in(select timestamp FROM KSearchKeywords ORDER BY  timestamp ASC LIMIT ?)";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new q(__db) {
      @Override
      public String d() {
        final String _query = "DELETE FROM KSearchKeywords";
        return _query;
      }
    };
  }

  @Override
  public f.a.j_2<Long> observeKeywordCount() {
    final String _sql = "SELECT count(*) FROM KSearchKeywords";
    // The statement is built once here and reused by every run of call().
    final m _statement = m.e(_sql, 0);
    return f.a.j_2.d(new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        final Cursor _cursor = androidx.room.t.c.c(__db, _statement, false, null);
        try {
          final Long _result;
          if(_cursor.moveToFirst()) {
            final Long _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.o();
      }
    });
  }

  @Override
  public f.a.f_2<List<String>> observeKeywords(int limit) {
    // Newest first. limit caps the list length, and a negative limit returns every keyword.
    final String _sql = "SELECT keywords FROM KSearchKeywords ORDER BY timestamp DESC LIMIT ?";
    final m _statement = m.e(_sql, 1);
    int _argIndex = 1;
    // The limit is bound once when this method is called; a different limit needs a new call.
    _statement.G(_argIndex, limit);
    return n.a(__db, false, new String[]{"KSearchKeywords"}, new Callable<List<String>>() {
      @Override
      public List<String> call() throws Exception {
        final Cursor _cursor = androidx.room.t.c.c(__db, _statement, false, null);
        try {
          // Capacity hint only; the list holds exactly the rows read.
          final List<String> _result = new ArrayList<String>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final String _item;
            _item = _cursor.getString(0);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.o();
      }
    });
  }

  @Override
  public void insertKeyword(KSearchKeywords keywords) {
    __db.b();
    __db.c();
    try {
      __insertionAdapterOfKeywords.h(keywords);
      __db.t();
    } finally {
      __db.g();
    }
  }

  @Override
  public void clearKeywords() {
    __db.b();
    final f_2 _stmt = __preparedStmtOfDeleteAll.a();
    __db.c();
    try {
      _stmt.l();
      __db.t();
    } finally {
      __db.g();
      __preparedStmtOfDeleteAll.f(_stmt);
    }
  }

  // Removes the given number of oldest keywords.
  @Override
  public void deleteKeyword(int limit) {
    __db.b();
    final f_2 _stmt = __preparedStmtOfDeleteOldest.a();
    int _argIndex = 1;
    _stmt.G(_argIndex, limit);
    __db.c();
    try {
      _stmt.l();
      __db.t();
    } finally {
      // Both calls sit in finally so they still run when l() throws.
      __db.g();
      __preparedStmtOfDeleteOldest.f(_stmt);
    }
  }

}
