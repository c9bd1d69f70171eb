/*
 * Checks the record storage wrapper. On a fresh start it must hold default values, and string and
 * integer records must survive being overwritten and read back. Handset.start(true) runs once
 * before all tests so that the stores the game created exist.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.BeforeClass;
import org.junit.Test;

public class RecordStorageTest {

    @BeforeClass
    public static void startTheGame() throws Exception {
        Handset.start(true);
    }

    @Test
    public void firstStartWritesTheDefaults() {
        // A fresh name store holds five records and record 5 reads Unknown, so record indices
        // start at 1.
        assertEquals(5, new RecordStorage("name", 12).getRecordCount());
        assertEquals("Unknown", new RecordStorage("name", 12).readRecord(5));
        assertArrayEquals(new int[] { 0, 0, 0, 0, 0 }, new RecordStorage("money", 5).loadAll());
        assertArrayEquals(new int[] { 0, 0 }, new RecordStorage("option", 2).loadAll());
    }

    @Test
    public void namesAndNumbersAreWrittenOverAndReadBack() {
        final RecordStorage names = new RecordStorage("test-names", 3);
        names.saveRecord("Ann", 1);
        names.saveRecord("Bob", 2);
        // Writing index 1 again replaces Ann rather than adding a record, so the count stays 2;
        // the accented name checks that non-ASCII text round-trips.
        names.saveRecord("Éva", 1);
        assertEquals(2, names.getRecordCount());
        assertEquals("Éva", names.readRecord(1));
        assertEquals("Bob", names.readRecord(2));
        final RecordStorage numbers = new RecordStorage("test-numbers", 3);
        numbers.saveAll(new int[] { 7, -1, 1000000 });
        // The second saveAll overwrites all three slots, and negative and seven-digit values must
        // read back exactly.
        numbers.saveAll(new int[] { 8, -2, 1000001 });
        assertEquals(3, numbers.getRecordCount());
        assertArrayEquals(new int[] { 8, -2, 1000001 }, numbers.loadAll());
    }
}
