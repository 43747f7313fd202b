package com.li.feiyang.db;

import android.database.Cursor;

import androidx.room.b;
import androidx.room.c;
import androidx.room.j_2;
import androidx.room.m;

import com.live.videos.bean.VideoEntity;

import d.g.a.f_2;

/**
 * Maps VideoEntity to rows of KVideoEntity. Each placeholder position must match the column list
 * order and the index used in the binding code. Adding a column means updating the statement text,
 * every index after it, and the reads in getVideo.
 */
public final class VideoDaoImpl implements VideoDao {
  private final j_2 __db;

  private final c<VideoEntity> __insertionAdapterOfVideoEntity;

  public VideoDaoImpl(j_2 __db) {
    this.__db = __db;
    // This is the one adapter kept for writes. Its statement is INSERT OR REPLACE, so a row that
    // conflicts on a unique column is removed and the new one written instead of the insert
    // failing.
    this.__insertionAdapterOfVideoEntity = new c<VideoEntity>(__db) {
      @Override
      public String d() {
        // There are 26 placeholders, one per listed column in the same order. A table column left
        // out of this list gets its default on every write.
        return "INSERT OR REPLACE INTO `KVideoEntity` (`vod_id`,`list_name`,`vod_actor`,`vod_area`,`vod_cid`,`vod_content`,`vod_continu`,`vod_director`,`vod_language`,`vod_name`,`vod_pic`,`vod_remarks`,`vod_score`,`url1`,`url2`,`url3`,`url4`,`url5`,`url6`,`url7`,`url8`,`url9`,`vod_year`,`area_type`,`bigType`,`updateTime`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void g(f_2 stmt, VideoEntity value) {
        // Positions 1, 5 and 24 to 26 take the numeric getters with no null check. Every other
        // position holds a string and checks for null first.
        stmt.G(1, value.getVod_id());
        if (value.getList_name() == null) {
          stmt.g0(2);
        } else {
          stmt.j(2, value.getList_name());
        }
        if (value.getVod_actor() == null) {
          stmt.g0(3);
        } else {
          stmt.j(3, value.getVod_actor());
        }
        if (value.getVod_area() == null) {
          stmt.g0(4);
        } else {
          stmt.j(4, value.getVod_area());
        }
        stmt.G(5, value.getVod_cid());
        if (value.getVod_content() == null) {
          stmt.g0(6);
        } else {
          stmt.j(6, value.getVod_content());
        }
        if (value.getVod_continu() == null) {
          stmt.g0(7);
        } else {
          stmt.j(7, value.getVod_continu());
        }
        if (value.getVod_director() == null) {
          stmt.g0(8);
        } else {
          stmt.j(8, value.getVod_director());
        }
        if (value.getVod_language() == null) {
          stmt.g0(9);
        } else {
          stmt.j(9, value.getVod_language());
        }
        if (value.getVod_name() == null) {
          stmt.g0(10);
        } else {
          stmt.j(10, value.getVod_name());
        }
        if (value.getVod_pic() == null) {
          stmt.g0(11);
        } else {
          stmt.j(11, value.getVod_pic());
        }
        if (value.getVod_remarks() == null) {
          stmt.g0(12);
        } else {
          stmt.j(12, value.getVod_remarks());
        }
        if (value.getVod_score() == null) {
          stmt.g0(13);
        } else {
          stmt.j(13, value.getVod_score());
        }
        if (value.getUrl1() == null) {
          stmt.g0(14);
        } else {
          stmt.j(14, value.getUrl1());
        }
        if (value.getUrl2() == null) {
          stmt.g0(15);
        } else {
          stmt.j(15, value.getUrl2());
        }
        if (value.getUrl3() == null) {
          stmt.g0(16);
        } else {
          stmt.j(16, value.getUrl3());
        }
        if (value.getUrl4() == null) {
          stmt.g0(17);
        } else {
          stmt.j(17, value.getUrl4());
        }
        if (value.getUrl5() == null) {
          stmt.g0(18);
        } else {
          stmt.j(18, value.getUrl5());
        }
        if (value.getUrl6() == null) {
          stmt.g0(19);
        } else {
          stmt.j(19, value.getUrl6());
        }
        if (value.getUrl7() == null) {
          stmt.g0(20);
        } else {
          stmt.j(20, value.getUrl7());
        }
        if (value.getUrl8() == null) {
          stmt.g0(21);
        } else {
          stmt.j(21, value.getUrl8());
        }
        if (value.getUrl9() == null) {
          stmt.g0(22);
        } else {
          stmt.j(22, value.getUrl9());
        }
        if (value.getVod_year() == null) {
          stmt.g0(23);
        } else {
          stmt.j(23, value.getVod_year());
        }
        stmt.G(24, value.getArea_type());
        stmt.G(25, value.getBigType());
        stmt.G(26, value.getUpdateTime());
      }
    };
    // Delete and update adapters are created but not kept.
    new b<VideoEntity>(__db) {
      @Override
      public String d() {
        // Only vod_id identifies the row; the other fields of the entity play no part.
        return "DELETE FROM `KVideoEntity` WHERE `vod_id` = ?";
      }

      @Override
      public void g(f_2 stmt, VideoEntity value) {
        stmt.G(1, value.getVod_id());
      }
    };
    new b<VideoEntity>(__db) {
      @Override
      public String d() {
        // There are 27 placeholders: 26 for SET in column order, then one for the WHERE clause. OR
        // ABORT stops the statement on a constraint conflict instead of replacing the other row.
        return "UPDATE OR ABORT `KVideoEntity` SET `vod_id` = ?,`list_name` = ?,`vod_actor` = ?,`vod_area` = ?,`vod_cid` = ?,`vod_content` = ?,`vod_continu` = ?,`vod_director` = ?,`vod_language` = ?,`vod_name` = ?,`vod_pic` = ?,`vod_remarks` = ?,`vod_score` = ?,`url1` = ?,`url2` = ?,`url3` = ?,`url4` = ?,`url5` = ?,`url6` = ?,`url7` = ?,`url8` = ?,`url9` = ?,`vod_year` = ?,`area_type` = ?,`bigType` = ?,`updateTime` = ? WHERE `vod_id` = ?";
      }

      @Override
      public void g(f_2 stmt, VideoEntity value) {
        stmt.G(1, value.getVod_id());
        if (value.getList_name() == null) {
          stmt.g0(2);
        } else {
          stmt.j(2, value.getList_name());
        }
        if (value.getVod_actor() == null) {
          stmt.g0(3);
        } else {
          stmt.j(3, value.getVod_actor());
        }
        if (value.getVod_area() == null) {
          stmt.g0(4);
        } else {
          stmt.j(4, value.getVod_area());
        }
        stmt.G(5, value.getVod_cid());
        if (value.getVod_content() == null) {
          stmt.g0(6);
        } else {
          stmt.j(6, value.getVod_content());
        }
        if (value.getVod_continu() == null) {
          stmt.g0(7);
        } else {
          stmt.j(7, value.getVod_continu());
        }
        if (value.getVod_director() == null) {
          stmt.g0(8);
        } else {
          stmt.j(8, value.getVod_director());
        }
        if (value.getVod_language() == null) {
          stmt.g0(9);
        } else {
          stmt.j(9, value.getVod_language());
        }
        if (value.getVod_name() == null) {
          stmt.g0(10);
        } else {
          stmt.j(10, value.getVod_name());
        }
        if (value.getVod_pic() == null) {
          stmt.g0(11);
        } else {
          stmt.j(11, value.getVod_pic());
        }
        if (value.getVod_remarks() == null) {
          stmt.g0(12);
        } else {
          stmt.j(12, value.getVod_remarks());
        }
        if (value.getVod_score() == null) {
          stmt.g0(13);
        } else {
          stmt.j(13, value.getVod_score());
        }
        if (value.getUrl1() == null) {
          stmt.g0(14);
        } else {
          stmt.j(14, value.getUrl1());
        }
        if (value.getUrl2() == null) {
          stmt.g0(15);
        } else {
          stmt.j(15, value.getUrl2());
        }
        if (value.getUrl3() == null) {
          stmt.g0(16);
        } else {
          stmt.j(16, value.getUrl3());
        }
        if (value.getUrl4() == null) {
          stmt.g0(17);
        } else {
          stmt.j(17, value.getUrl4());
        }
        if (value.getUrl5() == null) {
          stmt.g0(18);
        } else {
          stmt.j(18, value.getUrl5());
        }
        if (value.getUrl6() == null) {
          stmt.g0(19);
        } else {
          stmt.j(19, value.getUrl6());
        }
        if (value.getUrl7() == null) {
          stmt.g0(20);
        } else {
          stmt.j(20, value.getUrl7());
        }
        if (value.getUrl8() == null) {
          stmt.g0(21);
        } else {
          stmt.j(21, value.getUrl8());
        }
        if (value.getUrl9() == null) {
          stmt.g0(22);
        } else {
          stmt.j(22, value.getUrl9());
        }
        if (value.getVod_year() == null) {
          stmt.g0(23);
        } else {
          stmt.j(23, value.getVod_year());
        }
        stmt.G(24, value.getArea_type());
        stmt.G(25, value.getBigType());
        stmt.G(26, value.getUpdateTime());
        // Position 27 takes the same vod_id as position 1, so this statement rewrites a row in
        // place and never moves it to a different id.
        stmt.G(27, value.getVod_id());
      }
    };
  }

  @Override
  public VideoEntity getVideo(int id) {
    final m _statement = m.e("SELECT * FROM KVideoEntity WHERE vod_id = ? ", 1);
    int _argIndex = 1;
    _statement.G(_argIndex, id);
    __db.b();
    final Cursor _cursor = androidx.room.t.c.c(__db, _statement, false, null);
    try {
      // Columns are found by name, not position, so the order of SELECT * does not matter. Every
      // name listed here must still exist in the table.
      final int _cursorIndexOfVodId = androidx.room.t.b.b(_cursor, "vod_id");
      final int _cursorIndexOfListName = androidx.room.t.b.b(_cursor, "list_name");
      final int _cursorIndexOfVodActor = androidx.room.t.b.b(_cursor, "vod_actor");
      final int _cursorIndexOfVodArea = androidx.room.t.b.b(_cursor, "vod_area");
      final int _cursorIndexOfVodCid = androidx.room.t.b.b(_cursor, "vod_cid");
      final int _cursorIndexOfVodContent = androidx.room.t.b.b(_cursor, "vod_content");
      final int _cursorIndexOfVodContinu = androidx.room.t.b.b(_cursor, "vod_continu");
      final int _cursorIndexOfVodDirector = androidx.room.t.b.b(_cursor, "vod_director");
      final int _cursorIndexOfVodLanguage = androidx.room.t.b.b(_cursor, "vod_language");
      final int _cursorIndexOfVodName = androidx.room.t.b.b(_cursor, "vod_name");
      final int _cursorIndexOfVodPic = androidx.room.t.b.b(_cursor, "vod_pic");
      final int _cursorIndexOfVodRemarks = androidx.room.t.b.b(_cursor, "vod_remarks");
      final int _cursorIndexOfVodScore = androidx.room.t.b.b(_cursor, "vod_score");
      final int _cursorIndexOfUrl1 = androidx.room.t.b.b(_cursor, "url1");
      final int _cursorIndexOfUrl2 = androidx.room.t.b.b(_cursor, "url2");
      final int _cursorIndexOfUrl3 = androidx.room.t.b.b(_cursor, "url3");
      final int _cursorIndexOfUrl4 = androidx.room.t.b.b(_cursor, "url4");
      final int _cursorIndexOfUrl5 = androidx.room.t.b.b(_cursor, "url5");
      final int _cursorIndexOfUrl6 = androidx.room.t.b.b(_cursor, "url6");
      final int _cursorIndexOfUrl7 = androidx.room.t.b.b(_cursor, "url7");
      final int _cursorIndexOfUrl8 = androidx.room.t.b.b(_cursor, "url8");
      final int _cursorIndexOfUrl9 = androidx.room.t.b.b(_cursor, "url9");
      final int _cursorIndexOfVodYear = androidx.room.t.b.b(_cursor, "vod_year");
      final int _cursorIndexOfAreaType = androidx.room.t.b.b(_cursor, "area_type");
      final int _cursorIndexOfBigType = androidx.room.t.b.b(_cursor, "bigType");
      final int _cursorIndexOfUpdateTime = androidx.room.t.b.b(_cursor, "updateTime");
      final VideoEntity _result;
      // Only the first row is read; any further matching rows are ignored.
      if(_cursor.moveToFirst()) {
        _result = new VideoEntity();
        _result.setVod_id(_cursor.getInt(_cursorIndexOfVodId));
        _result.setList_name(_cursor.getString(_cursorIndexOfListName));
        _result.setVod_actor(_cursor.getString(_cursorIndexOfVodActor));
        _result.setVod_area(_cursor.getString(_cursorIndexOfVodArea));
        _result.setVod_cid(_cursor.getInt(_cursorIndexOfVodCid));
        _result.setVod_content(_cursor.getString(_cursorIndexOfVodContent));
        _result.setVod_continu(_cursor.getString(_cursorIndexOfVodContinu));
        _result.setVod_director(_cursor.getString(_cursorIndexOfVodDirector));
        _result.setVod_language(_cursor.getString(_cursorIndexOfVodLanguage));
        _result.setVod_name(_cursor.getString(_cursorIndexOfVodName));
        _result.setVod_pic(_cursor.getString(_cursorIndexOfVodPic));
        _result.setVod_remarks(_cursor.getString(_cursorIndexOfVodRemarks));
        _result.setVod_score(_cursor.getString(_cursorIndexOfVodScore));
        _result.setUrl1(_cursor.getString(_cursorIndexOfUrl1));
        _result.setUrl2(_cursor.getString(_cursorIndexOfUrl2));
        _result.setUrl3(_cursor.getString(_cursorIndexOfUrl3));
        _result.setUrl4(_cursor.getString(_cursorIndexOfUrl4));
        _result.setUrl5(_cursor.getString(_cursorIndexOfUrl5));
        _result.setUrl6(_cursor.getString(_cursorIndexOfUrl6));
        _result.setUrl7(_cursor.getString(_cursorIndexOfUrl7));
        _result.setUrl8(_cursor.getString(_cursorIndexOfUrl8));
        _result.setUrl9(_cursor.getString(_cursorIndexOfUrl9));
        _result.setVod_year(_cursor.getString(_cursorIndexOfVodYear));
        _result.setArea_type(_cursor.getInt(_cursorIndexOfAreaType));
        _result.setBigType(_cursor.getInt(_cursorIndexOfBigType));
        _result.setUpdateTime(_cursor.getInt(_cursorIndexOfUpdateTime));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.o();
    }
  }

  @Override
  public void updateVideo(VideoEntity entity) {
    __db.b();
    __db.c();
    try {
      __insertionAdapterOfVideoEntity.h(entity);
      __db.t();
    } finally {
      __db.g();
    }
  }
}
