/*
 * Routes server results by code to MapEditorPanel. Row results with code 1 set the map image,
 * string results with codes 2 to 5 go to the map and object handlers, and the flag code 100
 * reloads the selection. Each handler returns false for any other code, which marks the result as
 * not handled.
 */
package SyriNia.Panels;

import STAM.ResultHandlerAdapter;
import STAM.Row;

/**
 * Message handler for the map editor. Handled results are forwarded to the
 * editor panel.
 */
class TestMessageHandler extends ResultHandlerAdapter {
	public static final int CODE_MAP_IMAGE = 1;
	public static final int CODE_MAP_RECORD = 2;
	public static final int CODE_MAP_ID = 3;
	public static final int CODE_OBJECT_RECORD = 4;
	public static final int CODE_OBJECTS_RECORD = 5;
	public static final int CODE_REFRESH = 100;
	final MapEditorPanel owner;
	TestMessageHandler(MapEditorPanel owner) {
		this.owner = owner;
	}
	@Override
	public boolean handleRecord(int code, Row params) {
		boolean handled = true;
		switch (code) {
			case CODE_MAP_IMAGE:
				// The image bytes are passed on as received from the Row.
				owner.setMapImage(params.getBytes());
				break;
			default:
				handled = false;
		}
		return handled;
	}
	@Override
	public boolean handleStrings(int code, String[] params) {
		boolean handled = true;
		switch (code) {
			case CODE_MAP_RECORD:
				owner.addMapFromRecord(params);
				break;
			case CODE_MAP_ID:
				owner.applyMapIdUpdate(params);
				break;
			case CODE_OBJECT_RECORD:
				owner.addObjectFromRecord(params);
				break;
			case CODE_OBJECTS_RECORD:
				owner.updateObjectsFromRecord(params);
				break;
			default:
				handled = false;
		}
		return handled;
	}
	@Override
	public boolean handleFlag(int code, boolean value) {
		boolean handled = true;
		switch (code) {
			case CODE_REFRESH:
				// The flag's value is ignored; only the code matters.
				owner.loadSelected();
				break;
			default:
				handled = false;
		}
		return handled;
	}
}
