/*
 * Builds SQL strings for the Def table and lists the definitions of one abonent by running a join
 * query through BaseDao and a DefCollector.
 */
package app.db;

import STAM.DbRequest;
import STAM.model.EventDefinition;
import java.util.ArrayList;
import java.util.List;

public class DefDao extends BaseDao {

	public DefDao() {
	}

	// doubles single quotes so the value cannot end the SQL string literal
	private static String escape(Object value) {
		return value == null ? null : value.toString().replace("'", "''");
	}

	public static String deleteDef(EventDefinition def) {
		return String.format("DELETE FROM Def WHERE id=%d;", def.getHeader());
	}

	/**
	 * Each ident must be an integer type, since buildInClause formats them with %d; idents 3 and 7
	 * give the condition "ident = 3  OR ident = 7 ".
	 */
	public static String selectDefsByIdents(ArrayList idents) {
		return String.format("SELECT * FROM Def WHERE %s ORDER BY ident, kod, SS, CCC;", buildInClause(idents, "ident"));
	}
	
	/**
	 * Returns the definitions of stations whose abonent_id matches, with the station's typ column
	 * added to each row.
	 */
	public static String selectDefsByAbonent(int abonentId) {
		return String.format("SELECT d.*, s.typ FROM def d INNER JOIN stacje s ON (d.ident=s.ident) WHERE s.abonent_id=%d ORDER BY d.ident, d.typ, d.SS, d.CCC;",
				abonentId);
	}

	public static String insertDef(EventDefinition def) {
		return String.format(
				"INSERT INTO Def VALUES(NULL, %d, %d, '%s', '%s', '%s', '%s', '%s');",
				def.getKind(), def.getType(), escape(def.getIdent()), escape(def.getDecoder()), escape(def.getCode()),
				escape(def.getZone()), escape(def.getDescription()));
	}

	public List listDefs(int abonentId) {
		DbRequest request = new DbRequest();
		request.setRequestType(1001);
		DefCollector handler = new DefCollector(this);
		request.setListener(handler, DefCollector.RESULT_ROW);
		request.setArgs(new Object[]{selectDefsByAbonent(abonentId)});
		executeCommit(request);
		return (handler.rows);
	}

}
