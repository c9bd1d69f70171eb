/*
 * Keeps one named RMS record store and opens and closes it around every read or write, so no
 * handle stays open between calls. A string is stored as writeUTF bytes under the record id the
 * caller gives. A row of numbers is stored as one writeInt record per entry at ids 1 to n, and
 * comes back in an array of the size given to the constructor. Failures are swallowed: a write is
 * dropped, a string read returns null and a number read leaves zeros.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/**
 * One RMS record store: strings by record id, or a row of numbers one record each.
 */
public final class RecordStorage {
    private String storeName;
    /**
     * Length of the array loadAll returns, whatever the number of records in the store.
     */
    private int size;

    public RecordStorage(final String storeName, final int size) {
        this.storeName = storeName;
        this.size = size;
    }

    public final void saveRecord(final String value, final int id) {
        try {
            final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            new DataOutputStream(bytes).writeUTF(value);
            this.write(bytes.toByteArray(), id);
        }
        catch (IOException ignored) {}
    }

    public final String readRecord(final int id) {
        try {
            return new DataInputStream(new ByteArrayInputStream(this.read(id))).readUTF();
        }
        catch (IOException e) {
            return null;
        }
    }

    public final void saveAll(final int[] values) {
        try {
            for (int i = 0; i < values.length; ++i) {
                final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                new DataOutputStream(bytes).writeInt(values[i]);
                // RMS record ids start at 1, so entry i goes to id i + 1.
                this.write(bytes.toByteArray(), i + 1);
            }
        }
        catch (IOException ignored) {}
    }

    public final int[] loadAll() {
        final int[] values = new int[this.size];
        final int count = this.getRecordCount();
        try {
            // Stops at the store's record count, so later entries stay 0; a failed read also ends
            // the loop, and the entries read before it are kept.
            for (int i = 0; i < values.length && i < count; ++i) {
                values[i] = new DataInputStream(new ByteArrayInputStream(this.read(i + 1))).readInt();
            }
        }
        catch (IOException ignored) {}
        return values;
    }

    public final int getRecordCount() {
        try {
            // Passing true creates the store when it is missing, so a fresh store counts 0 records
            // instead of failing.
            final RecordStore store = RecordStore.openRecordStore(this.storeName, true);
            final int count = store.getNumRecords();
            store.closeRecordStore();
            return count;
        }
        catch (RecordStoreException e) {
            return 0;
        }
    }

    private void write(final byte[] data, final int id) {
        try {
            final RecordStore store = RecordStore.openRecordStore(this.storeName, true);
            try {
                // An id below the next free id is overwritten in place. Otherwise addRecord
                // appends at the store's next id rather than at id, so a record lands where asked
                // only when ids are written in order from 1.
                if (id < store.getNextRecordID()) {
                    store.setRecord(id, data, 0, data.length);
                }
                else {
                    store.addRecord(data, 0, data.length);
                }
            }
            finally {
                store.closeRecordStore();
            }
        }
        catch (RecordStoreException ignored) {}
    }

    private byte[] read(final int id) throws IOException {
        try {
            final RecordStore store = RecordStore.openRecordStore(this.storeName, true);
            try {
                return store.getRecord(id);
            }
            finally {
                store.closeRecordStore();
            }
        }
        catch (RecordStoreException e) {
            // Wraps the RMS failure so readRecord and loadAll handle a single exception type.
            throw new IOException(e.getMessage());
        }
    }
}
