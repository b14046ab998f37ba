package game.equipment;

import javax.microedition.rms.RecordStore;

/**
 * The save record in RMS: tests that open features take it first and put it back after, so the
 * other scenarios of the run still find every lock shut.
 */
public final class Saves {
	private Saves() {
	}

	public static byte[] take() {
		try {
			RecordStore store = RecordStore.openRecordStore("dkii", true);
			// an empty store gets its record from save, so record 1 exists for setRecord in
			// restore.
			if (store.getNumRecords() == 0) {
				// closed first and reopened, so the record that save writes is seen.
				store.closeRecordStore();
				GameData.save();
				store = RecordStore.openRecordStore("dkii", true);
			}
			byte[] data = store.getRecord(1);
			store.closeRecordStore();
			return data;
		} catch (Exception e) {
			throw new RuntimeException(e.toString());
		}
	}

	/**
	 * Writes the record back and reads it, as the program does when it starts.
	 */
	public static void restore(byte[] data) {
		try {
			RecordStore store = RecordStore.openRecordStore("dkii", true);
			store.setRecord(1, data, 0, data.length);
			store.closeRecordStore();
		} catch (Exception e) {
			throw new RuntimeException(e.toString());
		}
		GameData.load();
	}
}
