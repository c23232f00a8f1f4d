/*
 * Builds one CardRecord from a result row for ConfigCollector.
 */
package app.db;

import STAM.Row;
import STAM.model.CardRecord;

class ConfigMapper {
	final ConfigDao owner;

	ConfigMapper(ConfigDao owner) {
		this.owner = owner;
	}

	CardRecord toConfig(Row rs) {
		return new CardRecord(rs);
	}

}
