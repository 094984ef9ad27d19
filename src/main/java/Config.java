/*
 * Keeps the settings, save-slot progress, SaveData.seen, thirteen statistics, total time and the
 * per-page record tables in the single record of the record store "save", with the version int 1
 * first. load and save walk the fields in the same order, so a field added to one must go into the
 * other and into SIZE at the same place. Both share ByteIo.cursor as the read and write position
 * and end by copying SaveSlot.opened into GameController.pendingFlags. init, isStep and advance
 * drive the level loader's step counter.
 */
import javax.microedition.rms.RecordStore;

public final class Config
{
  static boolean frameSkip, hideLabels, inputBlocked;
  static boolean sound = true;
  /** The level loader's step, -1 while it is idle. */
  static int step = -1;

  /** Bytes of the one record: settings, progress, hints, statistics and the record tables. */
  private static final int SIZE = 4 + 4 + 1 + 1 + 4 + 4 + 2 + 4 + 4 + 4 + 8 + 13 * 4 + 4
      + Renderable.pages.length * 3 * 2 * 4;

  // The record store "save" holds one record; without it (or of another version) the defaults stay.
  static void load() {
    // Defaults are set first; they stay when the store has no record or its first int is not 1.
    TextTable.language = Game.localeIndex(5);
    sound = true;
    hideLabels = false;
    Player.controlScheme = 0;
    SaveSlot.highest = -1;
    SaveSlot.opened[0] = true;
    SaveSlot.opened[1] = false;
    SaveSlot.page = 0;
    SaveSlot.saved = 0;
    SaveSlot.tier = 0;
    SaveData.seen = 0L;
    try {
      // Passing true creates the store when it does not exist yet.
      RecordStore rs = RecordStore.openRecordStore("save", true);
      if (rs.getNumRecords() > 0) {
        // Record ids start at 1, and save only ever writes record 1.
        byte[] buf = rs.getRecord(1);
        ByteIo.cursor = 0;
        if (ByteIo.readInt(buf) == 1) {
          TextTable.language = ByteIo.readInt(buf);
          sound = ByteIo.readBoolean(buf);
          hideLabels = ByteIo.readBoolean(buf);
          Player.controlScheme = ByteIo.readInt(buf);
          SaveSlot.highest = ByteIo.readInt(buf);
          SaveSlot.opened[0] = ByteIo.readBoolean(buf);
          SaveSlot.opened[1] = ByteIo.readBoolean(buf);
          SaveSlot.page = ByteIo.readInt(buf);
          SaveSlot.saved = ByteIo.readInt(buf);
          SaveSlot.tier = ByteIo.readInt(buf);
          SaveData.seen = ByteIo.readLong(buf);
          HighScores.statForLabel104 = ByteIo.readInt(buf);
          HighScores.statForLabel105 = ByteIo.readInt(buf);
          HighScores.statForLabel106 = ByteIo.readInt(buf);
          HighScores.statForLabel107 = ByteIo.readInt(buf);
          HighScores.statForLabel108 = ByteIo.readInt(buf);
          HighScores.statForLabel109 = ByteIo.readInt(buf);
          HighScores.statForLabel110 = ByteIo.readInt(buf);
          HighScores.statForLabel111 = ByteIo.readInt(buf);
          HighScores.statForLabel112 = ByteIo.readInt(buf);
          HighScores.statForLabel113 = ByteIo.readInt(buf);
          HighScores.statForLabel114 = ByteIo.readInt(buf);
          HighScores.statForLabel115 = ByteIo.readInt(buf);
          HighScores.statForLabel116 = ByteIo.readInt(buf);
          HighScores.totalTime = ByteIo.readInt(buf);
          // Each page has three entries of two ints, read in page order, then entry order.
          for (int p = 0; p < HighScores.records.length; p++)
            for (int k = 0; k < 3; k++) {
              HighScores.records[p][k][0] = ByteIo.readInt(buf);
              HighScores.records[p][k][1] = ByteIo.readInt(buf);
            }
        }
      }
      rs.closeRecordStore();
    } catch (Exception e) {
    }
    // This copy runs even when nothing was read or the store threw.
    GameController.pendingFlags[0] = SaveSlot.opened[0];
    GameController.pendingFlags[1] = SaveSlot.opened[1];
  }

  // The progress written is the save slot's (SaveSlot); the settings, hints, statistics and
  // records are the live ones.
  static void save() {
    // SIZE assumes one records entry per page: 96 bytes of fixed fields plus 24 per page, so 10
    // pages take 336 bytes.
    byte[] buf = new byte[SIZE];
    // The cursor counts the bytes written, and its final value becomes the record's length.
    ByteIo.cursor = 0;
    ByteIo.writeInt(buf, 1);
    ByteIo.writeInt(buf, TextTable.language);
    ByteIo.writeBoolean(buf, sound);
    ByteIo.writeBoolean(buf, hideLabels);
    ByteIo.writeInt(buf, Player.controlScheme);
    ByteIo.writeInt(buf, SaveSlot.highest);
    ByteIo.writeBoolean(buf, SaveSlot.opened[0]);
    ByteIo.writeBoolean(buf, SaveSlot.opened[1]);
    ByteIo.writeInt(buf, SaveSlot.page);
    ByteIo.writeInt(buf, SaveSlot.saved);
    ByteIo.writeInt(buf, SaveSlot.tier);
    ByteIo.writeLong(buf, SaveData.seen);
    ByteIo.writeInt(buf, HighScores.statForLabel104);
    ByteIo.writeInt(buf, HighScores.statForLabel105);
    ByteIo.writeInt(buf, HighScores.statForLabel106);
    ByteIo.writeInt(buf, HighScores.statForLabel107);
    ByteIo.writeInt(buf, HighScores.statForLabel108);
    ByteIo.writeInt(buf, HighScores.statForLabel109);
    ByteIo.writeInt(buf, HighScores.statForLabel110);
    ByteIo.writeInt(buf, HighScores.statForLabel111);
    ByteIo.writeInt(buf, HighScores.statForLabel112);
    ByteIo.writeInt(buf, HighScores.statForLabel113);
    ByteIo.writeInt(buf, HighScores.statForLabel114);
    ByteIo.writeInt(buf, HighScores.statForLabel115);
    ByteIo.writeInt(buf, HighScores.statForLabel116);
    ByteIo.writeInt(buf, HighScores.totalTime);
    for (int p = 0; p < HighScores.records.length; p++)
      for (int k = 0; k < 3; k++) {
        ByteIo.writeInt(buf, HighScores.records[p][k][0]);
        ByteIo.writeInt(buf, HighScores.records[p][k][1]);
      }
    try {
      RecordStore rs = RecordStore.openRecordStore("save", true);
      // A store without a record gets one through addRecord, which in an empty store gives id 1,
      // the id load reads.
      if (rs.getNumRecords() > 0)
        rs.setRecord(1, buf, 0, ByteIo.cursor);
      else
        rs.addRecord(buf, 0, ByteIo.cursor);
      rs.closeRecordStore();
    } catch (Exception e) {
    }
    GameController.pendingFlags[0] = SaveSlot.opened[0];
    GameController.pendingFlags[1] = SaveSlot.opened[1];
  }

  // Command 65: progress, records, statistics and hints start again; the settings stay.
  static void resetConfig() {
    GameController.pageIndex = 0;
    GameController.savedIndex = 0;
    BoardUtils.tierIndex = 0;
    for (int p = 0; p < HighScores.records.length; p++)
      for (int k = 0; k < 3; k++) {
        HighScores.records[p][k][0] = 0;
        HighScores.records[p][k][1] = 0;
      }
    HighScores.statForLabel104 = 0;
    HighScores.statForLabel105 = 0;
    HighScores.statForLabel106 = 0;
    HighScores.statForLabel107 = 0;
    HighScores.statForLabel108 = 0;
    HighScores.statForLabel109 = 0;
    HighScores.statForLabel110 = 0;
    HighScores.statForLabel111 = 0;
    HighScores.statForLabel112 = 0;
    HighScores.statForLabel113 = 0;
    HighScores.statForLabel114 = 0;
    HighScores.statForLabel115 = 0;
    HighScores.statForLabel116 = 0;
    HighScores.totalTime = 0;
    SaveData.unlocked = 0L;
    SaveData.seen = 0L;
    GameController.resetAll();
    SaveSlot.refresh(0, false, false);
    // save runs last, so the record holds the zeroes above together with whatever SaveSlot holds
    // after refresh.
    save();
  }

  // Starts the level loader unless it is running: updateFrame calls this every frame until ready.
  static void init() {
    // The guard makes repeated calls harmless: a loader already running keeps its step, and ready
    // drops to false only when a new load starts.
    if (step < 0) {
      step = 0;
      GameLogic.ready = false;
    }
  }

  /**
   * The loader's test for the step it is at.
   */
  static boolean isStep(int n) {
    return step == n;
  }

  /**
   * Moves the loader to its next step; isStep then matches the new number.
   */
  static void advance() {
    step++;
  }
}
