import javax.microedition.rms.RecordStore;

/** Int settings by name, each kept in the record store of that name so that it lasts across starts. */
public final class Settings {

	/** @return The value stored under key, or -1 when it was never set. */
	public static int getValue(String key) {
		try {
			// With false, a missing store throws and gives -1 instead of being created.
			RecordStore rs = RecordStore.openRecordStore(key, false);
			// The value is kept as decimal text in record 1.
			String value = new String(rs.getRecord(1));
			rs.closeRecordStore();
			return Integer.parseInt(value);
		} catch (Exception e) {
			// Any failure, a value that is not a number included, gives -1, which cannot be told
			// from a stored -1.
			return -1;
		}
	}

	public static void setValue(String key, int value) {
		try {
			RecordStore rs = RecordStore.openRecordStore(key, true);
			byte[] data = String.valueOf(value).getBytes();
			// The first write adds record 1; later writes overwrite it.
			if (rs.getNumRecords() < 1) {
				rs.addRecord(data, 0, data.length);
			} else {
				rs.setRecord(1, data, 0, data.length);
			}
			rs.closeRecordStore();
		} catch (Exception e) {
		}
	}
}
