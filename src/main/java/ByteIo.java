/*
 * Static byte-level helpers: big-endian reads and writes that share one moving cursor, CRC-32 and
 * Adler-32 checksums, a random source, a bit search, array fills, and hooks that halt or suspend
 * the game. A record must be read with the same sequence of calls that wrote it, starting from the
 * same cursor.
 */
import java.io.InputStream;
import java.util.Random;

public final class ByteIo
  implements Renderable
{
  private static Random random = new Random();
  private static int callCount = 0;
  /**
   * Offset used by readInt, writeInt, readBoolean, writeBoolean, readLong and writeLong; each call
   * advances it by 4, 1 or 8, and no method here resets it.
   */
  static int cursor = 0;
  private static int[] crcTable;

  /**
   * Reads until len bytes are in buf or the stream ends. A null stream or buffer, or len above
   * buf.length, reads nothing. An exception keeps the bytes read so far. Zero bytes read returns
   * -1, not 0.
   */
  public static int readFully(InputStream in, byte[] buf, int len)
  {
    int totalRead = 0;
    try {
      if (in != null) {
        if ((buf != null) && (len <= buf.length)) {
          int bytesRead;
          while ((totalRead < len) && ((bytesRead = in.read(buf, totalRead, len - totalRead)) > 0))
            totalRead += bytesRead;
        }
      }
    }
    catch (Exception ex) {
    }
    if (totalRead > 0) return totalRead;
    return -1;
  }

  /**
   * Clearing the sign bit keeps the result between 0 and mod-1; a mod of zero throws
   * ArithmeticException.
   */
  static int randomInt(int mod)
  {
    return (random.nextInt() & 0x7FFFFFFF) % mod;
  }

  /**
   * Most significant byte first: bytes 0x01 0x02 0x03 0x04 give 0x01020304.
   */
  public static final int readInt(byte[] buf)
  {
    int result = 0;
    for (int i = 0; i < 4; i++)
      result |= (buf[(cursor + i)] & 0xFF) << 24 - (i << 3);
    cursor += 4;
    return result;
  }

  public static void writeInt(byte[] buf, int val)
  {
    for (int i = 0; i < 4; i++)
      buf[(cursor + i)] = ((byte)(val >> 24 - (i << 3)));
    cursor += 4;
  }

  public static void writeBoolean(byte[] buf, boolean val)
  {
    buf[cursor] = ((byte)(val ? 1 : 0));
    cursor += 1;
  }

  public static final boolean readBoolean(byte[] buf)
  {
    boolean result = buf[cursor] == 1;
    cursor += 1;
    return result;
  }

  public static final long readLong(byte[] buf)
  {
    long result = 0L;
    for (int i = 0; i < 8; i++)
      result |= (buf[(cursor + i)] & 0xFFL) << 56 - (i << 3);
    cursor += 8;
    return result;
  }

  public static void writeLong(byte[] buf, long val)
  {
    for (int i = 0; i < 8; i++)
      buf[(cursor + i)] = ((byte)(int)(val >> 56 - (i << 3) & 0xFFL));
    cursor += 8;
  }

  // big-endian integer of the given byte size at pos
  public static final int readIntAt(byte[] buf, int pos, int size)
  {
    // Example: size 2 over bytes 0x12 0x34 starts shift at 8 and returns 0x1234; cursor is left
    // untouched.
    int result = 0;
    int i = 0; for (int shift = size - 1 << 3; i < size; i++)
      result |= (buf[(pos + i)] & 0xFF) << shift - (i << 3);
    return result;
  }

  public static void writeIntAt(byte[] buf, int val, int pos)
  {
    for (int i = 0; i < 4; i++)
      buf[(pos + i)] = ((byte)(val >> 24 - (i << 3)));
  }

  /**
   * Always reads bytes 0 to 7 and ignores cursor.
   */
  public static final long peekLong(byte[] buf)
  {
    long result = 0L;
    for (int i = 0; i < 8; i++)
      result |= (buf[i] & 0xFFL) << 56 - (i << 3);
    return result;
  }

  public static final int crc32(byte[] buf, int offset, int length)
  {
    int i;
    // The reflected CRC-32 table is built on the first call and reused afterwards.
    if (crcTable == null) {
      crcTable = new int[256];
      for (i = 0; i <= 255; i++) {
        int entry = i;
        for (int bits = 8; bits > 0; bits--) {
          if ((entry & 0x1) == 1)
            entry = entry >>> 1 ^ 0xEDB88320;
          else
            entry >>>= 1;
        }
        crcTable[i] = entry;
      }
    }
    int crc = -1;
    int pos = offset;

    while (length-- != 0)
      crc = crc >>> 8 ^ crcTable[((crc ^ buf[pos++]) & 0xFF)];
    crc = crc ^ 0xFFFFFFFF;
    return crc;
  }

  static int adler32(byte[] buf, int off, int len)
  {
    int s1 = 1;
    int s2 = 0;
    int p = off;
    int end = off + len;
    // Both sums are reduced modulo 65521 at each byte, so they cannot overflow; empty input
    // returns 1.
    while (p < end) {
      s1 = (s1 + (buf[p++] & 0xFF)) % 65521;
      s2 = (s1 + s2) % 65521;
    }
    return (s2 << 16) + s1;
  }

  /**
   * Lowest set bit at or above start, or -1 when there is none or start is 64 or more.
   */
  static int nextSetBit(long bits, int start) {
    if (start >= 64) return -1;
    long mask = bits >> start;
    int pos = 0;
    while (mask != 0L) {
      if ((mask & 1L) == 1L) return start + pos;
      mask >>= 1;
      pos++;
    }
    return -1;
  }

  /**
   * From the third call on, unless frame skip is set, shows the alert state instead of halting.
   * When the screen is not hidden, it also resets the button bar, unpauses and asks for a full
   * repaint.
   */
  static void checkFrame() {
    int cont = 1;
    if ((callCount >= 2) && (!Config.frameSkip)) {
      Game.showAlert();
      cont = 0;
    }
    callCount += 1;
    if (!Screen.hidden) {
      if (cont != 0) Game.haltEngine();
      ButtonBar.reset();
      Screen.paused = false;
      Screen.repaintAll = true;
    }
  }

  static void suspendGame() {
    Screen.hidden = true;
    Screen.paused = true;
    if (!Config.frameSkip)
      AudioManager.pause();
  }

  static void fillInts(int[] arr, int val) {
    for (int i = 0; i < arr.length; i++)
      arr[i] = val;
  }

  static void clearLongs(long[] arr) {
    for (int i = 0; i < arr.length; i++)
      arr[i] = 0L;
  }

  static void clearBooleans(boolean[] arr) {
    for (int i = 0; i < arr.length; i++)
      arr[i] = false;
  }
}
