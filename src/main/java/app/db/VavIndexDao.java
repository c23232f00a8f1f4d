/*
 * Maintains the VAV_index table and, through VavDefDao's statements, the definitions attached to
 * each index. Reads go through RecordCollector and return its items. Inserts and renames first
 * call isAbsent to look up the VAV id, then send the write as a separate blocking request.
 * removeIndex and renameIndex place two statements in one request argument, so the index row and
 * its VAV_def rows are changed by a single request.
 */
package app.db;

import STAM.DbRequest;
import STAM.model.VavIndex;
import java.util.ArrayList;
import java.util.List;

public class VavIndexDao extends BaseDao {

	public VavIndexDao() {
	}

	// doubles single quotes so the value cannot end the SQL string literal
	private static String escape(Object value) {
		return value == null ? null : value.toString().replace("'", "''");
	}

	public static String selectByIdents(ArrayList idents) {
		return String.format("SELECT * FROM VAV_index WHERE %s;", buildInClause(idents, "ident"));
	}
	
	public static String selectByAbonent(int abonentId) {
		return String.format("SELECT v.* FROM VAV_index v INNER JOIN stacje s ON (v.ident= s.ident) WHERE s.abonent_id=%d ORDER BY vav_id;",
				abonentId);
	}

	public static String insertIndex(VavIndex vav) {
		return String.format("INSERT INTO VAV_index VALUES ('%s', '%d', '%s', '%s');",
				escape(vav.getVavId()), vav.getIndex(), escape(vav.getLogin()), escape(vav.getPassword()));
	}
	
	/**
	 * Changes the id and password of the row found by the old id; login and index stay as they
	 * are.
	 */
	private static String updateIndex(VavIndex newIndex, VavIndex oldIndex) {
		return String.format("UPDATE vav_index SET vav_id='%s', password='%s' WHERE vav_id='%s';", 
						escape(newIndex.getVavId()), escape(newIndex.getPassword()), escape(oldIndex.getVavId()));
	}

	private static String deleteIndex(VavIndex vav) {
		return String.format("DELETE FROM VAV_index WHERE VAV_id='%s'; ", escape(vav.getVavId()));
	}

	private static String selectIndex(VavIndex vav) {
		return String.format("SELECT * FROM VAV_index WHERE VAV_id='%s';", escape(vav.getVavId()));
	}


	public List listIndexes(int abonentId) {
		DbRequest request = new DbRequest();
		request.setRequestType(1001);
		RecordCollector handler = new RecordCollector(this);
		request.setListener(handler, 1);
		request.setArgs(new Object[]{selectByAbonent(abonentId)});
		executeCommit(request);
		return (handler.items);
	}
	
	/**
	 * Returns true when no index with the given VAV id is stored yet.
	 */
	public boolean isAbsent(VavIndex newVav) {
		RecordCollector handler = new RecordCollector(this);
		DbRequest request = new DbRequest();
		request.setRequestType(1001);
		request.setListener(handler, 1);
		request.setArgs(new Object[]{selectIndex(newVav)});
		executeCommit(request);
		if (handler.items.isEmpty()) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Returns false without writing when the id already exists, and true after the insert has
	 * completed.
	 */
	public boolean addIndexIfAbsent(VavIndex newVav) {
		if (!isAbsent(newVav)) {
			return false;
		}
		DbRequest request = new DbRequest();
		request.setRequestType(2);
		request.setArgs(new Object[]{insertIndex(newVav)});
		executeCommit(request);
		return true;
	}

	public void removeIndex(VavIndex index) {
		DbRequest request = new DbRequest();
		request.setRequestType(4);
		// The index delete comes first in the combined text, followed by the removal of every
		// VAV_def row with the same id.
		request.setArgs(new Object[]{
				deleteIndex(index) + VavDefDao.deleteByVavId(index)
		});
		executeCommit(request);
	}

	public boolean renameIndex(VavIndex newVav, VavIndex oldVav) {
		// Proceeds when the id is unchanged, which covers a password-only edit, or when the new id
		// is free; otherwise it returns false and writes nothing. newVav.getVavId() must be
		// non-null because equals is called on it.
		if (newVav.getVavId().equals(oldVav.getVavId()) || (isAbsent(newVav))) {
			DbRequest request = new DbRequest();
			request.setRequestType(3);
			request.setArgs(new Object[]{updateIndex(newVav, oldVav) + 
					VavDefDao.renameVavId(newVav, oldVav)});
			executeCommit(request);
			return true;
		} else {
			return false;
		}
	}
	
}
