/*
 * Builds SQL for VAV_def rows, each keyed by a VAV id and an input index, and runs list, insert,
 * delete and update requests through BaseDao. Rows belong to an abonent through vav_index and
 * stacje, which the list query joins. renameVavId and deleteByVavId are package-level so that
 * VavIndexDao can append them to its own statement and change an index and its definitions in one
 * request.
 */
package app.db;

import STAM.DbRequest;
import STAM.model.VavDef;
import STAM.model.VavIndex;
import java.util.ArrayList;
import java.util.List;

public class VavDefDao extends BaseDao {

	public VavDefDao() {
	}

	// doubles single quotes so the value cannot end the SQL string literal
	private static String escape(Object value) {
		return value == null ? null : value.toString().replace("'", "''");
	}

	/**
	 * Idents are matched on the vav_index side and must be integer types for %d; idents 3 and 7
	 * give "i.ident = 3  OR i.ident = 7 ".
	 */
	public static String selectByIdents(ArrayList idents) {
		return String
				.format(
						"SELECT d.* FROM vav_def d INNER JOIN vav_index i ON (i.vav_id= d.vav_id) WHERE %s ORDER BY i.ident, d.vav_id;",
						buildInClause(idents, "i.ident"));
	}

	private static String selectByAbonent(int abonentId) {
		return String
				.format(
						"SELECT v.* FROM VAV_def v INNER JOIN vav_index vi ON (v.vav_id= vi.vav_id) INNER JOIN stacje s ON (vi.ident= s.ident) WHERE s.abonent_id=%d ORDER BY v.vav_id;",
						abonentId);
	}

	/**
	 * Moves every definition from the old VAV id to the new one; VavIndexDao.renameIndex appends
	 * this to its index update.
	 */
	static String renameVavId(VavIndex newIndex, VavIndex oldIndex) {
		return String.format("UPDATE VAV_def SET VAV_id='%s' WHERE VAV_id='%s';", escape(newIndex.getVavId()), escape(oldIndex.getVavId()));
	}

	/**
	 * Seven positional values: id, index, the four input texts, and active as the text true or
	 * false.
	 */
	public static String insertDef(VavDef vavDef) {
		return String
				.format(
						"INSERT INTO VAV_def VALUES ('%s', '%d', '%s', '%s', '%s', '%s', '%s');",
						escape(vavDef.getVavId()), vavDef.getIndex(),
						escape(vavDef.getInput().getHeader()),
						escape(vavDef.getInput().getMessage()),
						escape(vavDef.getInput().getDetail()),
						escape(vavDef.getInput().getExtra()),
						Boolean.toString(vavDef.isActive()));
	}

	static String deleteByVavId(VavIndex vavIndex) {
		return String.format("DELETE FROM VAV_def WHERE VAV_id='%s';", escape(vavIndex.getVavId()));
	}

	/**
	 * Removes only the definition at this VAV id and input index, while deleteByVavId clears every
	 * input of an id.
	 */
	private String deleteByInput(VavDef vav) {
		return String
				.format(
						"DELETE FROM VAV_def WHERE vav_id='%s' AND input='%d'; ",
						escape(vav.getVavId()), vav.getIndex());
	}

	/**
	 * SET values come from the first argument, and the row is picked by the second's VAV id and
	 * index, so modifyDef writes modifiedVav into the row of givenVav.
	 */
	private String updateDef(VavDef oldVav, VavDef newVav) {
		return String
				.format(
						"UPDATE vav_def SET input='%d', Q='%s', XYZ='%s', SS='%s', CCC='%s', active='%s' WHERE vav_id='%s' AND input='%d';",
						oldVav.getIndex(), escape(oldVav.getInput()
								.getHeader()), escape(oldVav.getInput()
								.getMessage()),
						escape(oldVav.getInput().getDetail()), escape(oldVav.getInput()
								.getExtra()), Boolean.toString(oldVav
								.isActive()), escape(newVav.getVavId()), newVav
								.getIndex());
	}

	public List listDefs(int abonentID) {
		DbRequest request = new DbRequest();
		request.setRequestType(1001);
		VavDefCollector listener = new VavDefCollector(this);
		request.setListener(listener, VavDefCollector.RESULT_ROW);
		request.setArgs(new Object[] { selectByAbonent(abonentID) });
		executeCommit(request);
		return (listener.rows);
	}

	public void addDef(VavDef vav) {
		DbRequest request = new DbRequest();
		request.setRequestType(2);
		request.setArgs(new Object[] { insertDef(vav) });
		executeCommit(request);
	}

	public void removeDef(VavDef deletedVav) {
		DbRequest request = new DbRequest();
		request.setRequestType(4);
		request.setArgs(new Object[] { deleteByInput(deletedVav) });
		executeCommit(request);
	}

	public void modifyDef(VavDef modifiedVav, VavDef givenVav) {
		DbRequest request = new DbRequest();
		request.setRequestType(3);
		request.setArgs(new Object[] { updateDef(modifiedVav, givenVav)});
		executeCommit(request);
	}
}
